/*
 * Draws one of several small pieces of Compose UI, chosen by the integer fixed at construction,
 * and is passed around as a two-argument composable block that takes a Composer and a changed-bits
 * value. Every branch follows the same order. It first checks whether the group can be skipped. It
 * then opens an optional trace section, builds a click callback from the shared MutableState once
 * per composition slot, and draws an IconButton, a TextButton or a Text. Finally it closes the
 * trace section and returns Unit. The state object is the only data shared across branches, and it
 * reaches the UI only through the callbacks and content it is handed to.
 */
package app.ui.settings;

import androidx.compose.foundation.text.selection.InfoPickerFormatKt;
import androidx.compose.material3.ButtonKt;
import androidx.compose.material3.IconButtonKt;
import androidx.compose.material3.TextKt;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.ComposerKt;
import androidx.compose.runtime.MutableState;
import androidx.compose.runtime.internal.ComposableLambdaKt;

import app.login.LoginButtonLabels;
import app.photos.FlagToggle;
import altatro.FlagSetter;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.functions.Function3;
import ui.userprofile.ComposableSingletons;
import ui.userprofile.FlagResetAction;
import ui.userprofile.UserProfileSingletons;

/**
 * Shared composable lambda for several screens; {@code caseIndex} selects which content is drawn.
 */
public final class DialogTitleLambda implements Function2 {
    /**
     * Selects the branch in invoke for the whole life of this instance. Each value from 0 through
     * 18 has its own branch, and any other value, such as -1 or 19, falls to the default branch.
     */
    public final int caseIndex;
    /**
     * Shared by every branch. Case 1 reads it directly and casts its value to String. The other
     * branches only pass it into the callback or icon content they construct, so any writes come
     * from those objects, not from this class.
     */
    public final MutableState state;

    /**
     * Stores both arguments as given, with no range check on caseIndex and no null check on state.
     * An out-of-range index is accepted and later drawn by the default branch.
     */
    public DialogTitleLambda(int caseIndex, MutableState state) {
        this.caseIndex = caseIndex;
        this.state = state;
    }

