/*
 * Packs the arguments of one of four composable screens into a restart callback so Compose can
 * call that screen again when its scope recomposes. Each constructor records a variant code and
 * stores seven arguments in generic slots. invoke receives the Composer, switches on the code,
 * casts the slots back and calls the matching screen with a forced changed mask. Slots are written
 * once by a constructor and only read afterwards, so the casts in invoke hold as long as each
 * branch reads the slots its own constructor filled.
 */
package ui.friends;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;

import app.account.AccountStatusScreenKt;
import app.ui.main.NearbyPageKt;
import com.weather.react.managers.AppConfigManager;
import com.weather.react.managers.VersionManager;
import com.weather.react.services.MembershipService;
import com.weather.react.ui.friends.FriendRequestsViewModel;
import com.weather.react.viewmodel.NearbyViewModel;
import ui.profile.edit.FriendRequestRowContent;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

/**
 * Recomposition callback that calls one of several screen composables again with the arguments it captured.
 * The meaning of each argument slot depends on the variant chosen by the constructor.
 */
public final class DelegatingComposable implements Function2 {
    /**
     * Chooses the branch in invoke: 0 friend requests, 1 nearby page, 2 request row content, 3
     * account status. The constructors set only these four values, and 3 is handled by the default
     * branch.
     */
    public final int variant;
    /**
     * Untyped slots whose type depends on the variant; a slot's name says nothing about argument
     * position, which is fixed by each constructor's parameter order.
     */
    public final Object first;
    public final Object second;
    public final Object third;
    public final Object fourth;
    public final Object fifth;
    public final Object sixth;
    public final Object seventh;
    /**
     * Mask the enclosing composable received; invoke ORs in the lowest bit before
     * updateChangedFlags so the restarted call is forced to run rather than skip, e.g. a captured
     * 6 becomes 7.
     */
    public final int changed;

    public DelegatingComposable(NearbyViewModel first, Function0 second, Function0 third, Function1 fourth,
            AppConfigManager fifth, MembershipService sixth, VersionManager seventh, int changed) {
        variant = 1;
        this.first = first;
        this.second = second;
        this.third = third;
        this.fourth = fourth;
        this.fifth = fifth;
        this.sixth = sixth;
        this.seventh = seventh;
        this.changed = changed;
    }

    /**
     * invoke passes these strings and the callback to Content in exactly this parameter order, so
     * reordering either side silently swaps string arguments of the same type.
     */
    public DelegatingComposable(String second, String third, String first, String fifth, String seventh,
            String sixth, Function1 fourth, int changed) {
        variant = 2;
        this.second = second;
        this.third = third;
        this.first = first;
        this.fifth = fifth;
        this.seventh = seventh;
        this.sixth = sixth;
        this.fourth = fourth;
        this.changed = changed;
    }

    /**
     * Variant 3, which invoke handles in its default branch; the seven values reach
     * AccountStatusScreen in this parameter order.
     */
    public DelegatingComposable(String fourth, String fifth, String seventh, String sixth, Function0 second,
            Function0 third, Function0 first, int changed) {
        variant = 3;
        this.fourth = fourth;
        this.fifth = fifth;
        this.seventh = seventh;
        this.sixth = sixth;
        this.second = second;
        this.third = third;
        this.first = first;
        this.changed = changed;
    }

    /**
     * The fifth slot holds a two-argument callback here, while variant 1 uses the same slot for an
     * AppConfigManager, so slot contents mean something only together with the variant.
     */
    public DelegatingComposable(Function0 second, Function1 fourth, Function0 third, Function0 first,
            Function2 fifth, FriendRequestsViewModel seventh, MembershipService sixth, int changed) {
        variant = 0;
        this.second = second;
        this.fourth = fourth;
        this.third = third;
        this.first = first;
        this.fifth = fifth;
        this.seventh = seventh;
        this.sixth = sixth;
        this.changed = changed;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        // The second argument, Compose's own mask, is never read; only the captured changed value
        // is forwarded.
        switch (variant) {
            case 0:
                {
                    Function0 second = (Function0) this.second;
                    Function1 fourth = (Function1) this.fourth;
                    Function0 third = (Function0) this.third;
                    Function0 first = (Function0) this.first;
                    Function2 fifth = (Function2) this.fifth;
                    FriendRequestsViewModel seventh = (FriendRequestsViewModel) this.seventh;
                    MembershipService sixth = (MembershipService) this.sixth;
                    Composer composer = (Composer) obj;
                    FriendRequestsScreenKt.FriendRequestsScreen(second, fourth, third, first, fifth, seventh, sixth,
                            composer, RecomposeScopeImplKt.updateChangedFlags(changed | 1));
                    return Unit.INSTANCE;
                }
            case 1:
                {
                    NearbyViewModel first = (NearbyViewModel) this.first;
                    Function0 second = (Function0) this.second;
                    Function0 third = (Function0) this.third;
                    Function1 fourth = (Function1) this.fourth;
                    AppConfigManager fifth = (AppConfigManager) this.fifth;
                    MembershipService sixth = (MembershipService) this.sixth;
                    VersionManager seventh = (VersionManager) this.seventh;
                    Composer composer = (Composer) obj;
                    NearbyPageKt.NearbyPage(first, second, third, fourth, fifth, sixth, seventh, composer,
                            RecomposeScopeImplKt.updateChangedFlags(changed | 1));
                    return Unit.INSTANCE;
                }
            case 2:
                {
                    String second = (String) this.second;
                    String third = (String) this.third;
                    String first = (String) this.first;
                    String fifth = (String) this.fifth;
                    String seventh = (String) this.seventh;
                    String sixth = (String) this.sixth;
                    Function1 fourth = (Function1) this.fourth;
                    Composer composer = (Composer) obj;
                    FriendRequestRowContent.Content(second, third, first, fifth, seventh, sixth, fourth, composer,
                            RecomposeScopeImplKt.updateChangedFlags(changed | 1));
                    return Unit.INSTANCE;
                }
            // Reached only through the variant-3 constructor, since the other constructors set 0,
            // 1 or 2.
            default:
                {
                    String fourth = (String) this.fourth;
                    String fifth = (String) this.fifth;
                    String seventh = (String) this.seventh;
                    String sixth = (String) this.sixth;
                    Function0 second = (Function0) this.second;
                    Function0 third = (Function0) this.third;
                    Function0 first = (Function0) this.first;
                    Composer composer = (Composer) obj;
                    AccountStatusScreenKt.AccountStatusScreen(fourth, fifth, seventh, sixth, second, third, first,
                            composer, RecomposeScopeImplKt.updateChangedFlags(changed | 1));
                    return Unit.INSTANCE;
                }
        }
    }
}
