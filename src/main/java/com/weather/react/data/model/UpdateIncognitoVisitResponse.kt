package com.weather.react.data.model

import com.google.gson.annotations.SerializedName

/**
 * Result of the incognito visit update.
 */
data class UpdateIncognitoVisitResponse(
    @SerializedName("enableIncognitoVisit") val enableIncognitoVisit: Boolean
)
