/*
 * Two fixed feed filter choices: unread first, or most recent.
 */
package com.dalvivo.modules.main

sealed class FeedFilter {
    object UnRead: FeedFilter()
    object Recently: FeedFilter()
}
