/*
 * Backs a screen that shows a user's followers and followed users as two paged lists, with their
 * counts and a follow/unfollow toggle. Each request posts Loading to a SingleLiveEvent, runs a use
 * case through applyBackgroundStream, then posts Success or Failed, and each subscription is
 * registered with the view model through addTo. The stored user, set by setUser or getUserProfile,
 * supplies the tab counts and is adjusted after follow toggles. Actions that need a session check
 * for a token and post OpenLogin when there is none.
 */
package com.dalvivo.modules.follow

import androidx.hilt.Assisted
import androidx.lifecycle.SavedStateHandle

import com.dalvivo.authentication.pojo.model.User
import com.dalvivo.authentication.prefs.UserPref
import com.dalvivo.modules.base.BaseCommunityViewModel
import com.dalvivo.modules.me.UserModel
import com.dalvivo.modules.shared.utils.SingleLiveEvent
import com.dalvivo.modules.shared.utils.SystemUtils
import com.dalvivo.modules.shared.utils.addTo
import com.dalvivo.modules.shared.utils.applyBackgroundStream
import com.dalvivo.pojo.services.error.AppError
import com.dalvivo.pojo.services.error.ErrorHandler
import com.dalvivo.usecases.follow.FollowMemberUseCase
import com.dalvivo.usecases.follow.LoadUserFollowersUseCase
import com.dalvivo.usecases.follow.LoadUserFollowingUseCase
import com.dalvivo.usecases.follow.UnFollowMemberUseCase
import com.dalvivo.usecases.user.GetUserProfileUseCase

import javax.inject.Inject

