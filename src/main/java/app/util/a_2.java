package app.util;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.ComposerKt;
import kotlin.jvm.internal.Intrinsics;

/**
 * Shrinker-outlined Compose helpers, named kotlin.sequences.a_2 in the build they came from. They live
 * here because Robolectric loads kotlin.* outside its sandbox, where Composer is another class.
 */
public final class a_2 {
    private a_2() {
    }

    /** Checks the two lambda parameters and tells whether tracing is on. */
    public static boolean u(Object first, String firstName, Object second, String secondName) {
        Intrinsics.checkNotNullParameter(first, firstName);
        Intrinsics.checkNotNullParameter(second, secondName);
        return ComposerKt.isTraceInProgress();
    }

    /** Closes the current replace group, opens the next one and tells whether obj changed. */
    public static boolean v(Composer composer, int key, Object obj) {
        composer.endReplaceGroup();
        composer.startReplaceGroup(key);
        return composer.changedInstance(obj);
    }

    /** Closes the current replace group, opens the next one and returns its remembered value. */
    public static Object h(Composer composer, int key) {
        composer.endReplaceGroup();
        composer.startReplaceGroup(key);
        return composer.rememberedValue();
    }
}
