/*
 * Pairs each comment item mode, normal or edit, with an integer value.
 */
package com.dalvivo.modules.feed.comment

enum class ItemCommentType(val value: Int) {
    NORMAL(0),
    EDIT(1)
}
