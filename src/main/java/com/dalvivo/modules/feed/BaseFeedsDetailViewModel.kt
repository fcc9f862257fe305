/*
 * Declares an abstract view model for feed detail screens that hands every injected preference,
 * utility and use case to BaseFeedViewModel unchanged and in the same order. On top of that it
 * adds paging state and an observable that reports load outcomes. isLoading and page are public
 * mutable vars, so any caller that changes them shares one state with the view model. Results
 * reach observers through feedsObs as exactly one of the three FeedsState cases.
 */
package com.dalvivo.modules.feed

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

/**
 * The parameters are plain constructor parameters rather than properties, so the parent receives
 * them as arguments and this class keeps its own references below.
 */
abstract class BaseFeedsDetailViewModel(
    savedStateHandle: SavedStateHandle,
    userPref: UserPref,
    systemUtils: SystemUtils,
    appStageManager: AppStageChangeManager,
    onLikeFeedUseCase: LikeFeedUseCase,
    unLikeFeedUseCase: UnLikeFeedUseCase,
    onShareFeedUseCase: ShareFeedUseCase,
    onFollowMemberUseCase: FollowMemberUseCase,
    unFollowMemberUseCase: UnFollowMemberUseCase,
    onDeleteFeedUseCase: DeleteFeedUseCase,
    postSeenFeedUseCase: PostSeenFeedUseCase,
    onBookmarkFeedUseCase: BookMarkFeedUseCase,
    unBookmarkFeedUseCase: UnBookMarkFeedUseCase,
    onLoadUserStoriesUseCase: LoadUserStoriesUseCase,
    onLoadBBookDetailUseCase: LoadBBookDetailUseCase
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
     * Private references to the same instances passed to the parent; subclasses cannot reach these
     * and go through whatever the parent exposes instead.
     */
    private val userPref = userPref
    private val systemUtils = systemUtils
    private val appStageManager = appStageManager
    private val onLikeFeedUseCase = onLikeFeedUseCase
    private val unLikeFeedUseCase = unLikeFeedUseCase
    private val onShareFeedUseCase = onShareFeedUseCase
    private val onFollowMemberUseCase = onFollowMemberUseCase
    private val unFollowMemberUseCase = unFollowMemberUseCase
    private val onDeleteFeedUseCase = onDeleteFeedUseCase
    private val postSeenFeedUseCase = postSeenFeedUseCase
    private val onBookmarkFeedUseCase = onBookmarkFeedUseCase
    private val unBookmarkFeedUseCase = unBookmarkFeedUseCase
    private val onLoadUserStoriesUseCase = onLoadUserStoriesUseCase
    private val onLoadBBookDetailUseCase = onLoadBBookDetailUseCase
    /**
     * Starts false and any caller may set it; nothing in this class reads or writes it.
     */
    var isLoading: Boolean = false
    /**
     * Pages count from 1, matching the fallback page used by the full-screen fragment when no page
     * argument is passed.
     */
    var page: Int = 1
    /**
     * Observers receive each FeedsState value posted here.
     */
    val feedsObs = SingleLiveEvent<FeedsState>()

    /**
     * Sealed, so a when over FeedsState can be exhaustive without an else branch.
     */
    sealed class FeedsState {
        // Carries only a flag telling observers whether the UI should react to this loading step.
        class Loading(val needUpdateUI: Boolean) : FeedsState()
        // forceUpdate travels with the list so the receiver can decide whether to replace or merge
        // what it already shows.
        class Success(val feeds: List<FeedModel>, val forceUpdate: Boolean) : FeedsState()
        class Error(val message: String) : FeedsState()
    }
}
