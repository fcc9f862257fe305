/*
 * Wraps one CommunityNotification and exposes non-null, display-ready values through getters that
 * read the wrapped object each time they are accessed. Because of that, changes made to the
 * wrapped notification (such as the adapter setting isRead) show up at once. Missing creator
 * fields pass through getDefault instead of surfacing as null.
 */
package com.dalvivo.notification.modules.notification.community

import com.dalvivo.common.ext.getDefault
import com.dalvivo.notification.pojo.model.CommunityNotification

data class NotificationModel(val notification: CommunityNotification) {

    val id get() = notification.id

    val type: NotificationType
        get() = when (notification.type) {
            NotificationType.TYPE_FOLLOW.value -> NotificationType.TYPE_FOLLOW
            NotificationType.TYPE_LIKE_POST.value -> NotificationType.TYPE_LIKE_POST
            NotificationType.TYPE_COMMENT_POST.value -> NotificationType.TYPE_COMMENT_POST
            else -> NotificationType.TYPE_FOLLOW
        }

    val avatarUserCreate: String
        get() = notification.createdByUser?.avatar.getDefault()

    val isBestSeller: Boolean
        get() = notification.createdByUser?.isBestSeller.getDefault()

    val isOfficial: Boolean
        get() = notification.createdByUser?.isOfficial.getDefault()

    val userNameUserCreate: String
        get() = notification.createdByUser?.userName.getDefault()

    val userIdUserCreate: String
        get() = notification.createdByUser?.id.getDefault()

    val content: String get() = notification.content.getDefault()

    /**
     * A missing read flag counts as unread.
     */
    val stateRead: Boolean get() = notification.isRead ?: false

    val timeCreateAt: String
        get() = notification.createdAt.getDefault()

    val postId: String
        get() = notification.postId.getDefault()

    val commentId: String
        get() = notification.commentId.getDefault()

    val deepLink: String
        get() = notification.link.getDefault()
}
