/*
 * Bundles seven coroutine bodies behind one suspend (CoroutineScope) -> Any? type, so each can be
 * passed wherever such a block is expected. Every secondary constructor stores a fixed kind number
 * and packs its arguments into the five untyped slots. invoke then switches on kind and casts the
 * slots back. Slot meaning differs per kind: context holds the activity state for kind 3, and
 * source holds the user id for kind 6. Most bodies report through MutableState objects and toasts
 * and return Unit; kind 5 returns the uploaded photo ids, and kind 1 suspends while collecting
 * socket events.
 */
package app.ui.actions

import android.content.Context
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.net.Uri
import androidx.compose.runtime.MutableState
import app.auth.StateUpdater
import app.core.ToastManager
import app.flow.CollectorHelper
import app.membership.GiftCardUtils
import app.repository.UploadRepository
import app.socket.SocketManager
import com.weather.react.data.api.RetrofitClient
import com.weather.react.data.model.InviteRecordItem
import com.weather.react.data.model.MembershipActivityResponse
import com.weather.react.data.model.ToggleInvisibleToUserRequest
import com.weather.react.services.MembershipService
import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import ui.membership.MembershipLoader

/**
 * Several coroutine bodies sharing one class; [kind] selects the body and the
 * captured values are kept in the shared slots.
 */
