/*
 * Holds four shared ComposableLambda wrappers, two over SectionLambdas and two over HeaderLambdas.
 * Each has its own fixed key and is created once when the class loads.
 */
package ui.userprofile;

import androidx.compose.runtime.internal.ComposableLambda;
import androidx.compose.runtime.internal.ComposableLambdaKt;

public abstract class UserProfileSingletons {
    /**
     * Every wrapper here is created untracked (false), and each key is distinct from the others in
     * this class.
     */
    public static final ComposableLambda sectionTitle = ComposableLambdaKt.composableLambdaInstance(
            634480410, false, SectionLambdas.sectionTitleLambda
    );
    public static final ComposableLambda sectionBody = ComposableLambdaKt.composableLambdaInstance(
            1792012700, false, SectionLambdas.sectionBodyLambda
    );
    public static final ComposableLambda headerTitle = ComposableLambdaKt.composableLambdaInstance(
            2117949537, false, HeaderLambdas.headerTitleLambda
    );
    public static final ComposableLambda headerBody = ComposableLambdaKt.composableLambdaInstance(-1598251614, false, HeaderLambdas.headerBodyLambda);
}
