package app.auth

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.foundation.lazy.grid.LazyGridItemScope
import androidx.compose.foundation.lazy.grid.LazyGridScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.internal.composableLambdaInstance
import app.membership.formatGiftCardCode
import app.moments.ui.MomentPhotoGridItem
import app.moments.ui.PlaceholderLambda
import app.tasks2.MessageToastConfig
import app.ui.actions.IndexedListLambda
import ui.membership.HistoryListItemContent
import ui.membership.NullLambda
import ui.membership.PaymentMethod

/**
 * Writes v into state, reshaped according to variant. Each cast throws ClassCastException if v has
 * a different type.
 */
class StateUpdater(
    val variant: Int,
    val state: MutableState<Any?>
) : (Any?) -> Unit {
    @Suppress("UNCHECKED_CAST")
    override fun invoke(v: Any?) {
        when (variant) {
            // Keeps only digits, at most 11. For example, "138-0013-8000" becomes "13800138000".
            0 -> state.value = (v as String).filter { it.isDigit() }.take(11)
            // Extra digits are cut off. For example, "12a3456789" becomes "123456".
            1 -> state.value = (v as String).filter { it.isDigit() }.take(6)
            2 -> state.value = v as String
            3, 4, 14, 25, 26 -> state.value = v as Boolean
            5 -> state.value = v as String
            6 -> state.value = v as String
            7 -> state.value = v as String
            8 -> state.value = v as String
            9 -> state.value = v as MessageToastConfig
            10, 12 -> state.value = v as PaymentMethod
            11 -> {
                // Here v is the list scope and state already holds the logs. This adds one row per
                // entry and leaves state unchanged.
                val logs = state.value as List<String>
                (v as LazyListScope).items(
                    logs.size,
                    key = null,
                    contentType = IndexedListLambda(logs, 7, NullLambda.firstListContentType),
                    itemContent = { i -> HistoryListItemContent(2, logs)(this, i) }
                )
            }
            13 -> state.value = (v as String).formatGiftCardCode()
            15 -> {
                val logs = state.value as List<String>
                (v as LazyListScope).items(
                    logs.size,
                    key = null,
                    contentType = IndexedListLambda(logs, 8, NullLambda.secondListContentType),
                    itemContent = { i -> HistoryListItemContent(3, logs)(this, i) }
                )
            }
            // Unlike variant 1, input longer than 6 digits is ignored entirely and the previous
            // value is kept. For example, "1234567" changes nothing.
            16 -> { val s = (v as String).filter { it.isDigit() }; if (s.length <= 6) state.value = s }
            // 追加新选择的项，总数不超过 9 个
            17 -> { val uris = v as List<Any?>; if (uris.isNotEmpty()) { val current = state.value as List<Any?>; state.value = current + uris.take(9 - current.size) } }
            // This works the same as the line above. With 7 items held and 5 picked, only 2 are
            // appended. An empty pick leaves state untouched.
            18 -> { val uris = v as List<Any?>; if (uris.isNotEmpty()) { val current = state.value as List<Any?>; state.value = current + uris.take(9 - current.size) } }
            19 -> { val uris = v as List<Any?>; if (uris.isNotEmpty()) { val current = state.value as List<Any?>; state.value = current + uris.take(9 - current.size) } }
            20 -> { val uris = v as List<Any?>; if (uris.isNotEmpty()) { val current = state.value as List<Any?>; state.value = current + uris.take(9 - current.size) } }
            21 -> { val uris = v as List<Any?>; if (uris.isNotEmpty()) { val current = state.value as List<Any?>; state.value = current + uris.take(9 - current.size) } }
            22 -> { val uris = v as List<Any?>; if (uris.isNotEmpty()) { val current = state.value as List<Any?>; state.value = current + uris.take(9 - current.size) } }
            23 -> { val uris = v as List<Any?>; if (uris.isNotEmpty()) { val current = state.value as List<Any?>; state.value = current + uris.take(9 - current.size) } }
            24 -> { val uris = v as List<Any?>; if (uris.isNotEmpty()) { val current = state.value as List<Any?>; state.value = current + uris.take(9 - current.size) } }
            27 -> {
                // state holds the photo list and is also handed to each grid cell along with the
                // list.
                val photos = state.value as List<Any>
                val cell = MomentPhotoGridItem(photos, state as MutableState<List<Any>>, 0)
                (v as LazyGridScope).items(
                    photos.size,
                    key = null,
                    span = null,
                    contentType = IndexedListLambda(photos, 10, PlaceholderLambda.gridContentType),
                    itemContent = { index -> cell.invoke(this, index) }
                )
            }
            28 -> state.value = v as String
            else -> state.value = v as String
        }
    }
}
