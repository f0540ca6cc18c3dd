/*
 * Stores the arguments of one MomentCards.MomentCard call and re-issues it when Compose invokes
 * this object with a Composer. This lets the card recompose with the same moment, like state,
 * ownership flag, header and callbacks.
 */
package app.moments.ui;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;
import androidx.compose.ui.Modifier;

import com.weather.react.data.model.Moment;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

public final class MomentCardContent implements Function2 {
    public final Moment moment;
    public final boolean liked;
    public final boolean ownMoment;
    public final Function0 onLike;
    public final Function1 onComment;
    public final Function0 onShare;
    public final Function0 onDelete;
    public final Function1 onMore;
    public final Function2 header;
    public final Modifier modifier;
    /**
     * These are the changed-flags from the first call; invoke sets the force bit on them before
     * passing them on.
     */
    public final int changedBits;
    /**
     * This defaults mask is forwarded unchanged as the last argument and tells MomentCard which
     * parameters take their own defaults.
     */
    public final int flags;

    public MomentCardContent(Moment moment, boolean z, boolean z2, Function0 function0, Function1 function1, Function0 function02, Function0 function03, Function1 function12, Function2 function2, Modifier modifier, int i, int i2) {
        this.moment = moment;
        this.liked = z;
        this.ownMoment = z2;
        this.onLike = function0;
        this.onComment = function1;
        this.onShare = function02;
        this.onDelete = function03;
        this.onMore = function12;
        this.header = function2;
        this.modifier = modifier;
        this.changedBits = i;
        this.flags = i2;
    }

    @Override // kotlin.jvm.functions.Function2
    public final Object invoke(Object obj, Object obj2) {
        Composer composer = (Composer) obj;
        ((Integer) obj2).getClass();
        // The eleventh argument is passed as null and the second changed-flags word as 0, since
        // nothing is stored for them. The cast of the second invoke argument only checks that it
        // is an Integer.
        MomentCards.MomentCard(this.moment, this.liked, this.ownMoment, this.onLike, this.onComment, this.onShare, this.onDelete, this.onMore, this.header, this.modifier, null, composer, RecomposeScopeImplKt.updateChangedFlags(this.changedBits | 1), 0, this.flags);
        return Unit.INSTANCE;
    }
}
