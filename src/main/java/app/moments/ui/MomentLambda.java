/*
 * Supplies the composable content for top-bar back buttons, two top app bars and one settings row
 * across many screens, packed into one Function2 whose kind field picks the branch. Compose calls
 * invoke with the active Composer and an integer of change flags. Each branch either skips its
 * group, when the flags allow and the composer permits skipping, or emits its content between
 * optional trace events. Every branch hands the same onClick handler to what it draws, so the
 * callback a caller supplies is the one a tap runs. Kinds 1 and 21 build a top app bar whose
 * navigation icon is a new instance of this class with kind 0 or 20, remembered through the
 * composer, so one handler flows from the bar into its nested button.
 */
package app.moments.ui;

import androidx.compose.material3.AppBarKt;
import androidx.compose.material3.IconButtonKt;
import androidx.compose.material3.TopAppBarDefaults;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.ComposerKt;
import androidx.compose.runtime.internal.ComposableLambdaKt;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;

import app.ui.nearby.AgeSelectionIcons;
import app.ui.nearby.EntertainmentSelectionIcons;
import app.ui.nearby.MoreFiltersIcons;
import app.ui.nearby.RoleSelectionIcons;
import app.ui.nearby.SportsSelectionIcons;
import app.ui.photos.MyPhotosIcons;
import app.ui.profile.EditProfileIcons;
import app.ui.qrcode.QrCodeIcons;
import app.ui.qrcode.QrCodeScannerIcons;
import app.ui.report.ReportConversationIcons;
import app.ui.report.ReportMomentIcons;
import app.ui.report.ReportUserIcons;
import app.ui.settings.AccountDeletionIcons;
import app.ui.settings.BlockedUsersIcons;
import app.ui.settings.ChangePhoneIcons;
import app.ui.settings.DevicesIcons;
import app.ui.settings.FriendPrivacyIcons;
import app.ui.settings.InvisibleSettingsIcons;
import app.ui.settings.MembershipPurchasesIcons;
import app.ui.settings.MyReportsIcons;
import app.ui.settings.NotificationSettingsIcons;
import app.ui.settings.OrdersIcons;
import app.ui.settings.SettingsIcons;
import app.ui.settings.SettingsUi;
import app.ui.altatro.MyBrandIcons;
import app.region.ThemeColors;

/**
 * Holds only two final fields set in the constructor, so an instance's behaviour is fixed for its
 * lifetime and the same instance can be invoked on every recomposition.
 */
public final class MomentLambda implements Function2 {
    /**
     * Handed unchanged to the button or row drawn by every branch, and copied into the nested
     * instance built by kinds 1 and 21; whatever value it holds, null included, is passed straight
     * to the callee without a check here.
     */
    public final Function0 onClick;
    // Selects which screen's composable content this lambda renders.
    public final int kind;

    /**
     * Neither argument is checked: kinds 0 to 28 select their own branch, and every other value,
     * negative ones included, reaches the default branch that draws the MyBrandIcons button.
     */
    public MomentLambda(Function0 function0, int i) {
        this.kind = i;
        this.onClick = function0;
    }

