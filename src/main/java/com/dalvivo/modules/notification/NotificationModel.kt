/*
 * Wraps a server Notification and exposes its fields as non-null values, with "" or false in place
 * of null. It also turns the raw type string into a NotificationType for the fragment's click
 * handling.
 */
package com.dalvivo.modules.notification

import com.dalvivo.authentication.pojo.model.User
import com.dalvivo.pojo.models.Notification

data class NotificationModel(val notification: Notification) {
    val id: String?
        get() = notification.id
    val type: NotificationType
        get() = if (notification.type == NotificationType.TYPE_FOLLOW.value) {
            NotificationType.TYPE_FOLLOW
        } else if (notification.type == NotificationType.TYPE_LIKE_POST.value) {
            NotificationType.TYPE_LIKE_POST
        } else if (notification.type == NotificationType.TYPE_COMMENT_POST.value) {
            NotificationType.TYPE_COMMENT_POST
        } else {
            NotificationType.TYPE_FOLLOW
        }
    val avatarUserCreate: String get() = notification.createdByUser?.avatar ?: ""
    val userNameUserCreate: String get() = notification.createdByUser?.userName ?: ""
    val content: String get() = notification.content ?: ""
    val stateRead: Boolean get() = notification.isRead ?: false
    val timeCreateAt: String get() = notification.createdAt ?: ""
    val postId: String get() = notification.postId ?: ""
    val commentId: String get() = notification.commentId ?: ""
    val deeepLink: String get() = notification.link ?: ""

    companion object
}
