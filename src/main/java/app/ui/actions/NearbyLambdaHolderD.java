/*
 * Renders either a screen's back or navigation button or a complete top app bar, as Compose
 * content that the Compose runtime calls with a Composer and a change mask. One class implements
 * Function2, and an integer kind chosen at construction selects the branch that runs on every
 * invoke. Top-bar branches build a second instance of this class with the matching button kind and
 * the same callback, and place it in the bar's navigation slot. Because of this, the bar and its
 * button always share one click handler. Each branch follows the same order: skip check, optional
 * trace start, drawing, optional trace end, then Unit.
 */
package app.ui.actions;

import androidx.compose.material3.AppBarKt;
import androidx.compose.material3.ButtonKt;
import androidx.compose.material3.IconButtonKt;
import androidx.compose.material3.TopAppBarColors;
import androidx.compose.material3.TopAppBarDefaults;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.ComposerKt;
import androidx.compose.runtime.internal.ComposableLambdaKt;

import app.moments.ui.CommentLambdas;
import app.moments.ui.CommentsListLambdas;
import app.moments.ui.UserMomentsLambdas;
import app.region.ThemeColors;
import app.ui.main.ProfileComposables;
import app.ui.main.SharedLambdas;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;
import ui.friends.ComposableLambdaHolder;
import ui.friends.FriendRequestsComposableLambdas;
import ui.friends.FriendsComposableLambdas;
import ui.membership.BackIconContent;
import ui.membership.CommonLambdas;
import ui.membership.EmptyCardContent;
import ui.membership.GiftCardHistoryLambdas;
import ui.membership.MembershipComposableLambdas;
import ui.membership.MembershipLambdas;
import ui.membership.MembershipPreviewLambdas;
import ui.membership.MiscLambdas;
import ui.membership.ScreenComposableLambdas;
import ui.membership.ScreenLambdas;
import ui.membership.SocialShareHistoryLambdas;

/**
 * Thirty branches share one invoke method: kinds 0 through 28 each have their own case, and every
 * other integer, 29 included, falls to the default top-bar branch. Instances hold no mutable
 * state, so one instance can be invoked on every recomposition.
 */
public final class NearbyLambdaHolderD implements Function2 {
    // Selects which screen's top bar or navigation button this lambda renders.
    public final int kind;
    /**
     * Passed unchanged as the click handler of the IconButton or TextButton. The top-bar branches
     * forward it to the nested button instance they create, so a tap on a bar's navigation icon
     * reaches this same callback.
     */
    public final Function0 onClick;

    /**
     * The callback comes first and the kind second, which is the reverse of the field order. The
     * kind is not checked, so a value outside 0..28 silently renders the default branch's top bar
     * instead of failing.
     */
    public NearbyLambdaHolderD(Function0 function0, int i) {
        this.kind = i;
        this.onClick = function0;
    }

