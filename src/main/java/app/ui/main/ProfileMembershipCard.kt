/*
 * Adds membership entries to a profile column: a Pro item that is always shown, and an activity
 * item that appears only when the app config enables it and a given package is installed.
 */
package app.ui.main

import android.content.Context
import android.content.pm.PackageManager
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Stars
import androidx.compose.runtime.Composable
import androidx.compose.ui.graphics.Color
import com.weather.react.data.model.AppConfigResponse
import com.weather.react.data.model.MembershipStatusResponse

@Composable
internal fun androidx.compose.foundation.layout.ColumnScope.profileMembershipCard(
    membershipState: androidx.compose.runtime.State<MembershipStatusResponse?>,
    appConfigState: androidx.compose.runtime.State<AppConfigResponse?>,
    context: Context,
    onProAreaClick: () -> Unit,
    onActivityClick: () -> Unit
) {
    // The expiry text is shown only for a loaded, active membership; a null or inactive status
    // falls back to the sign-up subtitle.
    ProfileMenuItem(
        icon = Icons.Filled.Stars,
        tint = Color(0xFFFFC107),
        title = "Pro 会员",
        subtitle = membershipState.value?.takeIf { it.isActive }?.getExpiryDaysText() ?: "立即开通",
        onClick = onProAreaClick
    )

    // The membership activity is only offered when WeChat is installed
    val membershipActivityEnabled =
        appConfigState.value?.enableMembershipActivity == true && try {
            // The && short-circuits, so the package lookup runs only when the config flag is true;
            // a null config yields false. The check runs again on every recomposition.
            context.packageManager.getPackageInfo("com.tencent.mm", 0)
            true
        } catch (e: PackageManager.NameNotFoundException) {
            // A missing package throws NameNotFoundException, which is turned into false instead
            // of failing the composition.
            false
        }
    if (membershipActivityEnabled) {
        ProfileMenuItem(
            icon = Icons.Filled.Stars,
            tint = Color(0xFF4CAF50),
            title = "会员活动",
            subtitle = "免费获取",
            onClick = onActivityClick
        )
    }
}
