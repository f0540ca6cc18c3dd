/*
 * Adapts activity-result callbacks into image uploads. The kind field picks how the single
 * argument is read: 0 takes a nullable Uri, 1 takes an ActivityResult reduced to at most one URI,
 * 2 takes a list of URIs as given, and any other value takes an ActivityResult reduced to at most
 * six distinct URIs. Every path that reaches an upload passes a list to handleSelectedImages. That
 * function raises the shared loading flag and launches the upload in the captured scope.
 */
package app.ui.actions

import android.content.ClipData
import android.content.Context
import android.content.Intent
import android.net.Uri
import androidx.activity.result.ActivityResult
import androidx.compose.runtime.MutableState
import app.repository.UploadRepository
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

/**
 * The six fields are the same for every kind, and only the shape of the invoke argument changes;
 * callback must really accept a List<String>, because handleSelectedImages casts it to that type.
 */
class ActivityResultLambda(
    val context: Context,
    val scope: CoroutineScope,
    val state: MutableState<Boolean>,
    val callback: Function1<*, *>,
    val pickerConfig: UploadRepository,
    val kind: Int,
) : (Any?) -> Any? {

    /**
     * Takes the same values as the primary constructor in a different order and forwards them
     * unchanged.
     */
    constructor(
        scope: CoroutineScope,
        state: MutableState<Boolean>,
        callback: Function1<*, *>,
        context: Context,
        pickerConfig: UploadRepository,
        kind: Int,
    ) : this(context, scope, state, callback, pickerConfig, kind)

    /**
     * Always returns Unit; if the argument does not have the type its kind expects, the cast
     * throws ClassCastException.
     */
    override fun invoke(p1: Any?): Any? {
        when (kind) {
            // A null Uri skips the upload entirely, so the loading flag is never raised.
            0 -> {
                (p1 as Uri?)?.let { uri -> handleSelectedImages(context, scope, state, callback, pickerConfig, listOf(uri)) }
                return Unit
            }
            1 -> {
                val result = p1 as ActivityResult
                // Any result code other than RESULT_OK is ignored, with no upload and no loading
                // flag.
                if (result.resultCode == android.app.Activity.RESULT_OK) {
                    val data: Intent? = result.data
                    val uris = if (data == null) {
                        emptyList()
                    } else {
                        // Gather the single picked URI plus any multi-select clip items
                        val collected = ArrayList<Uri>()
                        data.data?.let { collected.add(it) }
                        val clipData: ClipData? = data.clipData
                        if (clipData != null) {
                            val itemCount = clipData.itemCount
                            for (i in 0 until itemCount) {
                                clipData.getItemAt(i)?.uri?.let { collected.add(it) }
                            }
                        }
                        // distinct runs before take, so a URI found both in data and in the clip
                        // items counts once; data A with clip items A and B gives [A, B], and
                        // take(1) keeps [A].
                        collected.distinct().take(1)
                    }
                    // If no URI was found, firstOrNull is null and nothing is uploaded.
                    uris.firstOrNull()?.let { uri -> handleSelectedImages(context, scope, state, callback, pickerConfig, listOf(uri)) }
                }
                return Unit
            }
            2 -> {
                // The cast is unchecked, and the list is passed on without a length check; an
                // empty list still raises the loading flag and starts a task.
                val uris = p1 as List<Uri>
                handleSelectedImages(context, scope, state, callback, pickerConfig, uris)
                return Unit
            }
            else -> {
                val result = p1 as ActivityResult
                if (result.resultCode == android.app.Activity.RESULT_OK) {
                    val data: Intent? = result.data
                    val selectedUris = if (data == null) {
                        emptyList()
                    } else {
                        // Gather the single picked URI plus any multi-select clip items
                        val collected = ArrayList<Uri>()
                        data.data?.let { collected.add(it) }
                        val clipData: ClipData? = data.clipData
                        if (clipData != null) {
                            val itemCount = clipData.itemCount
                            for (i in 0 until itemCount) {
                                clipData.getItemAt(i)?.uri?.let { collected.add(it) }
                            }
                        }
                        // The single data URI comes first, then the clip items in order; with
                        // eight distinct clip items and no data URI, the first six are kept.
                        collected.distinct().take(6)
                    }
                    // Unlike kind 1, this runs even when the list is empty (data was null), so the
                    // flag is raised and an upload task starts with no URIs.
                    handleSelectedImages(context, scope, state, callback, pickerConfig, selectedUris)
                }
                return Unit
            }
        }
    }
}

/** Uploads the picked images one by one (PhotoUploadTask), the loading flag on until it is done. */
private fun handleSelectedImages(
    context: Context,
    scope: CoroutineScope,
    state: MutableState<Boolean>,
    callback: Function1<*, *>,
    pickerConfig: UploadRepository,
    uris: List<Uri>,
) {
    // The flag is set on the calling thread before the coroutine is launched, so the UI shows
    // loading at once.
    setLoading(state, true)
    // Because of erasure, this cast checks only that callback is some one-argument function; a
    // callback built for another type fails only when the task calls it.
    @Suppress("UNCHECKED_CAST")
    scope.launch { PhotoUploadTask(uris, callback as (List<String>) -> Unit, context, pickerConfig, state).run() }
}
