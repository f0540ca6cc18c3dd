/*
 * Wraps the User object that Gson reads from the JSON key user.
 */
package com.weather.react.data.model

import com.google.gson.annotations.SerializedName

data class WechatBindData(
    @SerializedName("user") val user: User
)
