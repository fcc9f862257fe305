/*
 * Creates a story from a StoryBody in params[0], unpacking its type and Uri list into
 * StoryRepository.createStory and emitting that call's String result.
 */
package com.dalvivo.usecases.stories

import com.dalvivo.modules.base.BaseUseCase
import com.dalvivo.pojo.repository.StoryRepository

import io.reactivex.rxjava3.core.Observable

import javax.inject.Inject

class PostStoryUseCase @Inject constructor(private val storyRepository: StoryRepository) :
    BaseUseCase<String>() {
    override fun execute(vararg params: Any?): Observable<String> {
        val body = params[0] as StoryBody
        return storyRepository.createStory(body.storyType, body.stories)
    }
}
