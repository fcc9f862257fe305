/*
 * Loads the "ALL" feed one page at a time and publishes each outcome as a NewFeedState through a
 * single-shot live event. All other feed actions (like, share, follow, bookmark, delete, stories)
 * are handed to BaseFeedViewModel through the constructor. Requests go through getNewFeed, which
 * lets only one load run at a time. It moves the page cursor forward only when a page comes back
 * with items, and resets the cursor when a refresh is forced. The subscription is registered with
 * the view model through addTo(this).
 */
package com.dalvivo.modules.main.home.newfeed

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
import com.dalvivo.usecases.feed.LoadFeedUseCase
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

class NewFeedViewModel @Inject constructor(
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
    private val onLoadFeedUseCase: LoadFeedUseCase,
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
    onLoadBBookDetailUseCase,
) {
    /**
     * Set just before the request starts and cleared in both the success and error callbacks, so
     * at most one load runs at a time.
     */
    private var isLoading = false
    val newFeedsObs = SingleLiveEvent<NewFeedState>()
    /**
     * The next page to request, starting at 1. For example, if page 3 returns an empty list, page
     * stays 3, so the next call asks for page 3 again instead of skipping ahead.
     */
    var page: Int = 1

    fun getNewFeed(
        forceUpdate: Boolean = false
    ) {
        // Calls made while a load is running are dropped, not queued, so they post no state at
        // all.
        if (isLoading) return
        newFeedsObs.postValue(NewFeedState.Loading(forceUpdate))
        isLoading = true
        if (forceUpdate) {
            // A forced refresh restarts from the first page, whatever page was reached before.
            page = 1
        }
        // The debounce holds each result for 300 ms before it reaches the callbacks, which adds
        // that delay to every load.
        onLoadFeedUseCase.execute("ALL", page)
            .debounce(300, TimeUnit.MILLISECONDS)
            .applyBackgroundStream()
            .subscribe({ feeds ->
                if (feeds.isNotEmpty()) page++
                val feeModels = feeds.map { FeedModel(it) }
                // The forceUpdate flag is passed along so observers can tell a refreshed first
                // page from a following page.
                newFeedsObs.postValue(NewFeedState.Success(feeModels, forceUpdate))
                isLoading = false
            }, {
                Timber.e(it)
                // A throwable with no message is posted as an empty string.
                newFeedsObs.postValue(NewFeedState.Error(it.message ?: ""))
                isLoading = false
            }).addTo(this)
    }


    /**
     * Closed set of states posted on newFeedsObs. Loading and Success both carry the forceUpdate
     * value from the call that produced them.
     */
    sealed class NewFeedState {
        class Loading(
           val needUpdateUI: Boolean
        ) : NewFeedState()

        class Success(
            val feeds: List<FeedModel>, val forceUpdate: Boolean
        ) : NewFeedState()

        class Error(
            val message: String
        ) : NewFeedState()
    }
}
