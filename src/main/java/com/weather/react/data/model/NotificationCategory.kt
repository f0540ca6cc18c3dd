/*
 * Four-value enum; Gson reads and writes each as its lowercase JSON name.
 */
package com.weather.react.data.model

import com.google.gson.annotations.SerializedName

enum class NotificationCategory {
    @SerializedName("info") INFO,
    @SerializedName("warning") WARNING,
    @SerializedName("success") SUCCESS,
    @SerializedName("error") ERROR
}
