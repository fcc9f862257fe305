/*
 * Shared view model logic for feed screens: user actions on posts and their authors become use
 * case calls, and the outcomes are published as one-shot events on SingleLiveEvent streams.
 * Login-gated actions check userPref.isLogged() first and post NavigateLogin when logged out.
 * Otherwise they run the use case through applyBackgroundStream and register the subscription with
 * addTo(this). Results are written straight onto the FeedModel or UserModel that was passed in,
 * and that same instance is posted back, so observers read the new fields from it. Like changes
 * from elsewhere in the app arrive through the init subscription, and a Handler timer reports
 * feeds the user lingers on.
 */
package com.dalvivo.modules.feed

import android.os.Handler
import androidx.hilt.Assisted
import androidx.lifecycle.SavedStateHandle
import com.dalvivo.authentication.prefs.UserPref
import com.dalvivo.authentication.prefs.isLogged
import com.dalvivo.common.ext.getDefault
import com.dalvivo.manager.AppStageChangeManager
import com.dalvivo.modules.base.BaseCommunityViewModel
import com.dalvivo.modules.bbook.widgets.models.BBook
import com.dalvivo.modules.me.UserModel
import com.dalvivo.modules.shared.utils.SingleLiveEvent
import com.dalvivo.modules.shared.utils.SystemUtils
import com.dalvivo.modules.shared.utils.addTo
import com.dalvivo.modules.shared.utils.applyBackgroundStream
import com.dalvivo.modules.stories.StoryModel
import com.dalvivo.pojo.services.error.AppError
import com.dalvivo.pojo.services.error.ErrorHandler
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
import timber.log.Timber

/**
 * Subclasses provide the concrete screens and can react to confirmed like changes through
 * onDoAfterFeedLikeStateChange. Each injected use case is called from exactly one method below,
 * and appStageManager is used only in init.
 */
