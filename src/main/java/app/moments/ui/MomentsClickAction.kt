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
 * 动态页中的点击操作，按 kind 区分。
 */
private class MomentsClickAction(private val kind: Int, private val target: Any, private val source: Any, private val extra: Any) : Function0<Unit> {

    /**
     * kind decides how target, source and extra are cast. A combination that doesn't match throws
     * ClassCastException when clicked.
     */
    override fun invoke() {
        when (kind) {
            // Likes are launched in the view model's scope, so they outlive the click but stop
            // when the view model is cleared.
            0 -> (source as CommentsViewModel).apply { viewModelScope.launch { likeComment(commentId = (extra as MomentComment).id, context = target as Context) } }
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
