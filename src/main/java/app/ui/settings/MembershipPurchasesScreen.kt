/*
 * Shows the user's membership purchase history. A LaunchedEffect starts the first load through
 * MembershipPurchasesLoader. The collected state then picks one of three bodies: a spinner, an
 * empty message, or the list. The list's items come from SettingsListBuilder. Its load-more
 * callback asks the view model for the next page unless one is already loading. membershipItem
 * renders one purchase as a RecordCard.
 */
package app.ui.settings

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Card
import androidx.compose.material3.CardDefaults
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Scaffold
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.currentComposer
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.lifecycle.viewmodel.compose.viewModel
import app.region.ThemeColors
import app.state.MembershipPurchasesLoader
import com.weather.react.data.model.MembershipPurchase
import com.weather.react.viewmodel.MembershipPurchasesViewModel
import kotlinx.coroutines.launch

/** The "membership_purchases" route: the membership periods the user bought, 20 a page. */
@Composable
fun membershipPurchasesScreen(onBackClick: () -> Unit, modifier: Modifier? = null, viewModel: MembershipPurchasesViewModel = viewModel()) {
    // The value is read once, so the branches and the load-more lambda below all use this
    // composition's snapshot.
    val state = viewModel.membership.collectAsState().value
    val scope = rememberCoroutineScope()
    // Keyed on the view model, the first load runs once per view model, not on recomposition.
    LaunchedEffect(viewModel) { MembershipPurchasesLoader(viewModel, 0).load() }
    Scaffold(
        modifier = modifier ?: Modifier,
        topBar = { MembershipTopBar(onBackClick).invoke(currentComposer, 0) },
        containerColor = ThemeColors.screenBackground(),
    ) { padding ->
        Box(modifier = Modifier.fillMaxSize().padding(padding)) {
            // The first matching branch wins. Loading with nothing yet gives the spinner, loading
            // with items keeps the list, and an empty list when not loading gives the message. A
            // null pagination counts as no more pages. The load-more callback skips the fetch
            // while isLoadingMore is true in this snapshot, so a repeated footer trigger does not
            // start a second page fetch.
            when {
                state.isLoading && state.memberships.isEmpty() -> CircularProgressIndicator(modifier = Modifier.align(Alignment.Center))
                // Reached only when not loading and the list is empty.
                state.memberships.isEmpty() -> Column(
                    modifier = Modifier.fillMaxSize().padding(32.dp),
                    verticalArrangement = Arrangement.Center,
                    horizontalAlignment = Alignment.CenterHorizontally,
                ) { Text("暂无会员购买记录", style = MaterialTheme.typography.titleMedium) }
                else -> membershipsList(
                    memberships = state.memberships,
                    hasMore = state.pagination?.hasMore ?: false,
                    isLoadingMore = state.isLoadingMore,
                    onLoadMore = {
                        if (!state.isLoadingMore) scope.launch { viewModel.fetchNextPage() }
                    },
                )
            }
        }
    }
}

/** The purchases, one card each, and while more pages exist a load-more footer. */
@Composable
fun membershipsList(memberships: List<*>, hasMore: Boolean, isLoadingMore: Boolean, onLoadMore: () -> Unit) {
    // The LazyColumn's content is a prebuilt SettingsListBuilder given the untyped list, the
    // paging flags and the callback, with kind 0.
    LazyColumn(modifier = Modifier.fillMaxSize(), content = SettingsListBuilder(memberships, hasMore, isLoadingMore, onLoadMore, 0))
}

/**
 * One purchase as a record card: the product name as the title, then the optional lines below.
 */
@Composable
fun membershipItem(purchase: MembershipPurchase) {
    // A null product name falls back to "会员"; getTypeText fills the card's second slot.
    RecordCard(purchase.getProductName() ?: "会员", purchase.getTypeText()) {
        // Each line below is drawn only when its value is non-null, so a purchase with none of
        // them shows just the card's title part.
        purchase.getDurationText()?.let { Text(it, fontSize = 14.sp) }
        // The expiry gets a "到期时间" prefix. The next line shows purchaseDate, or createdAt when it
        // is null, with no label.
        purchase.expiresDate?.let { Text("到期时间 $it", color = MaterialTheme.colorScheme.onSurfaceVariant, fontSize = 12.sp) }
        (purchase.purchaseDate ?: purchase.createdAt)?.let { Text(it, color = MaterialTheme.colorScheme.onSurfaceVariant, fontSize = 12.sp) }
    }
}
