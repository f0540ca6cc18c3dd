/*
 * Decides whether a lazy list has scrolled close enough to its end to fetch more items. Each call
 * reads the list's current layout and a has-more flag, then returns a Boolean. Both inputs are
 * captured at construction, so one instance follows one list and one flag for its whole life.
 */
package app.ui.main;

import androidx.compose.foundation.lazy.LazyListItemInfo;
import androidx.compose.foundation.lazy.LazyListLayoutInfo;
import androidx.compose.foundation.lazy.LazyListState;
import androidx.compose.runtime.State;

import kotlin.collections.CollectionsKt;
import kotlin.jvm.functions.Function0;

public final class LoadMoreCondition implements Function0 {
    /**
     * Selects a case in invoke; every case, including the default, applies the same near-end test,
     * so any value gives the same result.
     */
    public final int branch;
    public final LazyListState $listState;
    /**
     * Must hold a non-null Boolean, because the value is cast and unboxed; it is read only after
     * the index test has passed.
     */
    public final State $hasMore;

    public LoadMoreCondition(LazyListState lazyListState, State state, int i) {
        this.branch = i;
        this.$listState = lazyListState;
        this.$hasMore = state;
    }

    @Override // kotlin.jvm.functions.Function0
    public final Object invoke() {
        switch (this.branch) {
            case 0:
                LazyListLayoutInfo layoutInfo = this.$listState.getLayoutInfo();
                int totalItemsCount = layoutInfo.getTotalItemsCount();
                LazyListItemInfo lazyListItemInfo = (LazyListItemInfo) CollectionsKt.lastOrNull(layoutInfo.getVisibleItemsInfo());
                // With no visible items the index falls back to 0, so an empty or unmeasured list
                // counts as near its end whenever it has three items or fewer.
                int index = lazyListItemInfo != null ? lazyListItemInfo.getIndex() : 0;
                // The threshold is three below the item count. With 20 items it is 17, so a last
                // visible index of 17, 18 or 19 returns the flag's value, and 16 returns false.
                return index >= totalItemsCount + (-3) && (Boolean) this.$hasMore.getValue();
            case 1:
                LazyListLayoutInfo layoutInfo2 = this.$listState.getLayoutInfo();
                int totalItemsCount2 = layoutInfo2.getTotalItemsCount();
                LazyListItemInfo lazyListItemInfo2 = (LazyListItemInfo) CollectionsKt.lastOrNull(layoutInfo2.getVisibleItemsInfo());
                int index2 = lazyListItemInfo2 != null ? lazyListItemInfo2.getIndex() : 0;
                return index2 >= totalItemsCount2 + (-3) && (Boolean) this.$hasMore.getValue();
            case 2:
                LazyListLayoutInfo layoutInfo3 = this.$listState.getLayoutInfo();
                int totalItemsCount3 = layoutInfo3.getTotalItemsCount();
                LazyListItemInfo lazyListItemInfo3 = (LazyListItemInfo) CollectionsKt.lastOrNull(layoutInfo3.getVisibleItemsInfo());
                int index3 = lazyListItemInfo3 != null ? lazyListItemInfo3.getIndex() : 0;
                return index3 >= totalItemsCount3 + (-3) && (Boolean) this.$hasMore.getValue();
            case 3:
                LazyListLayoutInfo layoutInfo4 = this.$listState.getLayoutInfo();
                int totalItemsCount4 = layoutInfo4.getTotalItemsCount();
                LazyListItemInfo lazyListItemInfo4 = (LazyListItemInfo) CollectionsKt.lastOrNull(layoutInfo4.getVisibleItemsInfo());
                int index4 = lazyListItemInfo4 != null ? lazyListItemInfo4.getIndex() : 0;
                return index4 >= totalItemsCount4 + (-3) && (Boolean) this.$hasMore.getValue();
            default:
                LazyListLayoutInfo layoutInfo5 = this.$listState.getLayoutInfo();
                int totalItemsCount5 = layoutInfo5.getTotalItemsCount();
                LazyListItemInfo lazyListItemInfo5 = (LazyListItemInfo) CollectionsKt.lastOrNull(layoutInfo5.getVisibleItemsInfo());
                int index5 = lazyListItemInfo5 != null ? lazyListItemInfo5.getIndex() : 0;
                return index5 >= totalItemsCount5 + (-3) && (Boolean) this.$hasMore.getValue();
        }
    }
}
