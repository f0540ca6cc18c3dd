/*
 * Runs one action for a string, chosen by kind: kinds 0 and 1 show the string as an error toast,
 * and any other kind parses it as a Uri and starts an ACTION_VIEW activity.
 */
package app.ui.actions

import android.content.Context
import android.content.Intent
import android.net.Uri
import app.core.ToastManager

class ActionDispatcher(
    private val context: Context,
    private val kind: Int,
) : (String) -> Unit {
    override fun invoke(value: String) {
        when (kind) {
            0, 1 -> ToastManager.showError(context, value)
            else -> {
                // Open the given url in an external viewer
                val intent = Intent(Intent.ACTION_VIEW, Uri.parse(value))
                // Android throws ActivityNotFoundException here if no installed app handles the
                // Uri.
                context.startActivity(intent)
            }
        }
    }
}
