package androidx.collection;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.CompositionLocalMap;
import androidx.compose.runtime.Updater;
import androidx.compose.ui.layout.MeasurePolicy;
import androidx.compose.ui.node.ComposeUiNode;
import kotlin.jvm.functions.Function2;

/** Shrinker-outlined pieces of a layout node's setup and of toString builders. */
public final class a_2 {
    private a_2() {
    }

    /** Sets the node's measure policy and composition locals; returns the key-hash setter. */
    public static Function2 v(ComposeUiNode.Companion node, Composer composer, MeasurePolicy policy,
            Composer localsComposer, CompositionLocalMap locals) {
        Updater.set_impl_2(composer, policy, (Function2) node.getSetMeasurePolicy());
        Updater.set_impl_2(localsComposer, locals, (Function2) node.getSetResolvedCompositionLocals());
        return node.getSetCompositeKeyHash();
    }

    /** Stores the composite key hash and applies it to the node. */
    public static void x(int hash, Composer composer, int applied, Function2 setter) {
        composer.updateRememberedValue(Integer.valueOf(hash));
        composer.apply(Integer.valueOf(applied), setter);
    }

    public static String m(char end, String value, StringBuilder sb) {
        sb.append(value);
        sb.append(end);
        return sb.toString();
    }
}
