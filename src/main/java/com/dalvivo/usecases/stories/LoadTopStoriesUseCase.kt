/*
 * Fetches stories through StoryRepository.getFollowingStories and emits the whole
 * GetFollowingStoryResponse unchanged; no params are read, so callers may pass none.
 */
package com.dalvivo.usecases.stories

import com.dalvivo.modules.base.BaseUseCase
import com.dalvivo.pojo.repository.StoryRepository
import com.dalvivo.pojo.response.GetFollowingStoryResponse

import io.reactivex.rxjava3.core.Observable

import javax.inject.Inject

class LoadTopStoriesUseCase @Inject constructor(
    private val storyRepository: StoryRepository
) : BaseUseCase<GetFollowingStoryResponse>() {
    override fun execute(vararg params: Any?): Observable<GetFollowingStoryResponse> {
        return storyRepository.getFollowingStories()
    }
}
