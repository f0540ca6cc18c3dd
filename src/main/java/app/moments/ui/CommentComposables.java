/*
 * Holds five shared composable lambdas, each created once when the class loads. Each one is built
 * from a content object defined elsewhere, with its own fixed key and tracking turned off. Callers
 * reuse these instances instead of building a new lambda on every composition.
 */
package app.moments.ui;

import androidx.compose.runtime.internal.ComposableLambda;
import androidx.compose.runtime.internal.ComposableLambdaKt;

public abstract class CommentComposables {
    public static final ComposableLambda firstLambda;
    public static final ComposableLambda fifthLambda;
    public static final ComposableLambda fourthLambda;
    public static final ComposableLambda secondLambda;
    public static final ComposableLambda thirdLambda;

    static {
        // The field names do not follow the order of the keys or of the content objects. Check the
        // content object here before choosing a field.
        ComposableLambda lambda = ComposableLambdaKt.composableLambdaInstance(469055927, false, ChangePhoneCallbackRef.content2);
        firstLambda = lambda;
        secondLambda = ComposableLambdaKt.composableLambdaInstance(-355893162, false, BulletNoteText.content);
        thirdLambda = ComposableLambdaKt.composableLambdaInstance(-122801947, false, CodeBlock.content);
        fourthLambda = ComposableLambdaKt.composableLambdaInstance(-24271531, false, ChatContent.content2);
        fifthLambda = ComposableLambdaKt.composableLambdaInstance(-1292564291, false, AuthFlow.content);
    }
}
