/*
 * Builds a membership summary card in Compose from a nullable membership status, choosing every
 * branch by whether isActive is exactly true. The class only holds the status and a click
 * callback. Content draws the card. It is an extension on ColumnScope, so it can only be called
 * from inside a Column's content lambda. A null status takes the same branches as an inactive one,
 * so the plain-user title, the action button and the upgrade hint appear. The expiry texts come
 * from the status object's own methods, so they never appear when the status is null.
 */
package ui.membership

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Check
import androidx.compose.material.icons.filled.DateRange
import androidx.compose.material.icons.filled.Info
import androidx.compose.material3.ButtonDefaults
import androidx.compose.material3.Button
import androidx.compose.material3.HorizontalDivider
import androidx.compose.material3.Icon
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp

import app.region.ChatThemeColors

import com.weather.react.data.model.MembershipStatusResponse

/**
 * Holds no Compose state of its own, so a changed status only shows if a new instance is passed
 * into composition.
 */
class MembershipInfoCardContent(
    val membershipStatus: MembershipStatusResponse?,
    val onClick: () -> Unit,
) {

    /**
     * Stacks up to three blocks with 16dp gaps: the header row, the expiry-date block and the
     * non-member hint. The last two are each emitted only under their own condition.
     */
    @Composable
    fun ColumnScope.Content() {
        Column(
            modifier = Modifier.fillMaxWidth().padding(20.dp),
            verticalArrangement = Arrangement.spacedBy(16.dp),
            horizontalAlignment = Alignment.Start
        ) {
            // Top Row: Icon + Status + Action / Badge
            Row(
                modifier = Modifier.fillMaxWidth(),
                horizontalArrangement = Arrangement.SpaceBetween,
                verticalAlignment = Alignment.CenterVertically
            ) {
                // The left group pairs the emoji with a text column, while the outer row's
                // SpaceBetween pushes the badge or button to the right edge.
                Row(
                    horizontalArrangement = Arrangement.spacedBy(12.dp),
                    verticalAlignment = Alignment.CenterVertically
                ) {
                    membershipStatus?.isActive
                    Text(text = "👑", fontSize = 32.sp)
                    Column(verticalArrangement = Arrangement.spacedBy(4.dp), horizontalAlignment = Alignment.Start) {
                        // The == true comparison is needed because isActive read through a
                        // nullable receiver is a Boolean?, so both null and false fall into the
                        // else branch.
                        if (membershipStatus?.isActive == true) {
                            Row(
                                horizontalArrangement = Arrangement.spacedBy(4.dp),
                                verticalAlignment = Alignment.CenterVertically
                            ) {
                                // The title is split into two Text calls in a row so the first
                                // part can use the theme's title font and primary color while the
                                // second uses bold titleLarge. The second string starts with a
                                // space that adds to the 4dp row gap.
                                Text(
                                    text = "Dokki Pro",
                                    fontSize = 22.sp,
                                    fontFamily = ChatThemeColors.titleFontFamily,
                                    color = MaterialTheme.colorScheme.primary
                                )
                                Text(
                                    text = " 会员",
                                    fontWeight = FontWeight.Bold,
                                    style = MaterialTheme.typography.titleLarge
                                )
                            }
                        } else {
                            Text(
                                text = "普通用户",
                                fontWeight = FontWeight.Bold,
                                style = MaterialTheme.typography.titleLarge
                            )
                        }
                        // This line shows in both active and inactive states, but only when the
                        // status is non-null and getExpiryDaysText returns a non-null string.
                        membershipStatus?.getExpiryDaysText()?.let { days ->
                            Text(
                                text = days,
                                style = MaterialTheme.typography.bodyMedium,
                                color = MaterialTheme.colorScheme.onSurfaceVariant
                            )
                        }
                    }
                }

                // Uses the same condition as the title branch, so the check badge always comes
                // with the member title and the button with the plain-user title.
                if (membershipStatus?.isActive == true) {
                    Column(
                        verticalArrangement = Arrangement.spacedBy(2.dp),
                        horizontalAlignment = Alignment.End
                    ) {
                        Icon(
                            imageVector = Icons.Filled.Check,
                            contentDescription = null,
                            modifier = Modifier.size(20.dp),
                            tint = Color(0xFF4CAF50)
                        )
                        Text(
                            text = "有效",
                            color = Color(0xFF4CAF50),
                            fontSize = 11.sp,
                            fontWeight = FontWeight.Bold
                        )
                    }
                } else {
                    // This is the only place the constructor's onClick is wired, so an active
                    // member's card has no clickable action. Fixed 36dp height minus 8dp top and
                    // bottom padding leaves 20dp for the 13sp label.
                    Button(
                        onClick = onClick,
                        modifier = Modifier.height(36.dp),
                        shape = RoundedCornerShape(20.dp),
                        colors = ButtonDefaults.buttonColors(
                            containerColor = ChatThemeColors.accentColor
                        ),
                        contentPadding = PaddingValues(horizontal = 16.dp, vertical = 8.dp)
                    ) {
                        Text(text = "开通 →", fontSize = 13.sp, fontWeight = FontWeight.SemiBold)
                    }
                }
            }

            // Expiry Date Row
            membershipStatus?.getExpiryDateChinese()?.let { dateStr ->
                HorizontalDivider(thickness = 0.5.dp, color = ChatThemeColors.dividerColor())
                // The divider and this row exist only when getExpiryDateChinese returns non-null.
                // The returned string is shown unchanged, pushed right by SpaceBetween, opposite
                // the icon and label group.
                Row(
                    modifier = Modifier.fillMaxWidth(),
                    horizontalArrangement = Arrangement.SpaceBetween,
                    verticalAlignment = Alignment.CenterVertically
                ) {
                    Row(
                        horizontalArrangement = Arrangement.spacedBy(8.dp),
                        verticalAlignment = Alignment.CenterVertically
                    ) {
                        Icon(
                            imageVector = Icons.Filled.DateRange,
                            contentDescription = null,
                            modifier = Modifier.size(16.dp),
                            tint = MaterialTheme.colorScheme.onSurfaceVariant
                        )
                        Text(
                            text = "到期时间",
                            style = MaterialTheme.typography.bodyMedium,
                            color = MaterialTheme.colorScheme.onSurfaceVariant
                        )
                    }
                    Text(
                        text = dateStr,
                        style = MaterialTheme.typography.bodyMedium,
                        fontWeight = FontWeight.Bold
                    )
                }
            }

            // Upgrade hint for non-members
            if (membershipStatus?.isActive != true) {
                // This divider uses outlineVariant at half alpha, not the theme divider color used
                // above the expiry row. With a null status the expiry block is absent, so this is
                // then the card's only divider.
                HorizontalDivider(thickness = 0.5.dp, color = MaterialTheme.colorScheme.outlineVariant.copy(alpha = 0.5f))
                Row(
                    horizontalArrangement = Arrangement.spacedBy(8.dp),
                    verticalAlignment = Alignment.CenterVertically
                ) {
                    Icon(
                        imageVector = Icons.Filled.Info,
                        contentDescription = null,
                        modifier = Modifier.size(16.dp),
                        tint = ChatThemeColors.accentColor
                    )
                    // Fixed 12sp size, smaller than the bodyMedium text above, keeps the hint
                    // visually below the header and expiry lines.
                    Text(
                        text = "开通会员，解锁全部高级功能",
                        fontSize = 12.sp,
                        color = MaterialTheme.colorScheme.onSurfaceVariant
                    )
                }
            }
        }
    }

}
