/*
 * Shows a full-screen notice that teenager mode is on, with an icon, a title, an explanatory card,
 * a hint line and a button that leaves the mode. The screen keeps no state of its own, and its
 * only interaction is the button, which hands control straight to onDisableTeenagerMode. The card
 * and button bodies come from separate top-level composable lambda values.
 */
package app.ui.settings

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.ChildCare
import androidx.compose.material3.Button
import androidx.compose.material3.ButtonDefaults
import androidx.compose.material3.Card
import androidx.compose.material3.CardDefaults
import androidx.compose.material3.Icon
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import app.region.ThemeColors

@Composable
fun TeenagerModeRestrictedScreen(onDisableTeenagerMode: () -> Unit) {
    Column(
        modifier = Modifier
            .fillMaxSize()
            .background(MaterialTheme.colorScheme.background)
            .padding(24.dp),
        verticalArrangement = Arrangement.Center,
        horizontalAlignment = Alignment.CenterHorizontally
    ) {
        // This weighted spacer and the one before the button split the leftover height 1:2. With
        // 300dp spare, 100dp goes above the icon and 200dp above the button, so the content sits
        // above center and the button is pushed toward the bottom.
        Spacer(Modifier.weight(0.5f))

        // A null contentDescription makes accessibility services skip the icon, and the green tint
        // is a fixed color rather than one taken from the theme.
        Icon(
            Icons.Default.ChildCare,
            contentDescription = null,
            modifier = Modifier.size(80.dp),
            tint = Color(0xFF4CAF50)
        )

        Spacer(Modifier.height(24.dp))

        Text(
            "青少年模式已开启",
            color = MaterialTheme.colorScheme.onBackground,
            fontSize = 24.sp,
            fontWeight = FontWeight.Bold
        )

        Spacer(Modifier.height(24.dp))

        Card(
            modifier = Modifier.fillMaxWidth(),
            shape = RoundedCornerShape(16.dp),
            colors = CardDefaults.cardColors(
                containerColor = MaterialTheme.colorScheme.surfaceVariant
            ),
            content = TeenagerModeRestrictedTextContent
        )

        Spacer(Modifier.height(16.dp))

        // This line only informs the user, since no password check happens in this screen.
        Text(
            "关闭青少年模式需要输入密码验证",
            color = MaterialTheme.colorScheme.onSurfaceVariant,
            fontSize = 13.sp,
            textAlign = TextAlign.Center
        )

        Spacer(Modifier.weight(1f))

        // Tapping calls onDisableTeenagerMode directly; the button fills the width at a fixed 52dp
        // height in the app's primary color.
        Button(
            onClick = onDisableTeenagerMode,
            modifier = Modifier
                .fillMaxWidth()
                .height(52.dp),
            shape = RoundedCornerShape(16.dp),
            colors = ButtonDefaults.buttonColors(
                containerColor = ThemeColors.Primary
            ),
            content = TeenagerModeRestrictedButtonText
        )

        // This fixed 40dp gap keeps the button clear of the bottom edge, on top of the column's
        // 24dp padding.
        Spacer(Modifier.height(40.dp))
    }
}
