/*
 * Dispatches one lazy list row to the composable for its history type. The caller fixes the kind
 * once per list, and each call casts the element at the given index to the matching model class.
 */
package ui.membership

import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import app.ui.settings.OrderItem
import app.ui.settings.ReportItem
import app.ui.settings.membershipItem
import com.weather.react.data.model.AdViewHistoryItem
import com.weather.react.data.model.GiftCardHistoryItem
import com.weather.react.data.model.MembershipPurchase
import com.weather.react.data.model.MembershipRewardRecord
import com.weather.react.data.model.Order
import com.weather.react.data.model.Report
import com.weather.react.data.model.SocialShareRecord

// Renders one lazy list entry; kind selects which history row type the list holds. Called inside a
// composable lambda: `itemContent = { i -> HistoryListItemContent(4, items)(this, i) }`.
class HistoryListItemContent(
        private val kind: Int,
        private val items: List<*>) {
    @Composable
    operator fun invoke(scope: LazyItemScope, index: Int) {
        // For example, kind 4 with index 2 casts items[2] to MembershipPurchase and passes it to
        // membershipItem. Any kind outside 0 to 5, including negative ones, falls to the order
        // row. A null element, a wrong class or a bad index makes the call throw.
        when (kind) {
            // Only this row gets 20 dp of horizontal padding here; the other kinds receive no
            // modifier from this class.
            0 -> AdViewHistoryRow(items[index] as AdViewHistoryItem, Modifier.padding(horizontal = 20.dp))
            1 -> HistoryItemCard(items[index] as GiftCardHistoryItem)
            2 -> RewardRecordItem(items[index] as MembershipRewardRecord)
            3 -> SocialShareHistoryComposables.ShareRecordItem(items[index] as SocialShareRecord)
            4 -> membershipItem(items[index] as MembershipPurchase)
            5 -> ReportItem(items[index] as Report)
            else -> OrderItem(items[index] as Order)
        }
    }
}
