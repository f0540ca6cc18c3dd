/*
 * Shows a screen where the user buys a membership tier for another user, named by targetUserId and
 * targetNickname. A one-time effect copies the tiers from GIFT_PRODUCTS into state. Picking a tier
 * reveals the payment-channel choice, a notice card, an agreement checkbox and the confirm button.
 * Confirming, either directly or through the agreement dialog, runs startPayment, which passes the
 * tier's product id, the target and the channel to onStartPayment. When that callback answers, a
 * coroutine waits for delivery, then goes back or shows an error toast, and isPaying blocks a
 * second payment meanwhile.
 */
package ui.membership

import android.content.pm.PackageManager
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.verticalScroll
import androidx.compose.material3.AlertDialog
import androidx.compose.material3.Button
import androidx.compose.material3.ButtonDefaults
import androidx.compose.material3.Card
import androidx.compose.material3.CardDefaults
import androidx.compose.material3.Checkbox
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.HorizontalDivider
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.OutlinedButton
import androidx.compose.material3.RadioButton
import androidx.compose.material3.Scaffold
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.material3.TopAppBar
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import app.core.AlipayHelper
import app.core.ToastManager
import app.region.ThemeColors
import kotlinx.coroutines.launch

/**
 * When onStartPayment is null, startPayment does nothing, so confirming neither pays nor shows
 * progress.
 */
