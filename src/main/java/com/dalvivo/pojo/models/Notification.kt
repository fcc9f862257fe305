/*
 * Holds one notification's data; every field is nullable and defaults to null, and Gson fills id
 * from the JSON key _id.
 */
package com.dalvivo.pojo.models

import com.google.gson.annotations.SerializedName
import com.dalvivo.authentication.pojo.model.User

class Notification(
    @SerializedName("_id")
    var id: String? = null,
    var createdByUser: User? = null,
    var targetedBy: String? = null,
    var content: String? = null,
    var type: String? = null,
    var isRead: Boolean? = null,
    var createdAt: String? = null,
    var postId: String? = null,
    var commentId: String? = null,
    var link: String? = null
)
