/*
 * Stores the arguments of one composable call so that Compose can run it again later. invoke gets
 * a Composer and replays either the photo grid (kind 0) or the avatar section (kind 1) with the
 * captured values. The constructor you call sets kind, and first, second and third hold different
 * types for each kind.
 */
package app.ui.actions;

import android.graphics.Bitmap;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;
import androidx.compose.ui.Modifier;

import com.weather.react.data.model.DetectionResult;

import java.util.List;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

import ui.profile.edit.EditProfileScreenKt;

public final class ComposableWrapper implements Function2 {
    public final int kind;
    public final Object first;
    public final boolean flag;
    public final Object second;
    public final Object third;
    public final Function0 onClick;
    public final int changedFlags;

    public ComposableWrapper(List list, boolean flag, Function1 callback, Modifier modifier, Function0 onClick, int changedFlags) {
        this.kind = 0;
        this.first = list;
        this.flag = flag;
        this.second = callback;
        this.third = modifier;
        this.onClick = onClick;
        this.changedFlags = changedFlags;
    }

    public ComposableWrapper(String text, Bitmap bitmap, boolean flag, DetectionResult detectionResult, Function0 onClick, int changedFlags) {
        this.kind = 1;
        this.first = text;
        this.second = bitmap;
        this.flag = flag;
        this.third = detectionResult;
        this.onClick = onClick;
        this.changedFlags = changedFlags;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        switch (kind) {
            case 0:
                Composer composer = (Composer) obj;
                ((Number) obj2).intValue();
                List list = (List) first;
                // The low bit is set on the stored changed flags before they are passed on, which
                // is how Compose restarts a group.
                MessageBubbleViewKt.photosGridView(list, flag, (Function1) second, (Modifier) third, onClick, composer, RecomposeScopeImplKt.updateChangedFlags(changedFlags | 1), 0);
                return Unit.INSTANCE;
            // Every kind other than 0 lands here. This branch expects the fields set by the second
            // constructor and casts them to String, Bitmap and DetectionResult.
            default:
                Composer composer2 = (Composer) obj;
                ((Number) obj2).intValue();
                String userName = (String) first;
                Bitmap avatarBitmap = (Bitmap) second;
                DetectionResult petAnimalResult = (DetectionResult) third;
                EditProfileScreenKt.AvatarSection(userName, avatarBitmap, flag, petAnimalResult, onClick, composer2, RecomposeScopeImplKt.updateChangedFlags(changedFlags | 1));
                return Unit.INSTANCE;
        }
    }
}
