/*
 * Loads one user's stories from StoryRepository and emits them as Story values.
 */
package com.dalvivo.usecases.stories

import com.dalvivo.modules.base.BaseUseCase
import com.dalvivo.pojo.models.Story
import com.dalvivo.pojo.repository.StoryRepository

import io.reactivex.rxjava3.core.Observable

import javax.inject.Inject

class LoadUserStoriesUseCase @Inject constructor(private val storyRepository: StoryRepository) :
    BaseUseCase<Story>() {
    override fun execute(vararg params: Any?): Observable<Story> {
        // params[0] must be a String; a missing argument or another type throws before the
        // repository is called.
        val userId = params[0] as String
        return storyRepository.getUserStories(userId)
    }
}
