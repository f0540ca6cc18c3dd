package ui.membership

import android.content.Context
import androidx.compose.runtime.MutableState
import kotlinx.coroutines.CoroutineScope
import java.time.LocalDate
import kotlin.coroutines.Continuation

/**
 * The day-login check ScreenEffectLambda kind 1 launches: the day's login notice shows on the first
 * check of each day only. The day it last showed is kept in app_preferences and handed to
 * [lastShownDay]; [checking] is true while the check runs. completion and label are the
 * coroutine's own and unused here.
 */
class MomentState(
    private val context: Context,
    private val lastShownDay: MutableState<Any?>,
    private val showDayLogin: MutableState<Boolean>,
    private val checking: MutableState<Boolean>,
    @Suppress("UNUSED_PARAMETER") completion: Continuation<*>?,
    @Suppress("UNUSED_PARAMETER") label: Int
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        checking.value = true
        val prefs = context.getSharedPreferences("app_preferences", Context.MODE_PRIVATE)
        val today = LocalDate.now().toString()
        val last = prefs.getString("dayLogin.lastShown", null)
        lastShownDay.value = last
        showDayLogin.value = last != today
        if (last != today) prefs.edit().putString("dayLogin.lastShown", today).apply()
        checking.value = false
    }
}
