package ui.membership

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Button
import androidx.compose.material3.ButtonDefaults
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Surface
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import app.region.ThemeColors

/**
 * Payment success status screen content.
 * Shows success illustration, payment details, and a done button.
 */
class PaymentSuccessContent(
    private val outcome: MembershipType,
    private val recipientName: String?,
    private val detail: String?,
    private val note: String?,
    private val onClick: () -> Unit
) : @Composable (PaddingValues) -> Unit {
    @Composable
    override fun invoke(paddingValues: PaddingValues) {
        // The scaffold padding goes on the outer Box, so all content stays clear of the bars it
        // reports.
        Box(
            modifier = Modifier.fillMaxSize().padding(paddingValues),
            contentAlignment = Alignment.TopStart
        ) {
            Column(
                modifier = Modifier.fillMaxSize().padding(horizontal = 16.dp),
                verticalArrangement = Arrangement.Top,
                horizontalAlignment = Alignment.CenterHorizontally
            ) {
                Spacer(modifier = Modifier.height(60.dp))
                Box(
                    modifier = Modifier.size(120.dp),
                    contentAlignment = Alignment.Center
                ) {
                    // CircleShape clips the shared circle content, and the transparent color
                    // leaves only that content visible.
                    Surface(
                        modifier = Modifier.fillMaxSize(),
                        shape = CircleShape,
                        color = Color.Transparent,
                        content = CircleBackgroundContent.circleContent
                    )
                }
                Spacer(modifier = Modifier.height(32.dp))
                // These `when` expressions cover every MembershipType with no else branch, so
                // adding a type fails to compile until each is handled.
                Text(
                    text = when (outcome) {
                        MembershipType.DONATE -> "赠送成功"
                        MembershipType.LEFT_HEART -> "购买成功"
                        MembershipType.RIGHT_HEART -> "支付成功"
                    },
                    fontSize = 28.sp,
                    fontWeight = FontWeight.Bold
                )
                Spacer(modifier = Modifier.height(16.dp))
                Text(
                    text = when (outcome) {
                        // A null recipientName falls back to a generic placeholder instead of
                        // showing "null".
                        MembershipType.DONATE -> "已成功赠送给 " + (recipientName ?: "对方")
                        MembershipType.LEFT_HEART -> "会员权益已生效"
                        MembershipType.RIGHT_HEART -> "支付完成"
                    },
                    fontSize = 16.sp,
                    color = MaterialTheme.colorScheme.onSurface.copy(alpha = 0.6f)
                )
                Spacer(modifier = Modifier.height(32.dp))
                MediaHeader(
                    function = outcome,
                    detail = detail,
                    note = note
                )
                // The weighted spacer takes the leftover height and pushes the button to the
                // bottom. This works because the Column fills a bounded height.
                Spacer(modifier = Modifier.weight(1f))
                // The padding comes after height, so the 20dp bottom gap is taken from the 56dp
                // total rather than added to it.
                Button(
                    onClick = onClick,
                    modifier = Modifier.fillMaxWidth().height(56.dp).padding(bottom = 20.dp),
                    shape = RoundedCornerShape(16.dp),
                    colors = ButtonDefaults.buttonColors(containerColor = ThemeColors.primary),
                    content = CircleBackgroundContent.buttonContent
                )
            }
        }
    }
}
