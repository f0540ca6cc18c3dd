/*
 * Describes a posted moment with its text, photo links, author, and its like and comment data,
 * each field mapped from a JSON key by Gson.
 */
package com.weather.react.data.model

import com.google.gson.annotations.SerializedName

/**
 * The like and comment fields are var, so they can be updated in place after parsing; null means
 * no value was set.
 */
data class Moment(
    @SerializedName("id")
    val id: String,

    @SerializedName("content")
    val content: String,

    @SerializedName("photos")
    val photos: List<String>? = null,

    @SerializedName("createdAt")
    val createdAt: String,

    @SerializedName("user")
    val user: MomentUser? = null,

    @SerializedName("isLiked")
    var isLiked: Boolean? = null,

    @SerializedName("comments")
    var comments: List<MomentComment>? = null,

    @SerializedName("hasMoreComments")
    var hasMoreComments: Boolean? = null,

    @SerializedName("likes")
    var likes: List<MomentUser>? = null,

    @SerializedName("likeCount")
    var likeCount: Int? = null,

    @SerializedName("commentCount")
    var commentCount: Int? = null,
)
