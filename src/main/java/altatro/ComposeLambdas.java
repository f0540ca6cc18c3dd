/*
 * Holds composable lambda singletons for the brand screens. Each is built once, at class
 * initialization, by passing a block object and a fixed key to composableLambdaInstance. Consumers
 * pass these fields directly as slot content instead of creating a lambda during composition, as
 * BrandTopBar does with brandTopBarLambda for its title.
 */
package altatro;

import androidx.compose.runtime.internal.ComposableLambda;
import androidx.compose.runtime.internal.ComposableLambdaKt;

public abstract class ComposeLambdas {
    /**
     * Eight of the twelve fields wrap LockHolder lambdas B through I. The other four wrap
     * singleton instances of separate classes.
     */
    public static final ComposableLambda brandTopBarLambda = ComposableLambdaKt.composableLambdaInstance(-1133616648, false, LockHolder.lambdaB);
    public static final ComposableLambda brandLambda1195 = ComposableLambdaKt.composableLambdaInstance(1195508793, false, AuthPlaceholders.instance);
    public static final ComposableLambda brandLambda53 = ComposableLambdaKt.composableLambdaInstance(-53189366, false, LockHolder.lambdaC);
    public static final ComposableLambda brandLambda186 = ComposableLambdaKt.composableLambdaInstance(-186893429, false, LockHolder.lambdaD);
    public static final ComposableLambda brandLambda1007 = ComposableLambdaKt.composableLambdaInstance(1007153373, false, LockHolder.lambdaE);
    public static final ComposableLambda brandLambda1784 = ComposableLambdaKt.composableLambdaInstance(-1784141709, false, LockHolder.lambdaF);
    public static final ComposableLambda brandLambda1424 = ComposableLambdaKt.composableLambdaInstance(-1424727372, false, LockHolder.lambdaG);
    public static final ComposableLambda brandLambda1479 = ComposableLambdaKt.composableLambdaInstance(1479364370, false, LockHolder.lambdaH);
    public static final ComposableLambda brandLambda1838 = ComposableLambdaKt.composableLambdaInstance(1838778707, false, LockHolder.lambdaI);
    public static final ComposableLambda brandLambda1612 = ComposableLambdaKt.composableLambdaInstance(1612320672, false, BrandNoticeComposable.instance);

    public static final ComposableLambda brandLambda1779 = ComposableLambdaKt.composableLambdaInstance(1779880927, false, AltaTroGuidelines.INSTANCE);
    public static final ComposableLambda brandLambda473 = ComposableLambdaKt.composableLambdaInstance(473184726, false, FriendIntroComposable.instance);

}
