/*
 * Drives a trending users list with follow and unfollow actions and a profile lookup for one
 * chosen user, each reported through its own SingleLiveEvent. getFirstPage resets page to 1 and
 * posts Loading before fetching, while getNextPage increments page and fetches without a Loading
 * state. A successful follow or unfollow posts its result and then emits a Follow or UnFollow
 * UserStage on the AppStageChangeManager stream. getUserInfo needs selectedUser to be set first
 * and clears it once the profile stream completes.
 */
package com.dalvivo.modules.user.users_trending

import androidx.hilt.Assisted
import androidx.lifecycle.SavedStateHandle
import com.dalvivo.authentication.pojo.model.User
import com.dalvivo.manager.AppStageChangeManager
import com.dalvivo.manager.AppStageChangeManager.AppStage.UserStage
import com.dalvivo.modules.base.BaseCommunityViewModel
import com.dalvivo.modules.shared.utils.SingleLiveEvent
import com.dalvivo.modules.shared.utils.SystemUtils
import com.dalvivo.modules.shared.utils.addTo
import com.dalvivo.modules.shared.utils.applyBackgroundStream
import com.dalvivo.pojo.services.error.AppError
import com.dalvivo.pojo.services.error.ErrorHandler
import com.dalvivo.usecases.explore.GetUsersTrendingUseCase
import com.dalvivo.usecases.follow.FollowMemberUseCase
import com.dalvivo.usecases.follow.UnFollowMemberUseCase
import com.dalvivo.usecases.user.GetUserProfileUseCase
import javax.inject.Inject

class UserTrendingViewModel @Inject constructor(
    @Assisted savedStateHandle: SavedStateHandle,
    private val getUsersTrendingUseCase: GetUsersTrendingUseCase,
    private val systemUtils: SystemUtils,
    private val followMemberUseCase: FollowMemberUseCase,
    private val unFollowMemberUseCase: UnFollowMemberUseCase,
    private val getUserProfileUseCase: GetUserProfileUseCase,
    private val appStageChangeManager: AppStageChangeManager
) : BaseCommunityViewModel(savedStateHandle) {

    val usersTrendingState = SingleLiveEvent<UsersTrendingState>()
    val followUserState = SingleLiveEvent<FollowUserState>()
    val unFollowUserState = SingleLiveEvent<FollowUserState>()
    val userInfoState = SingleLiveEvent<UserInfoState>()

    var page = 1
    var selectedUser: String? = null

    fun getFirstPage() {
        page = 1
        // Only the first page posts Loading; no Loading(false) is posted afterwards, and the
        // Success or Error state follows it.
        usersTrendingState.postValue(UsersTrendingState.Loading(true))
        getUsersTrending()
    }

    /**
     * page is raised before the request, so after getFirstPage successive calls ask for pages 2, 3
     * and so on, each with isRefresh false.
     */
    fun getNextPage() {
        page += 1
        getUsersTrending()
    }

    private fun getUsersTrending() {
        val requestPage = page
        getUsersTrendingUseCase.execute(requestPage).applyBackgroundStream()
            .subscribe({
                // The page is captured when the request starts, so isRefresh is true only for
                // results of a page 1 request.
                usersTrendingState.postValue(UsersTrendingState.Success(it, requestPage == 1))
            }, {
                // ErrorHandler maps the throwable to an AppError whose provideErrorMessage text is
                // posted as Error.
                val error = ErrorHandler.getError(it, AppError::class.java, systemUtils)
                usersTrendingState.postValue(UsersTrendingState.Error(error.provideErrorMessage()))
            }).addTo(this)
    }

    fun followUser(userId: String) {
        followMemberUseCase.execute(userId).applyBackgroundStream()
            .subscribe({
                followUserState.postValue(FollowUserState.Success(true, userId))
                sendUserStage(userId, true)
            }, {
                val error = ErrorHandler.getError(it, AppError::class.java, systemUtils)
                // The Error is set directly, so it reaches observers before the posted
                // Success(false, userId), which names the user whose follow failed.
                followUserState.value = FollowUserState.Error(error.provideErrorMessage())
                followUserState.postValue(FollowUserState.Success(false, userId))
            }).addTo(this)
    }

    fun unFollowUser(userId: String) {
        unFollowMemberUseCase.execute(userId).applyBackgroundStream()
            .subscribe({
                unFollowUserState.postValue(FollowUserState.Success(true, userId))
                sendUserStage(userId, false)
            }, {
                val error = ErrorHandler.getError(it, AppError::class.java, systemUtils)
                // Same order as in followUser: Error first, then a failed result naming the user.
                unFollowUserState.value = FollowUserState.Error(error.provideErrorMessage())
                unFollowUserState.postValue(FollowUserState.Success(false, userId))
            }).addTo(this)
    }

    private fun sendUserStage(userId: String, isFollow: Boolean) {
        val stage: UserStage = if (isFollow) UserStage.Follow(userId)
        else UserStage.UnFollow(userId)
        // onNext pushes the follow or unfollow change to the subscribers of appStageObs.
        appStageChangeManager.appStageObs.onNext(stage)
    }

    fun getUserInfo() {
        // With no selected user the call returns without posting any state.
        val userId = selectedUser ?: return
        getUserProfileUseCase.execute(userId).applyBackgroundStream()
            .doOnComplete {
                selectedUser = null
            }.subscribe({
                userInfoState.postValue(UserInfoState.Success(it))
            }, {
                val error = ErrorHandler.getError(it, AppError::class.java, systemUtils)
                userInfoState.postValue(UserInfoState.Error(error.provideErrorMessage()))
            }).addTo(this)
    }

    sealed class UsersTrendingState {
        class Loading(val isLoading: Boolean) : UsersTrendingState()
        class Success(val users: List<User>, val isRefresh: Boolean) : UsersTrendingState()
        class Error(val message: String) : UsersTrendingState()
    }

    sealed class FollowUserState {
        class Loading(val isLoading: Boolean) : FollowUserState()
        class Success(val isSuccess: Boolean, val userId: String) : FollowUserState()
        class Error(val message: String) : FollowUserState()
    }

    sealed class UserInfoState {
        class Loading(val isLoading: Boolean) : UserInfoState()
        class Success(val user: User) : UserInfoState()
        class Error(val message: String) : UserInfoState()
    }
}
