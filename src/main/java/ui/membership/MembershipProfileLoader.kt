/*
 * Coroutine helpers for the membership screen that write their results into Compose state holders.
 * A purchase can be launched from a `Context`, which builds a `MembershipService` and delegates,
 * or from an existing service. The purchase needs a selected product and then holds `isProcessing`
 * until the result arrives. Unliking a profile runs on the IO dispatcher. Sponsor fields are
 * copied from a brand record only when it is not pending.
 */
package ui.membership

import android.content.Context
import androidx.compose.runtime.MutableIntState
import androidx.compose.runtime.MutableState
import com.weather.react.data.model.CurrentProfileResponse
import com.weather.react.data.model.AltaTro
import com.weather.react.services.MembershipService
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

internal fun CoroutineScope.launchMembershipActionForContext(
    context: Context,
    purchasingProduct: MutableState<MembershipService.MembershipProduct?>,
    isProcessing: MutableState<Boolean>,
    errorMessage: MutableState<String?>,
    purchaseSuccessful: MutableState<Boolean>
) {
    launchMembershipActionForService(
        service = MembershipService(context),
        purchasingProduct = purchasingProduct,
        isProcessing = isProcessing,
        errorMessage = errorMessage,
        purchaseSuccessful = purchaseSuccessful
    )
}

internal fun CoroutineScope.launchMembershipActionForService(
    service: MembershipService,
    purchasingProduct: MutableState<MembershipService.MembershipProduct?>,
    isProcessing: MutableState<Boolean>,
    errorMessage: MutableState<String?>,
    purchaseSuccessful: MutableState<Boolean>
) {
    launch {
        // With no product selected, the coroutine ends without touching any state. The product
        // itself is not passed to `purchaseMembership`.
        purchasingProduct.value ?: return@launch
        isProcessing.value = true
        errorMessage.value = null

        val result = service.purchaseMembership()

        result.fold(
            onSuccess = {
                purchaseSuccessful.value = true
                isProcessing.value = false
            },
            onFailure = { error ->
                errorMessage.value = "开通失败: ${error.message}"
                isProcessing.value = false
            }
        )
    }
}

internal fun CoroutineScope.launchUnlikeForProfile(
    context: Context,
    currentProfile: MutableState<CurrentProfileResponse?>,
    profiles: List<*>,
    reloadKey: MutableIntState,
    isUnliking: MutableState<Boolean>
) {
    // The user id is read before the switch to IO, and without one nothing is launched.
    val userId = currentProfile.value?.userId ?: return
    launch(Dispatchers.IO) {
        unlikeProfile(context, userId, profiles, reloadKey, isUnliking)
    }
}

internal fun applyAltaTro(
    brand: AltaTro?,
    sponsorName: MutableState<String?>,
    sponsorUrl: MutableState<String?>,
    sponsorDescription: MutableState<String?>,
    sponsorLogo: MutableState<String?>,
    sponsorLogoUrl: MutableState<String?>
) {
    brand ?: return
    // A pending brand leaves every sponsor field at its previous value.
    if (brand.status == "pending") return
    sponsorName.value = brand.brandName
    sponsorUrl.value = brand.brandUrl
    sponsorDescription.value = brand.brandDescription
    sponsorLogo.value = brand.logo
    // The logo URL falls back to `logo` when `logoUrl` is null, so `logo` = "a" with no `logoUrl`
    // sets both fields to "a".
    sponsorLogoUrl.value = brand.logoUrl ?: brand.logo
}
