/*
 * Loads the "following" feed one page at a time and publishes each result to the screen as a
 * Loading, Success or Error state on followingObs. All the like, share, follow, delete, bookmark
 * and story actions come from BaseFeedViewModel, which receives the same injected use cases. A
 * call to getFeedFeeds is ignored while a request is already running. The page counter starts at
 * 1, returns to 1 on a forced refresh, and moves forward only after a page that contains items.
 */
package com.dalvivo.modules.main.home.following

import androidx.hilt.Assisted
import androidx.lifecycle.SavedStateHandle

import com.dalvivo.authentication.prefs.UserPref
import com.dalvivo.manager.AppStageChangeManager
import com.dalvivo.modules.feed.BaseFeedViewModel
import com.dalvivo.modules.feed.FeedModel
import com.dalvivo.modules.shared.utils.SingleLiveEvent
import com.dalvivo.modules.shared.utils.SystemUtils
import com.dalvivo.modules.shared.utils.addTo
import com.dalvivo.modules.shared.utils.applyBackgroundStream
import com.dalvivo.usecases.bbook.LoadBBookDetailUseCase
import com.dalvivo.usecases.feed.BookMarkFeedUseCase
import com.dalvivo.usecases.feed.DeleteFeedUseCase
import com.dalvivo.usecases.feed.LikeFeedUseCase
import com.dalvivo.usecases.feed.LoadFollowingFeedsUseCase
import com.dalvivo.usecases.feed.PostSeenFeedUseCase
import com.dalvivo.usecases.feed.ShareFeedUseCase
import com.dalvivo.usecases.feed.UnBookMarkFeedUseCase
import com.dalvivo.usecases.feed.UnLikeFeedUseCase
import com.dalvivo.usecases.follow.FollowMemberUseCase
import com.dalvivo.usecases.follow.UnFollowMemberUseCase
import com.dalvivo.usecases.stories.LoadUserStoriesUseCase

import java.util.concurrent.TimeUnit

import javax.inject.Inject

import timber.log.Timber

class FollowingViewModel @Inject constructor(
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
    private val onLoadFollowingFeedsUseCase: LoadFollowingFeedsUseCase,
) : BaseFeedViewModel(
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
    /**
     * One-shot event stream for the screen. postValue is used because the callbacks may run off
     * the main thread.
     */
    val followingObs = SingleLiveEvent<FollowingState>()
    /**
     * Set before the request starts and cleared in both the success and error callbacks. While it
     * is true, every further call is dropped, forced refreshes included.
     */
    private var isLoading = false
    /**
     * Next page to request. For example, if pages 1 and 2 both return items, page becomes 3. If
     * page 3 comes back empty, page stays at 3, so the next load-more asks for page 3 again.
     */
    var page = 1


    /**
     * forceUpdate restarts from page 1. It is passed through to Loading and Success so the
     * observer knows to replace the list rather than append to it.
     */
    fun getFollowingFeeds(forceUpdate: Boolean = false) {
        if (isLoading) return
        followingObs.postValue(FollowingState.Loading(forceUpdate))
        isLoading = true
        if (forceUpdate) page = 1
        onLoadFollowingFeedsUseCase
            .execute(page)
            .debounce(300, TimeUnit.MILLISECONDS)
            .applyBackgroundStream()
            .subscribe({
                if (it.isNotEmpty()) {
                    page++ //Support load more
                }
                followingObs.postValue(FollowingState.Success(it.map {
                    FeedModel(it)
                }, forceUpdate))
                isLoading = false
            }, {
                Timber.e(it)
                // A throwable with no message is shown as an empty string.
                followingObs.postValue(FollowingState.Error(it.message ?: ""))
                isLoading = false
            }).addTo(this)

    }

    sealed class FollowingState {
        /**
         * Receives the forceUpdate flag of the call that started the load.
         */
        class Loading(val needUpdateUI: Boolean) : FollowingState()

        class Success(
            val feeds: List<FeedModel>,
            val forceUpdate: Boolean
        ) : FollowingState()

        class Error(val message: String) : FollowingState()
    }
}
