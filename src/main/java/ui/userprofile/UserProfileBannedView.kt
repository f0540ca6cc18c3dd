/*
 * Shows a centered, padded column telling the viewer that a profile is banned. Both inputs are
 * tested with isNullOrEmpty, so null and an empty string act the same. A non-empty expireDate
 * selects the temporary-ban title and an expiry line in the error color. Otherwise the permanent
 * title and a generic policy-violation line are shown. The reason line appears only when reason is
 * non-empty.
 */
package ui.userprofile

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp

/**
 * The caller's modifier comes first, and fillMaxSize and padding are appended after it.
 */
@Composable
fun UserProfileBannedView(
    reason: String?,
    expireDate: String?,
    modifier: Modifier = Modifier
) {
    Column(
        modifier = modifier
            .fillMaxSize()
            .padding(32.dp),
        horizontalAlignment = Alignment.CenterHorizontally,
        verticalArrangement = Arrangement.Center
    ) {
        // 封禁图标
        Text(
            text = "🚫",
            fontSize = 64.sp
        )

        Spacer(modifier = Modifier.height(16.dp))

        // This uses the same test as the expiry branch below, so the temporary title always
        // appears together with the expiry date.
        Text(
            text = if (!expireDate.isNullOrEmpty()) "该用户已被暂时封禁" else "该用户已被封禁",
            fontSize = 20.sp,
            fontWeight = FontWeight.Bold,
            color = MaterialTheme.colorScheme.onSurface
        )

        Spacer(modifier = Modifier.height(8.dp))

        // 显示封禁原因
        if (!reason.isNullOrEmpty()) {
            Text(
                text = "封禁原因：$reason",
                fontSize = 14.sp,
                color = MaterialTheme.colorScheme.onSurfaceVariant,
                textAlign = TextAlign.Center,
                lineHeight = 20.sp
            )
            // This spacer sits inside the branch, so no extra gap is left when there is no reason.
            Spacer(modifier = Modifier.height(8.dp))
        }

        // 显示封禁到期时间
        if (!expireDate.isNullOrEmpty()) {
            Text(
                text = "封禁到期：$expireDate",
                fontSize = 14.sp,
                color = MaterialTheme.colorScheme.error,
                textAlign = TextAlign.Center,
                lineHeight = 20.sp
            )
        } else {
            // This is the fallback for a null or empty expireDate; for example, an expireDate of
            // "" gives the permanent title and this line.
            Text(
                text = "由于违反平台规定，该用户账号已被封禁",
                fontSize = 14.sp,
                color = MaterialTheme.colorScheme.onSurfaceVariant,
                textAlign = TextAlign.Center,
                lineHeight = 20.sp
            )
        }
    }
}
