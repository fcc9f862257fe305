/*
 * Converts Story models into StoryView groups for the story viewer, at most one group per story,
 * each holding that story's files as ItemStoryView entries. Missing ids, urls, dates and author
 * fields become empty strings.
 */
package com.dalvivo.modules.shared.storyview

import com.dalvivo.modules.shared.storyview.model.ItemStoryView
import com.dalvivo.modules.shared.storyview.model.StoryView
import com.dalvivo.pojo.models.MediaType
import com.dalvivo.pojo.models.Story

class StoryViewMapper {

    fun transform(stories: List<Story>): List<StoryView> {
        val data = mutableListOf<StoryView>()
        stories.forEach {
            val files = arrayListOf<ItemStoryView>()
            // A null file list is skipped in the same way as an empty one.
            it.file?.forEach { file ->
                files.add(
                    ItemStoryView(
                        id = file.id ?: "",
                        url = file.url ?: "",
                        createdAt = file.createdAt ?: "",
                        isVideo = file.mimeType == MediaType.VIDEO.value,
                        isBBook = file.mimeType == MediaType.BBOOK.value
                    )
                )
            }
            // Stories with no files are dropped, so the output can be shorter than the input. For
            // example, three stories where one has no files yield two groups.
            if (files.isNotEmpty()) {
                data.add(
                    StoryView(
                        id = it.id ?: "",
                        userId = (it.author?.id ?: ""),
                        userName = it.author?.userName ?: "",
                        avatar = it.author?.avatar ?: "",
                        stories = files
                    )
                )
            }
        }
        return data
    }
}
