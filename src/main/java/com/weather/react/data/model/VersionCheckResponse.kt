package com.weather.react.data.model

import com.google.gson.annotations.SerializedName

/**
 * Version check response
 */
data class VersionCheckResponse(
    @SerializedName("hasUpdate")
    val hasUpdate: Boolean,

    @SerializedName("forceUpdate")
    val forceUpdate: Boolean,

    @SerializedName("latestVersion")
    val latestVersion: String,

    @SerializedName("updateTitle")
    val updateTitle: String,

    @SerializedName("updateContent")
    val updateContent: String,

    @SerializedName("downloadUrl")
    val downloadUrl: String
)
