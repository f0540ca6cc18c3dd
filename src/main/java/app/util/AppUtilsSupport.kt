package app.util

import android.content.Context
import android.util.Log
import androidx.compose.runtime.mutableStateOf
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import ui.membership.ClaimRewardAction

/** Writes every entry of [values] into the preference file [name]. */
fun Context.putStringMap(name: String, values: Map<String, String>) {
    val editor = getSharedPreferences(name, Context.MODE_PRIVATE).edit()
    values.forEach { (key, value) -> editor.putString(key, value) }
    editor.apply()
}

fun Throwable.logError() {
    Log.e("AppUtils", message, this)
}

/**
 * Hands [current] to [onResult] when it is loaded, else loads the sports types from the config
 * options (ClaimRewardAction kind 3) and hands over the list, or null when none came.
 */
fun CoroutineScope.launchSportsApi(context: Context, current: List<String>?, onResult: (List<String>?) -> Unit): Job =
    launch {
        if (current != null) {
            onResult(current)
            return@launch
        }
        val sports = mutableStateOf<List<String>?>(null)
        ClaimRewardAction(context, sports, mutableStateOf(true), 3).invoke(this)
        onResult(sports.value)
    }
