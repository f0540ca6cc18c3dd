package app.ui.actions

import android.content.Context
import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import com.weather.react.data.model.UserPhoto

/**
 * 最近条目 LazyRow items 构建器，最多显示前 20 项。
 */
class RecentItemsRowBuilder(
    val items: State<*>,
    val selectedState: MutableState<*>,
    val context: Context,
    val pickerState: MutableState<*>,
    val enabled: Boolean,
    val onSelect: Function1<*, *>,
    val loadingState: MutableState<*>,
    val errorState: MutableState<*>,
) : Function1<Any?, Any?> {
    @Suppress("UNCHECKED_CAST")
    override fun invoke(p1: Any?): Any? {
            val scope = p1 as LazyListScope
            // Shows at most 20 items. A 35-item list gives 20 rows, and shorter lists pass whole.
            // items.value must be a List.
            val list = (items.value as List<Any?>).take(20)
            // Each row is a photo of the recent list (photoPickerItems).
            scope.photoPickerItems(
                list as List<UserPhoto>, selectedState as MutableState<Set<String>>, context, pickerState as MutableState<String?>,
                enabled, onSelect as (UserPhoto) -> Unit, loadingState as MutableState<UserPhoto?>, errorState as MutableState<Boolean>
            )
            return Unit
    }
}