class ProfileFollowViewModel @Inject constructor(
    @Assisted savedStateHandle: SavedStateHandle,
    private val systemUtils: SystemUtils,
    private val userPref: UserPref,
    private val loadUserFollowersUseCase: LoadUserFollowersUseCase,
    private val loadUserFollowingUseCase: LoadUserFollowingUseCase,
    private val followMemberUseCase: FollowMemberUseCase,
    private val unFollowMemberUseCase: UnFollowMemberUseCase,
    private val getUserProfileUseCase: GetUserProfileUseCase
) : BaseCommunityViewModel(savedStateHandle) {

    /**
     * State of one list load; Success passes on the request's isForceUpdate flag so observers can
     * tell a reload from page 1 apart from a page to append.
     */
    sealed class ProfileFollowState {
        object Loading : ProfileFollowState()

        class Success(
            val items: List<UserModel>,
            val isForceUpdate: Boolean = false
        ) :
            ProfileFollowState()

        class Failed(val message: String) : ProfileFollowState()
    }

    sealed class GetUserProfileState {
        object Loading : GetUserProfileState()

        class Success(val user: User) :
            GetUserProfileState()

        class Failed(val message: String) : GetUserProfileState()
    }

    sealed class NavigatesState {
        object OpenLogin : NavigatesState()

        class OpenProfileUser(val userModel: UserModel) : NavigatesState()
    }

    /**
     * Every case carries the UserModel being toggled so the list can update that row; Error also
     * carries the tab that started the request.
     */
    sealed class FollowState {
        class Loading(val userModel: UserModel) : FollowState()

        class Success(val userModel: UserModel) : FollowState()

        class Error(val message: String, val userModel: UserModel, val tabType: TabType) :
            FollowState()
    }

    val titleTabState = SingleLiveEvent<ProfileNumberFollow>()
    val getUserProfileObs = SingleLiveEvent<GetUserProfileState>()
    val followersState = SingleLiveEvent<ProfileFollowState>()
    val followingsState = SingleLiveEvent<ProfileFollowState>()
    /**
     * Follow toggles post the same event to both followerState and followingState, so both tabs
     * see a change to a shared UserModel.
     */
    val followerState = SingleLiveEvent<FollowState>()
    val followingState = SingleLiveEvent<FollowState>()

    val navigatesState = SingleLiveEvent<NavigatesState>()

    /**
     * Next 1-based page to request for each list; it advances only when a page comes back
     * non-empty.
     */
    private var pageFollower = 1
    private var pageFollowing = 1
    /**
     * Profile whose lists are shown; null makes requestTitleTab report zero counts.
     */
    private var user: User? = null

    fun setUser(user: User?) {
        this.user = user
    }

    /**
     * On success the fetched user replaces the stored one, so later requestTitleTab calls use its
     * counts; on failure the previous user is kept.
     */
    fun getUserProfile(userId: String) {
        getUserProfileObs.postValue(GetUserProfileState.Loading)
        getUserProfileUseCase
            .execute(userId)
            .applyBackgroundStream()
            .subscribe({
                user = it
                getUserProfileObs.postValue(GetUserProfileState.Success(it))
            }, {
                val error = ErrorHandler.getError(it, AppError::class.java, systemUtils)
                getUserProfileObs.postValue(
                    GetUserProfileState.Failed(
                        error.provideErrorMessage()
                    )
                )
            })
            .addTo(this)
    }

    /**
     * Example: a stored user with followCount 12 and followingCount 5 posts numberFollower 12 and
     * numberFollowing 5.
     */
    fun requestTitleTab() {
        titleTabState.postValue(
            ProfileNumberFollow(
                numberFollower = user?.followCount ?: 0,
                numberFollowing = user?.followingCount ?: 0
            )
        )
    }

    /**
     * Without isForceUpdate it loads the page after the last non-empty one. After page 1 and page
     * 2 each return items, pageFollower is 3; a forced call resets it to 1 first.
     */
    fun requestFollowers(userId: String, isForceUpdate: Boolean = false) {
        followersState.postValue(ProfileFollowState.Loading)
        if (isForceUpdate) {
            pageFollower = 1
        }
        loadUserFollowersUseCase
            .execute(userId, pageFollower)
            .applyBackgroundStream()
            .subscribe(
                {
                    // An empty page leaves the counter as it is, so the next call asks for the
                    // same page again.
                    if (it.isNotEmpty()) {
                        pageFollower++
                    }
                    followersState.postValue(
                        ProfileFollowState.Success(
                            it.map { follower ->
                                UserModel(follower)
                            }, isForceUpdate
                        )
                    )
                },
                {
                    val error = ErrorHandler.getError(it, AppError::class.java, systemUtils)
                    followersState.postValue(ProfileFollowState.Failed(error.provideErrorMessage()))
                }
            )
            .addTo(this)
    }

    /**
     * Same paging as requestFollowers, with its own counter so the two tabs page independently.
     */
    fun requestFollowings(userId: String, isForceUpdate: Boolean = false) {
        followingsState.postValue(ProfileFollowState.Loading)
        if (isForceUpdate) {
            pageFollowing = 1
        }
        loadUserFollowingUseCase
            .execute(userId, pageFollowing)
            .applyBackgroundStream()
            .subscribe(
                {
                    if (it.isNotEmpty()) {
                        pageFollowing++
                    }
                    followingsState.postValue(
                        ProfileFollowState.Success(
                            it.map { follower ->
                                UserModel(follower)
                            }, isForceUpdate
                        )
                    )
                },
                {
                    val error = ErrorHandler.getError(it, AppError::class.java, systemUtils)
                    followingsState.postValue(
                        ProfileFollowState.Failed(
                            error.provideErrorMessage()
                        )
                    )
                }
            )
            .addTo(this)
    }

    /**
     * With a token, a tap on the signed-in user's own row posts nothing; apply returns the
     * non-null token, so OpenLogin is posted only when there is no token.
     */
    fun requestViewUserProfile(userModel: UserModel) {
        userPref.getToken()?.apply {
            if (userModel.id != userPref.userInfo?.id) {
                navigatesState.postValue(NavigatesState.OpenProfileUser(userModel))
            }
        } ?: navigatesState.postValue(NavigatesState.OpenLogin)
    }

    /**
     * Whether to unfollow or follow depends on the current userModel.isFollow. isRequestingFollow
     * stays true until the call ends in success or error.
     */
    fun requestFollowUser(userModel: UserModel, tabType: TabType) {
        userPref.getToken()?.apply {
            userModel.isRequestingFollow = true
            followerState.postValue(FollowState.Loading(userModel))
            followingState.postValue(FollowState.Loading(userModel))
            if (userModel.isFollow) {
                unFollowMemberUseCase
                    .execute(userModel.id)
                    .applyBackgroundStream()
                    .subscribe(
                        {
                            userModel.isRequestingFollow = false
                            // Changes the nested user in place: the target loses one follower and
                            // shows as not followed.
                            userModel.user.isFollow = false
                            userModel.user.followCount -= 1
                            followerState.postValue(FollowState.Success(userModel))
                            followingState.postValue(FollowState.Success(userModel))

                            // This applies only when the screen shows the signed-in user's own
                            // profile. Their followingCount drops, for example from 5 to 4, and
                            // the tab titles are posted again.
                            user?.apply {
                                if (id == userPref.userInfo?.id) {
                                    followingCount -= 1
                                    requestTitleTab()
                                }
                            }
                        },
                        {
                            val error =
                                ErrorHandler.getError(it, AppError::class.java, systemUtils)
                            // On failure only the request flag is cleared, and isFollow and the
                            // counts keep their old values.
                            userModel.isRequestingFollow = false
                            followerState.postValue(
                                FollowState.Error(
                                    error.provideErrorMessage(), userModel, tabType
                                )
                            )
                            followingState.postValue(
                                FollowState.Error(
                                    error.provideErrorMessage(), userModel, tabType
                                )
                            )
                        }
                    )
                    .addTo(this@ProfileFollowViewModel)
            } else {
                // Follow path, the mirror of unfollow: the target gains one follower and is marked
                // followed.
                followMemberUseCase
                    .execute(userModel.id)
                    .applyBackgroundStream()
                    .subscribe(
                        {
                            userModel.isRequestingFollow = false
                            userModel.user.isFollow = true
                            userModel.user.followCount += 1
                            followerState.postValue(FollowState.Success(userModel))
                            followingState.postValue(FollowState.Success(userModel))

                            user?.apply {
                                // On the signed-in user's own profile, followingCount rises, for
                                // example from 4 to 5, and the titles refresh.
                                if (id == userPref.userInfo?.id) {
                                    followingCount += 1
                                    requestTitleTab()
                                }
                            }
                        },
                        {
                            val error =
                                ErrorHandler.getError(it, AppError::class.java, systemUtils)
                            userModel.isRequestingFollow = false
                            followerState.postValue(
                                FollowState.Error(
                                    error.provideErrorMessage(), userModel, tabType
                                )
                            )
                            followingState.postValue(
                                FollowState.Error(
                                    error.provideErrorMessage(), userModel, tabType
                                )
                            )
                        }
                    )
                    .addTo(this@ProfileFollowViewModel)
            }
        } ?: navigatesState.postValue(NavigatesState.OpenLogin)
    }
}
