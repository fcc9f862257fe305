/*
 * Deletes a story through StoryRepository; params[0] must be the story id as a String, or the cast
 * or index access throws.
 */
package com.dalvivo.usecases.stories

import com.dalvivo.modules.base.BaseUseCase
import com.dalvivo.pojo.repository.StoryRepository

import io.reactivex.rxjava3.core.Observable

import javax.inject.Inject

class DeleteStoryUseCase @Inject constructor(private val storyRepository: StoryRepository) :
    BaseUseCase<Boolean>() {
    override fun execute(vararg params: Any?): Observable<Boolean> {
        return storyRepository.deleteStory(params[0] as String)
    }
}
