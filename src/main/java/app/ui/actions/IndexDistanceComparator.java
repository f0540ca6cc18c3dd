/*
 * Compares page indices by their absolute distance from the selected index held in a MutableState,
 * which is read again on every comparison.
 */
package app.ui.actions;

import androidx.compose.runtime.MutableState;

import java.util.Comparator;

import kotlin.comparisons.ComparisonsKt;

/**
 * Orders pages by distance from the carousel's current index,
 * farthest first.
 */
public final class IndexDistanceComparator implements Comparator {
    public final MutableState selectedIndex;

    public IndexDistanceComparator(MutableState selectedIndex) {
        this.selectedIndex = selectedIndex;
    }

    @Override
    public final int compare(Object obj, Object obj2) {
        int intValue = ((Number) obj2).intValue();
        MutableState selectedIndex = this.selectedIndex;
        // The arguments are swapped to reverse the order. With index 3 selected, compare(1, 4)
        // compares distances 1 and 2 and returns a negative value, so page 1 sorts first.
        return ComparisonsKt.compareValues(Math.abs(intValue - MessageBubbleViewKt.readPageIndex(selectedIndex)), Math.abs(((Number) obj).intValue() - MessageBubbleViewKt.readPageIndex(selectedIndex)));
    }
}