    /**
     * The first argument must be a Composer and the second a boxed Number holding the change
     * flags; any other type fails with ClassCastException at the first cast of the chosen branch.
     * Whichever branch runs, Unit.INSTANCE is returned.
     */
    @Override // kotlin.jvm.functions.Function2
    public final Object invoke(Object obj, Object obj2) {
        // Fetched once so every branch returns the same singleton.
        Unit unit = Unit.INSTANCE;
        // All branches share one shape: cast the composer, test for skipping, start an optional
        // trace event, emit, end the trace event, return. They differ only in trace key, trace
        // label and what they emit.
        switch (this.kind) {
            case 0:
                Composer composer = (Composer) obj;
                // The group is skipped only when the low two bits of the flags equal 2 and the
                // composer reports that skipping is allowed. For example, flags 6 give 6 & 3 = 2,
                // so with getSkipping true the earlier output is kept; flags 7 give 7 & 3 = 3, so
                // the button is emitted again.
                if ((((Number) obj2).intValue() & 3) == 2 && composer.getSkipping()) {
                    // Moves the composer past this lambda's group without running the body, so
                    // neither the button nor any trace event is produced on this pass.
                    composer.skipToGroupEnd();
                } else {
                    // The tracing calls are guarded so the label string is only handed to the
                    // tracer while a trace session is active; the start and end calls must stay
                    // paired inside the same else block.
                    if (ComposerKt.isTraceInProgress()) {
                        // This key is also the key kind 1 passes to rememberComposableLambda for
                        // its nested kind-0 instance, which ties this trace event to that
                        // remembered group.
                        ComposerKt.traceEventStart(-947042568, ((Number) obj2).intValue(), -1, "com.weather.react.ui.moments.MomentInteractionsScreen.<anonymous>.<anonymous> (MomentInteractionsScreen.kt:75)");
                    }
                    // After the click handler come modifier, enabled, colors and interaction
                    // source. Default mask 30 is binary 11110, setting bits 1 to 4, so all four
                    // take IconButton's own defaults and only onClick and the content,
                    // MomentsTopBarIcons.backIcon, come from this call. Flags 196608 equal 3
                    // shifted left by 16, the three-bit slot of the sixth parameter, the content.
                    IconButtonKt.IconButton((Function0) this.onClick, null, false, null, null, MomentsTopBarIcons.backIcon, composer, 196608, 30);
                    if (ComposerKt.isTraceInProgress()) {
                        ComposerKt.traceEventEnd();
                    }
                }
                return unit;
            // Kind 1 draws a whole top app bar for the interactions screen and nests a kind-0
            // instance as its navigation icon, so the one onClick given here reaches the back
            // button inside the bar.
            case 1:
                Composer composer2 = (Composer) obj;
                if ((((Number) obj2).intValue() & 3) == 2 && composer2.getSkipping()) {
                    composer2.skipToGroupEnd();
                } else {
                    if (ComposerKt.isTraceInProgress()) {
                        ComposerKt.traceEventStart(994901374, ((Number) obj2).intValue(), -1, "com.weather.react.ui.moments.MomentInteractionsScreen.<anonymous> (MomentInteractionsScreen.kt:72)");
                    }
                    // Title, navigation icon and colors are supplied; mask 186 is 128+32+16+8+2,
                    // setting bits 1, 3, 4, 5 and 7, so modifier, actions, expanded height, window
                    // insets and scroll behavior use defaults. Flags 390 are 384+6, value 3 in the
                    // title slot (bits 1 to 3) and in the navigation-icon slot (bits 7 to 9). Only
                    // the container color comes from ThemeColors.colors, as mask 30 on
                    // topAppBarColors defaults its other four colors. rememberComposableLambda
                    // keeps one wrapper per composition position, so the navigation icon keeps its
                    // identity across recompositions.
                    AppBarKt.TopAppBar_GHTll3U(MomentsTopBarIcons.interactionsTitle, null, (Function2) ComposableLambdaKt.rememberComposableLambda(-947042568, true, new MomentLambda((Function0) this.onClick, 0), composer2, 54), null, 0.0f, null, TopAppBarDefaults.INSTANCE.topAppBarColors_zjMxDiM(ThemeColors.colors(composer2, 0), 0L, 0L, 0L, 0L, composer2, TopAppBarDefaults.$stable << 15, 30), null, composer2, 390, 186);
                    if (ComposerKt.isTraceInProgress()) {
                        ComposerKt.traceEventEnd();
                    }
                }
                return unit;
            // Kind 2 draws the same back button for the main moments screen; its own trace key and
            // label keep its trace events apart from those of kind 0.
            case 2:
                Composer composer3 = (Composer) obj;
                if ((((Number) obj2).intValue() & 3) == 2 && composer3.getSkipping()) {
                    composer3.skipToGroupEnd();
                } else {
                    if (ComposerKt.isTraceInProgress()) {
                        ComposerKt.traceEventStart(-1993529159, ((Number) obj2).intValue(), -1, "com.weather.react.ui.moments.MomentsScreen.<anonymous>.<anonymous> (MomentsScreen.kt:142)");
                    }
                    // Same layout as case 0.
                    IconButtonKt.IconButton((Function0) this.onClick, null, false, null, null, MomentsTopBarIcons.backIcon, composer3, 196608, 30);
                    if (ComposerKt.isTraceInProgress()) {
                        ComposerKt.traceEventEnd();
                    }
                }
                return unit;
            // Kind 3 is the last branch that uses MomentsTopBarIcons.backIcon; from kind 4 on,
            // each branch takes its icon from a holder class of its own screen.
            case 3:
                Composer composer4 = (Composer) obj;
                if ((((Number) obj2).intValue() & 3) == 2 && composer4.getSkipping()) {
                    composer4.skipToGroupEnd();
                } else {
                    if (ComposerKt.isTraceInProgress()) {
                        ComposerKt.traceEventStart(1263542146, ((Number) obj2).intValue(), -1, "com.weather.react.ui.moments.UserMomentsScreen.<anonymous>.<anonymous> (UserMomentsScreen.kt:100)");
                    }
                    // The click handler and default mask 30 are the same as in the other icon-button
                    // branches.
                    IconButtonKt.IconButton((Function0) this.onClick, null, false, null, null, MomentsTopBarIcons.backIcon, composer4, 196608, 30);
                    if (ComposerKt.isTraceInProgress()) {
                        ComposerKt.traceEventEnd();
                    }
                }
                return unit;
            // Kinds 4 to 8 cover selection sheets and a filter screen; each one repeats kind 0's
            // IconButton call with flags 196608 and mask 30, changing only the icon field, here
            // AgeSelectionIcons.icon.
            case 4:
                Composer composer5 = (Composer) obj;
                if ((((Number) obj2).intValue() & 3) == 2 && composer5.getSkipping()) {
                    composer5.skipToGroupEnd();
                } else {
                    if (ComposerKt.isTraceInProgress()) {
                        ComposerKt.traceEventStart(-299250682, ((Number) obj2).intValue(), -1, "com.weather.react.ui.nearby.AgeSelectionSheet.<anonymous>.<anonymous> (AgeSelectionSheet.kt:56)");
                    }
                    // Changing the icon this sheet shows means changing AgeSelectionIcons.icon,
                    // since this branch only forwards that value as the button content.
                    IconButtonKt.IconButton((Function0) this.onClick, null, false, null, null, AgeSelectionIcons.icon, composer5, 196608, 30);
                    if (ComposerKt.isTraceInProgress()) {
                        ComposerKt.traceEventEnd();
                    }
                }
                return unit;
            // Kind 5 takes its content from EntertainmentSelectionIcons.icon; the skip test and
            // trace pairing match every other branch.
            case 5:
                Composer composer6 = (Composer) obj;
                if ((((Number) obj2).intValue() & 3) == 2 && composer6.getSkipping()) {
                    composer6.skipToGroupEnd();
                } else {
                    if (ComposerKt.isTraceInProgress()) {
                        ComposerKt.traceEventStart(-1689240448, ((Number) obj2).intValue(), -1, "com.weather.react.ui.nearby.EntertainmentSelectionSheet.<anonymous>.<anonymous> (EntertainmentSelectionSheet.kt:79)");
                    }
                    IconButtonKt.IconButton((Function0) this.onClick, null, false, null, null, EntertainmentSelectionIcons.icon, composer6, 196608, 30);
                    if (ComposerKt.isTraceInProgress()) {
                        ComposerKt.traceEventEnd();
                    }
                }
                return unit;
            // Kind 6 serves the filters screen, the only non-sheet in the group of kinds 4 to 8,
            // yet it emits the same single icon button.
            case 6:
                Composer composer7 = (Composer) obj;
                if ((((Number) obj2).intValue() & 3) == 2 && composer7.getSkipping()) {
                    composer7.skipToGroupEnd();
                } else {
                    if (ComposerKt.isTraceInProgress()) {
                        ComposerKt.traceEventStart(1550908849, ((Number) obj2).intValue(), -1, "com.weather.react.ui.nearby.MoreFiltersScreen.<anonymous>.<anonymous> (MoreFiltersScreen.kt:265)");
                    }
                    IconButtonKt.IconButton((Function0) this.onClick, null, false, null, null, MoreFiltersIcons.icon, composer7, 196608, 30);
                    if (ComposerKt.isTraceInProgress()) {
                        ComposerKt.traceEventEnd();
                    }
                }
                return unit;
            // Kind 7 draws RoleSelectionIcons.icon; its trace key is unique among the branches, so
            // trace output attributes the event to this sheet.
            case 7:
                Composer composer8 = (Composer) obj;
                if ((((Number) obj2).intValue() & 3) == 2 && composer8.getSkipping()) {
                    composer8.skipToGroupEnd();
                } else {
                    if (ComposerKt.isTraceInProgress()) {
                        ComposerKt.traceEventStart(1639349336, ((Number) obj2).intValue(), -1, "com.weather.react.ui.nearby.RoleSelectionSheet.<anonymous>.<anonymous> (RoleSelectionSheet.kt:83)");
                    }
                    IconButtonKt.IconButton((Function0) this.onClick, null, false, null, null, RoleSelectionIcons.icon, composer8, 196608, 30);
                    if (ComposerKt.isTraceInProgress()) {
                        ComposerKt.traceEventEnd();
                    }
                }
                return unit;
            // Kind 8 closes the group of selection sheets with SportsSelectionIcons.icon.
            case 8:
                Composer composer9 = (Composer) obj;
                if ((((Number) obj2).intValue() & 3) == 2 && composer9.getSkipping()) {
                    composer9.skipToGroupEnd();
                } else {
                    if (ComposerKt.isTraceInProgress()) {
                        ComposerKt.traceEventStart(-80528392, ((Number) obj2).intValue(), -1, "com.weather.react.ui.nearby.SportsSelectionSheet.<anonymous>.<anonymous> (SportsSelectionSheet.kt:82)");
                    }
                    IconButtonKt.IconButton((Function0) this.onClick, null, false, null, null, SportsSelectionIcons.icon, composer9, 196608, 30);
                    if (ComposerKt.isTraceInProgress()) {
                        ComposerKt.traceEventEnd();
                    }
                }
                return unit;
            // Kinds 9 and 10 serve the photo screen and the profile editor; both keep the default
            // mask 30, so the button stays enabled with default colors.
            case 9:
                Composer composer10 = (Composer) obj;
                if ((((Number) obj2).intValue() & 3) == 2 && composer10.getSkipping()) {
                    composer10.skipToGroupEnd();
                } else {
                    if (ComposerKt.isTraceInProgress()) {
                        ComposerKt.traceEventStart(-1761166300, ((Number) obj2).intValue(), -1, "com.weather.react.ui.photos.MyPhotosScreen.<anonymous>.<anonymous> (MyPhotosScreen.kt:207)");
                    }
                    IconButtonKt.IconButton((Function0) this.onClick, null, false, null, null, MyPhotosIcons.icon, composer10, 196608, 30);
                    if (ComposerKt.isTraceInProgress()) {
                        ComposerKt.traceEventEnd();
                    }
                }
                return unit;
            // Kind 10 forwards EditProfileIcons.icon; as in every branch, the handler is passed as
            // the first argument, the click action.
            case 10:
                Composer composer11 = (Composer) obj;
                if ((((Number) obj2).intValue() & 3) == 2 && composer11.getSkipping()) {
                    composer11.skipToGroupEnd();
                } else {
                    if (ComposerKt.isTraceInProgress()) {
                        ComposerKt.traceEventStart(-698460109, ((Number) obj2).intValue(), -1, "com.weather.react.ui.profile.EditProfileScreen.<anonymous>.<anonymous> (EditProfileScreen.kt:247)");
                    }
                    IconButtonKt.IconButton((Function0) this.onClick, null, false, null, null, EditProfileIcons.icon, composer11, 196608, 30);
                    if (ComposerKt.isTraceInProgress()) {
                        ComposerKt.traceEventEnd();
                    }
                }
                return unit;
            // Kinds 11 and 12 serve the scanner and code-display screens, each reading a different
            // holder, QrCodeScannerIcons and QrCodeIcons.
            case 11:
                Composer composer12 = (Composer) obj;
                if ((((Number) obj2).intValue() & 3) == 2 && composer12.getSkipping()) {
                    composer12.skipToGroupEnd();
                } else {
                    if (ComposerKt.isTraceInProgress()) {
                        ComposerKt.traceEventStart(-178435357, ((Number) obj2).intValue(), -1, "com.weather.react.ui.qrcode.QRCodeScannerScreen.<anonymous>.<anonymous> (QRCodeScannerScreen.kt:123)");
                    }
                    IconButtonKt.IconButton((Function0) this.onClick, null, false, null, null, QrCodeScannerIcons.icon, composer12, 196608, 30);
                    if (ComposerKt.isTraceInProgress()) {
                        ComposerKt.traceEventEnd();
                    }
                }
                return unit;
            // Kind 12 uses QrCodeIcons.icon; swapping it with kind 11 would change only the icon
            // shown, not the handler that runs.
            case 12:
                Composer composer13 = (Composer) obj;
                if ((((Number) obj2).intValue() & 3) == 2 && composer13.getSkipping()) {
                    composer13.skipToGroupEnd();
                } else {
                    if (ComposerKt.isTraceInProgress()) {
                        ComposerKt.traceEventStart(1563419065, ((Number) obj2).intValue(), -1, "com.weather.react.ui.qrcode.QRCodeScreen.<anonymous>.<anonymous> (QRCodeScreen.kt:112)");
                    }
                    IconButtonKt.IconButton((Function0) this.onClick, null, false, null, null, QrCodeIcons.icon, composer13, 196608, 30);
                    if (ComposerKt.isTraceInProgress()) {
                        ComposerKt.traceEventEnd();
                    }
                }
                return unit;
            // Kinds 13 to 15 serve the three report screens; each keeps its own icon holder, so
            // the three can show different icons with the same click wiring.
            case 13:
                Composer composer14 = (Composer) obj;
                if ((((Number) obj2).intValue() & 3) == 2 && composer14.getSkipping()) {
                    composer14.skipToGroupEnd();
                } else {
                    if (ComposerKt.isTraceInProgress()) {
                        ComposerKt.traceEventStart(1152744463, ((Number) obj2).intValue(), -1, "com.weather.react.ui.report.ReportConversationScreen.<anonymous>.<anonymous> (ReportConversationScreen.kt:209)");
                    }
                    IconButtonKt.IconButton((Function0) this.onClick, null, false, null, null, ReportConversationIcons.icon, composer14, 196608, 30);
                    if (ComposerKt.isTraceInProgress()) {
                        ComposerKt.traceEventEnd();
                    }
                }
                return unit;
            // Kind 14 reads ReportMomentIcons.icon and otherwise matches kind 13 flag for flag.
            case 14:
                Composer composer15 = (Composer) obj;
                if ((((Number) obj2).intValue() & 3) == 2 && composer15.getSkipping()) {
                    composer15.skipToGroupEnd();
                } else {
                    if (ComposerKt.isTraceInProgress()) {
                        ComposerKt.traceEventStart(-110115307, ((Number) obj2).intValue(), -1, "com.weather.react.ui.report.ReportMomentScreen.<anonymous>.<anonymous> (ReportMomentScreen.kt:184)");
                    }
                    IconButtonKt.IconButton((Function0) this.onClick, null, false, null, null, ReportMomentIcons.icon, composer15, 196608, 30);
                    if (ComposerKt.isTraceInProgress()) {
                        ComposerKt.traceEventEnd();
                    }
                }
                return unit;
            // Kind 15 is the last report screen and uses ReportUserIcons.icon.
            case 15:
                Composer composer16 = (Composer) obj;
                if ((((Number) obj2).intValue() & 3) == 2 && composer16.getSkipping()) {
                    composer16.skipToGroupEnd();
                } else {
                    if (ComposerKt.isTraceInProgress()) {
                        ComposerKt.traceEventStart(-1018845568, ((Number) obj2).intValue(), -1, "com.weather.react.ui.report.ReportUserScreen.<anonymous>.<anonymous> (ReportUserScreen.kt:207)");
                    }
                    IconButtonKt.IconButton((Function0) this.onClick, null, false, null, null, ReportUserIcons.icon, composer16, 196608, 30);
                    if (ComposerKt.isTraceInProgress()) {
                        ComposerKt.traceEventEnd();
                    }
                }
                return unit;
            // Kinds 16 to 28 belong to the settings area; all of them except 21 and 28 draw a
            // single icon button like kind 0.
            case 16:
                Composer composer17 = (Composer) obj;
                if ((((Number) obj2).intValue() & 3) == 2 && composer17.getSkipping()) {
                    composer17.skipToGroupEnd();
                } else {
                    if (ComposerKt.isTraceInProgress()) {
                        ComposerKt.traceEventStart(1395541046, ((Number) obj2).intValue(), -1, "com.weather.react.ui.settings.AccountDeletionScreen.<anonymous>.<anonymous> (AccountDeletionScreen.kt:60)");
                    }
                    IconButtonKt.IconButton((Function0) this.onClick, null, false, null, null, AccountDeletionIcons.icon, composer17, 196608, 30);
                    if (ComposerKt.isTraceInProgress()) {
                        ComposerKt.traceEventEnd();
                    }
                }
                return unit;
            // Kind 17 reads BlockedUsersIcons.icon; its skip check uses its own composer variable,
            // though all of them hold the same first argument.
            case 17:
                Composer composer18 = (Composer) obj;
                if ((((Number) obj2).intValue() & 3) == 2 && composer18.getSkipping()) {
                    composer18.skipToGroupEnd();
                } else {
                    if (ComposerKt.isTraceInProgress()) {
                        ComposerKt.traceEventStart(-1253588851, ((Number) obj2).intValue(), -1, "com.weather.react.ui.settings.BlockedUsersScreen.<anonymous>.<anonymous> (BlockedUsersScreen.kt:105)");
                    }
                    IconButtonKt.IconButton((Function0) this.onClick, null, false, null, null, BlockedUsersIcons.icon, composer18, 196608, 30);
                    if (ComposerKt.isTraceInProgress()) {
                        ComposerKt.traceEventEnd();
                    }
                }
                return unit;
            // Kind 18 forwards ChangePhoneIcons.icon with the shared flags 196608 and mask 30.
            case 18:
                Composer composer19 = (Composer) obj;
                if ((((Number) obj2).intValue() & 3) == 2 && composer19.getSkipping()) {
                    composer19.skipToGroupEnd();
                } else {
                    if (ComposerKt.isTraceInProgress()) {
                        ComposerKt.traceEventStart(-800374460, ((Number) obj2).intValue(), -1, "com.weather.react.ui.settings.ChangePhoneScreen.<anonymous>.<anonymous> (ChangePhoneScreen.kt:98)");
                    }
                    IconButtonKt.IconButton((Function0) this.onClick, null, false, null, null, ChangePhoneIcons.icon, composer19, 196608, 30);
                    if (ComposerKt.isTraceInProgress()) {
                        ComposerKt.traceEventEnd();
                    }
                }
                return unit;
            // Kind 19 serves the devices screen; kind 28 reaches that area through a settings row
            // rather than an icon button.
            case 19:
                Composer composer20 = (Composer) obj;
                if ((((Number) obj2).intValue() & 3) == 2 && composer20.getSkipping()) {
                    composer20.skipToGroupEnd();
                } else {
                    if (ComposerKt.isTraceInProgress()) {
                        ComposerKt.traceEventStart(673383402, ((Number) obj2).intValue(), -1, "com.weather.react.ui.settings.DevicesScreen.<anonymous>.<anonymous> (DevicesScreen.kt:109)");
                    }
                    IconButtonKt.IconButton((Function0) this.onClick, null, false, null, null, DevicesIcons.icon, composer20, 196608, 30);
                    if (ComposerKt.isTraceInProgress()) {
                        ComposerKt.traceEventEnd();
                    }
                }
                return unit;
            // Kind 20 is used directly and is also built by kind 21 as the navigation icon of its
            // bar; its trace key is the key kind 21 remembers it under.
            case 20:
                Composer composer21 = (Composer) obj;
                if ((((Number) obj2).intValue() & 3) == 2 && composer21.getSkipping()) {
                    composer21.skipToGroupEnd();
                } else {
                    if (ComposerKt.isTraceInProgress()) {
                        ComposerKt.traceEventStart(2001460890, ((Number) obj2).intValue(), -1, "com.weather.react.ui.settings.FriendPrivacySettingsScreen.<anonymous>.<anonymous> (FriendPrivacySettingsScreen.kt:45)");
                    }
                    IconButtonKt.IconButton((Function0) this.onClick, null, false, null, null, FriendPrivacyIcons.icon, composer21, 196608, 30);
                    if (ComposerKt.isTraceInProgress()) {
                        ComposerKt.traceEventEnd();
                    }
                }
                return unit;
            // Kind 21 mirrors kind 1: a top app bar titled FriendPrivacyIcons.title with a nested
            // kind-20 instance carrying the same onClick.
            case 21:
                Composer composer22 = (Composer) obj;
                if ((((Number) obj2).intValue() & 3) == 2 && composer22.getSkipping()) {
                    composer22.skipToGroupEnd();
                } else {
                    if (ComposerKt.isTraceInProgress()) {
                        ComposerKt.traceEventStart(-1522604896, ((Number) obj2).intValue(), -1, "com.weather.react.ui.settings.FriendPrivacySettingsScreen.<anonymous> (FriendPrivacySettingsScreen.kt:42)");
                    }
                    // Same flags 390, mask 186 and color setup as kind 1; here the field is passed
                    // without a Function0 cast, which changes nothing since it already has that
                    // type.
                    AppBarKt.TopAppBar_GHTll3U(FriendPrivacyIcons.title, null, (Function2) ComposableLambdaKt.rememberComposableLambda(2001460890, true, new MomentLambda(this.onClick, 20), composer22, 54), null, 0.0f, null, TopAppBarDefaults.INSTANCE.topAppBarColors_zjMxDiM(ThemeColors.colors(composer22, 0), 0L, 0L, 0L, 0L, composer22, TopAppBarDefaults.$stable << 15, 30), null, composer22, 390, 186);
                    if (ComposerKt.isTraceInProgress()) {
                        ComposerKt.traceEventEnd();
                    }
                }
                return unit;
            // Kind 22 reads InvisibleSettingsIcons.icon; like the others, a skipped pass leaves
            // the earlier button in place.
            case 22:
                Composer composer23 = (Composer) obj;
                if ((((Number) obj2).intValue() & 3) == 2 && composer23.getSkipping()) {
                    composer23.skipToGroupEnd();
                } else {
                    if (ComposerKt.isTraceInProgress()) {
                        ComposerKt.traceEventStart(-1226642426, ((Number) obj2).intValue(), -1, "com.weather.react.ui.settings.InvisibleSettingsScreen.<anonymous>.<anonymous> (InvisibleSettingsScreen.kt:197)");
                    }
                    IconButtonKt.IconButton((Function0) this.onClick, null, false, null, null, InvisibleSettingsIcons.icon, composer23, 196608, 30);
                    if (ComposerKt.isTraceInProgress()) {
                        ComposerKt.traceEventEnd();
                    }
                }
                return unit;
            // Kind 23 serves the purchases screen with MembershipPurchasesIcons.icon.
            case 23:
                Composer composer24 = (Composer) obj;
                if ((((Number) obj2).intValue() & 3) == 2 && composer24.getSkipping()) {
                    composer24.skipToGroupEnd();
                } else {
                    if (ComposerKt.isTraceInProgress()) {
                        ComposerKt.traceEventStart(-468623927, ((Number) obj2).intValue(), -1, "com.weather.react.ui.settings.MembershipPurchasesScreen.<anonymous>.<anonymous> (MembershipPurchasesScreen.kt:86)");
                    }
                    IconButtonKt.IconButton((Function0) this.onClick, null, false, null, null, MembershipPurchasesIcons.icon, composer24, 196608, 30);
                    if (ComposerKt.isTraceInProgress()) {
                        ComposerKt.traceEventEnd();
                    }
                }
                return unit;
            // Kind 24 draws MyReportsIcons.icon; the report screens of kinds 13 to 15 use
            // different holders.
            case 24:
                Composer composer25 = (Composer) obj;
                if ((((Number) obj2).intValue() & 3) == 2 && composer25.getSkipping()) {
                    composer25.skipToGroupEnd();
                } else {
                    if (ComposerKt.isTraceInProgress()) {
                        ComposerKt.traceEventStart(461615232, ((Number) obj2).intValue(), -1, "com.weather.react.ui.settings.MyReportsScreen.<anonymous>.<anonymous> (MyReportsScreen.kt:102)");
                    }
                    IconButtonKt.IconButton((Function0) this.onClick, null, false, null, null, MyReportsIcons.icon, composer25, 196608, 30);
                    if (ComposerKt.isTraceInProgress()) {
                        ComposerKt.traceEventEnd();
                    }
                }
                return unit;
            // Kind 25 forwards NotificationSettingsIcons.icon under its own trace key.
            case 25:
                Composer composer26 = (Composer) obj;
                if ((((Number) obj2).intValue() & 3) == 2 && composer26.getSkipping()) {
                    composer26.skipToGroupEnd();
                } else {
                    if (ComposerKt.isTraceInProgress()) {
                        ComposerKt.traceEventStart(-1292279568, ((Number) obj2).intValue(), -1, "com.weather.react.ui.settings.NotificationSettingsScreen.<anonymous>.<anonymous> (NotificationSettingsScreen.kt:193)");
                    }
                    IconButtonKt.IconButton((Function0) this.onClick, null, false, null, null, NotificationSettingsIcons.icon, composer26, 196608, 30);
                    if (ComposerKt.isTraceInProgress()) {
                        ComposerKt.traceEventEnd();
                    }
                }
                return unit;
            // Kind 26 serves the orders screen and reads OrdersIcons.icon.
            case 26:
                Composer composer27 = (Composer) obj;
                if ((((Number) obj2).intValue() & 3) == 2 && composer27.getSkipping()) {
                    composer27.skipToGroupEnd();
                } else {
                    if (ComposerKt.isTraceInProgress()) {
                        ComposerKt.traceEventStart(-2079716124, ((Number) obj2).intValue(), -1, "com.weather.react.ui.settings.OrdersScreen.<anonymous>.<anonymous> (OrdersScreen.kt:88)");
                    }
                    IconButtonKt.IconButton((Function0) this.onClick, null, false, null, null, OrdersIcons.icon, composer27, 196608, 30);
                    if (ComposerKt.isTraceInProgress()) {
                        ComposerKt.traceEventEnd();
                    }
                }
                return unit;
            // Kind 27 draws the main settings screen's icon button; kind 28 is emitted further
            // inside that same screen, as its deeper trace label shows.
            case 27:
                Composer composer28 = (Composer) obj;
                if ((((Number) obj2).intValue() & 3) == 2 && composer28.getSkipping()) {
                    composer28.skipToGroupEnd();
                } else {
                    if (ComposerKt.isTraceInProgress()) {
                        ComposerKt.traceEventStart(-2112268831, ((Number) obj2).intValue(), -1, "com.weather.react.ui.settings.SettingsScreen.<anonymous>.<anonymous> (SettingsScreen.kt:110)");
                    }
                    IconButtonKt.IconButton((Function0) this.onClick, null, false, null, null, SettingsIcons.icon, composer28, 196608, 30);
                    if (ComposerKt.isTraceInProgress()) {
                        ComposerKt.traceEventEnd();
                    }
                }
                return unit;
            // Kind 28 is the only branch that does not draw an icon button or an app bar.
            case 28:
                Composer composer29 = (Composer) obj;
                if ((((Number) obj2).intValue() & 3) == 2 && composer29.getSkipping()) {
                    composer29.skipToGroupEnd();
                } else {
                    if (ComposerKt.isTraceInProgress()) {
                        ComposerKt.traceEventStart(1752779115, ((Number) obj2).intValue(), -1, "com.weather.react.ui.settings.SettingsScreen.<anonymous>.<anonymous>.<anonymous> (SettingsScreen.kt:240)");
                    }
                    // Passes two fixed text strings, 0L, the click handler and false to
                    // SettingsUi.settingsItem with flags 54 and mask 20; how those values are read
                    // is settled by settingsItem, so only the handler is shared with the other
                    // branches.
                    SettingsUi.settingsItem("我的设备", "管理登录设备和推送通知", 0L, (Function0) this.onClick, false, composer29, 54, 20);
                    if (ComposerKt.isTraceInProgress()) {
                        ComposerKt.traceEventEnd();
                    }
                }
                return unit;
            // Reached for kind 29 and for any kind outside 0 to 28, so an out-of-range kind draws
            // the MyBrandIcons button instead of failing.
            default:
                Composer composer30 = (Composer) obj;
                if ((((Number) obj2).intValue() & 3) == 2 && composer30.getSkipping()) {
                    composer30.skipToGroupEnd();
                } else {
                    if (ComposerKt.isTraceInProgress()) {
                        ComposerKt.traceEventStart(1455221046, ((Number) obj2).intValue(), -1, "com.weather.react.ui.altatro.MyBrandScreen.<anonymous>.<anonymous> (MyBrandScreen.kt:127)");
                    }
                    IconButtonKt.IconButton((Function0) this.onClick, null, false, null, null, MyBrandIcons.icon, composer30, 196608, 30);
                    if (ComposerKt.isTraceInProgress()) {
                        ComposerKt.traceEventEnd();
                    }
                }
                // Every branch returns from inside the switch, so control never reaches the end of
                // the method.
                return unit;
        }
    }
}
