/*
 * Gson model holding an access token, a refresh token and a user; profile is nullable and may be
 * absent.
 */
package com.weather.react.data.model

import com.google.gson.annotations.SerializedName

data class WechatBindPhoneData(
    @SerializedName("accessToken") val accessToken: String,
    @SerializedName("refreshToken") val refreshToken: String,
    @SerializedName("user") val user: User,
    @SerializedName("profile") val profile: Profile?
)