@OptIn(ExperimentalMaterial3Api::class)
@Composable
fun GiftMembershipScreen(
    targetUserId: String,
    targetNickname: String,
    onNavigateBack: () -> Unit,
    onStartPayment: ((String, String, PaymentMethod, (String?) -> Unit) -> Unit)?
) {
    val context = LocalContext.current
    val scope = rememberCoroutineScope()
    // Stays null until the effect below runs; the tier list renders through orEmpty, so null draws
    // no buttons.
    var products by remember { mutableStateOf<List<GiftProduct>?>(null) }
    var isLoading by remember { mutableStateOf(true) }
    // Holds the product_type of the tapped tier, or null before any tap; everything below the tier
    // list and the confirm button's enabled state depend on it.
    var selectedProductType by remember { mutableStateOf<String?>(null) }
    var paymentChannel by remember { mutableStateOf(PaymentMethod.ALIPAY) }
    var showAgreementDialog by remember { mutableStateOf(false) }
    // Once true, through the checkbox or the dialog, later confirms go straight to startPayment
    // without the dialog.
    var agreementAccepted by remember { mutableStateOf(false) }
    // True from the moment onStartPayment is called until the delivery wait finishes; it disables
    // the confirm button and makes startPayment ignore repeat calls.
    var isPaying by remember { mutableStateOf(false) }

    // The keyless remember runs each install check once while this screen stays composed, so an
    // app installed meanwhile is not noticed.
    val isAlipayAvailable = remember { AlipayHelper.isAlipayInstalled(context) }
    val isWechatPayAvailable = remember {
        try {
            // getPackageInfo throws NameNotFoundException when the package is absent, which the
            // catch maps to false; the result only enables or disables the WeChat radio button.
            context.packageManager.getPackageInfo("com.tencent.mm", 0)
            true
        } catch (e: PackageManager.NameNotFoundException) { false }
    }

    // Picks the default channel once, since both keys are remembered constants: Alipay if
    // installed, else WeChat if installed, else Alipay. For example, with only WeChat present the
    // default becomes WECHAT.
    LaunchedEffect(isAlipayAvailable, isWechatPayAvailable) {
        paymentChannel = if (isAlipayAvailable) PaymentMethod.ALIPAY else if (isWechatPayAvailable) PaymentMethod.WECHAT else PaymentMethod.ALIPAY
    }

    // Reads the tier, channel and isPaying at call time, so both the button and the dialog start a
    // payment with the latest choices.
    val startPayment: () -> Unit = {
        val productType = selectedProductType
        if (productType != null && onStartPayment != null && !isPaying) {
            // Set before calling out, so a second tap while the call is running hits the isPaying
            // guard and is ignored.
            isPaying = true
            // The callback hands back an order id that may be null. awaitOrderDelivery returns false
            // at once for null, so that case shows the error toast.
            onStartPayment(getProductIdForTier(productType), targetUserId, paymentChannel) { orderId ->
                scope.launch {
                    // Runs in the composition's scope, so leaving the screen cancels the wait
                    // together with the rest of this block.
                    val delivered = awaitOrderDelivery(orderId)
                    // Cleared before branching, so the confirm button is enabled again after both
                    // success and failure.
                    isPaying = false
                    if (delivered) {
                        onNavigateBack()
                    } else {
                        ToastManager.showError(context, "赠送结果确认失败，请稍后查看")
                    }
                }
            }
        }
    }

    // Keyed on Unit, so it runs only on first composition; until then the spinner below is shown.
    LaunchedEffect(Unit) {
        products = GIFT_PRODUCTS
        isLoading = false
    }

    Scaffold(
        topBar = {
            TopAppBar(
                title = { Text("赠送会员") },
                navigationIcon = {
                    TextButton(onClick = onNavigateBack) { Text("返回") }
                }
            )
        },
        containerColor = ThemeColors.background()
    ) { paddingValues ->
        if (isLoading) {
            Box(
                modifier = Modifier
                    .fillMaxSize()
                    .padding(paddingValues),
                contentAlignment = Alignment.Center
            ) {
                CircularProgressIndicator()
            }
        } else {
            // paddingValues goes before verticalScroll so the content stays clear of the top bar;
            // the 16dp padding after it scrolls with the content.
            Column(
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(paddingValues)
                    .verticalScroll(rememberScrollState())
                    .padding(16.dp),
                verticalArrangement = Arrangement.spacedBy(16.dp)
            ) {
                Text("赠送目标：$targetNickname", color = MaterialTheme.colorScheme.onSurface)

                HorizontalDivider(color = MaterialTheme.colorScheme.outline.copy(alpha = 0.3f))

                Column(verticalArrangement = Arrangement.spacedBy(12.dp)) {
                    // Selection compares product_type strings, so two tiers with the same type
                    // would both show as selected.
                    products.orEmpty().forEach { product ->
                        val isSelected = selectedProductType == product.product_type
                        OutlinedButton(
                            onClick = {
                                selectedProductType = product.product_type
                            },
                            modifier = Modifier.fillMaxWidth(),
                            border = androidx.compose.foundation.BorderStroke(
                                width = if (isSelected) 2.dp else 1.dp,
                                color = if (isSelected) MaterialTheme.colorScheme.primary else MaterialTheme.colorScheme.outline.copy(alpha = 0.3f)
                            ),
                            colors = ButtonDefaults.outlinedButtonColors(
                                containerColor = if (isSelected) MaterialTheme.colorScheme.primary.copy(alpha = 0.1f) else MaterialTheme.colorScheme.surface,
                                contentColor = if (isSelected) MaterialTheme.colorScheme.primary else MaterialTheme.colorScheme.onSurface
                            )
                        ) {
                            Row(modifier = Modifier.fillMaxWidth(), horizontalArrangement = Arrangement.SpaceBetween) {
                                Text(product.name, fontSize = 16.sp)
                                if (isSelected) {
                                    Text("✓", fontSize = 16.sp, color = MaterialTheme.colorScheme.primary)
                                }
                            }
                        }
                    }

                    // The payment choices, notice, checkbox and confirm button stay hidden until a
                    // tier is chosen.
                    if (selectedProductType != null) {
                        Spacer(modifier = Modifier.height(8.dp))

                        Column(modifier = Modifier.fillMaxWidth()) {
                            Text("支付方式：", color = MaterialTheme.colorScheme.onSurface)
                            Spacer(modifier = Modifier.height(8.dp))
                            Row(verticalAlignment = Alignment.CenterVertically) {
                                // A disabled radio cannot be tapped, but the default from the
                                // effect above may still be Alipay when neither app is installed.
                                RadioButton(
                                    selected = paymentChannel == PaymentMethod.ALIPAY,
                                    onClick = { paymentChannel = PaymentMethod.ALIPAY },
                                    enabled = isAlipayAvailable
                                )
                                Text("支付宝", color = MaterialTheme.colorScheme.onSurface, modifier = Modifier.padding(start = 4.dp))
                                Spacer(modifier = Modifier.width(16.dp))
                                RadioButton(
                                    selected = paymentChannel == PaymentMethod.WECHAT,
                                    onClick = { paymentChannel = PaymentMethod.WECHAT },
                                    enabled = isWechatPayAvailable
                                )
                                Text("微信", color = MaterialTheme.colorScheme.onSurface, modifier = Modifier.padding(start = 4.dp))
                            }
                        }
                        Text("使用支付宝或微信支付赠送会员", color = MaterialTheme.colorScheme.onSurface, fontSize = 12.sp)

                        Card(
                            modifier = Modifier.fillMaxWidth(),
                            shape = RoundedCornerShape(12.dp),
                            colors = CardDefaults.cardColors(containerColor = MaterialTheme.colorScheme.surfaceVariant.copy(alpha = 0.5f))
                        ) {
                            Column(modifier = Modifier.padding(12.dp)) {
                                Text("赠送说明", color = MaterialTheme.colorScheme.onSurface, fontWeight = FontWeight.Bold, fontSize = 13.sp)
                                Spacer(modifier = Modifier.height(6.dp))
                                InfoItem("将购买的会员赠送给目标用户")
                                InfoItem("赠送后，目标用户将获得相应的会员时长")
                            }
                        }

                        Row(verticalAlignment = Alignment.CenterVertically) {
                            Checkbox(
                                checked = agreementAccepted,
                                onCheckedChange = { agreementAccepted = it }
                            )
                            Text("我已阅读并同意赠送说明", color = MaterialTheme.colorScheme.onSurface, fontSize = 13.sp)
                        }

                        // Checks run in order: a tier must be chosen, then the agreement accepted,
                        // and only then does startPayment run.
                        Button(
                            onClick = {
                                if (selectedProductType == null) {
                                    ToastManager.showError(context, "请选择赠送套餐")
                                } else if (!agreementAccepted) {
                                    // Opens the dialog instead of paying; its confirm button
                                    // accepts and pays in one step.
                                    showAgreementDialog = true
                                } else {
                                    startPayment()
                                }
                            },
                            modifier = Modifier.fillMaxWidth(),
                            enabled = selectedProductType != null && !isPaying,
                            colors = ButtonDefaults.buttonColors(),
                            shape = RoundedCornerShape(24.dp)
                        ) {
                            // The spinner replaces the label for as long as the payment wait
                            // lasts.
                            if (isPaying) {
                                CircularProgressIndicator(modifier = Modifier.size(20.dp))
                            } else {
                                Text("确认赠送")
                            }
                        }
                    }
                }
            }
        }
    }

    // Placed outside the Scaffold so the dialog draws over the whole screen.
    if (showAgreementDialog) {
        // Dismissing or cancelling only closes the dialog and leaves agreementAccepted unchanged;
        // confirming sets it, closes the dialog and calls startPayment.
        AlertDialog(
            onDismissRequest = { showAgreementDialog = false },
            confirmButton = {
                TextButton(onClick = {
                    agreementAccepted = true
                    showAgreementDialog = false
                    startPayment()
                }) {
                    Text("同意并支付")
                }
            },
            dismissButton = {
                TextButton(onClick = { showAgreementDialog = false }) {
                    Text("取消")
                }
            },
            title = { Text("赠送须知") },
            text = { Text("请阅读并同意赠送说明后再进行支付") }
        )
    }
}

/**
 * Draws one line of the notice card: an accent-colored bullet and the text at reduced opacity,
 * aligned to the top so wrapped text stays beside the bullet.
 */
@Composable
fun InfoItem(text: String) {
    Row(
        horizontalArrangement = Arrangement.spacedBy(8.dp),
        verticalAlignment = Alignment.Top
    ) {
        Text("•", color = ThemeColors.accent, fontSize = 14.sp)
        Text(
            text = text,
            color = MaterialTheme.colorScheme.onSurface.copy(alpha = 0.6f),
            fontSize = 14.sp
        )
    }
}

/** The tiers a member can give; product_type is the tier type of the membership catalog. */
data class GiftProduct(val product_type: String, val name: String)

/**
 * List order is display order, and each product_type is what getProductIdForTier receives when
 * that tier is paid for.
 */
val GIFT_PRODUCTS = listOf(
    GiftProduct("monthly", "月度会员"),
    GiftProduct("quarterly", "季度会员"),
    GiftProduct("yearly", "年度会员"),
)
