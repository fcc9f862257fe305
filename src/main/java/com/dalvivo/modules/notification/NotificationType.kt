/*
 * Notification kinds, each paired with the raw type string it matches.
 */
package com.dalvivo.modules.notification

enum class NotificationType(val value: String) {
    TYPE_FOLLOW("FOLLOW"),
    TYPE_LIKE_POST("LIKE_POST"),
    TYPE_COMMENT_POST("COMMENT_POST")
}
