/*
 * Request body carrying a single code under the JSON key code.
 */
package com.weather.react.data.model

import com.google.gson.annotations.SerializedName

data class WechatBindRequest(
    @SerializedName("code") val code: String
)
