/*
 * Builds a pointer-input block that tracks drags over the points list, with the end, cancel and
 * per-move handlers all sharing the same offset and drag state objects.
 */
package app.ui.actions

import androidx.compose.foundation.gestures.detectDragGestures
import androidx.compose.runtime.MutableState
import androidx.compose.ui.input.pointer.PointerInputScope

private fun membershipRefreshBlock(
    dragThreshold: Float,
    points: List<Any?>,
    offsetState: MutableState<Any?>,
    dragState: MutableState<Any?>,
): suspend PointerInputScope.() -> Unit = {
    detectDragGestures(
        onDragEnd = CarouselStepAction(dragThreshold, points, offsetState, dragState),
        onDragCancel = BooleanStateSetter(18, offsetState),
        onDrag = SwipeDragHandler(points, offsetState as MutableState<Float>, dragState as MutableState<Int>),
    )
}
