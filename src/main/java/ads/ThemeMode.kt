package ads

enum class ThemeMode(val icon: String, val label: String) {
    SYSTEM("📱", "跟随系统"),
    LIGHT("☀️", "浅色模式"),
    DARK("🌙", "深色模式"),
}
