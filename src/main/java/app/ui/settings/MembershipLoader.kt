package app.ui.settings

import android.content.Context
import androidx.compose.runtime.MutableState
import com.weather.react.services.MembershipService
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

/**
 * Throws NullPointerException when membershipService or coroutineScope is null. The context and
 * all 21 states may be null and are passed on as given.
 */
fun MembershipLoader(
    membershipService: MembershipService?,
    coroutineScope: CoroutineScope?,
    context: Context?,
    firstState: MutableState<*>?,
    secondState: MutableState<*>?,
    thirdState: MutableState<*>?,
    fourthState: MutableState<*>?,
    fifthState: MutableState<*>?,
    sixthState: MutableState<*>?,
    seventhState: MutableState<*>?,
    eighthState: MutableState<*>?,
    ninthState: MutableState<*>?,
    tenthState: MutableState<*>?,
    eleventhState: MutableState<*>?,
    twelfthState: MutableState<*>?,
    thirteenthState: MutableState<*>?,
    fourteenthState: MutableState<*>?,
    fifteenthState: MutableState<*>?,
    sixteenthState: MutableState<*>?,
    seventeenthState: MutableState<*>?,
    eighteenthState: MutableState<*>?,
    nineteenthState: MutableState<*>?,
    twentiethState: MutableState<*>?,
    twentyFirstState: MutableState<*>?
) {
    // The launch is reached only after load() returns. If load() throws, no coroutine is launched.
    membershipService!!.load()
    // States are handed to LoadNotificationSettings by position, so swapping two arguments sends
    // loaded values to the wrong state.
    coroutineScope!!.launch(
        block = LoadNotificationSettings(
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
    )
}
