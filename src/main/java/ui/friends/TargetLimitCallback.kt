/*
 * Handles the other user reaching their friend limit by storing their id and nickname, then
 * opening the membership dialog.
 */
package ui.friends

import androidx.compose.runtime.MutableState

class TargetLimitCallback(
    private val limitTargetUser: MutableState<Pair<String, String>?>,
    private val showLimitMemberDialog: MutableState<Boolean>,
) : (String, String) -> Unit {
    override operator fun invoke(userId: String, nickname: String) {
        // Set before the flag, so a dialog that reads limitTargetUser with !! finds a value.
        limitTargetUser.value = Pair(userId, nickname)
        showLimitMemberDialog.value = true
    }
}
