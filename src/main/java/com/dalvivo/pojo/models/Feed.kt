/*
 * Models one post as read by Gson, mapping the JSON keys "_id", "author" and "categoryId" onto id,
 * user and categories. @Parcelize generates the Parcelable code used to pass a Feed between
 * Android components.
 */
package com.dalvivo.pojo.models

import android.os.Parcelable
import com.google.gson.annotations.SerializedName
import com.dalvivo.authentication.pojo.model.User
import kotlinx.parcelize.Parcelize

/**
 * Every property has a default, so Feed() builds an empty post; counters start at zero except
 * viewCount, which starts as null.
 */
@Parcelize
data class Feed(
    @SerializedName("_id")
    var id: String? = null,
    @SerializedName("author")
    var user: User? = null,
    @SerializedName("categoryId")
    var categories: List<Category>? = null,
    var content: String? = null,
    var fileImage: List<Media>? = null,
    var fileVideo: Media? = null,
    var fileBBook: Media?= null,
    var numberOfComments: Int = 0,
    var shareCount: Int = 0,
    var likeCount: Int = 0,
    var viewCount: Int? = null,
    var isLike: Boolean = false,
    var isBookmark: Boolean = false,
    var isFollow: Boolean = false,
    var postType: String? = null,
    var createdAt: String? = null,
    var updatedAt: String? = null,
    var comments: List<Comment>? = null,
    var linkShare: String? = null,
    var mentions: List<User>? = null,
    var bodyTypeIds:List<BodyShape>? = null
):Parcelable
