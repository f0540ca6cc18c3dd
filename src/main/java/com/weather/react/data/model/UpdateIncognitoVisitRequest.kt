package com.weather.react.data.model

import com.google.gson.annotations.SerializedName

/**
 * Body of user/incognito-visit-settings/update.
 */
data class UpdateIncognitoVisitRequest(
    @SerializedName("enableIncognitoVisit") val enableIncognitoVisit: Boolean
)
