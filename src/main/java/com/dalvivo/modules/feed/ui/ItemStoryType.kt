/*
 * View type ids that tell the new-story cell from other story cells.
 */
package com.dalvivo.modules.feed.ui

enum class ItemStoryType(val value:Int) {
    TYPE_OWNER(0),
    TYPE_OTHER(1)
}
