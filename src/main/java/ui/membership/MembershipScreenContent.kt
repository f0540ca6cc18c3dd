/*
 * Builds the membership purchase screen from two loading flags, an optional current membership
 * status, an optional tier catalog and mutable holders that the caller owns. While either flag is
 * set only a spinner is shown. Otherwise a scrolling column shows a header, a status card and,
 * only when a catalog exists, the tier row, the optional sponsor and benefit cards and the payment
 * selector. Tapping a tier writes it into selectedTier, which recomposes the highlight and the
 * sections below it. The payment selector writes its choice back into paymentMethod.
 */
package ui.membership

import android.content.Context
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyRow
import androidx.compose.foundation.lazy.rememberLazyListState
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.verticalScroll
import androidx.compose.material3.CardDefaults
import androidx.compose.material3.Card
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import app.region.ThemeColors
import androidx.compose.foundation.lazy.items
import kotlinx.coroutines.CoroutineScope
import com.weather.react.data.model.MembershipTier

@Composable
internal fun MembershipScreenContent(
    isLoading: Boolean,
    isStatusLoading: Boolean,
    pendingOrder: MutableState<MembershipStatus?>,
    catalog: MembershipConfig?,
    viewModel: CoroutineScope,
    context: Context,
    selectedTier: MutableState<MembershipTier?>,
    paymentMethod: MutableState<PaymentMethod>,
    paddingValues: PaddingValues
) {
    // Loading the tiers or the status shows only the centered spinner, and the early return means no
    // header, plans or payment selector are composed in either state.
    if (isLoading || isStatusLoading) {
        // The spinner box gets the same fill and scaffold padding as the main column, so it is
        // centered in the same inner area.
        Box(
            modifier = Modifier.fillMaxSize().padding(paddingValues),
            contentAlignment = Alignment.Center
        ) {
            androidx.compose.material3.CircularProgressIndicator(color = ThemeColors.brandPrimary)
        }
        return
    }

    // The scaffold padding comes before verticalScroll, so it stays fixed outside the scrolling
    // area. The 20dp and 24dp padding after verticalScroll scrolls with the content.
    Column(
        modifier = Modifier.fillMaxSize().padding(paddingValues)
            .verticalScroll(rememberScrollState())
            .padding(horizontal = 20.dp, vertical = 24.dp),
        verticalArrangement = Arrangement.spacedBy(24.dp)
    ) {
        Column(Modifier.fillMaxWidth(), verticalArrangement = Arrangement.spacedBy(16.dp), horizontalAlignment = Alignment.CenterHorizontally) {
            Text(text = "Dokki Pro", style = MaterialTheme.typography.displayLarge.copy(brush = Brush.linearGradient(listOf(ThemeColors.brandPrimary, ThemeColors.brandSecondary))), fontSize = 48.sp, fontFamily = ThemeColors.brandFont)
            Text(text = "解锁全部高级功能", style = MaterialTheme.typography.bodyLarge, color = MaterialTheme.colorScheme.onSurfaceVariant, fontWeight = FontWeight.Medium)
        }
        // A non-null status shows the member's own card. With no status, a generic card holding
        // MembershipCardText takes its place, in the same 12dp shape.
        if (pendingOrder.value != null) CurrentMembershipCard(pendingOrder.value!!)
        else Card(Modifier.fillMaxWidth(), RoundedCornerShape(12.dp), colors = CardDefaults.cardColors(containerColor = ThemeColors.cardBackground())) { MembershipCardText() }

        // With a null catalog nothing after the status card is composed, not even the payment
        // selector.
        catalog?.let { config ->
            Text("选择会员套餐", style = MaterialTheme.typography.titleLarge, fontWeight = FontWeight.Bold)
            // The list state is remembered inside the catalog branch, so the row's scroll position
            // survives recomposition only while a catalog is present.
            val listState = androidx.compose.foundation.lazy.rememberLazyListState()
            LazyRow(
                state = listState,
                modifier = Modifier.fillMaxWidth(),
                contentPadding = PaddingValues(horizontal = 0.dp),
                horizontalArrangement = Arrangement.spacedBy(12.dp),
            ) {
                // The member's own auto-renewing tier can't be bought again, so its card is inert.
                items(config.tiers) { tier ->
                    CompactMembershipCard(tier, selectedTier.value?.type == tier.type,
                        pendingOrder.value?.let { it.isAutoRenew && it.productId == getProductIdForTier(tier.type) } == true) { selectedTier.value = tier }
                }
            }
            // Both conditions must hold. Selecting the tier of type "sponsor" while
            // sponsorExclusiveFeatures is empty shows no heading and no card.
            // SettingSwitchRow(config) returns content that is invoked with the card's
            // ColumnScope.
            if (selectedTier.value?.type == "sponsor" && config.sponsorExclusiveFeatures.isNotEmpty()) {
                Text("赞助会员专享", style = MaterialTheme.typography.titleLarge, fontWeight = FontWeight.Bold)
                Card(Modifier.fillMaxWidth(), RoundedCornerShape(12.dp), colors = CardDefaults.cardColors(containerColor = ThemeColors.cardBackground())) { SettingSwitchRow(config)(this) }
            }
            // If no tier is selected, or the selected tier's features are null or empty, the
            // benefits heading and card are skipped.
            selectedTier.value?.features?.let { features ->
                if (features.isNotEmpty()) {
                    Text("会员权益", style = MaterialTheme.typography.titleLarge, fontWeight = FontWeight.Bold)
                    Card(Modifier.fillMaxWidth(), RoundedCornerShape(16.dp), colors = CardDefaults.cardColors(containerColor = ThemeColors.cardBackground())) { FeatureListContent(features)(this) }
                }
            }

            Text("选择支付方式", style = MaterialTheme.typography.titleLarge, fontWeight = FontWeight.Bold)
            // The selector holds no state of its own. It receives the current method and reports
            // picks through the callback, which stores them in the holder.
            PaymentMethodSelector(paymentMethod.value) { paymentMethod.value = it }
        }
    }
}
