/*
 * Declares twelve composable lambda singletons shared by callers in this package. Each is created
 * once at class load from a fixed key, tracked set to false, and a function object that holds the
 * composable body.
 */
package app.moments.ui;

import androidx.compose.runtime.internal.ComposableLambda;
import androidx.compose.runtime.internal.ComposableLambdaKt;

public abstract class MomentLambdas {
    /**
     * Entries 0, 2, 4, 6, 10 and 11 draw their bodies from fields of ChangePhoneCallbackRef, and
     * entries 8 and 9 from ChatContent, each under its own key.
     */
    public static final ComposableLambda momentLambda0 = ComposableLambdaKt.composableLambdaInstance(-820835323, false, ChangePhoneCallbackRef.lambda2);
    public static final ComposableLambda momentLambda1 = ComposableLambdaKt.composableLambdaInstance(-1247674846, false, ByPageBlock.instance);
    public static final ComposableLambda momentLambda2 = ComposableLambdaKt.composableLambdaInstance(418221665, false, ChangePhoneCallbackRef.lambda5);
    public static final ComposableLambda momentLambda3 = ComposableLambdaKt.composableLambdaInstance(237704062, false, BannerContent.instance);
    public static final ComposableLambda momentLambda4 = ComposableLambdaKt.composableLambdaInstance(1632831672, false, ChangePhoneCallbackRef.lambda6);
    public static final ComposableLambda momentLambda5 = ComposableLambdaKt.composableLambdaInstance(1199124757, false, ByNameBlock.instance);
    public static final ComposableLambda momentLambda6 = ComposableLambdaKt.composableLambdaInstance(-1027779209, false, ChangePhoneCallbackRef.lambda7);
    /**
     * Wraps DeleteIconComposable under the same key that DeleteIconComposable passes to
     * traceEventStart.
     */
    public static final ComposableLambda momentLambda7 = ComposableLambdaKt.composableLambdaInstance(508455124, false, DeleteIconComposable.instance);
    public static final ComposableLambda momentLambda8 = ComposableLambdaKt.composableLambdaInstance(-978330508, false, ChatContent.lambda0);

    public static final ComposableLambda momentLambda9 = ComposableLambdaKt.composableLambdaInstance(-491256782, false, ChatContent.lambda1);

    public static final ComposableLambda momentLambda10 = ComposableLambdaKt.composableLambdaInstance(-1719571699, false, ChangePhoneCallbackRef.lambda3);

    public static final ComposableLambda momentLambda11 = ComposableLambdaKt.composableLambdaInstance(-1476034836, false, ChangePhoneCallbackRef.lambda4);
}
