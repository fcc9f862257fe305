/*
 * Abstract base view model for snap-style feed screens. It passes every use case and helper to
 * BaseFeedViewModel and adds three things for subclasses: a loading flag, a page counter, and
 * feedsObs, through which they publish SnapFeedState values. Subclasses must implement
 * onLoadFeeds, which is where those fields are meant to be driven. Like and unlike changes reach
 * other parts of the app through appStageManager once the base class has handled them.
 */
package com.dalvivo.modules.feed

import androidx.hilt.Assisted
import androidx.lifecycle.SavedStateHandle

import com.dalvivo.authentication.prefs.UserPref
import com.dalvivo.manager.AppStageChangeManager
import com.dalvivo.modules.shared.utils.SingleLiveEvent
import com.dalvivo.modules.shared.utils.SystemUtils
import com.dalvivo.usecases.bbook.LoadBBookDetailUseCase
import com.dalvivo.usecases.feed.BookMarkFeedUseCase
import com.dalvivo.usecases.feed.DeleteFeedUseCase
import com.dalvivo.usecases.feed.LikeFeedUseCase
import com.dalvivo.usecases.feed.PostSeenFeedUseCase
import com.dalvivo.usecases.feed.ShareFeedUseCase
import com.dalvivo.usecases.feed.UnBookMarkFeedUseCase
import com.dalvivo.usecases.feed.UnLikeFeedUseCase
import com.dalvivo.usecases.follow.FollowMemberUseCase
import com.dalvivo.usecases.follow.UnFollowMemberUseCase
import com.dalvivo.usecases.stories.LoadUserStoriesUseCase

abstract class BaseSnapFeedViewModel(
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
     * Mutable and public, but nothing in this class reads or sets it, so keeping it in step with
     * loads is left to subclasses.
     */
    var isLoading = false
    val feedsObs = SingleLiveEvent<SnapFeedState>()
    /**
     * Starts at 1; this class never changes it.
     */
    var page = 1

    /**
     * Kotlin lets overrides inherit the default forceUpdate = false but not redeclare it, so
     * callers that leave it out get false.
     */
    abstract fun onLoadFeeds(params: Array<Any>, forceUpdate: Boolean = false)

    /**
     * The base handling runs first, so the broadcast below reflects the updated feed. For example,
     * if feed 42 ends with likeStatus true, Liked(42) is published.
     */
    override fun onDoAfterFeedLikeStateChange(feed: FeedModel) {
        super.onDoAfterFeedLikeStateChange(feed)
        val stage = if (feed.likeStatus) {
            AppStageChangeManager.AppStage.FeedStage.Liked(feed.id)
        } else {
            AppStageChangeManager.AppStage.FeedStage.UnLiked(feed.id)
        }
        appStageManager.appStageObs.onNext(stage)
    }

    /**
     * Success.forceUpdate can carry the flag given to onLoadFeeds.
     */
    sealed class SnapFeedState {
        class Loading(val needUpdateUI: Boolean) : SnapFeedState()
        class Success(val items: List<FeedModel>, val forceUpdate: Boolean) : SnapFeedState()
        class Error(val message: String) : SnapFeedState()
    }
}