@Suppress("UNCHECKED_CAST")
class CodeBlock private constructor(
    private val kind: Int,
    private val context: Any?,
    private val state: Any?,
    private val source: Any?,
    private val extra: Any?,
    private val target: Any?
) : suspend (CoroutineScope) -> Any? {

    // Loads the picked image, uploads it as a flash image and hands the result to the callback.
    constructor(
        function1: (String) -> Unit,
        context: Context,
        imageUri: Uri,
        uploadRepository: UploadRepository,
        setUploading: MutableState<Boolean>
    ) : this(0, context, setUploading, function1, imageUri, uploadRepository)

    // Collects the socket manager's events forever.
    constructor(
        socketManager: SocketManager,
        context: Context,
        firstState: MutableState<*>,
        secondState: MutableState<*>,
        thirdState: MutableState<*>
    ) : this(1, context, firstState, socketManager, secondState, thirdState)

    // Loads the invite code, invited count and invite records.
    constructor(
        context: Context,
        loadingState: MutableState<Boolean>,
        inviteCodeState: MutableState<String>,
        invitedCountState: MutableState<Int>,
        recordsState: MutableState<List<InviteRecordItem>>
    ) : this(2, context, loadingState, inviteCodeState, invitedCountState, recordsState)

    // Loads the membership activity.
    constructor(
        membershipService: MembershipService,
        loadingState: MutableState<Boolean>,
        activityState: MutableState<MembershipActivityResponse?>,
        errorState: MutableState<String?>,
        refreshingState: MutableState<Boolean>
    ) : this(3, activityState, loadingState, membershipService, errorState, refreshingState)

    // Redeems the entered code.
    constructor(
        context: Context,
        membershipService: MembershipService,
        inputState: MutableState<String>,
        progressState: MutableState<*>,
        onDone: () -> Unit
    ) : this(4, context, inputState, membershipService, progressState, onDone)

    // Uploads the given images and returns their photo ids.
    constructor(
        uris: List<Uri>,
        context: Context,
        uploadRepository: UploadRepository
    ) : this(5, context, uris, null, null, uploadRepository)

    // Removes a user from the invisible list.
    constructor(
        userId: String,
        context: Context,
        scope: CoroutineScope,
        firstState: MutableState<*>,
        secondState: MutableState<*>
    ) : this(6, context, firstState, userId, scope, secondState)

    /**
     * Each branch's casts depend on the slot layout set by its matching constructor. The primary
     * constructor is private, so only the constructors above can choose a layout. Any kind other
     * than 0 to 5 falls to the else branch, which only kind 6 is built to use.
     */
    override suspend fun invoke(scope: CoroutineScope): Any? {
        return when (kind) {
            0 -> {
                val uploadingState = state as MutableState<Boolean>
                val appContext = this.context as Context
                try {
                    // Decoding runs on the IO dispatcher through BatchContinuation, and its result
                    // is cast to Bitmap. If this throws, the upload is skipped and control goes
                    // straight to the finally block.
                    val bitmap = withContext(
                        Dispatchers.IO,
                        BatchContinuation(appContext, extra as Uri, null, 2)
                    ) as Bitmap
                    // The upload returns a nullable URL, and a null or blank value counts as a
                    // failed upload.
                    val imageUrl = uploadFlashImage(target as UploadRepository, appContext, "ChatInputBar", bitmap)
                    if (!imageUrl.isNullOrBlank()) {
                        (source as (String) -> Unit)(imageUrl)
                    } else {
                        // Shows a fixed error toast instead of calling the callback, so the
                        // callback only receives a non-blank URL.
                        ToastManager.showError(appContext, "\u95ea\u56fe\u4e0a\u4f20\u5931\u8d25\uff0c\u8bf7\u91cd\u8bd5")
                    }
                } finally {
                    // Runs on success, failure and cancellation, so the uploading flag is always
                    // cleared; any exception still propagates to the caller afterwards.
                    setLoading(uploadingState, false)
                }
                Unit
            }
            // Suspends for as long as the events flow emits, handing each event to CollectorHelper
            // together with the context and the three states.
            1 -> (source as SocketManager).events.collect(
                CollectorHelper(
                    this.context as Context,
                    state as MutableState<*>,
                    extra as MutableState<*>,
                    target as MutableState<*>
                )
            )
            2 -> {
                val loadingState = state as MutableState<Boolean>
                // Set before the first request and reset in finally, so the loading flag covers
                // both network calls.
                loadingState.value = true
                try {
                    val activityResponse = RetrofitClient.apiService.getMembershipActivity()
                    // A failed or empty activity response leaves the code and count untouched but
                    // still goes on to fetch records; only a thrown exception skips the records
                    // call.
                    if (activityResponse.success && activityResponse.data != null) {
                        (source as MutableState<String>).value =
                            (activityResponse.data as MembershipActivityResponse).rewards.invite.inviteCode
                        (extra as MutableState<Int>).value =
                            (activityResponse.data as MembershipActivityResponse).rewards.invite.invitedCount
                    }
                    // Requests only the first page with 50 records, so no invite beyond that page
                    // is loaded.
                    val recordsResponse = RetrofitClient.apiService.getInviteRecords(1, 50)
                    // A successful response with null data sets the list to empty; an unsuccessful
                    // one keeps the previous list.
                    if (recordsResponse.success) {
                        (target as MutableState<List<InviteRecordItem>>).value =
                            recordsResponse.data?.items ?: emptyList()
                    }
                } catch (e: CancellationException) {
                    // Rethrown so cancelling the scope stops the coroutine instead of showing an
                    // error toast.
                    throw e
                } catch (e: Exception) {
                    ToastManager.showError(this.context as Context, "\u52a0\u8f7d\u5931\u8d25: " + e.message)
                } finally {
                    loadingState.value = false
                }
                Unit
            }
            3 -> {
                val loadingState = state as MutableState<Boolean>
                val errorState = extra as MutableState<String?>
                val refreshingState = target as MutableState<Boolean>
                // The loading flag is raised before the service load and the activity request, and
                // both the loading and refreshing flags are lowered in finally.
                loadingState.value = true
                (source as MembershipService).load()
                try {
                    val response = RetrofitClient.apiService.getMembershipActivity()
                    // On success the activity goes into the slot named context, which holds the
                    // activity state for this kind, and any earlier error is cleared. Otherwise
                    // the server message or a fixed text goes to the error state and the last
                    // activity stays.
                    if (response.success && response.data != null) {
                        (this.context as MutableState<MembershipActivityResponse?>).value =
                            response.data as MembershipActivityResponse
                        errorState.value = null
                    } else {
                        errorState.value = response.message ?: "\u52a0\u8f7d\u5931\u8d25"
                    }
                } catch (e: Exception) {
                    // A thrown error becomes an error message rather than being rethrown; a fixed
                    // text is used when the exception has no message.
                    errorState.value = e.message ?: "\u7f51\u7edc\u9519\u8bef"
                } finally {
                    loadingState.value = false
                    refreshingState.value = false
                }
                Unit
            }
            4 -> {
                val inputState = state as MutableState<String>
                // Passes the input text as it is at this moment. Progress and completion are
                // reported through the StateUpdater and CompletionCallback wrappers, which receive
                // the progress state, the done callback and the input state.
                GiftCardUtils.redeemCode(
                    inputState.value,
                    this.context as Context,
                    source as MembershipService,
                    StateUpdater(14, extra as MutableState<Any?>),
                    CompletionCallback(target as () -> Unit, inputState, 5)
                )
                Unit
            }
            5 -> {
                val appContext = this.context as Context
                val uploadRepository = target as UploadRepository
                try {
                    // Uploads run one after another in list order. For example, three URIs where
                    // the second cannot be decoded give two ids, for the first and the third.
                    val photoIds = ArrayList<String>()
                    for (uri in state as List<Uri>) {
                        val stream = appContext.contentResolver.openInputStream(uri)
                        val bitmap = BitmapFactory.decodeStream(stream)
                        // An image that cannot be decoded yields a null bitmap and is skipped
                        // rather than treated as an error.
                        stream?.close()
                        if (bitmap == null) {
                            continue
                        }
                        // getOrThrow turns a failed upload Result into an exception, which stops
                        // the remaining uploads.
                        photoIds.add(uploadRepository.uploadMomentPhoto(bitmap).getOrThrow().photoId)
                    }
                    photoIds
                } catch (e: Exception) {
                    // Any failure while opening, decoding or uploading is rethrown as a plain
                    // Exception with a fixed prefix before the original message. No ids are
                    // returned when the list is only partly uploaded.
                    throw Exception("\u56fe\u7247\u4e0a\u4f20\u5931\u8d25: " + e.message)
                }
            }
            else -> {
                val appContext = this.context as Context
                try {
                    // Always sends the remove action, never an add, for the user id held in the
                    // source slot.
                    val request = ToggleInvisibleToUserRequest(source as String, "remove")
                    val response = RetrofitClient.apiService.toggleInvisibleToUser(request)
                    // On success the reload is launched in the scope given to the constructor and
                    // is not awaited, so this body returns while MembershipLoader refreshes the
                    // two states.
                    if (response.success) {
                        ToastManager.showSuccess(appContext, "\u5df2\u79fb\u9664")
                        (extra as CoroutineScope).launch(
                            block = MembershipLoader(state as MutableState<*>, target as MutableState<*>, null, 1)
                        )
                    } else {
                        ToastManager.showError(appContext, response.message ?: "\u79fb\u9664\u5931\u8d25")
                    }
                } catch (e: CancellationException) {
                    // Cancellation is rethrown; any other error shows its message, or a fixed
                    // fallback when it has none.
                    throw e
                } catch (e: Exception) {
                    ToastManager.showError(appContext, e.message ?: "\u79fb\u9664\u5931\u8d25")
                }
                Unit
            }
        }
    }
}
