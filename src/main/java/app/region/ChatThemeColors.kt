package app.region

// The chat screens' name for the same colours.
typealias ChatThemeColors = ThemeColors
