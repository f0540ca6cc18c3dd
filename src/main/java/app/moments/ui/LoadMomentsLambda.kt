/*
 * Wraps one call to publishMoment as a suspending function of a CoroutineScope, so the object can
 * be handed to a launcher as the work to run. The label text and the picked URIs are read from
 * their states only when the work runs. The two nullable states are passed on inside StateUpdater
 * wrappers, and onComplete is passed through unchanged.
 */
package app.moments.ui

import android.content.Context
import androidx.compose.runtime.MutableState
import app.auth.StateUpdater
import app.ui.actions.ActionDispatcher
import app.moment.SocialRequestRunner
import app.repository.UploadRepository
import android.net.Uri
import kotlinx.coroutines.CoroutineScope

/**
 * It implements the suspend (CoroutineScope) -> Unit function type, so it can be passed wherever
 * such a lambda is expected.
 */
class LoadMomentsLambda(
    private val context: Context,
    private val pageSize: Int,
    private val pageNumber: Int,
    private val repository: UploadRepository,
    private val runner: SocialRequestRunner,
    private val label: MutableState<String>,
    private val moments: MutableState<List<Uri>>,
    private val onLoaded: MutableState<Any?>,
    private val onError: MutableState<Any?>,
    private val onComplete: () -> Unit
) : suspend (CoroutineScope) -> Unit {
    /**
     * Reading label.value and moments.value here, not in the constructor, means edits made after
     * the object was built are still sent.
     */
    override suspend fun invoke(scope: CoroutineScope) {
        // pageSize and pageNumber are the content's minimum and maximum length; moments holds the
        // picked photos. The two states take the submitting and uploading flags.
        publishMoment(
            context,
            label.value,
            pageSize,
            pageNumber,
            moments.value,
            repository,
            runner,
            StateUpdater(25, onLoaded),
            StateUpdater(26, onError),
            onComplete,
            ActionDispatcher(context, 0)
        )
    }
}
