package app.ui.actions;

import androidx.compose.runtime.MutableState;

import java.util.List;

import kotlin.Unit;
import kotlin.collections.CollectionsKt;
import kotlin.jvm.functions.Function0;

/**
 * Carousel-step handler. Captures the active offset + index
 * mutable-state holders plus the swipe threshold and the items list.
 *
 * <p>Steps the index when the drag offset passes the threshold, then resets the offset:
 * <pre>
 *   if (offset <= -threshold && idx < items.size - 1) idx++
 *   else if (offset >= threshold && idx > 0) idx--
 *   offset = 0f
 * </pre>
 */
public final class CarouselStepAction implements Function0<Unit> {
    /**
     * Worked example: threshold 40 with 5 items. Offset -55 at index 2 moves to 3, offset 45 at
     * index 2 moves to 1, and offset 30 changes nothing.
     */
    public final float threshold;
    public final List items;
    public final MutableState offsetState;
    public final MutableState indexState;

    public CarouselStepAction(float threshold, List items, MutableState offsetState, MutableState indexState) {
        this.threshold = threshold;
        this.items = items;
        this.offsetState = offsetState;
        this.indexState = indexState;
    }

    @Override
    public final Unit invoke() {
        MutableState mutableState = offsetState;
        float readFloatState = MessageBubbleViewKt.readFloatState(mutableState);
        float f = threshold;
        MutableState mutableState2 = indexState;
        // A negative offset (swipe left) advances. It stops at the last index, and with an empty
        // list getLastIndex is -1, so it never advances.
        if (readFloatState <= (-f) && MessageBubbleViewKt.readPageIndex(mutableState2) < CollectionsKt.getLastIndex(items)) {
            mutableState2.setValue(Integer.valueOf(MessageBubbleViewKt.readPageIndex(mutableState2) + 1));
        } else if (MessageBubbleViewKt.readFloatState(mutableState) >= f && MessageBubbleViewKt.readPageIndex(mutableState2) > 0) {
            mutableState2.setValue(Integer.valueOf(MessageBubbleViewKt.readPageIndex(mutableState2) - 1));
        }
        // The offset is reset on every call, even when the index did not move, so a short drag
        // snaps back.
        mutableState.setValue(Float.valueOf(0.0f));
        return Unit.INSTANCE;
    }
}
