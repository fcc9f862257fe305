package com.dalvivo.notification.modules.notification.community

import com.dalvivo.common.ext.getDefault
import com.dalvivo.notification.pojo.model.CommunityNotification

/**
 * Wraps a CommunityNotification; missing creator fields go through getDefault, so callers read
 * non-null values.
 */
data class NotificationModel(val notification: CommunityNotification) {

    fun getId() = notification.id

    /**
     * Unknown or missing type strings are treated as TYPE_FOLLOW.
     */
    fun getType(): NotificationType {
        return when (notification.type) {
            NotificationType.TYPE_FOLLOW.value -> NotificationType.TYPE_FOLLOW
            NotificationType.TYPE_LIKE_POST.value -> NotificationType.TYPE_LIKE_POST
            NotificationType.TYPE_COMMENT_POST.value -> NotificationType.TYPE_COMMENT_POST
            else -> NotificationType.TYPE_FOLLOW
        }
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

    fun getContent(): String = notification.content.getDefault()

    /**
     * A null read flag counts as unread.
     */
    fun getStateRead(): Boolean = notification.isRead ?: false

    fun getTimeCreateAt(): String {
        return notification.createdAt.getDefault()
    }

    fun getPostId(): String {
        return notification.postId.getDefault()
    }

    fun getCommentId(): String {
        return notification.commentId.getDefault()
    }

    fun getDeepLink(): String {
        return notification.link.getDefault()
    }
}
