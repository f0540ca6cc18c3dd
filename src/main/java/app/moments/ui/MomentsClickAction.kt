package app.moments.ui

import android.content.Context
import androidx.compose.runtime.MutableState
import androidx.lifecycle.viewModelScope
import app.region.Country
import com.weather.react.data.model.Moment
import com.weather.react.data.model.MomentComment
import com.weather.react.data.model.UserPhoto
import com.weather.react.ui.moments.CommentsViewModel
import com.weather.react.ui.moments.MomentsViewModel
import com.weather.react.ui.moments.UserMomentsViewModel
import kotlinx.coroutines.launch

/**
 * 动态页中的点击操作，按 kind 区分。Kinds 0–2 take the view model, the context and the comment or
 * moment; kind 3 and up the photo or country, the state it goes into and the flag state.
 */
class MomentsClickAction(photo: Any, onPhotoClick: Any, photoForActions: Any, rawValue: Int) : Function0<Unit> {
    private val kind = rawValue
    private val source = photo
    private val target = onPhotoClick
    private val extra = photoForActions


    /**
     * kind decides how target, source and extra are cast. A combination that doesn't match throws
     * ClassCastException when clicked.
     */
    override fun invoke() {
        when (kind) {
            // Work is launched in the view model's scope, so it outlives the click but stops when
            // the view model is cleared. Kind 0 deletes the comment (comments have no likes).
            0 -> (source as CommentsViewModel).apply { viewModelScope.launch { deleteComment(commentId = (extra as MomentComment).id, context = target as Context) } }
            1 -> (source as MomentsViewModel).apply { viewModelScope.launch { likeMoment(context = target as Context, momentId = (extra as Moment).id) } }
            2 -> (source as UserMomentsViewModel).apply { viewModelScope.launch { likeMoment(context = target as Context, momentId = (extra as Moment).id) } }
            // Kind 3 sets the photo and raises the flag. Other kinds store the country and clear
            // the flag.
            3 -> {
                (target as MutableState<UserPhoto>).value = (source as UserPhoto)
                (extra as MutableState<Boolean>).value = (true)
            }
            else -> {
                (target as MutableState<Country?>).value = (source as Country)
                (extra as MutableState<Boolean>).value = (false)
            }
        }
    }
}
