/*
 * Holds six ComposableLambda singletons, each wrapping a fixed content block under its own integer
 * key with tracking off. All six are created once, when the class is first initialised.
 */
package ui.membership;

import androidx.compose.runtime.internal.ComposableLambda;
import androidx.compose.runtime.internal.ComposableLambdaKt;

public abstract class CommonLambdas {
    public static final ComposableLambda sectionLambda = ComposableLambdaKt.composableLambdaInstance(448352124, false, ComposableLambdaSource.sectionContent);
    public static final ComposableLambda rowLambda;
    public static final ComposableLambda chipLambda;
    public static final ComposableLambda avatarLambda;
    public static final ComposableLambda menuLambda;
    public static final ComposableLambda sheetLambda;

    static {
        // sectionLambda's field initialiser runs before this block because Java runs static
        // initialisers in textual order. The five lambdas below are then built in the order
        // written, each from a singleton content instance read at this point.
        RowContent rowContent = RowContent.instance;
        rowLambda = ComposableLambdaKt.composableLambdaInstance(-1532464741, false, rowContent);
        InviteCodeHintText inviteCodeHintText = InviteCodeHintText.instance;
        chipLambda = ComposableLambdaKt.composableLambdaInstance(-1697955735, false, inviteCodeHintText);
        InviteCodeTipsContent inviteCodeTipsContent = InviteCodeTipsContent.INSTANCE;
        avatarLambda = ComposableLambdaKt.composableLambdaInstance(-1501058653, false, inviteCodeTipsContent);
        menuLambda = ComposableLambdaKt.composableLambdaInstance(-1232278650, false, SharedLambdas.menuContent);
        sheetLambda = ComposableLambdaKt.composableLambdaInstance(-1463295411, false, ComposableLambdaSource.sheetContent);
    }
}
