/*
 * Maps the raw type strings to the known notification kinds.
 */
package com.dalvivo.notification.modules.notification.community

enum class NotificationType(val value: String) {
    TYPE_FOLLOW("FOLLOW"),
    TYPE_LIKE_POST("LIKE_POST"),
    TYPE_COMMENT_POST("COMMENT_POST")
}
