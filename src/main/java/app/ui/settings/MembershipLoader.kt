/*
 * Starts membership loading and then hands the 21 notification-setting flags to
 * LoadNotificationSettings in a separate coroutine. The load call finishes before launch runs, but
 * the function returns as soon as the coroutine is started, so callers must not assume the flags
 * are filled when it returns.
 */
package app.ui.settings

import android.content.Context
import androidx.compose.runtime.MutableState
import com.weather.react.services.MembershipService
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

/**
 * Throws NullPointerException when membershipService or coroutineScope is null. The 21 states are
 * passed on as given.
 */
suspend fun MembershipLoader(
    membershipService: MembershipService?,
    coroutineScope: CoroutineScope?,
    context: Context,
    firstState: MutableState<Boolean>,
    secondState: MutableState<Boolean>,
    thirdState: MutableState<Boolean>,
    fourthState: MutableState<Boolean>,
    fifthState: MutableState<Boolean>,
    sixthState: MutableState<Boolean>,
    seventhState: MutableState<Boolean>,
    eighthState: MutableState<Boolean>,
    ninthState: MutableState<Boolean>,
    tenthState: MutableState<Boolean>,
    eleventhState: MutableState<Boolean>,
    twelfthState: MutableState<Boolean>,
    thirteenthState: MutableState<Boolean>,
    fourteenthState: MutableState<Boolean>,
    fifteenthState: MutableState<Boolean>,
    sixteenthState: MutableState<Boolean>,
    seventeenthState: MutableState<Boolean>,
    eighteenthState: MutableState<Boolean>,
    nineteenthState: MutableState<Boolean>,
    twentiethState: MutableState<Boolean>,
    twentyFirstState: MutableState<Boolean>
) {
    // Runs first; if it throws, the launch below never happens and the exception reaches the
    // caller.
    membershipService!!.load()
    // launch does not suspend, so this function does not wait for LoadNotificationSettings; its
    // lifetime and any failure belong to coroutineScope.
    coroutineScope!!.launch {
        LoadNotificationSettings(
            context,
            firstState,
            secondState,
            thirdState,
            fourthState,
            fifthState,
            sixthState,
            seventhState,
            eighthState,
            ninthState,
            tenthState,
            eleventhState,
            twelfthState,
            thirteenthState,
            fourteenthState,
            fifteenthState,
            sixteenthState,
            seventeenthState,
            eighteenthState,
            nineteenthState,
            twentiethState,
            twentyFirstState
        )
    }
}
