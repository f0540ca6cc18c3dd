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
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.CheckCircle
import androidx.compose.material3.Button
import androidx.compose.material3.ButtonDefaults
import androidx.compose.material3.Icon
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Scaffold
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
    private val outcome: MediaData,
    private val recipientName: String?,
    private val detail: String?,
    private val note: String?,
    private val onClick: () -> Unit
) {
    @Composable
    operator fun invoke(paddingValues: PaddingValues) {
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
                        color = Color.Transparent
                    ) {
                        Icon(Icons.Default.CheckCircle, contentDescription = null, modifier = Modifier.fillMaxSize(), tint = Color(0xFF52C41A))
                    }
                }
                Spacer(modifier = Modifier.height(32.dp))
                // These `when` expressions cover every MediaData with no else branch, so
                // adding a type fails to compile until each is handled.
                Text(
                    text = when (outcome) {
                        MediaData.GIFT_MEMBERSHIP -> "赠送成功"
                        MediaData.PURCHASE_MEMBERSHIP -> "购买成功"
                        MediaData.OTHER -> "支付成功"
                    },
                    fontSize = 28.sp,
                    fontWeight = FontWeight.Bold
                )
                Spacer(modifier = Modifier.height(16.dp))
                Text(
                    text = when (outcome) {
                        // A null recipientName falls back to a generic placeholder instead of
                        // showing "null".
                        MediaData.GIFT_MEMBERSHIP -> "已成功赠送给 " + (recipientName ?: "对方")
                        MediaData.PURCHASE_MEMBERSHIP -> "会员权益已生效"
                        MediaData.OTHER -> "支付完成"
                    },
                    fontSize = 16.sp,
                    color = MaterialTheme.colorScheme.onSurface.copy(alpha = 0.6f)
                )
                Spacer(modifier = Modifier.height(32.dp))
                MediaHeader.Content(outcome, detail.orEmpty(), note.orEmpty())
                // The weighted spacer takes the leftover height and pushes the button to the
                // bottom. This works because the Column fills a bounded height.
                Spacer(modifier = Modifier.weight(1f))
                // The padding comes after height, so the 20dp bottom gap is taken from the 56dp
                // total rather than added to it.
                Button(
                    onClick = onClick,
                    modifier = Modifier.fillMaxWidth().height(56.dp).padding(bottom = 20.dp),
                    shape = RoundedCornerShape(16.dp),
                    colors = ButtonDefaults.buttonColors(containerColor = ThemeColors.primary)
                ) {
                    Text("完成", fontSize = 16.sp, fontWeight = FontWeight.Bold)
                }
            }
        }
    }
}

/** payment_success: what was paid for, for whom, the product and the amount; 完成 goes back. */
object MediaHeader {
    @JvmStatic
    @Composable
    fun Screen(type: MediaData, targetName: String?, productName: String, amount: String, onBackClick: () -> Unit) {
        Scaffold { padding -> PaymentSuccessContent(type, targetName, productName, amount, onBackClick)(padding) }
    }

    /** The result card: product name, amount paid and, for a gift, that the recipient is told. */
    @JvmStatic
    @Composable
    fun Content(type: MediaData, productName: String, amount: String) {
        GlassCard { ResultCard(type, productName, amount) }
    }
}
