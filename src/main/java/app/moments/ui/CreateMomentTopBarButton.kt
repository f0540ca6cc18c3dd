/*
 * Renders a top-bar text button that runs a CreateMomentAction built from the state holders,
 * scope, callback and repositories passed in. The button is disabled while either the loading or
 * submitting flag is true, and its content is drawn from those same two flags.
 */
package app.moments.ui

import android.content.Context
import android.net.Uri
import androidx.compose.foundation.layout.RowScope
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.remember
import app.moment.SocialRequestRunner
import app.repository.UploadRepository
import kotlinx.coroutines.CoroutineScope

class CreateMomentTopBarButton(
    private val maxCount: Int,
    private val minCount: Int,
    private val context: Context,
    private val location: MutableState<String?>,
    private val selectedImages: MutableState<List<Uri>>,
    private val isLoading: MutableState<Boolean>,
    private val isSubmitting: MutableState<Boolean>,
    private val sessionState: CoroutineScope,
    private val onPost: () -> Unit,
    private val draft: UploadRepository,
    private val repository: SocialRequestRunner
) {

    @Composable
    fun RowScope.Content() {
        // Only the listed keys rebuild the action; location, selectedImages, isLoading,
        // isSubmitting and repository are not keys, so replacing one of them alone keeps the
        // earlier action.
        val onClick = remember(sessionState, context, maxCount, minCount, draft, onPost) {
            CreateMomentAction(maxCount, minCount, context, location, selectedImages, isLoading, isSubmitting, sessionState, onPost, draft, repository)
        }
        TextButton(
            onClick = { onClick.invoke() },
            enabled = !isLoading.value && !isSubmitting.value
        ) {
            PublishButtonContent(isSaving = isSubmitting.value, isUploading = isLoading.value)
        }
    }
}
