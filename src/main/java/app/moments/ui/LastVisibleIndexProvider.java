/*
 * Reports the index of the last item the lazy list currently lays out as visible. It reads
 * listState's layout info on every call, so the value follows scrolling, and it returns null when
 * nothing is visible, for example on an empty list.
 */
package app.moments.ui;

import androidx.compose.foundation.lazy.LazyListItemInfo;
import androidx.compose.foundation.lazy.LazyListState;

import kotlin.collections.CollectionsKt;
import kotlin.jvm.functions.Function0;

public final class LastVisibleIndexProvider implements Function0 {
    /**
     * Selects a branch in invoke. Every branch runs the same lookup, so the result does not depend
     * on it.
     */
    public final int mode;
    public final LazyListState listState;

    public LastVisibleIndexProvider(LazyListState lazyListState, int i) {
        this.mode = i;
        this.listState = lazyListState;
    }

    @Override // kotlin.jvm.functions.Function0
    public final Object invoke() {
        int mode = this.mode;
        LazyListState listState = this.listState;
        switch (mode) {
            case 0:
                // lastOrNull takes the final entry of the visible-items list. With visible indices
                // 4, 5 and 6 it yields 6, boxed as an Integer.
                LazyListItemInfo lazyListItemInfo = CollectionsKt.lastOrNull(listState.getLayoutInfo().getVisibleItemsInfo());
                if (lazyListItemInfo != null) {
                    return Integer.valueOf(lazyListItemInfo.getIndex());
                }
                return null;
            case 1:
                LazyListItemInfo lazyListItemInfo2 = CollectionsKt.lastOrNull(listState.getLayoutInfo().getVisibleItemsInfo());
                if (lazyListItemInfo2 != null) {
                    return Integer.valueOf(lazyListItemInfo2.getIndex());
                }
                return null;
            default:
                LazyListItemInfo lazyListItemInfo3 = CollectionsKt.lastOrNull(listState.getLayoutInfo().getVisibleItemsInfo());
                if (lazyListItemInfo3 != null) {
                    return Integer.valueOf(lazyListItemInfo3.getIndex());
                }
                return null;
        }
    }
}
