/*
 * Loads a single feed by id for the detail screen and publishes the outcome as a sequence of
 * states on LiveData. Every other feed action is handled by the base class, which receives all
 * injected dependencies except the feed detail use case. A call to getFeedDetail first posts
 * Loading. It then runs the use case through applyBackgroundStream and posts either Success with a
 * FeedModel or Error with a readable message. Each subscription is registered with this view model
 * through addTo.
 */
package com.dalvivo.modules.feed.detail

import androidx.hilt.Assisted
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.SavedStateHandle

import com.dalvivo.authentication.prefs.UserPref
import com.dalvivo.manager.AppStageChangeManager
import com.dalvivo.modules.feed.BaseFeedsDetailViewModel
import com.dalvivo.modules.feed.FeedModel
import com.dalvivo.modules.shared.utils.addTo
import com.dalvivo.modules.shared.utils.applyBackgroundStream
import com.dalvivo.modules.shared.utils.SystemUtils
import com.dalvivo.pojo.services.error.AppError
import com.dalvivo.pojo.services.error.ErrorHandler
import com.dalvivo.usecases.bbook.LoadBBookDetailUseCase
import com.dalvivo.usecases.feed.BookMarkFeedUseCase
import com.dalvivo.usecases.feed.DeleteFeedUseCase
import com.dalvivo.usecases.feed.GetFeedDetailUseCase
import com.dalvivo.usecases.feed.LikeFeedUseCase
import com.dalvivo.usecases.feed.PostSeenFeedUseCase
import com.dalvivo.usecases.feed.ShareFeedUseCase
import com.dalvivo.usecases.feed.UnBookMarkFeedUseCase
import com.dalvivo.usecases.feed.UnLikeFeedUseCase
import com.dalvivo.usecases.follow.FollowMemberUseCase
import com.dalvivo.usecases.follow.UnFollowMemberUseCase
import com.dalvivo.usecases.stories.LoadUserStoriesUseCase

import javax.inject.Inject

/**
 * getFeedDetailUseCase is the only dependency kept back from the base class, and only
 * getFeedDetail uses it.
 */
class FeedDetailViewModel @Inject constructor(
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
    private val getFeedDetailUseCase: GetFeedDetailUseCase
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
     * Only this class writes states here; observers read them through the read-only
     * getFeedDetailObs.
     */
    private val _getFeedDetailObs = MutableLiveData<GetFeedDetailState>()
    val getFeedDetailObs: LiveData<GetFeedDetailState>
        get() = _getFeedDetailObs

    fun getFeedDetail(feedId: String) {
        // postValue can be called from any thread, but if several values are posted before the
        // main thread handles them, observers receive only the last one.
        _getFeedDetailObs.postValue(GetFeedDetailState.Loading)
        getFeedDetailUseCase.execute(feedId)
            .applyBackgroundStream()
            .subscribe({
                // The raw use-case result is wrapped in a FeedModel before posting, so observers
                // never handle the service type.
                val feed = FeedModel(it)
                _getFeedDetailObs.postValue(GetFeedDetailState.Success(feed))
            }, { throwable ->
                val error =
                    ErrorHandler.getError(throwable, AppError::class.java, systemUtils)
                _getFeedDetailObs.postValue(GetFeedDetailState.Error(error.provideErrorMessage()))
            }).addTo(this)
    }

    /**
     * Because the class is sealed, a when over these states can cover Loading, Success and Error
     * exhaustively without an else branch.
     */
    sealed class GetFeedDetailState {
        object Loading : GetFeedDetailState()
        class Success(val feedModel: FeedModel) : GetFeedDetailState()
        class Error(val message: String) : GetFeedDetailState()
    }
}
