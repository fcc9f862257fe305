/*
 * Wraps a Story for display, turning a missing author name, avatar or file list into an empty
 * string or an empty list.
 */
package com.dalvivo.modules.stories

import com.dalvivo.authentication.pojo.model.User
import com.dalvivo.pojo.models.Media
import com.dalvivo.pojo.models.Story

class StoryModel(
    val story: Story,
    var isOwnStory: Boolean = false
) {
    val authorName get() = story.author?.userName ?: ""
    val authorAvatar get() = story.author?.avatar ?: ""

    val media: List<Media>
        get() = story.file ?: emptyList()
}