    /**
     * Called by the Compose runtime as composable content. obj must be a Composer and p2 a Number
     * holding the change mask; any other types throw ClassCastException at the casts. The method
     * always returns Unit.INSTANCE, because Function2 has to return an Object.
     */
    @Override // kotlin.jvm.functions.Function2
    public final Object invoke(Object obj, Object p2) {
        // Declared once outside the switch and assigned only by the top-bar branches. The
        // button-only branches never read it.
        TopAppBarColors topAppBarColors;
        // Each branch gets its composer and mask again from the raw arguments instead of sharing
        // locals, so branches can be reordered or removed independently.
        switch (this.kind) {
            case 0:
                // This case is the chat detail screen's navigation button. It is standalone, and
                // no top-bar branch here wraps it.
                Composer composer = (Composer) obj;
                int changed = ((Number) p2).intValue();
                // The low two bits of the change mask decide skipping. Drawing is skipped only
                // when they equal 2 and the composer reports it may skip. For example, changed = 6
                // gives 6 & 3 = 2, so a skipping composer takes the else path; changed = 1 gives
                // 1, so the button is drawn even if skipping is allowed.
                if ((changed & 3) != 2 || !composer.getSkipping()) {
                    if (ComposerKt.isTraceInProgress()) {
                        // A trace section is opened only while a trace is running. The same check
                        // guards the matching traceEventEnd, so starts and ends stay paired.
                        ComposerKt.traceEventStart(804568293, changed, -1, "com.weather.react.ui.chat.ChatDetailScreen.<anonymous>.<anonymous> (ChatDetailScreen.kt:166)");
                    }
                    // The icon shown inside the button comes from a static field on another class.
                    // This branch only supplies the click handler and the content.
                    IconButtonKt.IconButton(this.onClick, null, false, null, null, ChatComposables.navigationIconContent, composer, 196608, 30);
                    if (ComposerKt.isTraceInProgress()) {
                        ComposerKt.traceEventEnd();
                    }
                } else {
                    // Skipping must still move the composer past this group's slots. Without this
                    // call, the runtime would lose its place in the composition and later groups
                    // would read the wrong stored state.
                    composer.skipToGroupEnd();
                }
                // Every branch returns from inside the switch, so no case falls through into the
                // next.
                return Unit.INSTANCE;
            // Unlike the icon-button branches, this case draws a TextButton whose content is
            // ButtonIconHolder.iconLambda. Its flag and default arguments differ from the
            // IconButton calls because TextButton takes more optional parameters.
            case 1:
                Composer composer2 = (Composer) obj;
                int changed2 = ((Number) p2).intValue();
                if ((changed2 & 3) != 2 || !composer2.getSkipping()) {
                    if (ComposerKt.isTraceInProgress()) {
                        ComposerKt.traceEventStart(-1612475918, changed2, -1, "com.weather.react.ui.chat.LocationPickerScreen.<anonymous>.<anonymous> (LocationPickerScreen.kt:69)");
                    }
                    // Only the click handler and the content lambda are supplied. The nine nulls
                    // and false leave modifier, enabled state, shape, colors and the other options
                    // to the button's own defaults.
                    ButtonKt.TextButton(this.onClick, null, false, null, null, null, null, null, null, ButtonIconHolder.iconLambda, composer2, 805306368, 510);
                    if (ComposerKt.isTraceInProgress()) {
                        ComposerKt.traceEventEnd();
                    }
                } else {
                    composer2.skipToGroupEnd();
                }
                return Unit.INSTANCE;
            // This navigation button for the friend list screen is never used alone here. Case 3
            // wraps it as the navigation icon of its top bar.
            case 2:
                Composer composer3 = (Composer) obj;
                int changed3 = ((Number) p2).intValue();
                if ((changed3 & 3) != 2 || !composer3.getSkipping()) {
                    if (ComposerKt.isTraceInProgress()) {
                        ComposerKt.traceEventStart(1465374236, changed3, -1, "com.weather.react.ui.friends.FriendListScreen.<anonymous>.<anonymous> (FriendListScreen.kt:73)");
                    }
                    IconButtonKt.IconButton(this.onClick, null, false, null, null, FriendsComposableLambdas.navigationIconContent, composer3, 196608, 30);
                    if (ComposerKt.isTraceInProgress()) {
                        ComposerKt.traceEventEnd();
                    }
                } else {
                    composer3.skipToGroupEnd();
                }
                return Unit.INSTANCE;
            // Builds the friend list top bar. It combines a static title with a remembered
            // navigation button made from kind 2.
            case 3:
                Composer composer4 = (Composer) obj;
                int changed4 = ((Number) p2).intValue();
                if ((changed4 & 3) != 2 || !composer4.getSkipping()) {
                    if (ComposerKt.isTraceInProgress()) {
                        ComposerKt.traceEventStart(-679002462, changed4, -1, "com.weather.react.ui.friends.FriendListScreen.<anonymous> (FriendListScreen.kt:70)");
                    }
                    // The title is a prebuilt composable held in a static field, so this branch
                    // does not create a title lambda.
                    Function2 function2 = FriendsComposableLambdas.titleContent;
                    // The key passed here, 1465374236, is the same key that case 2 traces with.
                    // Keeping the key and the nested kind in step with each other keeps the
                    // remembered wrapper tied to the right content. Changing one without the other
                    // would make the wrapper and its trace disagree.
                    Function2 function22 = ComposableLambdaKt.rememberComposableLambda(1465374236, true, new NearbyLambdaHolderD(this.onClick, 2), composer4, 54);
                    // The flag mask for the colors call is computed from TopAppBarDefaults.$stable
                    // before the call, and is passed as that call's change mask.
                    int i = TopAppBarDefaults.$stable << 15;
                    // Only the container color is taken from the theme. It is read through the
                    // composer, so a theme change reaches the bar on recomposition.
                    topAppBarColors = TopAppBarDefaults.INSTANCE.topAppBarColors_zjMxDiM(ThemeColors.topBarContainerColor(composer4, 0), 0L, 0L, 0L, 0L, composer4, i, 30);
                    // Only the title, the navigation icon and the colors are supplied. Actions,
                    // expanded height, window insets and scroll behavior are passed as null or
                    // zero, so the bar falls back to its own defaults for them.
                    AppBarKt.TopAppBar_GHTll3U(function2, null, function22, null, 0.0f, null, topAppBarColors, null, composer4, 390, 186);
                    if (ComposerKt.isTraceInProgress()) {
                        ComposerKt.traceEventEnd();
                    }
                } else {
                    // When skipped, the nested button is not re-remembered either. Its previous
                    // wrapper stays in the slot table until the next real recomposition.
                    composer4.skipToGroupEnd();
                }
                return Unit.INSTANCE;
            // This case is the friend requests screen's navigation button. It is standalone, and
            // no top-bar branch in this class nests it.
            case 4:
                Composer composer5 = (Composer) obj;
                int changed5 = ((Number) p2).intValue();
                if ((changed5 & 3) != 2 || !composer5.getSkipping()) {
                    if (ComposerKt.isTraceInProgress()) {
                        ComposerKt.traceEventStart(1100021193, changed5, -1, "com.weather.react.ui.friends.FriendRequestsScreen.<anonymous>.<anonymous> (FriendRequestsScreen.kt:66)");
                    }
                    IconButtonKt.IconButton(this.onClick, null, false, null, null, FriendRequestsComposableLambdas.navigationIconContent, composer5, 196608, 30);
                    if (ComposerKt.isTraceInProgress()) {
                        ComposerKt.traceEventEnd();
                    }
                } else {
                    composer5.skipToGroupEnd();
                }
                return Unit.INSTANCE;
            // This is the navigation button for sent friend requests, nested by case 6.
            case 5:
                Composer composer6 = (Composer) obj;
                int changed6 = ((Number) p2).intValue();
                if ((changed6 & 3) != 2 || !composer6.getSkipping()) {
                    if (ComposerKt.isTraceInProgress()) {
                        ComposerKt.traceEventStart(132875402, changed6, -1, "com.weather.react.ui.friends.SentFriendRequestsScreen.<anonymous>.<anonymous> (SentFriendRequestsScreen.kt:57)");
                    }
                    IconButtonKt.IconButton(this.onClick, null, false, null, null, ComposableLambdaHolder.navigationIconContent, composer6, 196608, 30);
                    if (ComposerKt.isTraceInProgress()) {
                        ComposerKt.traceEventEnd();
                    }
                } else {
                    composer6.skipToGroupEnd();
                }
                return Unit.INSTANCE;
            // Builds the sent friend requests top bar. It uses the same steps as case 3, but with
            // ComposableLambdaHolder's title and button content.
            case 6:
                Composer composer7 = (Composer) obj;
                int changed7 = ((Number) p2).intValue();
                if ((changed7 & 3) != 2 || !composer7.getSkipping()) {
                    if (ComposerKt.isTraceInProgress()) {
                        ComposerKt.traceEventStart(903776912, changed7, -1, "com.weather.react.ui.friends.SentFriendRequestsScreen.<anonymous> (SentFriendRequestsScreen.kt:54)");
                    }
                    Function2 function23 = ComposableLambdaHolder.titleContent;
                    // Kind 5 and key 132875402 pair with case 5's trace key. The forwarded onClick
                    // makes the bar's back icon call this instance's callback.
                    Function2 function24 = ComposableLambdaKt.rememberComposableLambda(132875402, true, new NearbyLambdaHolderD(this.onClick, 5), composer7, 54);
                    int i2 = TopAppBarDefaults.$stable << 15;
                    topAppBarColors = TopAppBarDefaults.INSTANCE.topAppBarColors_zjMxDiM(ThemeColors.topBarContainerColor(composer7, 0), 0L, 0L, 0L, 0L, composer7, i2, 30);
                    AppBarKt.TopAppBar_GHTll3U(function23, null, function24, null, 0.0f, null, topAppBarColors, null, composer7, 390, 186);
                    if (ComposerKt.isTraceInProgress()) {
                        ComposerKt.traceEventEnd();
                    }
                } else {
                    composer7.skipToGroupEnd();
                }
                return Unit.INSTANCE;
            // This case is the incognito visit settings page's navigation button. Its icon comes
            // from SharedLambdas.
            case 7:
                Composer composer8 = (Composer) obj;
                int changed8 = ((Number) p2).intValue();
                if ((changed8 & 3) != 2 || !composer8.getSkipping()) {
                    if (ComposerKt.isTraceInProgress()) {
                        ComposerKt.traceEventStart(-188179760, changed8, -1, "com.weather.react.ui.main.IncognitoVisitSettingsPage.<anonymous>.<anonymous> (IncognitoVisitSettingsPage.kt:95)");
                    }
                    IconButtonKt.IconButton(this.onClick, null, false, null, null, SharedLambdas.navigationIconContent, composer8, 196608, 30);
                    if (ComposerKt.isTraceInProgress()) {
                        ComposerKt.traceEventEnd();
                    }
                } else {
                    composer8.skipToGroupEnd();
                }
                return Unit.INSTANCE;
            // This case is the notifications page's navigation button. Its icon comes from
            // ProfileComposables.
            case 8:
                Composer composer9 = (Composer) obj;
                int changed9 = ((Number) p2).intValue();
                if ((changed9 & 3) != 2 || !composer9.getSkipping()) {
                    if (ComposerKt.isTraceInProgress()) {
                        ComposerKt.traceEventStart(1363371810, changed9, -1, "com.weather.react.ui.main.NotificationsPage.<anonymous>.<anonymous> (NotificationsPage.kt:118)");
                    }
                    IconButtonKt.IconButton(this.onClick, null, false, null, null, ProfileComposables.navigationIconContent, composer9, 196608, 30);
                    if (ComposerKt.isTraceInProgress()) {
                        ComposerKt.traceEventEnd();
                    }
                } else {
                    composer9.skipToGroupEnd();
                }
                return Unit.INSTANCE;
            // This is the navigation button for the ad view history screen. Case 10 places it
            // inside its top bar.
            case 9:
                Composer composer10 = (Composer) obj;
                int changed10 = ((Number) p2).intValue();
                if ((changed10 & 3) != 2 || !composer10.getSkipping()) {
                    if (ComposerKt.isTraceInProgress()) {
                        ComposerKt.traceEventStart(-535734624, changed10, -1, "com.weather.react.ui.membership.AdViewHistoryScreen.<anonymous>.<anonymous> (AdViewHistoryScreen.kt:55)");
                    }
                    IconButtonKt.IconButton(this.onClick, null, false, null, null, MembershipPreviewLambdas.navigationIconContent, composer10, 196608, 30);
                    if (ComposerKt.isTraceInProgress()) {
                        ComposerKt.traceEventEnd();
                    }
                } else {
                    composer10.skipToGroupEnd();
                }
                return Unit.INSTANCE;
            // Builds the ad view history top bar. The title and icon content both come from
            // MembershipPreviewLambdas.
            case 10:
                Composer composer11 = (Composer) obj;
                int changed11 = ((Number) p2).intValue();
                if ((changed11 & 3) != 2 || !composer11.getSkipping()) {
                    if (ComposerKt.isTraceInProgress()) {
                        ComposerKt.traceEventStart(456025818, changed11, -1, "com.weather.react.ui.membership.AdViewHistoryScreen.<anonymous> (AdViewHistoryScreen.kt:52)");
                    }
                    Function2 function25 = MembershipPreviewLambdas.titleContent;
                    // The nested kind 9 and key -535734624 must stay paired with case 9's trace
                    // key.
                    Function2 function26 = ComposableLambdaKt.rememberComposableLambda(-535734624, true, new NearbyLambdaHolderD(this.onClick, 9), composer11, 54);
                    int i3 = TopAppBarDefaults.$stable << 15;
                    topAppBarColors = TopAppBarDefaults.INSTANCE.topAppBarColors_zjMxDiM(ThemeColors.topBarContainerColor(composer11, 0), 0L, 0L, 0L, 0L, composer11, i3, 30);
                    AppBarKt.TopAppBar_GHTll3U(function25, null, function26, null, 0.0f, null, topAppBarColors, null, composer11, 390, 186);
                    if (ComposerKt.isTraceInProgress()) {
                        ComposerKt.traceEventEnd();
                    }
                } else {
                    composer11.skipToGroupEnd();
                }
                return Unit.INSTANCE;
            // This is the gift card history navigation button, wrapped by case 12.
            case 11:
                Composer composer12 = (Composer) obj;
                int changed12 = ((Number) p2).intValue();
                if ((changed12 & 3) != 2 || !composer12.getSkipping()) {
                    if (ComposerKt.isTraceInProgress()) {
                        ComposerKt.traceEventStart(1030591056, changed12, -1, "com.weather.react.ui.membership.GiftCardHistoryScreen.<anonymous>.<anonymous> (GiftCardHistoryScreen.kt:76)");
                    }
                    IconButtonKt.IconButton(this.onClick, null, false, null, null, GiftCardHistoryLambdas.navigationIconContent, composer12, 196608, 30);
                    if (ComposerKt.isTraceInProgress()) {
                        ComposerKt.traceEventEnd();
                    }
                } else {
                    composer12.skipToGroupEnd();
                }
                return Unit.INSTANCE;
            // Builds the gift card history top bar. It uses GiftCardHistoryLambdas for both title
            // and icon.
            case 12:
                Composer composer13 = (Composer) obj;
                int changed13 = ((Number) p2).intValue();
                if ((changed13 & 3) != 2 || !composer13.getSkipping()) {
                    if (ComposerKt.isTraceInProgress()) {
                        ComposerKt.traceEventStart(-2035026550, changed13, -1, "com.weather.react.ui.membership.GiftCardHistoryScreen.<anonymous> (GiftCardHistoryScreen.kt:73)");
                    }
                    Function2 function27 = GiftCardHistoryLambdas.titleContent;
                    // This pairs kind 11 with key 1030591056, which is the key case 11 traces
                    // with.
                    Function2 function28 = ComposableLambdaKt.rememberComposableLambda(1030591056, true, new NearbyLambdaHolderD(this.onClick, 11), composer13, 54);
                    int i4 = TopAppBarDefaults.$stable << 15;
                    topAppBarColors = TopAppBarDefaults.INSTANCE.topAppBarColors_zjMxDiM(ThemeColors.topBarContainerColor(composer13, 0), 0L, 0L, 0L, 0L, composer13, i4, 30);
                    AppBarKt.TopAppBar_GHTll3U(function27, null, function28, null, 0.0f, null, topAppBarColors, null, composer13, 390, 186);
                    if (ComposerKt.isTraceInProgress()) {
                        ComposerKt.traceEventEnd();
                    }
                } else {
                    composer13.skipToGroupEnd();
                }
                return Unit.INSTANCE;
            // This is the gift membership screen's navigation button, nested by case 14. Its icon
            // comes from EmptyCardContent.
            case 13:
                Composer composer14 = (Composer) obj;
                int changed14 = ((Number) p2).intValue();
                if ((changed14 & 3) != 2 || !composer14.getSkipping()) {
                    if (ComposerKt.isTraceInProgress()) {
                        ComposerKt.traceEventStart(-1276359026, changed14, -1, "com.weather.react.ui.membership.GiftMembershipScreen.<anonymous>.<anonymous> (GiftMembershipScreen.kt:292)");
                    }
                    IconButtonKt.IconButton(this.onClick, null, false, null, null, EmptyCardContent.navigationIconContent, composer14, 196608, 30);
                    if (ComposerKt.isTraceInProgress()) {
                        ComposerKt.traceEventEnd();
                    }
                } else {
                    composer14.skipToGroupEnd();
                }
                return Unit.INSTANCE;
            // Builds the gift membership top bar around the case 13 button.
            case 14:
                Composer composer15 = (Composer) obj;
                int changed15 = ((Number) p2).intValue();
                if ((changed15 & 3) != 2 || !composer15.getSkipping()) {
                    if (ComposerKt.isTraceInProgress()) {
                        ComposerKt.traceEventStart(573778504, changed15, -1, "com.weather.react.ui.membership.GiftMembershipScreen.<anonymous> (GiftMembershipScreen.kt:289)");
                    }
                    Function2 function29 = EmptyCardContent.titleContent;
                    // Kind 13 and key -1276359026 match case 13's trace key.
                    Function2 function210 = ComposableLambdaKt.rememberComposableLambda(-1276359026, true, new NearbyLambdaHolderD(this.onClick, 13), composer15, 54);
                    int i5 = TopAppBarDefaults.$stable << 15;
                    topAppBarColors = TopAppBarDefaults.INSTANCE.topAppBarColors_zjMxDiM(ThemeColors.topBarContainerColor(composer15, 0), 0L, 0L, 0L, 0L, composer15, i5, 30);
                    AppBarKt.TopAppBar_GHTll3U(function29, null, function210, null, 0.0f, null, topAppBarColors, null, composer15, 390, 186);
                    if (ComposerKt.isTraceInProgress()) {
                        ComposerKt.traceEventEnd();
                    }
                } else {
                    composer15.skipToGroupEnd();
                }
                return Unit.INSTANCE;
            // This case is the invite management screen's navigation button. It is standalone, and
            // no top-bar branch here wraps it.
            case 15:
                Composer composer16 = (Composer) obj;
                int changed16 = ((Number) p2).intValue();
                if ((changed16 & 3) != 2 || !composer16.getSkipping()) {
                    if (ComposerKt.isTraceInProgress()) {
                        ComposerKt.traceEventStart(990895134, changed16, -1, "com.weather.react.ui.membership.InviteManagementScreen.<anonymous>.<anonymous> (InviteManagementScreen.kt:88)");
                    }
                    IconButtonKt.IconButton(this.onClick, null, false, null, null, MembershipLambdas.navigationIconContent, composer16, 196608, 30);
                    if (ComposerKt.isTraceInProgress()) {
                        ComposerKt.traceEventEnd();
                    }
                } else {
                    composer16.skipToGroupEnd();
                }
                return Unit.INSTANCE;
            // This case is the membership activity screen's navigation button. Its icon comes from
            // MiscLambdas.
            case 16:
                Composer composer17 = (Composer) obj;
                int changed17 = ((Number) p2).intValue();
                if ((changed17 & 3) != 2 || !composer17.getSkipping()) {
                    if (ComposerKt.isTraceInProgress()) {
                        ComposerKt.traceEventStart(-898426286, changed17, -1, "com.weather.react.ui.membership.MembershipActivityScreen.<anonymous>.<anonymous> (MembershipActivityScreen.kt:125)");
                    }
                    IconButtonKt.IconButton(this.onClick, null, false, null, null, MiscLambdas.navigationIconContent, composer17, 196608, 30);
                    if (ComposerKt.isTraceInProgress()) {
                        ComposerKt.traceEventEnd();
                    }
                } else {
                    composer17.skipToGroupEnd();
                }
                return Unit.INSTANCE;
            // This is the membership rewards history navigation button, nested by case 18.
            case 17:
                Composer composer18 = (Composer) obj;
                int changed18 = ((Number) p2).intValue();
                if ((changed18 & 3) != 2 || !composer18.getSkipping()) {
                    if (ComposerKt.isTraceInProgress()) {
                        ComposerKt.traceEventStart(-28868002, changed18, -1, "com.weather.react.ui.membership.MembershipRewardsHistoryScreen.<anonymous>.<anonymous> (MembershipRewardsHistoryScreen.kt:68)");
                    }
                    IconButtonKt.IconButton(this.onClick, null, false, null, null, ScreenComposableLambdas.navigationIconContent, composer18, 196608, 30);
                    if (ComposerKt.isTraceInProgress()) {
                        ComposerKt.traceEventEnd();
                    }
                } else {
                    composer18.skipToGroupEnd();
                }
                return Unit.INSTANCE;
            // Builds the membership rewards history top bar. Title and icon come from
            // ScreenComposableLambdas.
            case 18:
                Composer composer19 = (Composer) obj;
                int changed19 = ((Number) p2).intValue();
                if ((changed19 & 3) != 2 || !composer19.getSkipping()) {
                    if (ComposerKt.isTraceInProgress()) {
                        ComposerKt.traceEventStart(1047874328, changed19, -1, "com.weather.react.ui.membership.MembershipRewardsHistoryScreen.<anonymous> (MembershipRewardsHistoryScreen.kt:65)");
                    }
                    Function2 function211 = ScreenComposableLambdas.titleContent;
                    // Kind 17 pairs with key -28868002, which is case 17's trace key.
                    Function2 function212 = ComposableLambdaKt.rememberComposableLambda(-28868002, true, new NearbyLambdaHolderD(this.onClick, 17), composer19, 54);
                    int i6 = TopAppBarDefaults.$stable << 15;
                    topAppBarColors = TopAppBarDefaults.INSTANCE.topAppBarColors_zjMxDiM(ThemeColors.topBarContainerColor(composer19, 0), 0L, 0L, 0L, 0L, composer19, i6, 30);
                    AppBarKt.TopAppBar_GHTll3U(function211, null, function212, null, 0.0f, null, topAppBarColors, null, composer19, 390, 186);
                    if (ComposerKt.isTraceInProgress()) {
                        ComposerKt.traceEventEnd();
                    }
                } else {
                    composer19.skipToGroupEnd();
                }
                return Unit.INSTANCE;
            // This case is the membership screen's navigation button. It is standalone, and its
            // icon comes from MembershipComposableLambdas.
            case 19:
                Composer composer20 = (Composer) obj;
                int changed20 = ((Number) p2).intValue();
                if ((changed20 & 3) != 2 || !composer20.getSkipping()) {
                    if (ComposerKt.isTraceInProgress()) {
                        ComposerKt.traceEventStart(2132198958, changed20, -1, "com.weather.react.ui.membership.MembershipScreen.<anonymous>.<anonymous> (MembershipScreen.kt:392)");
                    }
                    IconButtonKt.IconButton(this.onClick, null, false, null, null, MembershipComposableLambdas.navigationIconContent, composer20, 196608, 30);
                    if (ComposerKt.isTraceInProgress()) {
                        ComposerKt.traceEventEnd();
                    }
                } else {
                    composer20.skipToGroupEnd();
                }
                return Unit.INSTANCE;
            // This case is the redeem gift card screen's navigation button. Its icon comes from
            // BackIconContent.
            case 20:
                Composer composer21 = (Composer) obj;
                int changed21 = ((Number) p2).intValue();
                if ((changed21 & 3) != 2 || !composer21.getSkipping()) {
                    if (ComposerKt.isTraceInProgress()) {
                        ComposerKt.traceEventStart(-1125366934, changed21, -1, "com.weather.react.ui.membership.RedeemGiftCardScreen.<anonymous>.<anonymous> (RedeemGiftCardScreen.kt:52)");
                    }
                    IconButtonKt.IconButton(this.onClick, null, false, null, null, BackIconContent.navigationIconContent, composer21, 196608, 30);
                    if (ComposerKt.isTraceInProgress()) {
                        ComposerKt.traceEventEnd();
                    }
                } else {
                    composer21.skipToGroupEnd();
                }
                return Unit.INSTANCE;
            // This is the social share history navigation button, nested by case 22.
            case 21:
                Composer composer22 = (Composer) obj;
                int changed22 = ((Number) p2).intValue();
                if ((changed22 & 3) != 2 || !composer22.getSkipping()) {
                    if (ComposerKt.isTraceInProgress()) {
                        ComposerKt.traceEventStart(1993196958, changed22, -1, "com.weather.react.ui.membership.SocialShareHistoryScreen.<anonymous>.<anonymous> (SocialShareHistoryScreen.kt:76)");
                    }
                    IconButtonKt.IconButton(this.onClick, null, false, null, null, SocialShareHistoryLambdas.navigationIconContent, composer22, 196608, 30);
                    if (ComposerKt.isTraceInProgress()) {
                        ComposerKt.traceEventEnd();
                    }
                } else {
                    composer22.skipToGroupEnd();
                }
                return Unit.INSTANCE;
            // Builds the social share history top bar. It uses SocialShareHistoryLambdas for title
            // and icon.
            case 22:
                Composer composer23 = (Composer) obj;
                int changed23 = ((Number) p2).intValue();
                if ((changed23 & 3) != 2 || !composer23.getSkipping()) {
                    if (ComposerKt.isTraceInProgress()) {
                        ComposerKt.traceEventStart(950490456, changed23, -1, "com.weather.react.ui.membership.SocialShareHistoryScreen.<anonymous> (SocialShareHistoryScreen.kt:73)");
                    }
                    Function2 function213 = SocialShareHistoryLambdas.titleContent;
                    // Kind 21 and key 1993196958 match case 21's trace key.
                    Function2 function214 = ComposableLambdaKt.rememberComposableLambda(1993196958, true, new NearbyLambdaHolderD(this.onClick, 21), composer23, 54);
                    int i7 = TopAppBarDefaults.$stable << 15;
                    topAppBarColors = TopAppBarDefaults.INSTANCE.topAppBarColors_zjMxDiM(ThemeColors.topBarContainerColor(composer23, 0), 0L, 0L, 0L, 0L, composer23, i7, 30);
                    AppBarKt.TopAppBar_GHTll3U(function213, null, function214, null, 0.0f, null, topAppBarColors, null, composer23, 390, 186);
                    if (ComposerKt.isTraceInProgress()) {
                        ComposerKt.traceEventEnd();
                    }
                } else {
                    composer23.skipToGroupEnd();
                }
                return Unit.INSTANCE;
            // This case is the social share submit screen's navigation button. It is standalone,
            // and its icon comes from ScreenLambdas.
            case 23:
                Composer composer24 = (Composer) obj;
                int changed24 = ((Number) p2).intValue();
                if ((changed24 & 3) != 2 || !composer24.getSkipping()) {
                    if (ComposerKt.isTraceInProgress()) {
                        ComposerKt.traceEventStart(-1824230440, changed24, -1, "com.weather.react.ui.membership.SocialShareSubmitScreen.<anonymous>.<anonymous> (SocialShareSubmitScreen.kt:186)");
                    }
                    IconButtonKt.IconButton(this.onClick, null, false, null, null, ScreenLambdas.navigationIconContent, composer24, 196608, 30);
                    if (ComposerKt.isTraceInProgress()) {
                        ComposerKt.traceEventEnd();
                    }
                } else {
                    composer24.skipToGroupEnd();
                }
                return Unit.INSTANCE;
            // This is the invite code entry screen's navigation button, nested by case 25. Its
            // icon comes from CommonLambdas.
            case 24:
                Composer composer25 = (Composer) obj;
                int changed25 = ((Number) p2).intValue();
                if ((changed25 & 3) != 2 || !composer25.getSkipping()) {
                    if (ComposerKt.isTraceInProgress()) {
                        ComposerKt.traceEventStart(1852221310, changed25, -1, "com.weather.react.ui.membership.UseInviteCodeScreen.<anonymous>.<anonymous> (UseInviteCodeScreen.kt:61)");
                    }
                    IconButtonKt.IconButton(this.onClick, null, false, null, null, CommonLambdas.navigationIconContent, composer25, 196608, 30);
                    if (ComposerKt.isTraceInProgress()) {
                        ComposerKt.traceEventEnd();
                    }
                } else {
                    composer25.skipToGroupEnd();
                }
                return Unit.INSTANCE;
            // Builds the invite code entry top bar around the case 24 button.
            case 25:
                Composer composer26 = (Composer) obj;
                int changed26 = ((Number) p2).intValue();
                if ((changed26 & 3) != 2 || !composer26.getSkipping()) {
                    if (ComposerKt.isTraceInProgress()) {
                        ComposerKt.traceEventStart(-1450985544, changed26, -1, "com.weather.react.ui.membership.UseInviteCodeScreen.<anonymous> (UseInviteCodeScreen.kt:58)");
                    }
                    Function2 function215 = CommonLambdas.titleContent;
                    // Kind 24 pairs with key 1852221310, which is case 24's trace key.
                    Function2 function216 = ComposableLambdaKt.rememberComposableLambda(1852221310, true, new NearbyLambdaHolderD(this.onClick, 24), composer26, 54);
                    int i8 = TopAppBarDefaults.$stable << 15;
                    topAppBarColors = TopAppBarDefaults.INSTANCE.topAppBarColors_zjMxDiM(ThemeColors.topBarContainerColor(composer26, 0), 0L, 0L, 0L, 0L, composer26, i8, 30);
                    AppBarKt.TopAppBar_GHTll3U(function215, null, function216, null, 0.0f, null, topAppBarColors, null, composer26, 390, 186);
                    if (ComposerKt.isTraceInProgress()) {
                        ComposerKt.traceEventEnd();
                    }
                } else {
                    composer26.skipToGroupEnd();
                }
                return Unit.INSTANCE;
            // This case is the comments list screen's navigation button. It is standalone, and its
            // icon comes from CommentsListLambdas.
            case 26:
                Composer composer27 = (Composer) obj;
                int changed27 = ((Number) p2).intValue();
                if ((changed27 & 3) != 2 || !composer27.getSkipping()) {
                    if (ComposerKt.isTraceInProgress()) {
                        ComposerKt.traceEventStart(-1909357986, changed27, -1, "com.weather.react.ui.moments.CommentsListScreen.<anonymous>.<anonymous> (CommentsListScreen.kt:100)");
                    }
                    IconButtonKt.IconButton(this.onClick, null, false, null, null, CommentsListLambdas.navigationIconContent, composer27, 196608, 30);
                    if (ComposerKt.isTraceInProgress()) {
                        ComposerKt.traceEventEnd();
                    }
                } else {
                    composer27.skipToGroupEnd();
                }
                return Unit.INSTANCE;
            // This case is the create moment screen's navigation button. Its icon comes from
            // CommentLambdas.
            case 27:
                Composer composer28 = (Composer) obj;
                int changed28 = ((Number) p2).intValue();
                if ((changed28 & 3) != 2 || !composer28.getSkipping()) {
                    if (ComposerKt.isTraceInProgress()) {
                        ComposerKt.traceEventStart(1427408167, changed28, -1, "com.weather.react.ui.moments.CreateMomentScreen.<anonymous>.<anonymous> (CreateMomentScreen.kt:137)");
                    }
                    IconButtonKt.IconButton(this.onClick, null, false, null, null, CommentLambdas.navigationIconContent, composer28, 196608, 30);
                    if (ComposerKt.isTraceInProgress()) {
                        ComposerKt.traceEventEnd();
                    }
                } else {
                    composer28.skipToGroupEnd();
                }
                return Unit.INSTANCE;
            // This is the moment detail screen's navigation button. The default branch nests it in
            // its top bar.
            case 28:
                Composer composer29 = (Composer) obj;
                int changed29 = ((Number) p2).intValue();
                if ((changed29 & 3) != 2 || !composer29.getSkipping()) {
                    if (ComposerKt.isTraceInProgress()) {
                        ComposerKt.traceEventStart(-585866116, changed29, -1, "com.weather.react.ui.moments.MomentDetailScreen.<anonymous>.<anonymous> (MomentDetailScreen.kt:85)");
                    }
                    IconButtonKt.IconButton(this.onClick, null, false, null, null, UserMomentsLambdas.navigationIconContent, composer29, 196608, 30);
                    if (ComposerKt.isTraceInProgress()) {
                        ComposerKt.traceEventEnd();
                    }
                } else {
                    composer29.skipToGroupEnd();
                }
                return Unit.INSTANCE;
            // Any kind not matched above lands here, including 29 and negative values. It builds
            // the moment detail top bar, so a mistyped kind renders this bar instead of raising an
            // error.
            default:
                Composer composer30 = (Composer) obj;
                int changed30 = ((Number) p2).intValue();
                if ((changed30 & 3) != 2 || !composer30.getSkipping()) {
                    if (ComposerKt.isTraceInProgress()) {
                        ComposerKt.traceEventStart(1559705730, changed30, -1, "com.weather.react.ui.moments.MomentDetailScreen.<anonymous> (MomentDetailScreen.kt:82)");
                    }
                    Function2 function217 = UserMomentsLambdas.titleContent;
                    // Kind 28 and key -585866116 match case 28's trace key. The default branch
                    // always nests kind 28, whatever kind this instance holds.
                    Function2 function218 = ComposableLambdaKt.rememberComposableLambda(-585866116, true, new NearbyLambdaHolderD(this.onClick, 28), composer30, 54);
                    int i9 = TopAppBarDefaults.$stable << 15;
                    // The color setup is identical to the other top-bar branches. Only the
                    // container color depends on the theme.
                    topAppBarColors = TopAppBarDefaults.INSTANCE.topAppBarColors_zjMxDiM(ThemeColors.topBarContainerColor(composer30, 0), 0L, 0L, 0L, 0L, composer30, i9, 30);
                    AppBarKt.TopAppBar_GHTll3U(function217, null, function218, null, 0.0f, null, topAppBarColors, null, composer30, 390, 186);
                    if (ComposerKt.isTraceInProgress()) {
                        ComposerKt.traceEventEnd();
                    }
                } else {
                    // As in the other branches, skipping still has to advance the composer past
                    // this group's slots.
                    composer30.skipToGroupEnd();
                }
                return Unit.INSTANCE;
        }
    }
}
