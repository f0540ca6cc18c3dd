package ui.membership

import android.content.pm.PackageManager
import androidx.compose.foundation.border
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.AlertDialog
import androidx.compose.material3.CardDefaults
import androidx.compose.material3.Card
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Scaffold
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.unit.dp
import kotlinx.coroutines.delay
import app.core.AlipayHelper
import app.region.ChatThemeColors
import com.weather.react.data.api.RetrofitClient
import com.weather.react.data.model.MembershipTier
import com.weather.react.services.MembershipService

@Composable
fun MembershipScreen(
    onNavigateBack: () -> Unit,
    onStartPayment: ((Any?, Any?, Any?, Any?) -> Unit)?,
) {
    val context = LocalContext.current
    val coroutineScope = rememberCoroutineScope()
    val service = MembershipService.getInstance()
    val catalog = remember { mutableStateOf<List<MembershipTier>?>(null) }
    // Both loading flags start true, so the content shows its loading state until
    // loadMembershipData changes them.
    val isLoading = remember { mutableStateOf(true) }
    val membershipStatus = remember { mutableStateOf<MembershipStatus?>(null) }
    val isStatusLoading = remember { mutableStateOf(true) }
    val selectedTier = remember { mutableStateOf<MembershipTier?>(null) }
    val paymentMethod = remember { mutableStateOf(PaymentMethod.ALIPAY) }
    val orderLoading = remember { mutableStateOf(false) }
    val restartConfirmed = remember { mutableStateOf(false) }
    val showRestartDialog = remember { mutableStateOf(false) }
    // Installation is checked once, when first composed, so an app installed while this screen is
    // open is not noticed.
    val isAlipayInstalled = remember { AlipayHelper.isAlipayInstalled(context) }
    val isWechatInstalled = remember {
        try {
            context.packageManager.getPackageInfo("com.tencent.mm", 0)
            true
        } catch (e: PackageManager.NameNotFoundException) {
            false
        }
    }
    
    // This replaces the ALIPAY initial value. WeChat is chosen whenever Alipay is absent, even if
    // WeChat is absent too. The keys never change after the first check, so this runs once.
    LaunchedEffect(isAlipayInstalled, isWechatInstalled) {
        // Default to Alipay if available, otherwise WeChat
        paymentMethod.value = if (isAlipayInstalled) PaymentMethod.ALIPAY else PaymentMethod.WECHAT
    }

    // Places an order for the selected tier with the chosen payment method
    val onPay: () -> Unit = remember(coroutineScope, context, service, onStartPayment, onNavigateBack) {
        {
            startOrder(
                selectedTier = selectedTier,
                coroutineScope = coroutineScope,
                context = context,
                orderLoading = orderLoading,
                paymentMethod = paymentMethod,
                onNavigateBack = onNavigateBack,
                service = service,
                onStartPayment = onStartPayment
            )
        }
    }
    
    // Initial load of the plan catalog and the current membership
    LaunchedEffect(Unit) {
        loadMembershipData(
            coroutineScope = coroutineScope,
            context = context,
            catalog = catalog,
            selectedTier = selectedTier,
            isLoading = isLoading,
            membershipStatus = membershipStatus,
            isStatusLoading = isStatusLoading
        )
    }

    Scaffold(
        topBar = {
            MembershipTopBar2(onBack = onNavigateBack)
        },
        bottomBar = {
            MembershipBottomBar(
                isAlipayInstalled = isAlipayInstalled,
                isWechatInstalled = isWechatInstalled,
                selectedTier = selectedTier,
                membershipStatus = membershipStatus,
                onPay = onPay,
                restartConfirmed = restartConfirmed,
                context = context,
                orderLoading = orderLoading,
                paymentMethod = paymentMethod,
                showRestartDialog = showRestartDialog
            )
        }
    ) { padding ->
        MembershipScreenContent(
            padding = padding,
            isLoading = isLoading,
            isStatusLoading = isStatusLoading,
            membershipStatus = membershipStatus,
            catalog = catalog,
            coroutineScope = coroutineScope,
            context = context,
            selectedTier = selectedTier,
            paymentMethod = paymentMethod
        )
    }

    if (showRestartDialog.value) {
        AlertDialog(
            onDismissRequest = { showRestartDialog.value = false },
            confirmButton = {
                RestartDialogConfirmButton(
                    onPay = onPay,
                    restartConfirmed = restartConfirmed,
                    showRestartDialog = showRestartDialog
                )
            },
            dismissButton = {
                RestartDialogDismissButton(showRestartDialog = showRestartDialog)
            },
            title = { RestartDialogTitle() },
            text = { RestartDialogText() }
        )
    }
}

@Composable
fun CompactMembershipCard(
    product: MembershipTier,
    isSelected: Boolean,
    isCurrent: Boolean,
    onClick: () -> Unit,
) {
    Card(
        modifier = Modifier
            .width(140.dp)
            .height(200.dp)
            .clickable(enabled = !isCurrent, onClick = onClick)
            .then(
                if (isSelected) {
                    Modifier.border(2.dp, ChatThemeColors.ThemeColors.primary, RoundedCornerShape(12.dp))
                } else {
                    Modifier
                }
            ),
        shape = RoundedCornerShape(12.dp),
        colors = CardDefaults.cardColors(
            containerColor = when {
                // The current tier is checked first, so its muted colour wins over the selected
                // tint. Its card also ignores clicks.
                isCurrent -> MaterialTheme.colorScheme.surfaceVariant
                isSelected -> ChatThemeColors.ThemeColors.primary.copy(alpha = 0.08f)
                else -> ChatThemeColors.ThemeColors.cardBackground()
            }
        )
    ) {
        CompactMembershipCardContent(product = product)
    }
}

