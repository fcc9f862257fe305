/*
 * Drives a follow-suggestion screen by loading suggested users and following or unfollowing one
 * user at a time. Results reach a view through three one-shot observable streams. Each request
 * first posts a loading state and then runs a use case through applyBackgroundStream. When a value
 * or an error arrives, it switches loading off before posting a result or error state. Follow and
 * unfollow change the given UserModel's user in place rather than building a new one.
 */
package com.dalvivo.modules.me.follow.init

import androidx.hilt.Assisted
import androidx.lifecycle.SavedStateHandle
import com.dalvivo.modules.base.BaseCommunityViewModel
import com.dalvivo.modules.me.UserModel
import com.dalvivo.modules.shared.utils.SingleLiveEvent
import com.dalvivo.modules.shared.utils.SystemUtils
import com.dalvivo.modules.shared.utils.addTo
import com.dalvivo.modules.shared.utils.applyBackgroundStream
import com.dalvivo.pojo.services.error.AppError
import com.dalvivo.pojo.services.error.ErrorHandler
import com.dalvivo.usecases.follow.FollowMemberUseCase
import com.dalvivo.usecases.follow.LoadSuggestFollowerUseCase
import com.dalvivo.usecases.follow.UnFollowMemberUseCase
import javax.inject.Inject

class InitFollowerViewModel @Inject constructor(
        @Assisted savedStateHandle: SavedStateHandle,
        private val loadSuggestFollowerUseCase: LoadSuggestFollowerUseCase,
        private val followMemberUseCase: FollowMemberUseCase,
        private val unFollowMemberUseCase: UnFollowMemberUseCase,
        private val systemUtils: SystemUtils
) : BaseCommunityViewModel(savedStateHandle) {
    /**
     * followListState tracks the suggestion list request, while followState reports per-user
     * follow outcomes. Every followState carries the UserModel, so the view can tell which row
     * changed.
     */
    val followListState = SingleLiveEvent<FollowListState>()
    val followState = SingleLiveEvent<FollowState>()

    /**
     * Only requestSkip and requestContinue post here, with no other work attached.
     */
    val screenState = SingleLiveEvent<ScreenState>()

    fun requestSkip() {
        screenState.postValue(ScreenState.Skip)
    }

    fun requestContinue() {
        screenState.postValue(ScreenState.Continue)
    }

    fun loadSuggestList() {
        followListState.postValue(FollowListState.Loading(true))
        // Loading(false) is set directly through value in doOnNext, while the result itself goes
        // through postValue.
        loadSuggestFollowerUseCase.execute()
                .applyBackgroundStream()
                .doOnNext { followListState.value = FollowListState.Loading(false) }
                .subscribe({ users ->
                    followListState.postValue(FollowListState.DisplaySuggestFollowList(users.map(::UserModel)))
                }, { throwable ->
                    followListState.value = FollowListState.Loading(false)
                    // The error branch clears loading itself because doOnNext runs only for
                    // emitted values, never for a failure. The throwable is mapped to an AppError
                    // to get a displayable message.
                    followListState.postValue(FollowListState.LoadError(ErrorHandler.getError(throwable, AppError::class.java, systemUtils).provideErrorMessage()))
                })
                .addTo(this)
    }

    fun follow(userModel: UserModel) {
        followState.postValue(FollowState.Loading(true, userModel))
        followMemberUseCase.execute(userModel.id)
                .applyBackgroundStream()
                .doOnNext { followState.value = FollowState.Loading(false, userModel) }
                .subscribe({
                    // This mutates the user object shared with any list holding this UserModel, so
                    // that list sees the change without a reload; for example, followCount 4
                    // becomes 5.
                    userModel.user.isFollow = true
                    userModel.user.followCount += 1

                    followState.postValue(FollowState.FollowSuccess(userModel))
                }, { throwable ->
                    followState.value = FollowState.Loading(false, userModel)
                    followState.postValue(FollowState.FollowFailed(ErrorHandler.getError(throwable, AppError::class.java, systemUtils).provideErrorMessage(), userModel))
                })
                .addTo(this)
    }

    fun unFollow(userModel: UserModel) {
        followState.postValue(FollowState.Loading(true, userModel))
        unFollowMemberUseCase.execute(userModel.id)
                .applyBackgroundStream()
                .doOnNext { followState.value = FollowState.Loading(false, userModel) }
                .subscribe({
                    userModel.user.isFollow = false
                    // For example, followCount 5 becomes 4.
                    userModel.user.followCount -= 1

                    // Unfollow also reports FollowSuccess, so the view must read user.isFollow to
                    // know which action finished.
                    followState.postValue(FollowState.FollowSuccess(userModel))
                }, { throwable ->
                    followState.value = FollowState.Loading(false, userModel)
                    followState.postValue(FollowState.FollowFailed(ErrorHandler.getError(throwable, AppError::class.java, systemUtils).provideErrorMessage(), userModel))
                })
                .addTo(this)
    }

    sealed class FollowListState {
        class Loading(val isLoading: Boolean) : FollowListState()
        class DisplaySuggestFollowList(val users: List<UserModel>) : FollowListState()
        class LoadError(val message: String) : FollowListState()
    }

    sealed class FollowState {
        class Loading(val isLoading: Boolean, val user: UserModel) : FollowState()
        class FollowSuccess(val user: UserModel) : FollowState()
        class FollowFailed(val message: String, val user: UserModel) : FollowState()
    }

    sealed class ScreenState {
        object Skip : ScreenState()
        object Continue : ScreenState()
    }
}
