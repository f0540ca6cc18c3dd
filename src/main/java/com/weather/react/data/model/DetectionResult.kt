/*
 * Gson-mapped detection response, reduced to a single DetectionStatus for display.
 */
package com.weather.react.data.model

import com.google.gson.annotations.SerializedName

data class DetectionResult(
    @SerializedName("hasBody")
    val hasBody: Boolean = false,
    @SerializedName("bodyCount")
    val bodyCount: Int = 0,
    @SerializedName("hasFace")
    val hasFace: Boolean = false,
    @SerializedName("faceCount")
    val faceCount: Int = 0
) {
    /**
     * Face is checked before body, so hasFace true with hasBody false still gives BodyWithFace;
     * the counts play no part.
     */
    val status: DetectionStatus get() {
        return when {
            hasFace -> DetectionStatus.BodyWithFace
            hasBody -> DetectionStatus.BodyWithoutFace
            else -> DetectionStatus.NoBody
        }
    }
}
