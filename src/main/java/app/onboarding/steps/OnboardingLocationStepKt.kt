/*
 * Renders the onboarding step that asks for fine location permission and keeps the view model in
 * step with the user's answer. OnboardingLocationStep builds an Accompanist permission state whose
 * result callback sends grants and denials to the view model, and an effect reports the current
 * granted status whenever it changes. The screen is a scrolling column with a header, three
 * FeatureCard rows and a control block chosen by permission status. That block is a granted card,
 * a rationale with a retry button, or a request button plus a second action.
 */
package app.onboarding.steps

import android.Manifest
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.verticalScroll
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.LocationOn
import androidx.compose.material3.Button
import androidx.compose.material3.Card
import androidx.compose.material3.CardDefaults
import androidx.compose.material3.Icon
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.TextButton
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import app.auth.ActionHandler
import app.region.ThemeColors
import com.google.accompanist.permissions.ExperimentalPermissionsApi
import com.google.accompanist.permissions.isGranted
import com.google.accompanist.permissions.rememberPermissionState
import com.google.accompanist.permissions.shouldShowRationale
import com.weather.react.ui.onboarding.OnboardingViewModel

/**
 * Shows one benefit row. The icon string is drawn as 28sp text rather than a vector, so an emoji
 * or short glyph fits, beside a title stacked over a smaller description. The card is tinted with
 * surfaceVariant at 30% alpha.
 */
@Composable
public fun FeatureCard(icon: String, title: String, description: String) {
    Card(
        modifier = Modifier.fillMaxWidth(),
        shape = RoundedCornerShape(16.dp),
        colors = CardDefaults.cardColors(
            containerColor = MaterialTheme.colorScheme.surfaceVariant.copy(alpha = 0.3f),
        ),
    ) {
        Row(Modifier.padding(16.dp), Arrangement.spacedBy(12.dp), Alignment.CenterVertically) {
            Text(icon, fontSize = 28.sp)
            Column {
                Text(title, fontSize = 16.sp, fontWeight = FontWeight.SemiBold)
                Text(description, color = MaterialTheme.colorScheme.onSurfaceVariant, fontSize = 13.sp)
            }
        }
    }
}

@OptIn(ExperimentalPermissionsApi::class)
@Composable
public fun OnboardingLocationStep(
    viewModel: OnboardingViewModel,
    modifier: Modifier = Modifier,
) {
    val context = LocalContext.current
    val isEnabled by viewModel.done.collectAsState()
    
    // Remembered per view model so the same callback instance survives recompositions. It runs
    // only when a request launched from this permission state returns: true goes to grantLocation
    // and false to denyLocation.
    val handler: (Boolean) -> Unit = remember(viewModel) {
        { result ->
            if (result) viewModel.grantLocation() else viewModel.denyLocation()
        }
    }

    val permissionState = rememberPermissionState(Manifest.permission.ACCESS_FINE_LOCATION, handler)

    val hasLocation = permissionState.status.isGranted

    // Keyed on the granted flag, so it fires once on first composition and again only when the
    // flag flips, such as after the user grants access. Recompositions with an unchanged value do
    // not report it again.
    LaunchedEffect(hasLocation) {
        viewModel.markLocationAvailable(permissionState.status.isGranted)
    }

    Column(
        modifier = modifier.fillMaxSize().verticalScroll(rememberScrollState()).padding(horizontal = 20.dp),
        horizontalAlignment = Alignment.CenterHorizontally,
    ) {
        Spacer(modifier = Modifier.height(40.dp))
        
        Icon(Icons.Default.LocationOn, null, Modifier.size(60.dp), tint = ThemeColors.Primary)
        Spacer(modifier = Modifier.height(16.dp))
        Text("开启定位", fontSize = 24.sp, fontWeight = FontWeight.Bold)
        Spacer(modifier = Modifier.height(8.dp))
        Text("开启定位以发现附近的人", color = MaterialTheme.colorScheme.onSurfaceVariant, fontSize = 14.sp)
        
        Spacer(modifier = Modifier.height(32.dp))
        
        Column(Modifier.fillMaxWidth(), Arrangement.spacedBy(16.dp), Alignment.Start) {
            FeatureCard("📍", "发现附近的人", "基于位置为你推荐附近的用户")
            FeatureCard("🎯", "精准匹配", "距离越近，越容易建立联系")
            FeatureCard("🔒", "隐私保护", "你的精确位置不会被公开")
        }
        
        Spacer(modifier = Modifier.height(32.dp))
        
        // Exactly one of three blocks appears, and granted takes priority. The rationale flag
        // means the user declined before and may be asked again. When neither flag is set, only
        // the plain request button appears.
        val status = permissionState.status
        if (status.isGranted) {
            Card(Modifier.fillMaxWidth(), RoundedCornerShape(16.dp), CardDefaults.cardColors(containerColor = ThemeColors.Primary.copy(alpha = 0.1f))) {
                PermissionGrantedCard()
            }
        } else if (permissionState.status.shouldShowRationale) {
            Column(Modifier.fillMaxWidth(), Arrangement.spacedBy(16.dp), Alignment.Start) {
                Text("需要位置权限才能为你推荐附近的用户", color = MaterialTheme.colorScheme.onSurfaceVariant, fontSize = 14.sp)
                // Reopens the system dialog, and the answer reaches the view model through the
                // handler above.
                Button({ permissionState.launchPermissionRequest() }, Modifier.fillMaxWidth(), shape = RoundedCornerShape(16.dp)) { Text("重新授权") }
            }
        } else {
            Button({ permissionState.launchPermissionRequest() }, Modifier.fillMaxWidth(), shape = RoundedCornerShape(16.dp)) { Text("开启定位") }
        }
        
        // Only offered while the permission is neither granted nor awaiting a rationale.
        val allowed = permissionState.status
        // The platform's rationale flag is false both before the first request and after the user
        // blocks further prompts. So this second action shows beside the first-time request button
        // as well.
        if (!allowed.isGranted && !permissionState.status.shouldShowRationale) {
            Spacer(modifier = Modifier.height(16.dp))
            // ActionHandler is remembered per context, so the click target is not rebuilt on each
            // recomposition. It is passed directly as the onClick.
            TextButton(remember(context) { ActionHandler(context, 7) }) { Text("前往系统设置开启") }
        }
        
        Spacer(modifier = Modifier.height(40.dp))
    }
}
