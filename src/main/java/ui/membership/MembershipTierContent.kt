/*
 * Renders the purchase section for a selected membership tier: an agreement checkbox row above a
 * full-width subscribe button. The caller owns every MutableState passed in. selectedTier and
 * agreementState decide whether anything is drawn at all. dialogVisible is flipped by the checkbox
 * row and shown by SelectionIndicatorIcon, while isProcessing and planStatus set the button's
 * enabled state and colour. Click handlers are built with remember, ActionHandler for the
 * agreement link and AgreementClickHandler wrapping onSubscribe for the button.
 */
package ui.membership

import android.content.Context
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Button
import androidx.compose.material3.ButtonDefaults
import androidx.compose.material3.IconButton
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import app.auth.ActionHandler
import app.region.ChatThemeColors
import com.weather.react.data.model.MembershipTier

@Composable
fun MembershipTierContent(
  isAgreementRequired: Boolean,
  isSubmitting: Boolean,
  selectedTier: MutableState<MembershipTier?>,
  agreementState: MutableState<MembershipStatus?>,
  onSubscribe: () -> Unit,
  dialogVisible: MutableState<Boolean>,
  context: Context,
  isProcessing: MutableState<Boolean>,
  planStatus: MutableState<PaymentMethod>,
  agreementHandlerState: MutableState<Boolean>
) {
        // With no tier selected nothing is composed, which also makes the later non-null assertion
        // on selectedTier hold.
        if (selectedTier.value == null) return
        // The button can only be enabled when at least one of these two flags is true; with both
        // false it stays disabled whatever else holds.
        val agreementCheckEnabled = isAgreementRequired || isSubmitting
        val currentAgreement = agreementState.value
        // True only for an auto-renewing agreement whose productId equals the id
        // getProductIdForTier gives for the selected tier's type; a null agreement yields false.
        val hasActiveSameTier = currentAgreement?.isAutoRenew == true && currentAgreement.productId == getProductIdForTier(selectedTier.value!!.type)
        // An active auto-renewing plan for the selected tier hides the purchase section
        if (currentAgreement?.isAutoRenew == true && hasActiveSameTier) return

        Column(
            modifier = Modifier.fillMaxWidth().padding(horizontal = 20.dp, vertical = 16.dp),
            verticalArrangement = Arrangement.spacedBy(12.dp),
            horizontalAlignment = Alignment.Start
        ) {
            // Agreement checkbox row
            Row(
                modifier = Modifier.fillMaxWidth(),
                horizontalArrangement = Arrangement.Start,
                verticalAlignment = Alignment.CenterVertically
            ) {
                // The icon button and the text row share the same toggle, so tapping either flips
                // dialogVisible, which is the state the indicator icon draws.
                IconButton(
                    onClick = { dialogVisible.value = !dialogVisible.value },
                    modifier = Modifier.size(24.dp)
                ) {
                    SelectionIndicatorIcon(dialogVisible)
                }
                Row(
                    modifier = Modifier.clickable(onClick = { dialogVisible.value = !dialogVisible.value }),
                    horizontalArrangement = Arrangement.Start,
                    verticalAlignment = Alignment.CenterVertically
                ) {
                    Text(
                        text = "已阅读并同意",
                        color = Color.Gray,
                        fontSize = 13.sp
                    )
                    // Keyed on context, so the handler is rebuilt only when the context instance
                    // changes, not on every recomposition.
                    val agreementLinkClick = remember(context) { ActionHandler(context, 6) }
                    Text(
                        text = "《会员服务协议》",
                        modifier = Modifier.clickable(onClick = agreementLinkClick),
                        color = ChatThemeColors.linkColor,
                        fontSize = 13.sp
                    )
                }
            }

            // Subscribe/Purchase button
            val userVipStatus = planStatus.value
            // Requires a selected tier, no purchase in progress and the agreement condition from
            // above.
            val buttonEnabled = selectedTier.value != null && !isProcessing.value && agreementCheckEnabled
            // Keyed only on onSubscribe: the state holders captured here stay the ones from the
            // first composition unless onSubscribe changes.
            val subscribeClick = remember(onSubscribe) { AgreementClickHandler(onSubscribe, dialogVisible, agreementHandlerState, 2) }
            Button(
                onClick = subscribeClick,
                modifier = Modifier.fillMaxWidth().height(56.dp),
                enabled = buttonEnabled,
                shape = RoundedCornerShape(28.dp),
                colors = ButtonDefaults.buttonColors(
                    containerColor = when (userVipStatus.ordinal) {
                        // Ordinal 0 of planStatus picks this container colour and ordinal 1 the
                        // next; any other ordinal throws NoWhenBranchMatchedException during
                        // composition.
                        0 -> Color(0xFF02A9F1)
                        1 -> Color(0xFF07C160)
                        else -> throw NoWhenBranchMatchedException()
                    },
                    disabledContainerColor = Color.Gray
                )
            ) {
                // Receives the same agreement flag that gates enabling, alongside the processing
                // and tier state.
                PurchaseButtonContent(isProcessing, selectedTier, agreementCheckEnabled)
            }
        }
}
