/*
 * Packs three differently shaped menus into one class. Each secondary constructor fixes a variant
 * number and files its arguments into the shared untyped slots callback, primary, secondary,
 * tertiary and quaternary. invoke then casts those slots back according to the same variant when
 * it emits items into the given ColumnScope. The slot a value lands in differs per variant, so a
 * constructor and its matching branch in invoke must be edited together; a mismatch shows up only
 * as a ClassCastException during composition. menuState is passed, uncast, to every click handler.
 */
package app.ui.actions

import android.content.Context
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.material3.DropdownMenuItem
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.remember
import androidx.compose.runtime.snapshots.SnapshotStateList
import app.auth.StateResetAction
import app.moments.comments.CommentController
import app.moments.ui.MomentItemIcon
import app.moments.ui.MomentLambdas
import app.ui.common.CallbackAction
import app.ui.common.MomentItemLabel
import com.weather.react.data.model.Moment
import com.weather.react.data.model.MomentComment
import com.weather.react.data.model.UserPhoto

/**
 * Items of a dropdown menu: the photo action sheet (variant 0), the moment card menu (variant 1)
 * or the comment menu (variant 2).
 */
class DropdownMenuContent private constructor(
    val variant: Int,
    val callback: Any?,
    val enabled: Boolean,
    val menuState: MutableState<*>,
    val secondary: Any?,
    val primary: Any?,
    val tertiary: Any?,
    val quaternary: Any?,
) {

    /**
     * Variant 0: selectedState becomes menuState and the current photo goes to primary.
     * dropdownState, pickerState and errorState fill secondary, tertiary and quaternary. A false
     * flag adds the first menu item.
     */
    constructor(
        flag: Boolean,
        onSelect: (UserPhoto) -> Unit,
        current: UserPhoto,
        selectedState: MutableState<*>,
        dropdownState: MutableState<*>,
        pickerState: MutableState<*>,
        errorState: MutableState<*>,
    ) : this(
        variant = 0,
        callback = onSelect,
        enabled = flag,
        menuState = selectedState,
        secondary = dropdownState,
        primary = current,
        tertiary = pickerState,
        quaternary = errorState,
    )

    /**
     * Variant 1: onReply is stored as callback, onFirstItemClick and onLastItemClick go to primary
     * and tertiary, and the moment goes to quaternary. flag picks which of the two possible last
     * items is shown.
     */
    constructor(
        onFirstItemClick: () -> Unit,
        onReply: (Moment) -> Unit,
        flag: Boolean,
        onLastItemClick: () -> Unit,
        current: Moment,
        menuState: MutableState<*>,
        confirmState: MutableState<*>,
    ) : this(
        variant = 1,
        callback = onReply,
        enabled = flag,
        menuState = menuState,
        secondary = confirmState,
        primary = onFirstItemClick,
        tertiary = onLastItemClick,
        quaternary = current,
    )

    /**
     * Variant 2: the controller is stored as callback and the target comment in secondary. The
     * single item appears only when flag is true.
     */
    constructor(
        flag: Boolean,
        menuState: MutableState<*>,
        controller: CommentController,
        current: Moment,
        target: MomentComment,
        comments: SnapshotStateList<*>,
        context: Context,
    ) : this(
        variant = 2,
        callback = controller,
        enabled = flag,
        menuState = menuState,
        secondary = target,
        primary = current,
        tertiary = comments,
        quaternary = context,
    )

    /**
     * Emits zero to three DropdownMenuItems, depending on variant and enabled. Any variant other
     * than 0 or 1 takes the comment branch.
     */
    @Composable
    operator fun invoke(scope: ColumnScope) {
        when (this.variant) {
            0 -> {
                // These unchecked casts hold only because the variant-0 constructor stored exactly
                // these types in these slots.
                val onSelect = this.callback as (UserPhoto) -> Unit
                val current = this.primary as UserPhoto
                // With flag = false this variant shows two items; with flag = true it shows only
                // the second.
                if (!this.enabled) {
                    val dropdownState = this.secondary as MutableState<*>
                    DropdownMenuItem(
                        text = ActionSheetLambdas.firstItemText,
                        onClick = remember(onSelect, current) {
                            PhotoSelectAction(onSelect, current, menuState, dropdownState)
                        },
                        leadingIcon = ActionSheetLambdas.firstItemIcon,
                    )
                }
                val pickerState = this.tertiary as MutableState<*>
                val errorState = this.quaternary as MutableState<*>
                // Keyed only on the photo and built with the four-argument PhotoSelectAction form,
                // unlike the first item.
                val deleteConfirm = remember(current) {
                    PhotoSelectAction(current, menuState, pickerState, errorState)
                }
                DropdownMenuItem(
                    text = ActionSheetLambdas.secondItemText,
                    onClick = deleteConfirm,
                    leadingIcon = ActionSheetLambdas.secondItemIcon,
                )
            }

            1 -> {
                val onLastItemClick = this.tertiary as () -> Unit
                val onReply = this.callback as (Moment) -> Unit
                val onFirstItemClick = this.primary as () -> Unit
                val current = this.quaternary as Moment
                // The label and icon are built from the current moment by creating MomentItemLabel
                // and MomentItemIcon and invoking them inline.
                DropdownMenuItem(
                    text = {
                        MomentItemLabel(current, 2)()
                    },
                    onClick = remember(onFirstItemClick) {
                        ChatActionHandler(onFirstItemClick, menuState, 8)
                    },
                    leadingIcon = {
                        MomentItemIcon(current)()
                    },
                )
                DropdownMenuItem(
                    text = MomentLambdas.secondItemText,
                    onClick = remember(onReply) {
                        CallbackAction(onReply, menuState, 2)
                    },
                    leadingIcon = MomentLambdas.secondItemIcon,
                )
                // enabled chooses between the flagged and unflagged last item, so this variant
                // always shows exactly three items.
                if (this.enabled) {
                    val confirmState = this.secondary as MutableState<*>
                    DropdownMenuItem(
                        text = MomentLambdas.flaggedItemText,
                        onClick = remember {
                            StateResetAction(menuState, confirmState, 10)
                        },
                        leadingIcon = MomentLambdas.flaggedItemIcon,
                    )
                } else {
                    DropdownMenuItem(
                        text = MomentLambdas.unflaggedItemText,
                        onClick = remember(onLastItemClick) {
                            ChatActionHandler(onLastItemClick, menuState, 9)
                        },
                        leadingIcon = MomentLambdas.unflaggedItemIcon,
                    )
                }
            }

            else -> {
                // target is cast before the enabled check, so this cast runs even when no item is
                // emitted.
                val target = this.secondary as MomentComment
                if (this.enabled) {
                    val controller = this.callback as CommentController
                    val current = this.primary as Moment
                    val comments = this.tertiary as SnapshotStateList<*>
                    val context = this.quaternary as Context
                    DropdownMenuItem(
                        text = MomentLambdas.commentItemText,
                        onClick = remember(menuState, controller, current, target, comments, context) {
                            ChatMenuClickHandler(controller, menuState, current, target, comments, context)
                        },
                        leadingIcon = MomentLambdas.commentItemIcon,
                    )
                }
            }
        }
    }
}
