/*
 * Orders MembershipTier objects by ascending sortOrder using compareValues, which ranks a null
 * below any value. For example, orders 1 and 3 give a negative result, so 1 comes first.
 */
package ui.membership;

import com.weather.react.data.model.MembershipTier;

import java.util.Comparator;

import kotlin.comparisons.ComparisonsKt;

public final class TierSortOrderComparator implements Comparator {
    @Override
    public final int compare(Object obj, Object obj2) {
        return ComparisonsKt.compareValues(((MembershipTier) obj).getSortOrder(), ((MembershipTier) obj2).getSortOrder());
    }
}
