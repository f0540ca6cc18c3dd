/*
 * Holds seven composable lambda instances, each created once when the class initializes. Each
 * wraps a content object from ChatComposables, FilterComponentsAlt or IntroDialog under its own
 * fixed key. Three of them are also reachable through getters.
 */
package app.ui.actions;

import androidx.compose.runtime.internal.ComposableLambda;
import androidx.compose.runtime.internal.ComposableLambdaKt;

public abstract class ChatComposableHolder {

    /**
     * Each instance is built with tracked set to false and its own key. It is shared by every
     * caller for as long as the class is loaded.
     */
    public static final ComposableLambda lambda1 =
            ComposableLambdaKt.composableLambdaInstance(2056537243, false, FilterComponentsAlt.chatLambda1Content);
    public static final ComposableLambda lambda2 =
            ComposableLambdaKt.composableLambdaInstance(-17483559, false, FilterComponentsAlt.chatLambda2Content);
    public static final ComposableLambda actionButtonLambda =
            ComposableLambdaKt.composableLambdaInstance(-919421196, false, ChatComposables.actionButtonContent);
    public static final ComposableLambda dialogLambda =
            ComposableLambdaKt.composableLambdaInstance(-1956431597, false, ChatComposables.dialogContent);
    public static final ComposableLambda lambda5 =
            ComposableLambdaKt.composableLambdaInstance(259769491, false, FilterComponentsAlt.chatLambda5Content);
    public static final ComposableLambda subtitleLambda =
            ComposableLambdaKt.composableLambdaInstance(811928748, false, ChatComposables.subtitleContent);
    public static final ComposableLambda lambda7 =
            ComposableLambdaKt.composableLambdaInstance(-796891074, false, IntroDialog.instance);

    /**
     * The getters return the shared static instances rather than building new ones.
     */
    public static ComposableLambda getActionButtonLambda() {
        return actionButtonLambda;
    }

    public static ComposableLambda getDialogLambda() {
        return dialogLambda;
    }

    public static ComposableLambda getSubtitleLambda() {
        return subtitleLambda;
    }
}