abstract class BaseFeedViewModel(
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
) : BaseCommunityViewModel(savedStateHandle) {

    /**
     * Only Liked and UnLiked stages produce events; other FeedStage subtypes pass the filter but
     * are ignored. An error is logged and, as with any Rx stream, ends the subscription, so stage
     * changes after that are no longer mirrored into onLikeObs.
     */
    init {
        appStageManager.appStageObs
                .filter { it is AppStageChangeManager.AppStage.FeedStage }
                .subscribe({
                    if (it is AppStageChangeManager.AppStage.FeedStage.Liked) {
                        onLikeObs.postValue(LikeState.Update(it.feedId, true))
                    } else if (it is AppStageChangeManager.AppStage.FeedStage.UnLiked) {
                        onLikeObs.postValue(LikeState.Update(it.feedId, false))
                    }
                }, {
                    Timber.e("/// AppStageChangeManager.FeedStage error=" + it.message)
                })
                .addTo(this)
    }

    /**
     * Receives NavigateLogin from every login-gated method when the user is logged out, besides
     * the normal screen targets.
     */
    val onNavigatesObs = SingleLiveEvent<NavigateState>()

    /**
     * Carries Success or Failed from requestLike and requestUnLike, and Update events that come
     * from the app stage subscription in init.
     */
    val onLikeObs = SingleLiveEvent<LikeState>()

    val onBookmarkObs = SingleLiveEvent<BookmarkState>()

    val onDeleteObs = SingleLiveEvent<DeleteState>()

    val onLoadBBookObs = SingleLiveEvent<LoadBBookState>()

    val onFollowUserObs = SingleLiveEvent<FollowUserState>()

    /**
     * Built with the no-argument constructor, so callbacks run on the Looper of the thread that
     * creates the view model. It serves only the stay-at-feed timer and is emptied in onCleared.
     */
    private val handler = Handler()
    private var watchingFeed: FeedModel? = null

    /**
     * Needs no login. The index is passed through untouched; video positions are Long here while
     * image positions are Int.
     */
    fun requestViewVideo(feedModel: FeedModel, currentIndex: Long) {
        onNavigatesObs.postValue(NavigateState.NavigateViewVideo(feedModel, currentIndex))
    }

    fun requestViewImage(feedModel: FeedModel, currentIndex: Int) {
        onNavigatesObs.postValue(NavigateState.NavigateViewImage(feedModel, currentIndex))
    }

    /**
     * This method never raises the count itself, but its failure branch subtracts one and clears
     * likeStatus. The rollback therefore restores the right value only if the caller already
     * applied the like: shown count 11 from 10 drops back to 10. On success the same instance is
     * posted, then the subclass hook runs.
     */
    fun requestLike(feedModel: FeedModel) {
        if (userPref.isLogged()) {
            onLikeFeedUseCase.execute(feedModel.id)
                    .applyBackgroundStream()
                    .subscribe({
                        onLikeObs.postValue(LikeState.Success(feedModel))
                        onDoAfterFeedLikeStateChange(feedModel)
                    }, {
                        val error = ErrorHandler.getError(it, AppError::class.java, systemUtils)
                        feedModel.likeStatus = false
                        feedModel.likeCount--
                        onLikeObs.postValue(LikeState.Failed(feedModel, error.provideErrorMessage()))
                    })
                    .addTo(this)
        } else {
            onNavigatesObs.postValue(NavigateState.NavigateLogin)
        }
    }

    /**
     * Mirror of requestLike: failure sets likeStatus back to true and adds one. For example, an
     * unlike shown as 9 from 10 returns to 10.
     */
    fun requestUnLike(feedModel: FeedModel) {
        if (userPref.isLogged()) {
            unLikeFeedUseCase.execute(feedModel.id)
                    .applyBackgroundStream()
                    .subscribe({
                        onLikeObs.postValue(LikeState.Success(feedModel))
                        onDoAfterFeedLikeStateChange(feedModel)
                    }, {
                        val error = ErrorHandler.getError(it, AppError::class.java, systemUtils)
                        feedModel.likeStatus = true
                        feedModel.likeCount++
                        onLikeObs.postValue(LikeState.Failed(feedModel, error.provideErrorMessage()))
                    })
                    .addTo(this)
        } else {
            onNavigatesObs.postValue(NavigateState.NavigateLogin)
        }
    }

    /**
     * Posts no Loading event, unlike requestUnBookMark. bookmarkStatus becomes true only after the
     * server confirms, and failure forces it to false.
     */
    fun requestBookMark(feedModel: FeedModel) {
        if (userPref.isLogged()) {
            onBookmarkFeedUseCase.execute(feedModel.id)
                    .applyBackgroundStream()
                    .subscribe({
                        feedModel.bookmarkStatus = true
                        onBookmarkObs.postValue(BookmarkState.Success(feedModel))
                    }, {
                        feedModel.bookmarkStatus = false
                        val error = ErrorHandler.getError(it, AppError::class.java, systemUtils)
                        onBookmarkObs.postValue(BookmarkState.Failed(feedModel, error.provideErrorMessage()))
                    })
                    .addTo(this)
        } else {
            onNavigatesObs.postValue(NavigateState.NavigateLogin)
        }
    }

    fun requestUnBookMark(feedModel: FeedModel) {
        if (userPref.isLogged()) {
            // Posted before the call so the observer can show progress for this feed;
            // requestBookMark has no equivalent.
            onBookmarkObs.postValue(BookmarkState.Loading(feedModel))
            unBookmarkFeedUseCase.execute(feedModel.id)
                    .applyBackgroundStream()
                    .subscribe({
                        feedModel.bookmarkStatus = false
                        onBookmarkObs.postValue(BookmarkState.Success(feedModel))
                    }, {
                        feedModel.bookmarkStatus = true
                        val error = ErrorHandler.getError(it, AppError::class.java, systemUtils)
                        onBookmarkObs.postValue(BookmarkState.Failed(feedModel, error.provideErrorMessage()))
                    })
                    .addTo(this)
        } else {
            onNavigatesObs.postValue(NavigateState.NavigateLogin)
        }
    }

    fun requestShare(feedModel: FeedModel) {
        if (userPref.isLogged()) {
            // Navigation to the share screen happens at once and does not wait for the API. The
            // server call's result only reaches the log, so a failed share record is never shown
            // to the user.
            onNavigatesObs.postValue(NavigateState.NavigateShare(feedModel))
            onShareFeedUseCase.execute(feedModel.id)
                    .applyBackgroundStream()
                    .subscribe({
                        Timber.d("/// Request share post success!")
                    }, {
                        val error = ErrorHandler.getError(it, AppError::class.java, systemUtils)
                        Timber.e("/// Request share post error=" + error.provideErrorMessage())
                    })
                    .addTo(this)
        } else {
            onNavigatesObs.postValue(NavigateState.NavigateLogin)
        }
    }

    /**
     * Comments require login, while requestViewLiked and requestViewProfile below navigate without
     * any check.
     */
    fun requestViewComment(feedModel: FeedModel) {
        if (userPref.isLogged()) {
            onNavigatesObs.postValue(NavigateState.NavigateViewComment(feedModel))
        } else {
            onNavigatesObs.postValue(NavigateState.NavigateLogin)
        }
    }

    fun requestViewLiked(feedModel: FeedModel) {
        onNavigatesObs.postValue(NavigateState.NavigateViewLiked(feedModel))
    }

    fun requestViewProfile(userModel: UserModel) {
        onNavigatesObs.postValue(NavigateState.NavigateViewProfile(userModel))
    }

    fun requestViewStory(userModel: UserModel) {
        if (userPref.isLogged()) {
            // Tapping your own avatar posts nothing at all. If userInfo is null, the comparison
            // with null is false and the stories are loaded.
            if (userModel.id != userPref.userInfo?.id) {
                onLoadUserStoriesUseCase.execute(userModel.id)
                        .applyBackgroundStream()
                        .subscribe({
                            // Navigation happens only after the stories arrive; on failure nothing
                            // is posted, only logged.
                            onNavigatesObs.postValue(NavigateState.NavigateViewStory(StoryModel(it)))
                        }, {
                            val error = ErrorHandler.getError(it, AppError::class.java, systemUtils)
                            Timber.e("/// Request view story error=" + error.provideErrorMessage())
                        })
                        .addTo(this)
            }
        } else {
            onNavigatesObs.postValue(NavigateState.NavigateLogin)
        }
    }

    fun requestFollow(userModel: UserModel) {
        if (userPref.isLogged()) {
            // isRequestingFollow stays true for the whole call and is cleared in both the success
            // and error branches.
            userModel.isRequestingFollow = true
            onFollowUserObs.postValue(FollowUserState.Loading(true, userModel))
            onFollowMemberUseCase.execute(userModel.id)
                    .applyBackgroundStream()
                    .doOnNext {
                        onFollowUserObs.value = FollowUserState.Loading(false, userModel)
                    }
                    .subscribe({
                        userModel.isRequestingFollow = false
                        userModel.user.isFollow = true
                        // getDefault() supplies a fallback when the count is null before adding. A
                        // count of 4 becomes 5.
                        userModel.user.followCount = userModel.user.followCount.getDefault() + 1
                        onFollowUserObs.postValue(FollowUserState.Success(userModel))
                    }, {
                        userModel.isRequestingFollow = false
                        // doOnNext does not run on error, so the loading flag is cleared here
                        // before Failed is posted; isFollow is left unchanged.
                        onFollowUserObs.value = FollowUserState.Loading(false, userModel)
                        val error = ErrorHandler.getError(it, AppError::class.java, systemUtils)
                        onFollowUserObs.postValue(FollowUserState.Failed(error.provideErrorMessage(), userModel))
                    })
                    .addTo(this)
        } else {
            onNavigatesObs.postValue(NavigateState.NavigateLogin)
        }
    }

    fun requestUnFollow(userModel: UserModel) {
        if (userPref.isLogged()) {
            userModel.isRequestingFollow = true
            onFollowUserObs.postValue(FollowUserState.Loading(true, userModel))
            unFollowMemberUseCase.execute(userModel.id)
                    .applyBackgroundStream()
                    .doOnNext {
                        onFollowUserObs.value = FollowUserState.Loading(false, userModel)
                    }
                    .subscribe({
                        userModel.isRequestingFollow = false
                        userModel.user.isFollow = false
                        // Same arithmetic in reverse: a count of 5 becomes 4.
                        userModel.user.followCount = userModel.user.followCount.getDefault() - 1
                        onFollowUserObs.postValue(FollowUserState.Success(userModel))
                    }, {
                        userModel.isRequestingFollow = false
                        onFollowUserObs.value = FollowUserState.Loading(false, userModel)
                        val error = ErrorHandler.getError(it, AppError::class.java, systemUtils)
                        onFollowUserObs.postValue(FollowUserState.Failed(error.provideErrorMessage(), userModel))
                    })
                    .addTo(this)
        } else {
            onNavigatesObs.postValue(NavigateState.NavigateLogin)
        }
    }

    /**
     * Needs no login. DeleteState.Loading carries no feed, while Success returns the same
     * FeedModel so observers can remove that post.
     */
    fun requestDeletePost(feedModel: FeedModel) {
        onDeleteObs.postValue(DeleteState.Loading)
        onDeleteFeedUseCase.execute(feedModel.id)
                .applyBackgroundStream()
                .subscribe({
                    onDeleteObs.postValue(DeleteState.Success(feedModel))
                }, {
                    val error = ErrorHandler.getError(it, AppError::class.java, systemUtils)
                    onDeleteObs.postValue(DeleteState.Failed(error.provideErrorMessage()))
                })
                .addTo(this)
    }

    // Post stay at feed to server counting
    fun stayAtFeed(feedModel: FeedModel) {
        if (watchingFeed?.let {
                    val isSameFeed = it.id == feedModel.id
                    watchingFeed = feedModel
                    isSameFeed
                } ?: true) {
            // Clearing every pending message cancels a report scheduled by an earlier call. A feed
            // is reported only if no newer stayAtFeed call arrives before its delay ends; for
            // example, moving on from a photo post after 2 seconds drops its report.
            handler.removeCallbacksAndMessages(null)
            // Video feeds must stay 5000 ms and all other types 3000 ms before the seen request is
            // sent.
            val timeStay: Long = if (feedModel.type == FeedModel.TYPE_VIDEO) 5000 else 3000
            handler.postDelayed({
                Timber.d("/// Request api stay at feed")
                // The id comes from the feedModel captured when the timer was scheduled, not from
                // any later call.
                val id = feedModel.id
                postSeenFeedUseCase.execute(id)
                        .applyBackgroundStream()
                        .subscribe({
                            Timber.d("/// Request api stay at feed success: id=$id")
                        }, {
                            val error = ErrorHandler.getError(it, AppError::class.java, systemUtils)
                            Timber.e("/// Request api stay at feed error: ${error.provideErrorMessage()}")
                        })
                        .addTo(this)
            }, timeStay)
        }
    }

    /**
     * Needs no login. The request uses model.bBookId, and every state carries the same FeedModel
     * so the observer can match the loaded BBook to its post.
     */
    fun getBBookDetail(model: FeedModel) {
        onLoadBBookObs.postValue(LoadBBookState.Loading(model))
        onLoadBBookDetailUseCase.execute(model.bBookId)
                .applyBackgroundStream()
                .subscribe({
                    onLoadBBookObs.postValue(LoadBBookState.Success(model, it))
                }, {
                    val error = ErrorHandler.getError(it, AppError::class.java, systemUtils)
                    onLoadBBookObs.postValue(LoadBBookState.Failed(model, error.provideErrorMessage()))
                })
                .addTo(this)
    }

    override fun onCleared() {
        // Drops any pending stay-at-feed callback, so no seen request starts after the view model
        // is cleared.
        handler.removeCallbacksAndMessages(null)
        super.onCleared()
    }

    /**
     * Called only from the success branches of requestLike and requestUnLike, after Success is
     * posted. Update events from init and failed calls do not reach it.
     */
    open fun onDoAfterFeedLikeStateChange(feed: FeedModel) {
        // Hook for subclasses; does nothing by default
    }

    /**
     * One-shot navigation targets posted on onNavigatesObs; only NavigateLogin is a singleton, and
     * the rest wrap the model to open.
     */
    sealed class NavigateState {
        object NavigateLogin : NavigateState()
        class NavigateViewLiked(val feedModel: FeedModel) : NavigateState()
        class NavigateViewComment(val feedModel: FeedModel) : NavigateState()
        class NavigateViewStory(val story: StoryModel) : NavigateState()
        class NavigateViewProfile(val userModel: UserModel) : NavigateState()
        class NavigateViewVideo(val feedModel: FeedModel, val currentIndex: Long) : NavigateState()
        class NavigateViewImage(val feedModel: FeedModel, val currentIndex: Int) : NavigateState()
        class NavigateShare(val feedModel: FeedModel) : NavigateState()
    }

    /**
     * Each follow or unfollow request emits Loading twice, true and then false, around one Success
     * or Failed for the same UserModel.
     */
    sealed class FollowUserState {
        class Loading(val isLoading: Boolean, val userModel: UserModel) : FollowUserState()
        class Success(val userModel: UserModel) : FollowUserState()
        class Failed(val message: String, val userModel: UserModel) : FollowUserState()
    }

    /**
     * Update carries only the feed id and the new like flag, so observers must find the matching
     * post themselves.
     */
    sealed class LikeState {
        class Success(val feedModel: FeedModel) : LikeState()
        class Update(val feedId: String, val isLike: Boolean) : LikeState()
        class Failed(val feedModel: FeedModel, val message: String) : LikeState()
    }

    /**
     * Loading and Failed carry no feed, so they cannot tell apart deletes running at the same
     * time.
     */
    sealed class DeleteState {
        object Loading : DeleteState()
        class Success(val feedModel: FeedModel) : DeleteState()
        class Failed(val message: String) : DeleteState()
    }

    /**
     * Loading is emitted only by requestUnBookMark; Success and Failed carry the FeedModel whose
     * bookmarkStatus has already been set.
     */
    sealed class BookmarkState {
        class Loading(val feedModel: FeedModel) : BookmarkState()
        class Success(val feedModel: FeedModel) : BookmarkState()
        class Failed(val feedModel: FeedModel, val message: String) : BookmarkState()
    }

    /**
     * Every state carries the FeedModel whose bBookId was requested; only Success adds the loaded
     * BBook item.
     */
    sealed class LoadBBookState {
        class Loading(val feedModel: FeedModel) : LoadBBookState()
        class Success(val feedModel: FeedModel, val item: BBook) : LoadBBookState()
        class Failed(val feedModel: FeedModel, val message: String) : LoadBBookState()
    }

}
