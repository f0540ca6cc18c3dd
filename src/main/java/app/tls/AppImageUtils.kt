package app.tls

import android.content.Context
import com.weather.react.R

object AppImageUtils {
    /** The bundled default avatar as a URI image loaders accept. */
    fun getDefaultAvatarUrl(context: Context): String =
        "android.resource://${context.packageName}/${R.drawable.ic_avatar_default}"
}
