/*
 * Supplies the body of a notification settings screen as a composable taking PaddingValues. While
 * isLoading is true it shows a centered spinner; otherwise it shows a scrollable column of two
 * titled cards. The first card passes isEnabled, onNavigateBack and five toggle states to
 * NotificationPrivacyCardContent. The second card builds a NotificationSettingsContent with the
 * other five states. The card contents receive the same state holder objects passed in here.
 */
package app.ui.settings

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.verticalScroll
import androidx.compose.material3.Card
import androidx.compose.material3.CardDefaults
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import app.theme.cardContainerColor

/**
 * isEnabled is a plain Boolean fixed for this instance, while the ten notification toggles are
 * MutableState holders; a new instance is needed for isEnabled to change.
 */
internal class NotificationSettingsContent2(
    private val isLoading: MutableState<Boolean>,
    private val isEnabled: Boolean,
    private val onNavigateBack: () -> Unit,
    private val privateChatEnabled: MutableState<Boolean>,
    private val friendRequestEnabled: MutableState<Boolean>,
    private val messageNotifications: MutableState<Boolean>,
    private val likeNotifications: MutableState<Boolean>,
    private val commentNotifications: MutableState<Boolean>,
    private val followNotifications: MutableState<Boolean>,
    private val systemNotifications: MutableState<Boolean>,
    private val soundEnabled: MutableState<Boolean>,
    private val vibrationEnabled: MutableState<Boolean>,
    private val badgeEnabled: MutableState<Boolean>
) : @Composable (PaddingValues) -> Unit {
    /**
     * Reading isLoading.value during composition makes this recompose when loading ends, switching
     * from the spinner branch to the list.
     */
    @Composable
    override fun invoke(paddingValues: PaddingValues) {
        if (isLoading.value) {
            // The padding is applied before centering, so the spinner is centered in the area left
            // inside the caller's insets.
            Box(
                modifier = Modifier
                    .fillMaxSize()
                    .padding(paddingValues),
                contentAlignment = Alignment.Center
            ) {
                CircularProgressIndicator()
            }
        } else {
            // Modifier order matters here. The outer padding applies the insets, and
            // verticalScroll makes the rest scroll. The inner 10/24 dp padding sits inside the
            // scrolled content, so it scrolls with the cards rather than staying fixed.
            Column(
                modifier = Modifier
                    .fillMaxSize()
                    .padding(paddingValues)
                    .verticalScroll(rememberScrollState())
                    .padding(horizontal = 10.dp, vertical = 24.dp),
                verticalArrangement = Arrangement.spacedBy(12.dp),
                horizontalAlignment = Alignment.Start
            ) {
                // Section titles use onSurface at 70% alpha and 4 dp side padding, which sets them
                // slightly in from the card edges.
                Text(
                    text = "私聊设置",
                    fontSize = 14.sp,
                    color = MaterialTheme.colorScheme.onSurface.copy(alpha = 0.7f),
                    fontWeight = FontWeight.SemiBold,
                    modifier = Modifier.padding(horizontal = 4.dp)
                )

                // This card wraps its content call in a lambda, whereas the second card passes a
                // NotificationSettingsContent instance directly as its content.
                Card(
                    modifier = Modifier.fillMaxWidth(),
                    shape = RoundedCornerShape(16.dp),
                    colors = CardDefaults.cardColors(
                        containerColor = cardContainerColor()
                    ),
                    content = {
                        NotificationPrivacyCardContent(
                            isEnabled,
                            onNavigateBack,
                            privateChatEnabled,
                            friendRequestEnabled,
                            messageNotifications,
                            likeNotifications,
                            commentNotifications
                        )
                    }
                )

                Text(
                    text = "朋友申请设置",
                    fontSize = 14.sp,
                    color = MaterialTheme.colorScheme.onSurface.copy(alpha = 0.7f),
                    fontWeight = FontWeight.SemiBold,
                    modifier = Modifier.padding(horizontal = 4.dp)
                )

                // The second card gets the follow, system, sound, vibration and badge states; the
                // five states given to the first card are not passed here.
                Card(
                    modifier = Modifier.fillMaxWidth(),
                    shape = RoundedCornerShape(16.dp),
                    colors = CardDefaults.cardColors(
                        containerColor = cardContainerColor()
                    ),
                    content = NotificationSettingsContent(
                        isEnabled,
                        onNavigateBack,
                        followNotifications,
                        systemNotifications,
                        soundEnabled,
                        vibrationEnabled,
                        badgeEnabled
                    )
                )
            }
        }
    }
}
