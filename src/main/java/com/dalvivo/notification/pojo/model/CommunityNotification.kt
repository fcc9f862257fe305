/*
 * Models one community notification as Gson fills it: the JSON `_id` key maps to id, and the other
 * keys match the property names. Every field is mutable and nullable, so absent keys leave nulls.
 */
package com.dalvivo.notification.pojo.model

import com.google.gson.annotations.SerializedName
import com.dalvivo.authentication.pojo.model.User

class CommunityNotification(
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
) {
}
