package app.common

import okhttp3.MultipartBody
import okhttp3.RequestBody

/** Multipart helpers for the upload endpoints. */
object SliderSection {
    /** The image as the request's "file" part. */
    fun createImagePart(fileName: String, body: RequestBody): MultipartBody.Part =
        MultipartBody.Part.createFormData("file", fileName, body)
}
