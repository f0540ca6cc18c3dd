/*
 * Captures every argument of one MyPhotosScreen call so the screen can be composed again with the
 * same inputs. invoke calls MyPhotosScreenKt.MyPhotosScreen with the stored values and the
 * composer it is handed. The changed and defaults masks are stored with the data, so the repeat
 * call carries the same parameter bookkeeping as the first.
 */
package app.photos;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;

import com.weather.react.services.PhotoService;

import java.util.List;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

public final class PhotoScreenRecomposer implements Function2 {
    public final boolean multiSelect;
    public final List photos;
    public final int maxCount;
    public final Function1 onPhotoClick;
    public final PhotoService photoService;
    public final Function0 onDismiss;
    /**
     * This is the changed mask of the captured call; invoke adjusts it before reuse instead of
     * passing it through unchanged.
     */
    public final int changedFlags;
    /**
     * Passed through as-is as the defaults mask, which tells MyPhotosScreen which parameters took
     * their default values.
     */
    public final int defaultFlags;

    public PhotoScreenRecomposer(
        boolean multiSelect,
        List photos,
        int maxCount,
        Function1 onPhotoClick,
        PhotoService photoService,
        Function0 onDismiss,
        int changedFlags,
        int defaultFlags
    ) {
        this.multiSelect = multiSelect;
        this.photos = photos;
        this.maxCount = maxCount;
        this.onPhotoClick = onPhotoClick;
        this.photoService = photoService;
        this.onDismiss = onDismiss;
        this.changedFlags = changedFlags;
        this.defaultFlags = defaultFlags;
    }

    @Override
    public final Object invoke(Object $composer, Object i) {
        ((Integer) i).intValue();
        // ORs in the lowest bit of the mask, then the runtime's updateChangedFlags rewrites it for
        // the restarted call; for example, a changedFlags of 0 becomes 1 before that step.
        int updatedChanged = RecomposeScopeImplKt.updateChangedFlags(changedFlags | 1);
        MyPhotosScreenKt.MyPhotosScreen(
            multiSelect,
            photos,
            maxCount,
            onPhotoClick,
            photoService,
            onDismiss,
            (Composer)$composer,
            updatedChanged,
            defaultFlags);
        return Unit.INSTANCE;
    }
}
