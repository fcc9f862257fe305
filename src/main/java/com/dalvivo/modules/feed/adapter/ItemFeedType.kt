/*
 * Lists the kinds of feed rows, each carrying a distinct Int code from 0 to 8.
 */
package com.dalvivo.modules.feed.adapter

enum class ItemFeedType (val value : Int) {
    TYPE_LOAD_MORE(0),
    TYPE_IMAGE(1),
    TYPE_VIDEO(2),
    TYPE_EMPTY(3),
    TYPE_END_LIST(4),
    TYPE_STORY(5),
    TYPE_TOP_FOLLOW(6),
    TYPE_BBOOK(7),
    TYPE_USER_SEARCH(8)
}
