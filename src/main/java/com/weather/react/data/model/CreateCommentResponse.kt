/*
 * Reply to comment creation, carrying only the new comment's id from the commentId key.
 */
package com.weather.react.data.model

import com.google.gson.annotations.SerializedName

data class CreateCommentResponse(
    @SerializedName("commentId") val commentId: String
)
