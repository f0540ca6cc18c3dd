/*
 * Builds the membership purchase screen and the cards it is made of. MembershipScreen keeps every
 * piece of screen state in remembered MutableState holders. It passes those holders, not their
 * values, to the bottom bar, the body, the restart dialog and startOrder, so each of them reads
 * and writes the same state. One effect loads the tier catalog and then the current membership
 * when the screen first enters composition. The MembershipUi object exposes the composables and
 * the product-id mapping as static members, so Java code can call them.
 */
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
import app.core.AlipayHelper
import app.region.ChatThemeColors
import com.weather.react.data.model.MembershipTier
import com.weather.react.services.MembershipService

/**
 * Paying runs through onPay, which calls startOrder with the current selectedTier, paymentMethod
 * and orderLoading holders, plus onStartPayment and onNavigateBack.
 */
@Composable
fun MembershipScreen(
    onNavigateBack: () -> Unit,
    onStartPayment: ((Any?, Any?, Any?, Any?) -> Unit)?,
) {
    val context = LocalContext.current
    val coroutineScope = rememberCoroutineScope()
    val service = MembershipService.getInstance()
    // catalog, isLoading and selectedTier are all handed to loadMembershipTiers, so the loader is
    // what fills the list, clears the flag and sets the tier; selectedTier stays null until then.
    val catalog = remember { mutableStateOf<List<MembershipTier>>(emptyList()) }
    val isLoading = remember { mutableStateOf(true) }
    val membershipStatus = remember { mutableStateOf<MembershipStatus?>(null) }
    val isStatusLoading = remember { mutableStateOf(true) }
    val selectedTier = remember { mutableStateOf<MembershipTier?>(null) }
    val paymentMethod = remember { mutableStateOf(PaymentMethod.ALIPAY) }
    val orderLoading = remember { mutableStateOf(false) }
    val restartConfirmed = remember { mutableStateOf(false) }
    val showRestartDialog = remember { mutableStateOf(false) }
    // remember has no keys here, so the install check runs once while the screen stays composed;
    // installing or removing the app meanwhile goes unnoticed until the screen is recreated.
    val isAlipayInstalled = remember { AlipayHelper.isAlipayInstalled(context) }
    val isWechatInstalled = remember {
        try {
            // getPackageInfo throws NameNotFoundException when the package is absent, so reaching
            // the next line means it is installed.
            context.packageManager.getPackageInfo("com.tencent.mm", 0)
            true
        } catch (e: PackageManager.NameNotFoundException) {
            false
        }
    }
    
    // Both keys are remembered values that do not change while the screen stays composed, so this
    // effect runs once on entry. It picks WECHAT whenever Alipay is missing, even when WeChat is
    // missing too: with false and false the method becomes WECHAT.
    LaunchedEffect(isAlipayInstalled, isWechatInstalled) {
        // Default to Alipay if available, otherwise WeChat
        paymentMethod.value = if (isAlipayInstalled) PaymentMethod.ALIPAY else PaymentMethod.WECHAT
    }

    // Places an order for the selected tier with the chosen payment method
    val onPay: () -> Unit = remember(coroutineScope, context, service, onStartPayment, onNavigateBack) {
        {
            // The lambda is remembered, but startOrder gets the state holders themselves, so it
            // reads the tier and method chosen at click time rather than those at the time it was
            // created.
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
        // These steps run in order inside the effect's coroutine: tiers first, then
        // service.load(), then the read of stateView, so the status is never taken before load()
        // returns.
        ConfigLoader(context).loadMembershipTiers(isLoading, catalog, selectedTier)
        service.load()
        // A null stateView value leaves membershipStatus null. The plan key from
        // getTierForProductId may itself be null for a product id it does not map.
        membershipStatus.value = service.stateView.value?.let {
            MembershipStatus(it.isActive, it.productId, it.expiryDate, it.expiryDateFormatted, it.isAutoRenew, getTierForProductId(it.productId))
        }
        // This is cleared whether or not a status was found, so after loading a null
        // membershipStatus means no membership information is available.
        isStatusLoading.value = false
    }

    // The body receives a null catalog while the tier list is empty, and a MembershipConfig with
    // two empty extra lists once tiers exist.
    Scaffold(
        topBar = {
            MembershipTopBar(onBackClick = onNavigateBack)
        },
        bottomBar = {
            // The agreement box (restartConfirmed) must be ticked before paying; the buy button
            // opens the agreement dialog otherwise.
            MembershipTierContent(
                isAgreementRequired = isAlipayInstalled,
                isSubmitting = isWechatInstalled,
                selectedTier = selectedTier,
                agreementState = membershipStatus,
                onSubscribe = onPay,
                dialogVisible = restartConfirmed,
                context = context,
                isProcessing = orderLoading,
                planStatus = paymentMethod,
                agreementHandlerState = showRestartDialog
            )
        }
    ) { padding ->
        MembershipScreenContent(
            isLoading = isLoading.value,
            isStatusLoading = isStatusLoading.value,
            pendingOrder = membershipStatus,
            catalog = if (catalog.value.isEmpty()) null else MembershipConfig(catalog.value, emptyList(), emptyList()),
            viewModel = coroutineScope,
            context = context,
            selectedTier = selectedTier,
            paymentMethod = paymentMethod,
            paddingValues = padding
        )
    }

    // The confirm button gets onPay together with both flags, so the payment can go ahead from the
    // dialog. Dismissing only clears showRestartDialog and leaves restartConfirmed as it was.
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

/**
 * The card has a fixed 140 by 200 dp size, and the card for the current tier ignores clicks.
 */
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
                    // The border uses the same 12 dp corner shape as the card, so it follows the
                    // card's outline.
                    Modifier.border(2.dp, ChatThemeColors.ThemeColors.primary, RoundedCornerShape(12.dp))
                } else {
                    Modifier
                }
            ),
        shape = RoundedCornerShape(12.dp),
        colors = CardDefaults.cardColors(
            containerColor = when {
                // isCurrent is tested first, so a card that is both current and selected gets
                // surfaceVariant but still keeps the selection border.
                isCurrent -> MaterialTheme.colorScheme.surfaceVariant
                isSelected -> ChatThemeColors.ThemeColors.primary.copy(alpha = 0.08f)
                else -> ChatThemeColors.ThemeColors.cardBackground()
            }
        )
    ) {
        // A content holder is built from the tier, and its Content is called with that holder as
        // the receiver.
        with(CompactMembershipCardContent(product)) { Content() }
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
        // A null membership is passed straight through, so the content decides what an absent
        // membership looks like.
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
    // A disabled item both ignores clicks and switches to surfaceVariant, so the visual state
    // matches the click state.
    Card(
        modifier = Modifier
            .fillMaxWidth()
            .clickable(enabled = isEnabled, onClick = onClick),
        shape = RoundedCornerShape(12.dp),
        colors = CardDefaults.cardColors(
            containerColor = when {
                !isEnabled -> MaterialTheme.colorScheme.surfaceVariant
                else -> ChatThemeColors.ThemeColors.cardBackground()
            }
        )
    ) {
        // The same onClick also goes into the content holder, so its inner controls can trigger
        // the selection too.
        with(PaymentMethodItem(isSelected, onClick, isEnabled, method)) { Content() }
    }
}

