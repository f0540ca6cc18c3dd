/*
 * Wraps the two location card bodies in clickable full-width cards. The denied banner uses the
 * error container color and hands its clicks to onOpenSettings. The request banner uses the
 * primary container color and hands its clicks to onRequestPermission. JvmName sets the name of
 * the Java class that holds these top-level functions.
 */
@file:JvmName("NearbyBanners")

package ui.nearby

import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Card
import androidx.compose.material3.CardDefaults
import androidx.compose.material3.MaterialTheme
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp

/**
 * 位置权限被拒绝横幅
 */
@Composable
fun LocationPermissionDeniedBanner(
    onOpenSettings: () -> Unit,
    modifier: Modifier = Modifier
) {
    // The caller's modifier comes first in the chain, so it wraps outside the fixed full width and
    // the 16dp/8dp padding.
    Card(
        onClick = onOpenSettings,
        modifier = modifier
            .fillMaxWidth()
            .padding(horizontal = 16.dp, vertical = 8.dp),
        colors = CardDefaults.cardColors(
            containerColor = MaterialTheme.colorScheme.errorContainer
        )
    ) {
        LocationDeniedCardContent()
    }
}

/**
 * 位置权限请求横幅
 */
@Composable
fun LocationPermissionRequestBanner(
    onRequestPermission: () -> Unit,
    modifier: Modifier = Modifier
) {
    // This card shares the denied banner's sizing and padding and swaps in only the callback and
    // the container color.
    Card(
        onClick = onRequestPermission,
        modifier = modifier
            .fillMaxWidth()
            .padding(horizontal = 16.dp, vertical = 8.dp),
        colors = CardDefaults.cardColors(
            containerColor = MaterialTheme.colorScheme.primaryContainer
        )
    ) {
        LocationRequestCardContent()
    }
}
