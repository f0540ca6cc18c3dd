package app.avatar

import com.weather.react.R

// Avatar shown when a user has none (coil loads the drawable id) and when loading one fails.
object AvatarDefaults {
    fun fallbackAvatar(): Any = R.drawable.ic_avatar_default
    fun placeholderRes(): Int = R.drawable.ic_avatar_default
    fun defaultAvatar(): Any = R.drawable.ic_avatar_default
    fun defaultErrorRes(): Int = R.drawable.icon_error
    fun errorDrawable(): Int = R.drawable.icon_error
}