@Composable
fun PaymentMethodSelector(
    selectedMethod: PaymentMethod,
    onMethodSelected: (PaymentMethod) -> Unit,
) {
    val context = LocalContext.current
    // The selector makes its own install checks, separate from MembershipScreen's, and remembers
    // them for as long as it stays composed.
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
        with(PaymentMethodSelector(selectedMethod, isAlipayInstalled, onMethodSelected, context, isWechatInstalled)) { Content() }
    }
}

/** The screen's pieces under the names the Java bodies and the tier list call them by. */
object MembershipUi {
    @JvmStatic
    @Composable
    fun MembershipScreen(onNavigateBack: () -> Unit, onStartPayment: ((Any?, Any?, Any?, Any?) -> Unit)?) =
        ui.membership.MembershipScreen(onNavigateBack, onStartPayment)

    /**
     * isRenewing is passed on as isCurrent, so a true value disables the card's click and gives it
     * the surfaceVariant background.
     */
    @JvmStatic
    @Composable
    fun compactMembershipCard(tier: MembershipTier, isSelected: Boolean, isRenewing: Boolean, onClick: () -> Unit) =
        CompactMembershipCard(tier, isSelected, isRenewing, onClick)

    @JvmStatic
    @Composable
    fun paymentMethodItem(method: PaymentMethod, isSelected: Boolean, isEnabled: Boolean, onClick: () -> Unit) =
        PaymentMethodItem(method, isSelected, isEnabled, onClick)

    /**
     * This wraps CurrentMembershipCard under a lowercase name for Java callers, and the membership
     * may be null.
     */
    @JvmStatic
    @Composable
    fun currentMembershipCard(membership: MembershipStatus?) = CurrentMembershipCard(membership)

    /** vip_sponsor_dokki_monthly → "sponsor"; null for an unknown product. */
    @JvmStatic
    fun toPlanKey(productId: String): String? = getTierForProductId(productId)

    /**
     * This accepts a null tier type and always returns a non-null product id string, unlike
     * toPlanKey, which can return null.
     */
    @JvmStatic
    fun toProductId(tierType: String?): String = getProductIdForTier(tierType)
}
