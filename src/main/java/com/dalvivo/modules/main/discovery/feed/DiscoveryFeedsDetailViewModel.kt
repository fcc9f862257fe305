/*
 * Loads a category's feeds one page at a time and posts each load's progress, result or error on
 * feedsObs, which this class inherits from BaseFeedsDetailViewModel along with all the feed action
 * use cases. A refresh resets the page counter to 1. Each non-empty result advances the counter,
 * so the next non-forced call fetches the following page. The isLoading flag drops overlapping
 * calls until the current load succeeds or fails.
 */
package com.dalvivo.modules.main.discovery.feed

import androidx.hilt.Assisted
import androidx.lifecycle.SavedStateHandle
import com.dalvivo.authentication.prefs.UserPref
import com.dalvivo.common.utils.addTo
import com.dalvivo.common.utils.applyBackgroundStream
import com.dalvivo.manager.AppStageChangeManager
import com.dalvivo.modules.feed.BaseFeedsDetailViewModel
import com.dalvivo.modules.feed.FeedModel
import com.dalvivo.modules.shared.utils.SystemUtils
import com.dalvivo.pojo.services.error.AppError
import com.dalvivo.pojo.services.error.ErrorHandler
import com.dalvivo.usecases.bbook.LoadBBookDetailUseCase
import com.dalvivo.usecases.feed.BookMarkFeedUseCase
import com.dalvivo.usecases.feed.DeleteFeedUseCase
import com.dalvivo.usecases.feed.LikeFeedUseCase
import com.dalvivo.usecases.feed.LoadFeedUseCase
import com.dalvivo.usecases.feed.PostSeenFeedUseCase
import com.dalvivo.usecases.feed.ShareFeedUseCase
import com.dalvivo.usecases.feed.UnBookMarkFeedUseCase
import com.dalvivo.usecases.feed.UnLikeFeedUseCase
import com.dalvivo.usecases.follow.FollowMemberUseCase
import com.dalvivo.usecases.follow.UnFollowMemberUseCase
import com.dalvivo.usecases.stories.LoadUserStoriesUseCase
import javax.inject.Inject

class DiscoveryFeedsDetailViewModel @Inject constructor(
    @Assisted savedStateHandle: SavedStateHandle,
    private val userPref: UserPref,
    private val systemUtils: SystemUtils,
    private val appStageManager: AppStageChangeManager,
    private val onLikeFeedUseCase: LikeFeedUseCase,
    private val unLikeFeedUseCase: UnLikeFeedUseCase,
    private val onShareFeedUseCase: ShareFeedUseCase,
    private val onFollowMemberUseCase: FollowMemberUseCase,
    private val unFollowMemberUseCase: UnFollowMemberUseCase,
    private val onDeleteFeedUseCase: DeleteFeedUseCase,
    private val postSeenFeedUseCase: PostSeenFeedUseCase,
    private val onBookmarkFeedUseCase: BookMarkFeedUseCase,
    private val unBookmarkFeedUseCase: UnBookMarkFeedUseCase,
    private val onLoadUserStoriesUseCase: LoadUserStoriesUseCase,
    private val onLoadBBookDetailUseCase: LoadBBookDetailUseCase,
    private val onLoadFeedsUseCase: LoadFeedUseCase,
) : BaseFeedsDetailViewModel(
    savedStateHandle,
    userPref,
    systemUtils,
    appStageManager,
    onLikeFeedUseCase,
    unLikeFeedUseCase,
    onShareFeedUseCase,
    onFollowMemberUseCase,
    unFollowMemberUseCase,
    onDeleteFeedUseCase,
    postSeenFeedUseCase,
    onBookmarkFeedUseCase,
    unBookmarkFeedUseCase,
    onLoadUserStoriesUseCase,
    onLoadBBookDetailUseCase
) {

    fun getFeedByCategory(categoryId: String, forceUpdate: Boolean = false) {
        // A call made while a load is in flight is dropped, not queued, so a refresh that arrives
        // during a load-more is lost.
        if (isLoading) {
            return
        }

        // Example: after pages 1 and 2 have loaded, page is 3; a refresh sets it back to 1, and
        // the success handler then raises it to 2.
        if (forceUpdate) {
            page = 1
        }

        isLoading = true
        feedsObs.postValue(FeedsState.Loading(forceUpdate))
        onLoadFeedsUseCase.execute(categoryId, page)
            .applyBackgroundStream()
            .subscribe({ feeds ->
                if (feeds.isNotEmpty())
                    // An empty page leaves the counter unchanged, so later load-more calls keep
                    // requesting that same page.
                    page = page + 1

                // forceUpdate is sent with the result so the observer can tell a refresh's results
                // from a load-more's.
                feedsObs.postValue(
                    FeedsState.Success(
                        feeds.map {
                            FeedModel(it)
                        },
                        forceUpdate
                    )
                )
                isLoading = false
            }, { error ->
                val appError = ErrorHandler.getError(error, AppError::class.java, systemUtils)
                feedsObs.postValue(
                    FeedsState.Error(
                        appError.provideErrorMessage()
                    )
                )
                // The flag is cleared on failure too, so later calls are not ignored.
                isLoading = false
            }).addTo(this)
    }

    sealed class GetFeedByCategoryState {

        class Success(
            val feeds: List<FeedModel>,
            val forceUpdate: Boolean
        ) : GetFeedByCategoryState()

        object Loading : GetFeedByCategoryState()

        class Error(val message: String) : GetFeedByCategoryState()
    }

}
