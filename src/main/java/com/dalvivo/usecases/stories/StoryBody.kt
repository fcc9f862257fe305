/*
 * Carries the story type and Uris that PostStoryUseCase unpacks for createStory.
 */
package com.dalvivo.usecases.stories

import android.net.Uri

import com.dalvivo.pojo.models.StoryType

class StoryBody(
    val storyType: StoryType,
    val stories: List<Uri>
)
