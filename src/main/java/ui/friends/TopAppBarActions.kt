/*
 * Supplies a top app bar's trailing action by choosing, from an integer kind, which button and
 * content to show. Every variant calls the same onClick; only the button style and its icon or
 * label differ.
 */
package ui.friends

import androidx.compose.foundation.layout.RowScope
import androidx.compose.material3.Button
import androidx.compose.material3.ButtonDefaults
import androidx.compose.material3.IconButton
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import ui.membership.MembershipActivityActionLabel
import ui.membership.RedeemGiftCardActionIcon
import ui.membership.SocialShareSubmitActionLabel
import ui.moments.MomentsActionIcon
import ui.altatro.AltaTroListActionLabel

class TopAppBarActions(
    private val onClick: () -> Unit,
    private val kind: Int,
) : @Composable RowScope.() -> Unit {
    @Composable
    override operator fun invoke(rowScope: RowScope) {
        // Each kind is the top app bar action of a different screen.
        when (kind) {
            0 -> IconButton(onClick = onClick) {
                ScreenIcon()
            }
            1 -> {
                // remember(onClick) keeps one wrapper lambda across recompositions and creates a
                // new one only when onClick changes.
                val onButtonClick = remember(onClick) { { onClick() } }
                // textButtonColors gives this filled Button the transparent container of a text
                // button.
                Button(
                    onClick = onButtonClick,
                    colors = ButtonDefaults.textButtonColors()
                ) {
                    MembershipActivityActionLabel()
                }
            }
            2 -> IconButton(onClick = onClick) {
                RedeemGiftCardActionIcon()
            }
            3 -> TextButton(onClick = onClick) {
                SocialShareSubmitActionLabel()
            }
            4 -> IconButton(onClick = onClick) {
                MomentsActionIcon()
            }
            else -> TextButton(onClick = onClick) {
                // Any kind outside 0 to 4, negatives included, ends up with this label.
                AltaTroListActionLabel()
            }
        }
    }
}
