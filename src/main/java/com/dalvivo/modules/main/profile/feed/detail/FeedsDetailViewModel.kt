/*
 * Extends the shared feed detail view model with paged loading of either the own feeds or another
 * user's feeds. getFeeds uses the inherited isLoading flag to block overlapping requests and posts
 * a Loading state to feedsObs. It then picks a use case depending on whether a user id is given,
 * and posts Success or Error when the request finishes. The inherited page counter advances only
 * after a non-empty page, so a refresh must reset it before the request is built.
 */
package com.dalvivo.modules.main.profile.feed.detail

import androidx.hilt.Assisted
import androidx.lifecycle.SavedStateHandle

import com.dalvivo.authentication.prefs.UserPref
import com.dalvivo.manager.AppStageChangeManager
import com.dalvivo.modules.feed.BaseFeedsDetailViewModel
import com.dalvivo.modules.feed.FeedModel
import com.dalvivo.modules.shared.utils.addTo
import com.dalvivo.modules.shared.utils.applyBackgroundStream
import com.dalvivo.modules.shared.utils.SystemUtils
import com.dalvivo.usecases.bbook.LoadBBookDetailUseCase
import com.dalvivo.usecases.feed.BookMarkFeedUseCase
import com.dalvivo.usecases.feed.DeleteFeedUseCase
import com.dalvivo.usecases.feed.LikeFeedUseCase
import com.dalvivo.usecases.feed.LoadFeedsByUserUseCase
import com.dalvivo.usecases.feed.LoadFeedsOfMeUseCase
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

/**
 * Profile View Model
 * A View Model to control the feeds of a profile
 * @see BaseFeedsDetailViewModel
 */
class FeedsDetailViewModel @Inject constructor(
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
    private val onLoadFeedsOfMeUseCase: LoadFeedsOfMeUseCase,
    private val onLoadFeedsByUserUseCase: LoadFeedsByUserUseCase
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
    /**
     * Get the feeds on background; the request is disposed together with the view model
     * @param userId The user whose feeds are loaded, or null for the own feeds
     * @param forceUpdate When it is true the loading restarts from the first page
     */
    fun getFeeds(userId: String? = null, forceUpdate: Boolean = false) {
        // A call made while a request is in flight is dropped entirely, so a refresh during a
        // load-more is ignored rather than queued.
        if (isLoading) {
            return
        }

        feedsObs.postValue(FeedsState.Loading(forceUpdate))
        // Set before the request starts and cleared in both callbacks below; if either path
        // skipped the reset, every later call would return at the guard above.
        isLoading = true

        // Resetting before the request reads page makes a refresh fetch the first page: after
        // three non-empty loads starting at 1, page is 4, and a forced update sends 1 instead.
        if (forceUpdate) {
            page = 1
        }

        // A null userId selects the own-feeds use case, and any non-null id goes to the by-user
        // use case with the same page number.
        val request = if (userId == null)
            onLoadFeedsOfMeUseCase.execute(page)
        else
            onLoadFeedsByUserUseCase.execute(userId, page)
        // debounce drops an item only when another item from this same stream follows within 300
        // ms. It does not merge separate getFeeds calls, which isLoading already blocks.
        val subscribe = request.debounce(300, TimeUnit.MILLISECONDS)
            .applyBackgroundStream()
            .subscribe({ feeds ->
                if (feeds.isNotEmpty()) {
                    // An empty page leaves the counter unchanged, so the next load-more asks for
                    // that same page again.
                    page++
                }
                // Each raw item is wrapped through the FeedModel constructor into a new ArrayList,
                // and forceUpdate is carried along with the result.
                feedsObs.postValue(
                    FeedsState.Success(feeds.mapTo(ArrayList(), ::FeedModel), forceUpdate)
                )
                isLoading = false
            }, { e ->
                Timber.e(e)
                // A throwable without a message still posts Error, using an empty string. The page
                // is unchanged, so a retry requests the same page.
                feedsObs.postValue(FeedsState.Error(e.message ?: ""))
                isLoading = false
            })
        subscribe.addTo(this)
    }
}
