package app.common

import okhttp3.MultipartBody
import okhttp3.RequestBody

/** Multipart pieces of the upload calls. */
object SliderSection {
    /** The image file part of an upload, under the form field "file". */
    fun createImagePart(fileName: String, body: RequestBody): MultipartBody.Part =
        MultipartBody.Part.createFormData("file", fileName, body)
}
