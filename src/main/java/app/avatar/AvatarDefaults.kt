package app.avatar

import com.weather.react.R

/** Images shown for a user who has no avatar, and while or when an image fails to load. */
object AvatarDefaults {
    /** Image model (a drawable id) for a missing avatar. */
    fun defaultAvatar(): Int = R.drawable.ic_avatar_default
    fun defaultImage(): Int = defaultAvatar()
    fun fallbackAvatar(): Int = defaultAvatar()

    /** Drawable shown while an image loads. */
    fun placeholderRes(): Int = R.drawable.ic_avatar_default

    /** Drawable shown when an image fails to load. */
    fun errorImageRes(): Int = R.drawable.icon_error
    fun errorDrawable(): Int = errorImageRes()
    fun errorImage(): Int = errorImageRes()
    fun defaultErrorRes(): Int = errorImageRes()
}