@Composable
fun CurrentMembershipCard(
    membership: MembershipStatus?
) {
    val context = LocalContext.current
    Card(
        modifier = Modifier.fillMaxWidth(),
        shape = RoundedCornerShape(12.dp),
        colors = CardDefaults.cardColors(containerColor = ChatThemeColors.ThemeColors.cardBackground())
    ) {
        CurrentMembershipCardContent(membership = membership)
    }
}

@Composable
fun PaymentMethodItem(
    method: PaymentMethod,
    isSelected: Boolean,
    isEnabled: Boolean,
    onClick: () -> Unit,
) {
    Card(
        modifier = Modifier
            .fillMaxWidth()
            .clickable(enabled = isEnabled, onClick = onClick),
        shape = RoundedCornerShape(12.dp),
        colors = CardDefaults.cardColors(
            containerColor = when {
                // A disabled method gets the muted colour and ignores clicks on the card.
                !isEnabled -> MaterialTheme.colorScheme.surfaceVariant
                else -> ChatThemeColors.ThemeColors.cardBackground()
            }
        )
    ) {
        PaymentMethodItemContent(
            isSelected = isSelected,
            onClick = onClick,
            isEnabled = isEnabled,
            method = method
        )
    }
}

@Composable
fun PaymentMethodSelector(
    selectedMethod: PaymentMethod,
    onMethodSelected: (PaymentMethod) -> Unit,
) {
    val context = LocalContext.current
    // This check is separate from the one in MembershipScreen and is also done once per
    // composition.
    val isAlipayInstalled = remember { AlipayHelper.isAlipayInstalled(context) }
    val isWechatInstalled = remember {
        try {
            context.packageManager.getPackageInfo("com.tencent.mm", 0)
            true
        } catch (e: PackageManager.NameNotFoundException) {
            false
        }
    }
    
    Card(
        modifier = Modifier.fillMaxWidth(),
        shape = RoundedCornerShape(12.dp),
        colors = CardDefaults.cardColors(containerColor = ChatThemeColors.ThemeColors.cardBackground())
    ) {
        PaymentMethodSelectorContent(
            selectedMethod = selectedMethod,
            onMethodSelected = onMethodSelected,
            isAlipayInstalled = isAlipayInstalled,
            isWechatInstalled = isWechatInstalled,
            context = context
        )
    }
}

/**
 * These two mappings must stay exact inverses, so a tier round-trips through its product id. Null
 * and unknown tiers fall through to the else branch.
 */
fun getProductIdForTier(tier: String?): String = when (tier) {
    "monthly" -> "vip_monthly_dokki"
    "quarterly" -> "vip_quarterly_dokki"
    "yearly" -> "vip_yearly_dokki"
    "sponsor" -> "vip_sponsor_dokki_monthly"
    else -> ""
}

/**
 * A null or unrecognised product id maps to null.
 */
fun getTierForProductId(productId: String?): String? = when (productId) {
    "vip_monthly_dokki" -> "monthly"
    "vip_quarterly_dokki" -> "quarterly"
    "vip_yearly_dokki" -> "yearly"
    "vip_sponsor_dokki_monthly" -> "sponsor"
    else -> null
}

/**
 * A null order id returns false at once, with no request made.
 */
suspend fun awaitOrderDelivery(orderId: String?): Boolean {
    if (orderId == null) return false
    val maxAttempts = 10
    // Each attempt waits one second before asking, so the first check comes a second after the
    // call. Ten attempts give about ten seconds plus request time before giving up with false.
    for (attempt in 0 until maxAttempts) {
        try {
            delay(1000L) // poll every second
            val resp = RetrofitClient.apiService.getOrderStatus(orderId)
            // An unsuccessful response, a missing status or an unlisted status is not final and
            // leads to the next attempt.
            if (resp.success) {
                val status = resp.data?.status
                when (status) {
                    "delivered" -> return true
                    "failed", "cancelled" -> return false
                    // still being processed; keep polling
                    "pending", "paid" -> {}
                }
            }
        } catch (e: Exception) {
            // ignore and retry, unless this was the last attempt
            if (attempt == maxAttempts - 1) return false
        }
    }
    return false
}

/**
 * Whole amounts print with no decimals, e.g. 30.0 gives "30". Other amounts round to two places,
 * and trailing zeros and a bare point are then stripped: 29.50 gives "29.5", and 19.999 rounds to
 * "20.00" and ends as "20".
 */
fun formatPrice(price: Double): String {
    if (price % 1.0 == 0.0) {
        return price.toInt().toString()
    }
    val formatted = String.format("%.2f", price)
    // Drop trailing zeros and a dangling decimal point
    return Regex("\\.?0+$").replace(formatted, "")
}
