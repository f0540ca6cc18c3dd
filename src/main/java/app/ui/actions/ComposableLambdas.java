/*
 * Holds four shared composable lambda instances, each built once at class initialization. Each
 * wraps a content object from ChatComposables, FilterComponentsAlt or ScreenContentLambda, with a
 * fixed key and tracked set to false. Callers read the static fields directly.
 */
package app.ui.actions;

import androidx.compose.runtime.internal.ComposableLambda;
import androidx.compose.runtime.internal.ComposableLambdaKt;

public abstract class ComposableLambdas {

    public static final ComposableLambda lambda1 =
            ComposableLambdaKt.composableLambdaInstance(2076716596, false, ChatComposables.lambda1Content);
    public static final ComposableLambda lambda2 =
            ComposableLambdaKt.composableLambdaInstance(1980659925, false, FilterComponentsAlt.lambda2Content);
    public static final ComposableLambda lambda3 =
            ComposableLambdaKt.composableLambdaInstance(-190608474, false, FilterComponentsAlt.lambda3Content);
    public static final ComposableLambda lambda4 =
            ComposableLambdaKt.composableLambdaInstance(-962958761, false, ScreenContentLambda.instance);
}