    @Override
    public final Object invoke(Object composerObj, Object changed) {
        switch (caseIndex) {
            case 0: {
                Composer composer = (Composer) composerObj;
                // Unboxes the changed bits. The runtime passes a boxed Integer, and anything that
                // is not a Number would fail this cast before any UI is drawn.
                int intValue = ((Number) changed).intValue();
                // The low two bits equal to 2 mean no input of this block was reported as changed.
                // When the composer is also skipping, nothing needs redrawing. For example,
                // changed = 6 gives 6 & 3 = 2, so this skips, while changed = 1 gives 1 & 3 = 1
                // and forces the body to run.
                if ((intValue & 3) == 2 && composer.getSkipping()) {
                    // Leaves the content emitted on the previous pass in place and jumps past this
                    // group, so no callback is rebuilt and no button is emitted.
                    composer.skipToGroupEnd();
                } else {
                    // Tracing is only paid for when a tracer is attached. The integer key and
                    // label string only identify this block in the trace, and the end call below
                    // is guarded by the same check so start and end stay paired.
                    if (ComposerKt.isTraceInProgress()) {
                        ComposerKt.traceEventStart(1857361895, intValue, -1, "com.weather.react.ui.settings.TeenagerModeScreen.<anonymous>.<anonymous> (TeenagerModeScreen.kt:195)");
                    }
                    // Opens a keyed group around the cached callback so the remembered slot sits
                    // at a stable position. Each branch uses its own key, so callbacks from
                    // different branches never share a slot.
                    composer.startReplaceGroup(1528304373);
                    // On the first composition at this position the slot holds the Empty sentinel.
                    // On later passes it holds the object stored below.
                    Object remembered = composer.rememberedValue();
                    Object empty = Composer.Companion.getEmpty();
                    MutableState state = this.state;
                    // The cache is filled only when the slot is Empty, not when state differs. The
                    // callback keeps the state it was built with for as long as this group stays
                    // in the composition.
                    if (remembered == empty) {
                        // Built once from the integer 29 and the shared state, and used as the
                        // IconButton click handler.
                        remembered = new FlagToggle(29, state);
                        // Storing the object means later recompositions get back the same
                        // instance, so IconButton sees an unchanged onClick and is not redrawn
                        // just because a new callback object was created.
                        composer.updateRememberedValue(remembered);
                    }
                    // The cast holds because this slot is only ever filled with a FlagToggle built
                    // just above.
                    Function0 function = (Function0) remembered;
                    // Must close the group opened above before the button is emitted. Otherwise
                    // the button's own slots would be recorded inside the callback group and the
                    // slot layout would no longer match on recomposition.
                    composer.endReplaceGroup();
                    // The default mask 30 sets bits 1 through 4, so IconButton uses its own
                    // defaults for the four arguments passed here as null or false, and only
                    // onClick and content are taken as given. The icon content is wrapped in a
                    // remembered, tracked composable keyed 1211210500, built from the same state,
                    // so it can recompose on its own when the state it reads changes.
                    IconButtonKt.IconButton(function, null, false, null, null, (Function2) ComposableLambdaKt.rememberComposableLambda(1211210500, true, new PasswordVisibilityIconAlt(state), composer, 54), composer, 196614, 30);
                    // Closes the trace section opened above. It runs only under the same
                    // condition, so it never ends a section that was not started.
                    if (ComposerKt.isTraceInProgress()) {
                        ComposerKt.traceEventEnd();
                    }
                }
                // Reached on both the skip path and the draw path.
                return Unit.INSTANCE;
            }
            // The only branch that draws plain text instead of a button. It caches nothing, so
            // there is no replace group here.
            case 1: {
                Composer composer = (Composer) composerObj;
                int intValue = ((Number) changed).intValue();
                if ((intValue & 3) == 2 && composer.getSkipping()) {
                    composer.skipToGroupEnd();
                } else {
                    if (ComposerKt.isTraceInProgress()) {
                        ComposerKt.traceEventStart(-1733479899, intValue, -1, "com.weather.react.ui.altatro.MyBrandScreen.<anonymous>.<anonymous>.<anonymous>.<anonymous>.<anonymous> (MyBrandScreen.kt:318)");
                    }
                    // The displayed text is built from the current length of the state's String
                    // value plus a fixed suffix. For example, a value of "hello" passes 5. The
                    // state must hold a non-null String here, because a null value would throw on
                    // length() and any other type would fail the cast. The mask 131070 sets bits 1
                    // through 16, so every argument except the text uses Text's defaults, and the
                    // many zeros and nulls passed are ignored.
                    TextKt.Text__4IGK_g(InfoPickerFormatKt.formatCharacterCount(((String) this.state.getValue()).length(), "/200\u5b57\uff0c\u4ecb\u7ecd\u578b\u6587\u6848\uff0c\u907f\u514d\u4fc3\u9500\u8bed"), null, 0L, 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, null, composer, 0, 0, 131070);
                    if (ComposerKt.isTraceInProgress()) {
                        ComposerKt.traceEventEnd();
                    }
                }
                return Unit.INSTANCE;
            }
            // Same callback-and-TextButton shape as the user-profile branches below. Here the
            // callback is a FlagSetter built from 4 and the label comes from UserProfileSingletons
            // instead of ComposableSingletons.
            case 2: {
                Composer composer = (Composer) composerObj;
                int intValue = ((Number) changed).intValue();
                if ((intValue & 3) == 2 && composer.getSkipping()) {
                    composer.skipToGroupEnd();
                } else {
                    if (ComposerKt.isTraceInProgress()) {
                        ComposerKt.traceEventStart(960417247, intValue, -1, "com.weather.react.ui.userprofile.UserProfileMomentsSection.<anonymous> (UserProfileMomentsSection.kt:96)");
                    }
                    composer.startReplaceGroup(1689840026);
                    Object remembered = composer.rememberedValue();
                    if (remembered == Composer.Companion.getEmpty()) {
                        // Created only on the first pass through this slot, with the integer 4 and
                        // the shared state.
                        remembered = new FlagSetter(4, this.state);
                        composer.updateRememberedValue(remembered);
                    }
                    Function0 function = (Function0) remembered;
                    composer.endReplaceGroup();
                    // The default mask 510 sets bits 1 through 8, so the nulls and false passed
                    // between onClick and content are replaced by TextButton's defaults, and only
                    // the cached callback and the label block are used. The label is a static
                    // Function3 that receives nothing from this class, so the state can affect
                    // only what happens on click.
                    ButtonKt.TextButton(function, null, false, null, null, null, null, null, null, (Function3) UserProfileSingletons.momentsButtonContent, composer, 805306374, 510);
                    if (ComposerKt.isTraceInProgress()) {
                        ComposerKt.traceEventEnd();
                    }
                }
                return Unit.INSTANCE;
            }
            // First of five branches that differ only in their trace key, group key, the integer
            // given to FlagSetter (24 through 28, one per branch) and which buttonContentAt label
            // they show.
            case 3: {
                Composer composer = (Composer) composerObj;
                int intValue = ((Number) changed).intValue();
                if ((intValue & 3) == 2 && composer.getSkipping()) {
                    composer.skipToGroupEnd();
                } else {
                    if (ComposerKt.isTraceInProgress()) {
                        ComposerKt.traceEventStart(-827819078, intValue, -1, "com.weather.react.ui.userprofile.UserProfileScreen.<anonymous>.<anonymous> (UserProfileScreen.kt:805)");
                    }
                    composer.startReplaceGroup(307152975);
                    Object remembered = composer.rememberedValue();
                    if (remembered == Composer.Companion.getEmpty()) {
                        // FlagSetter built from 24, paired with the label buttonContentAt805.
                        remembered = new FlagSetter(24, this.state);
                        composer.updateRememberedValue(remembered);
                    }
                    Function0 function = (Function0) remembered;
                    composer.endReplaceGroup();
                    // Same defaults mask as the other TextButton calls, so only the callback and
                    // label reach the button.
                    ButtonKt.TextButton(function, null, false, null, null, null, null, null, null, (Function3) ComposableSingletons.buttonContentAt805, composer, 805306374, 510);
                    if (ComposerKt.isTraceInProgress()) {
                        ComposerKt.traceEventEnd();
                    }
                }
                return Unit.INSTANCE;
            }
            // Same shape as case 3, with the integer 25 and the label buttonContentAt839.
            case 4: {
                Composer composer = (Composer) composerObj;
                int intValue = ((Number) changed).intValue();
                if ((intValue & 3) == 2 && composer.getSkipping()) {
                    composer.skipToGroupEnd();
                } else {
                    if (ComposerKt.isTraceInProgress()) {
                        ComposerKt.traceEventStart(1311020795, intValue, -1, "com.weather.react.ui.userprofile.UserProfileScreen.<anonymous>.<anonymous> (UserProfileScreen.kt:839)");
                    }
                    // A different group key from case 3, so both branches can sit in one
                    // composition without reading each other's cached callback.
                    composer.startReplaceGroup(307185873);
                    Object remembered = composer.rememberedValue();
                    if (remembered == Composer.Companion.getEmpty()) {
                        remembered = new FlagSetter(25, this.state);
                        composer.updateRememberedValue(remembered);
                    }
                    Function0 function = (Function0) remembered;
                    composer.endReplaceGroup();
                    ButtonKt.TextButton(function, null, false, null, null, null, null, null, null, (Function3) ComposableSingletons.buttonContentAt839, composer, 805306374, 510);
                    if (ComposerKt.isTraceInProgress()) {
                        ComposerKt.traceEventEnd();
                    }
                }
                return Unit.INSTANCE;
            }
            // Same shape, with the integer 26 and the label buttonContentAt873.
            case 5: {
                Composer composer = (Composer) composerObj;
                int intValue = ((Number) changed).intValue();
                if ((intValue & 3) == 2 && composer.getSkipping()) {
                    composer.skipToGroupEnd();
                } else {
                    if (ComposerKt.isTraceInProgress()) {
                        ComposerKt.traceEventStart(-845106628, intValue, -1, "com.weather.react.ui.userprofile.UserProfileScreen.<anonymous>.<anonymous> (UserProfileScreen.kt:873)");
                    }
                    composer.startReplaceGroup(307219891);
                    Object remembered = composer.rememberedValue();
                    if (remembered == Composer.Companion.getEmpty()) {
                        // Built once per slot, so repeated recompositions keep handing TextButton
                        // this same instance.
                        remembered = new FlagSetter(26, this.state);
                        composer.updateRememberedValue(remembered);
                    }
                    Function0 function = (Function0) remembered;
                    composer.endReplaceGroup();
                    ButtonKt.TextButton(function, null, false, null, null, null, null, null, null, (Function3) ComposableSingletons.buttonContentAt873, composer, 805306374, 510);
                    if (ComposerKt.isTraceInProgress()) {
                        ComposerKt.traceEventEnd();
                    }
                }
                return Unit.INSTANCE;
            }
            // Same shape, with the integer 27 and the label buttonContentAt945.
            case 6: {
                Composer composer = (Composer) composerObj;
                int intValue = ((Number) changed).intValue();
                if ((intValue & 3) == 2 && composer.getSkipping()) {
                    composer.skipToGroupEnd();
                } else {
                    if (ComposerKt.isTraceInProgress()) {
                        ComposerKt.traceEventStart(-862394178, intValue, -1, "com.weather.react.ui.userprofile.UserProfileScreen.<anonymous>.<anonymous> (UserProfileScreen.kt:945)");
                    }
                    composer.startReplaceGroup(307303798);
                    Object remembered = composer.rememberedValue();
                    if (remembered == Composer.Companion.getEmpty()) {
                        remembered = new FlagSetter(27, this.state);
                        composer.updateRememberedValue(remembered);
                    }
                    Function0 function = (Function0) remembered;
                    composer.endReplaceGroup();
                    ButtonKt.TextButton(function, null, false, null, null, null, null, null, null, (Function3) ComposableSingletons.buttonContentAt945, composer, 805306374, 510);
                    if (ComposerKt.isTraceInProgress()) {
                        ComposerKt.traceEventEnd();
                    }
                }
                return Unit.INSTANCE;
            }
            // Last of the FlagSetter branches, using 28 with the label buttonContentAt979.
            case 7: {
                Composer composer = (Composer) composerObj;
                int intValue = ((Number) changed).intValue();
                if ((intValue & 3) == 2 && composer.getSkipping()) {
                    composer.skipToGroupEnd();
                } else {
                    if (ComposerKt.isTraceInProgress()) {
                        ComposerKt.traceEventStart(1276445695, intValue, -1, "com.weather.react.ui.userprofile.UserProfileScreen.<anonymous>.<anonymous> (UserProfileScreen.kt:979)");
                    }
                    composer.startReplaceGroup(307338101);
                    Object remembered = composer.rememberedValue();
                    if (remembered == Composer.Companion.getEmpty()) {
                        remembered = new FlagSetter(28, this.state);
                        composer.updateRememberedValue(remembered);
                    }
                    Function0 function = (Function0) remembered;
                    composer.endReplaceGroup();
                    ButtonKt.TextButton(function, null, false, null, null, null, null, null, null, (Function3) ComposableSingletons.buttonContentAt979, composer, 805306374, 510);
                    if (ComposerKt.isTraceInProgress()) {
                        ComposerKt.traceEventEnd();
                    }
                }
                return Unit.INSTANCE;
            }
            // From here on, the callback type changes to FlagResetAction, each built from a
            // different integer and the same shared state. The label still comes from
            // ComposableSingletons.
            case 8: {
                Composer composer = (Composer) composerObj;
                int intValue = ((Number) changed).intValue();
                if ((intValue & 3) == 2 && composer.getSkipping()) {
                    composer.skipToGroupEnd();
                } else {
                    if (ComposerKt.isTraceInProgress()) {
                        ComposerKt.traceEventStart(1259158145, intValue, -1, "com.weather.react.ui.userprofile.UserProfileScreen.<anonymous>.<anonymous> (UserProfileScreen.kt:1051)");
                    }
                    composer.startReplaceGroup(307402683);
                    Object remembered = composer.rememberedValue();
                    if (remembered == Composer.Companion.getEmpty()) {
                        // FlagResetAction built from 0, paired with buttonContentAt1051.
                        remembered = new FlagResetAction(0, this.state);
                        composer.updateRememberedValue(remembered);
                    }
                    Function0 function = (Function0) remembered;
                    composer.endReplaceGroup();
                    // As in the other branches, the label block is static and the state reaches
                    // the button only through the cached callback.
                    ButtonKt.TextButton(function, null, false, null, null, null, null, null, null, (Function3) ComposableSingletons.buttonContentAt1051, composer, 805306374, 510);
                    if (ComposerKt.isTraceInProgress()) {
                        ComposerKt.traceEventEnd();
                    }
                }
                return Unit.INSTANCE;
            }
            // FlagResetAction built from 3, shown with buttonContentAt1111.
            case 9: {
                Composer composer = (Composer) composerObj;
                int intValue = ((Number) changed).intValue();
                if ((intValue & 3) == 2 && composer.getSkipping()) {
                    composer.skipToGroupEnd();
                } else {
                    if (ComposerKt.isTraceInProgress()) {
                        ComposerKt.traceEventStart(515428250, intValue, -1, "com.weather.react.ui.userprofile.UserProfileScreen.<anonymous>.<anonymous> (UserProfileScreen.kt:1111)");
                    }
                    composer.startReplaceGroup(307456832);
                    Object remembered = composer.rememberedValue();
                    if (remembered == Composer.Companion.getEmpty()) {
                        // Cached on the first pass only. A later change to the state's value does
                        // not rebuild this object.
                        remembered = new FlagResetAction(3, this.state);
                        composer.updateRememberedValue(remembered);
                    }
                    Function0 function = (Function0) remembered;
                    composer.endReplaceGroup();
                    ButtonKt.TextButton(function, null, false, null, null, null, null, null, null, (Function3) ComposableSingletons.buttonContentAt1111, composer, 805306374, 510);
                    if (ComposerKt.isTraceInProgress()) {
                        ComposerKt.traceEventEnd();
                    }
                }
                return Unit.INSTANCE;
            }
            // FlagResetAction built from 4, shown with buttonContentAt1136.
            case 10: {
                Composer composer = (Composer) composerObj;
                int intValue = ((Number) changed).intValue();
                if ((intValue & 3) == 2 && composer.getSkipping()) {
                    composer.skipToGroupEnd();
                } else {
                    if (ComposerKt.isTraceInProgress()) {
                        ComposerKt.traceEventStart(-744468003, intValue, -1, "com.weather.react.ui.userprofile.UserProfileScreen.<anonymous>.<anonymous> (UserProfileScreen.kt:1136)");
                    }
                    composer.startReplaceGroup(307480313);
                    Object remembered = composer.rememberedValue();
                    if (remembered == Composer.Companion.getEmpty()) {
                        remembered = new FlagResetAction(4, this.state);
                        composer.updateRememberedValue(remembered);
                    }
                    Function0 function = (Function0) remembered;
                    composer.endReplaceGroup();
                    ButtonKt.TextButton(function, null, false, null, null, null, null, null, null, (Function3) ComposableSingletons.buttonContentAt1136, composer, 805306374, 510);
                    if (ComposerKt.isTraceInProgress()) {
                        ComposerKt.traceEventEnd();
                    }
                }
                return Unit.INSTANCE;
            }
            // FlagResetAction built from 5, shown with buttonContentAt1161.
            case 11: {
                Composer composer = (Composer) composerObj;
                int intValue = ((Number) changed).intValue();
                if ((intValue & 3) == 2 && composer.getSkipping()) {
                    composer.skipToGroupEnd();
                } else {
                    if (ComposerKt.isTraceInProgress()) {
                        ComposerKt.traceEventStart(1394371870, intValue, -1, "com.weather.react.ui.userprofile.UserProfileScreen.<anonymous>.<anonymous> (UserProfileScreen.kt:1161)");
                    }
                    composer.startReplaceGroup(307503131);
                    Object remembered = composer.rememberedValue();
                    if (remembered == Composer.Companion.getEmpty()) {
                        remembered = new FlagResetAction(5, this.state);
                        composer.updateRememberedValue(remembered);
                    }
                    Function0 function = (Function0) remembered;
                    composer.endReplaceGroup();
                    ButtonKt.TextButton(function, null, false, null, null, null, null, null, null, (Function3) ComposableSingletons.buttonContentAt1161, composer, 805306374, 510);
                    if (ComposerKt.isTraceInProgress()) {
                        ComposerKt.traceEventEnd();
                    }
                }
                return Unit.INSTANCE;
            }
            // FlagResetAction built from 6, shown with buttonContentAt1186.
            case 12: {
                Composer composer = (Composer) composerObj;
                int intValue = ((Number) changed).intValue();
                if ((intValue & 3) == 2 && composer.getSkipping()) {
                    composer.skipToGroupEnd();
                } else {
                    if (ComposerKt.isTraceInProgress()) {
                        ComposerKt.traceEventStart(-761755553, intValue, -1, "com.weather.react.ui.userprofile.UserProfileScreen.<anonymous>.<anonymous> (UserProfileScreen.kt:1186)");
                    }
                    composer.startReplaceGroup(307528267);
                    Object remembered = composer.rememberedValue();
                    if (remembered == Composer.Companion.getEmpty()) {
                        remembered = new FlagResetAction(6, this.state);
                        composer.updateRememberedValue(remembered);
                    }
                    Function0 function = (Function0) remembered;
                    composer.endReplaceGroup();
                    ButtonKt.TextButton(function, null, false, null, null, null, null, null, null, (Function3) ComposableSingletons.buttonContentAt1186, composer, 805306374, 510);
                    if (ComposerKt.isTraceInProgress()) {
                        ComposerKt.traceEventEnd();
                    }
                }
                return Unit.INSTANCE;
            }
            // The integer jumps from 6 to 12 here, and this branch uses FlagResetAction(12) with
            // buttonContentAt1211.
            case 13: {
                Composer composer = (Composer) composerObj;
                int intValue = ((Number) changed).intValue();
                if ((intValue & 3) == 2 && composer.getSkipping()) {
                    composer.skipToGroupEnd();
                } else {
                    if (ComposerKt.isTraceInProgress()) {
                        ComposerKt.traceEventStart(1377084320, intValue, -1, "com.weather.react.ui.userprofile.UserProfileScreen.<anonymous>.<anonymous> (UserProfileScreen.kt:1211)");
                    }
                    composer.startReplaceGroup(307552479);
                    Object remembered = composer.rememberedValue();
                    if (remembered == Composer.Companion.getEmpty()) {
                        remembered = new FlagResetAction(12, this.state);
                        composer.updateRememberedValue(remembered);
                    }
                    Function0 function = (Function0) remembered;
                    composer.endReplaceGroup();
                    ButtonKt.TextButton(function, null, false, null, null, null, null, null, null, (Function3) ComposableSingletons.buttonContentAt1211, composer, 805306374, 510);
                    if (ComposerKt.isTraceInProgress()) {
                        ComposerKt.traceEventEnd();
                    }
                }
                return Unit.INSTANCE;
            }
            // FlagResetAction built from 13, shown with buttonContentAt1236.
            case 14: {
                Composer composer = (Composer) composerObj;
                int intValue = ((Number) changed).intValue();
                if ((intValue & 3) == 2 && composer.getSkipping()) {
                    composer.skipToGroupEnd();
                } else {
                    if (ComposerKt.isTraceInProgress()) {
                        ComposerKt.traceEventStart(-779043103, intValue, -1, "com.weather.react.ui.userprofile.UserProfileScreen.<anonymous>.<anonymous> (UserProfileScreen.kt:1236)");
                    }
                    composer.startReplaceGroup(307577512);
                    Object remembered = composer.rememberedValue();
                    if (remembered == Composer.Companion.getEmpty()) {
                        remembered = new FlagResetAction(13, this.state);
                        composer.updateRememberedValue(remembered);
                    }
                    Function0 function = (Function0) remembered;
                    composer.endReplaceGroup();
                    ButtonKt.TextButton(function, null, false, null, null, null, null, null, null, (Function3) ComposableSingletons.buttonContentAt1236, composer, 805306374, 510);
                    if (ComposerKt.isTraceInProgress()) {
                        ComposerKt.traceEventEnd();
                    }
                }
                return Unit.INSTANCE;
            }
            // FlagResetAction built from 14, shown with buttonContentAt1261.
            case 15: {
                Composer composer = (Composer) composerObj;
                int intValue = ((Number) changed).intValue();
                if ((intValue & 3) == 2 && composer.getSkipping()) {
                    composer.skipToGroupEnd();
                } else {
                    if (ComposerKt.isTraceInProgress()) {
                        ComposerKt.traceEventStart(1359796770, intValue, -1, "com.weather.react.ui.userprofile.UserProfileScreen.<anonymous>.<anonymous> (UserProfileScreen.kt:1261)");
                    }
                    composer.startReplaceGroup(307602184);
                    Object remembered = composer.rememberedValue();
                    if (remembered == Composer.Companion.getEmpty()) {
                        remembered = new FlagResetAction(14, this.state);
                        composer.updateRememberedValue(remembered);
                    }
                    Function0 function = (Function0) remembered;
                    composer.endReplaceGroup();
                    ButtonKt.TextButton(function, null, false, null, null, null, null, null, null, (Function3) ComposableSingletons.buttonContentAt1261, composer, 805306374, 510);
                    if (ComposerKt.isTraceInProgress()) {
                        ComposerKt.traceEventEnd();
                    }
                }
                return Unit.INSTANCE;
            }
            // FlagResetAction built from 15, shown with buttonContentAt1286.
            case 16: {
                Composer composer = (Composer) composerObj;
                int intValue = ((Number) changed).intValue();
                if ((intValue & 3) == 2 && composer.getSkipping()) {
                    composer.skipToGroupEnd();
                } else {
                    if (ComposerKt.isTraceInProgress()) {
                        ComposerKt.traceEventStart(-796330653, intValue, -1, "com.weather.react.ui.userprofile.UserProfileScreen.<anonymous>.<anonymous> (UserProfileScreen.kt:1286)");
                    }
                    composer.startReplaceGroup(307628724);
                    Object remembered = composer.rememberedValue();
                    if (remembered == Composer.Companion.getEmpty()) {
                        remembered = new FlagResetAction(15, this.state);
                        composer.updateRememberedValue(remembered);
                    }
                    Function0 function = (Function0) remembered;
                    composer.endReplaceGroup();
                    ButtonKt.TextButton(function, null, false, null, null, null, null, null, null, (Function3) ComposableSingletons.buttonContentAt1286, composer, 805306374, 510);
                    if (ComposerKt.isTraceInProgress()) {
                        ComposerKt.traceEventEnd();
                    }
                }
                return Unit.INSTANCE;
            }
            // FlagResetAction built from 16, shown with buttonContentAt1311.
            case 17: {
                Composer composer = (Composer) composerObj;
                int intValue = ((Number) changed).intValue();
                if ((intValue & 3) == 2 && composer.getSkipping()) {
                    composer.skipToGroupEnd();
                } else {
                    if (ComposerKt.isTraceInProgress()) {
                        ComposerKt.traceEventStart(1342509220, intValue, -1, "com.weather.react.ui.userprofile.UserProfileScreen.<anonymous>.<anonymous> (UserProfileScreen.kt:1311)");
                    }
                    composer.startReplaceGroup(307654216);
                    Object remembered = composer.rememberedValue();
                    if (remembered == Composer.Companion.getEmpty()) {
                        remembered = new FlagResetAction(16, this.state);
                        composer.updateRememberedValue(remembered);
                    }
                    Function0 function = (Function0) remembered;
                    composer.endReplaceGroup();
                    ButtonKt.TextButton(function, null, false, null, null, null, null, null, null, (Function3) ComposableSingletons.buttonContentAt1311, composer, 805306374, 510);
                    if (ComposerKt.isTraceInProgress()) {
                        ComposerKt.traceEventEnd();
                    }
                }
                return Unit.INSTANCE;
            }
            // Last numbered branch. It uses FlagResetAction(17) with buttonContentAt771, and its
            // group key 307119642 is distinct from all the others.
            case 18: {
                Composer composer = (Composer) composerObj;
                int intValue = ((Number) changed).intValue();
                if ((intValue & 3) == 2 && composer.getSkipping()) {
                    composer.skipToGroupEnd();
                } else {
                    if (ComposerKt.isTraceInProgress()) {
                        ComposerKt.traceEventStart(2102499717, intValue, -1, "com.weather.react.ui.userprofile.UserProfileScreen.<anonymous>.<anonymous> (UserProfileScreen.kt:771)");
                    }
                    composer.startReplaceGroup(307119642);
                    Object remembered = composer.rememberedValue();
                    if (remembered == Composer.Companion.getEmpty()) {
                        remembered = new FlagResetAction(17, this.state);
                        composer.updateRememberedValue(remembered);
                    }
                    Function0 function = (Function0) remembered;
                    composer.endReplaceGroup();
                    ButtonKt.TextButton(function, null, false, null, null, null, null, null, null, (Function3) ComposableSingletons.buttonContentAt771, composer, 805306374, 510);
                    if (ComposerKt.isTraceInProgress()) {
                        ComposerKt.traceEventEnd();
                    }
                }
                return Unit.INSTANCE;
            }
            // Taken for every caseIndex outside 0 through 18, including negatives. It draws a
            // TextButton whose callback is FlagResetAction(22) and whose label is
            // LoginButtonLabels.label.
            default: {
                Composer composer = (Composer) composerObj;
                int intValue = ((Number) changed).intValue();
                if ((intValue & 3) == 2 && composer.getSkipping()) {
                    composer.skipToGroupEnd();
                } else {
                    if (ComposerKt.isTraceInProgress()) {
                        ComposerKt.traceEventStart(1425630541, intValue, -1, "com.weather.react.ui.auth.LoginPage.<anonymous> (LoginPage.kt:553)");
                    }
                    composer.startReplaceGroup(1528051858);
                    Object remembered = composer.rememberedValue();
                    if (remembered == Composer.Companion.getEmpty()) {
                        // Built once with the integer 22. As elsewhere, the cached object keeps
                        // the state it was given for as long as this group lives.
                        remembered = new FlagResetAction(22, this.state);
                        composer.updateRememberedValue(remembered);
                    }
                    Function0 function = (Function0) remembered;
                    composer.endReplaceGroup();
                    // Same defaults mask 510 as the other TextButton calls, with the label taken
                    // from LoginButtonLabels instead of the profile singletons.
                    ButtonKt.TextButton(function, null, false, null, null, null, null, null, null, (Function3) LoginButtonLabels.label, composer, 805306374, 510);
                    if (ComposerKt.isTraceInProgress()) {
                        ComposerKt.traceEventEnd();
                    }
                }
                // As in every branch, the block returns Unit whether it skipped or drew.
                return Unit.INSTANCE;
            }
        }
    }
}
