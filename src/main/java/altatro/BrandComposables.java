/*
 * Holds four composable lambda singletons. Each is created once, when the class is initialized, by
 * wrapping a block from another class under a fixed key. ImagePickerRow uses sponsorTopBarLambda
 * as its app bar title, and ChangePhoneCallbackRef kind 0 uses sponsorIconLambda as its icon.
 */
package altatro;

import androidx.compose.runtime.internal.ComposableLambda;
import androidx.compose.runtime.internal.ComposableLambdaKt;

public abstract class BrandComposables {
    public static final ComposableLambda sponsorTopBarLambda = ComposableLambdaKt.composableLambdaInstance(84633658, false, LockHolder.lambdaJ);
    public static final ComposableLambda sponsorIconLambda = ComposableLambdaKt.composableLambdaInstance(-1927794599, false, AddFriendSheetLambdas.instance);
    public static final ComposableLambda sponsorLambda368 = ComposableLambdaKt.composableLambdaInstance(368378120, false, BlockedUsersListContent.instance);
    public static final ComposableLambda sponsorLambda1099 = ComposableLambdaKt.composableLambdaInstance(-1099614911, false, BlockedUserRowContent.instance);

}
