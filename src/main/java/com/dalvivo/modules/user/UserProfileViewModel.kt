/*
 * Drives a user profile screen: it loads a user by id, follows or unfollows that user, opens a
 * chat room, blocks a user, and fetches cart, chat and notification badge counts. Each call runs
 * an injected use case through applyBackgroundStream and hands the subscription to the view model
 * with addTo. Results are posted as sealed-class states to LiveData or SingleLiveEvent streams
 * that the screen observes. The loaded User lives in the mutable user field, which followUser and
 * the navigation requests read, so getUserProfile must succeed before they act on a real user;
 * likewise checkShowAddress must run before the userModel-based requests do anything.
 */
package com.dalvivo.modules.user

import androidx.hilt.Assisted
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.SavedStateHandle

import com.dalvivo.authentication.pojo.model.Shop
import com.dalvivo.authentication.pojo.model.User
import com.dalvivo.authentication.prefs.UserPref
import com.dalvivo.authentication.prefs.getUserId
import com.dalvivo.common.ext.getDefault
import com.dalvivo.common.utils.addTo
import com.dalvivo.common.utils.applyBackgroundStream
import com.dalvivo.ecommerce.module.base.BaseEcommerceViewModel
import com.dalvivo.ecommerce.pojo.model.ChatRoom
import com.dalvivo.ecommerce.pojo.repository.paramaters.CreateChatRoomParameters
import com.dalvivo.ecommerce.usecase.cart.GetCartCountUseCase
import com.dalvivo.ecommerce.usecase.chat.CreateRoomChatUseCase
import com.dalvivo.ecommerce.usecase.chat.GetTotalRedDotChatUseCase
import com.dalvivo.ecommerce.usecase.report.BlockUserUseCase
import com.dalvivo.manager.AppStageChangeManager
import com.dalvivo.modules.me.UserModel
import com.dalvivo.modules.shared.utils.AppUserManager
import com.dalvivo.modules.shared.utils.SingleLiveEvent
import com.dalvivo.modules.shared.utils.SystemUtils
import com.dalvivo.notification.usecase.notification.GetUnReadNotificationNumberUseCase
import com.dalvivo.pojo.services.error.AppError
import com.dalvivo.pojo.services.error.ErrorHandler
import com.dalvivo.shared.AppManagerStateChangeObs
import com.dalvivo.shared.BaseState
import com.dalvivo.usecases.follow.FollowMemberUseCase
import com.dalvivo.usecases.follow.UnFollowMemberUseCase
import com.dalvivo.usecases.user.GetUserProfileUseCase

import javax.inject.Inject

import timber.log.Timber

/**
 * savedStateHandle and userPref are passed up to BaseEcommerceViewModel; userPref is also kept
 * here so onCheckMyUser can read the stored user id.
 */
class UserProfileViewModel @Inject constructor(
    @Assisted savedStateHandle: SavedStateHandle,
    private val systemUtils: SystemUtils,
    private val appUserManager: AppUserManager,
    private val userPref: UserPref,
    private val getUserProfileUseCase: GetUserProfileUseCase,
    private val followMemberUseCase: FollowMemberUseCase,
    private val unFollowMemberUseCase: UnFollowMemberUseCase,
    private val createRoomChatUseCase: CreateRoomChatUseCase,
    private val getCartCountUseCase: GetCartCountUseCase,
    private val getTotalRedDotChatUseCase: GetTotalRedDotChatUseCase,
    private val getUnReadNotificationNumberUseCase: GetUnReadNotificationNumberUseCase,
    private val blockUserUseCase: BlockUserUseCase,
    private val appStageChangeManager: AppStageChangeManager,
    private val appManagerStateChangeObs: AppManagerStateChangeObs,
) : BaseEcommerceViewModel(savedStateHandle, userPref) {

    /**
     * One-shot events for opening the avatar, the cover image or the follower and following lists,
     * posted by the requestView methods.
     */
    val profileState = SingleLiveEvent<ProfileState>()

    /**
     * One-shot tab switch requests; postValue lets the requestOpenTab methods be called from any
     * thread.
     */
    val profileTabState = SingleLiveEvent<ProfileTabState>()

    val profileDataChangeState = SingleLiveEvent<ProfileDataChangeState>()
    /**
     * Loading, success or failure of reportUser, as BaseState values.
     */
    val reportUserBaseState = SingleLiveEvent<BaseState<Boolean>>()

    /**
     * Assigned only through checkShowAddress; until then the requestView methods and
     * onChangeProfileData return without doing anything.
     */
    var userModel: UserModel? = null
        private set

    /**
     * Set by a successful getUserProfile and changed in place by followUser, so observers that
     * already hold this object see the new follow count and flag.
     */
    var user: User? = null
    /**
     * Recomputed on every checkShowAddress call and never posted, so the screen must read it after
     * that call.
     */
    var isShowAddress = false

    /**
     * Every login-gated action posts NavigationAuthentication here when no user is logged in, in
     * place of its own result.
     */
    private val _navigationScreenObs = MutableLiveData<NavigationScreenState>()
    val navigationScreenObs: LiveData<NavigationScreenState> = _navigationScreenObs

    private val _getUserProfileObs = MutableLiveData<GetUserProfileState>()
    val getUserProfileObs: LiveData<GetUserProfileState> = _getUserProfileObs

    private val _followUserObs = MutableLiveData<FollowUserState>()
    val followUserObs: LiveData<FollowUserState> = _followUserObs

    private val _createRoomChatObs = MutableLiveData<CreateRoomChatState>()
    val createRoomChatObs: LiveData<CreateRoomChatState> = _createRoomChatObs

    /**
     * Cart badge count; a failed fetch posts 0 here so the badge resets in place of keeping a
     * stale number.
     */
    private val _getCartNumberObs = MutableLiveData<Int?>()
    val getCartNumberObs: LiveData<Int?> = _getCartNumberObs

    /**
     * Chat badge count; unlike the cart and notification counts, a failed fetch leaves the last
     * value in place.
     */
    private val _getBadgeChatObs = MutableLiveData<Int?>()
    val getBadgeChatObs: LiveData<Int?> = _getBadgeChatObs

    private val _getNotificationNumberObs = MutableLiveData<Int?>()
    val getNotificationNumberObs: LiveData<Int?> = _getNotificationNumberObs

    fun requestOpenTabFeed() {
        profileTabState.postValue(ProfileTabState.TabFeed)
    }

    fun requestOpenTabLookBook() {
        profileTabState.postValue(ProfileTabState.TabLookBook)
    }

    fun requestOpenTabProduct() {
        profileTabState.postValue(ProfileTabState.TabProduct)
    }

    fun requestOpenTabBookmark() {
        profileTabState.postValue(ProfileTabState.TabBookmark)
    }

    /**
     * Returns silently when checkShowAddress has not yet supplied a model; the same guard opens
     * the next three methods.
     */
    fun requestViewAvatar() {
        if (userModel == null) return
        profileState.postValue(ProfileState.ViewImageAvatar(userModel!!.avatarUrl))
    }

    fun requestViewCoverImage() {
        if (userModel == null) return
        profileState.postValue(ProfileState.ViewCoverImage(userModel!!.coverImageUrl))
    }

    fun requestViewFollowerUser() {
        if (userModel == null) return
        profileState.postValue(ProfileState.ViewFollowerUser(userModel!!))
    }

    fun requestViewFollowingUser() {
        if (userModel == null) return
        profileState.postValue(ProfileState.ViewFollowingUser(userModel!!))
    }

    /**
     * Reloads the profile with the current model's id, and does nothing if there is no model or it
     * has no id.
     */
    fun onChangeProfileData() {
        if (userModel == null) return
        getUserProfile(userModel!!.id ?: return)
    }

    /**
     * Posts Loading first, then exactly one of Success or Error. On success user is stored before
     * Success is posted, so a reader of user during that update sees the new data.
     */
    fun getUserProfile(userId: String) {
        _getUserProfileObs.postValue(GetUserProfileState.Loading)
        val disposable = getUserProfileUseCase.execute(userId).applyBackgroundStream()
            .subscribe({
                user = it
                _getUserProfileObs.postValue(GetUserProfileState.Success(it))
            }, {
                // ErrorHandler turns the throwable into an AppError whose message is posted; the
                // other error branches in this class use the same mapping.
                val error = ErrorHandler.getError(it, AppError::class.java, systemUtils)
                _getUserProfileObs.postValue(GetUserProfileState.Error(error.provideErrorMessage()))
            })

        disposable.addTo(this)
    }

    /**
     * Opens a chat between the logged-in user and userId, or sends the screen to login when no one
     * is logged in.
     */
    fun createRoomChat(userId: String) {
        if (appUserManager.isLogged()) {
            _createRoomChatObs.postValue(CreateRoomChatState.Loading)
            val user = appUserManager.getUser()
            // With a logged-in user named me whose id is m1 and userId u2, the name is
            // "[me]&[u2]_in_order_manager_by_android". If getUser returns null, string
            // interpolation writes "null" inside the first brackets.
            val name = "[${user?.userName}]&[${userId}]_in_order_manager_by_android"
            // The member list always holds two entries, the current user's id first and the other
            // user second; a null current id becomes an empty string.
            val listUserId = listOf(user?.id ?: "", userId)
            val parameter = CreateChatRoomParameters(
                name,
                listUserId,
                "CHAT",
                false
            )
            val disposable = createRoomChatUseCase.execute(parameter).applyBackgroundStream()
                .subscribe({
                    _createRoomChatObs.postValue(CreateRoomChatState.Success(it))
                }, {
                    val error = ErrorHandler.getError(it, AppError::class.java, systemUtils)
                    _createRoomChatObs.postValue(CreateRoomChatState.Error(error.provideErrorMessage()))
                })

            disposable.addTo(this)
        } else {
            _navigationScreenObs.postValue(NavigationScreenState.NavigationAuthentication)
        }
    }

    /**
     * Chooses unfollow when user is already followed and follow otherwise, so a null flag or a
     * null user both take the follow branch. No Loading state is posted, so the screen sees only
     * the final Success or Error.
     */
    fun followUser() {
        if (appUserManager.isLogged()) {
            if (user?.isFollow == true) {
                val disposable = unFollowMemberUseCase.execute(user?.id ?: "")
                    .applyBackgroundStream()
                    .subscribe({
                        // Starts from the value getDefault gives for a null count. For example, a
                        // count of 10 becomes 9 on unfollow and 11 on follow.
                        var followCount = user?.followCount.getDefault()
                        user?.followCount = --followCount
                        user?.isFollow = false
                        _followUserObs.postValue(FollowUserState.Success(user))
                        // Broadcasts the new follow state with the user id so that other screens
                        // subscribed to userManagerStageObs can update their own copies.
                        appManagerStateChangeObs.userManagerStageObs.onNext(
                            AppManagerStateChangeObs.UserManagerState.OnUpdateFollowUser(
                                userId = user?.id ?: "",
                                isFollow = user?.isFollow.getDefault(),
                            )
                        )
                    }, {
                        val error = ErrorHandler.getError(it, AppError::class.java, systemUtils)
                        _followUserObs.postValue(FollowUserState.Error(error.provideErrorMessage()))
                    })

                disposable.addTo(this)
            } else {
                val disposable = followMemberUseCase.execute(user?.id ?: "")
                    .applyBackgroundStream()
                    .subscribe({
                        var followCount = user?.followCount.getDefault()
                        user?.followCount = ++followCount
                        user?.isFollow = true
                        _followUserObs.postValue(FollowUserState.Success(user))
                        appManagerStateChangeObs.userManagerStageObs.onNext(
                            AppManagerStateChangeObs.UserManagerState.OnUpdateFollowUser(
                                userId = user?.id ?: "",
                                isFollow = user?.isFollow.getDefault(),
                            )
                        )
                    }, {
                        val error = ErrorHandler.getError(it, AppError::class.java, systemUtils)
                        _followUserObs.postValue(FollowUserState.Error(error.provideErrorMessage()))
                    })

                disposable.addTo(this)
            }
        } else {
            _navigationScreenObs.postValue(NavigationScreenState.NavigationAuthentication)
        }
    }

    /**
     * Passes the current user, which is null until getUserProfile has succeeded.
     */
    fun navigationScreenFollowing() {
        if (appUserManager.isLogged()) {
            _navigationScreenObs.postValue(NavigationScreenState.NavigationViewFollowing(user))
        } else {
            _navigationScreenObs.postValue(NavigationScreenState.NavigationAuthentication)
        }
    }

    fun navigationScreenFollower() {
        if (appUserManager.isLogged()) {
            _navigationScreenObs.postValue(NavigationScreenState.NavigationViewFollower(user))
        } else {
            _navigationScreenObs.postValue(NavigationScreenState.NavigationAuthentication)
        }
    }

    /**
     * Unlike the other navigation requests this one needs no login, and it passes a null shop when
     * the user or their shop is missing.
     */
    fun navigationScreenShopFeedback() {
        _navigationScreenObs.postValue(NavigationScreenState.NavigationViewShopFeedback(user?.shop))
    }

    fun navigationScreenCart() {
        if (appUserManager.isLogged()) {
            _navigationScreenObs.postValue(NavigationScreenState.NavigationViewCart)
        } else {
            _navigationScreenObs.postValue(NavigationScreenState.NavigationAuthentication)
        }
    }

    fun navigationScreenChat() {
        if (appUserManager.isLogged()) {
            _navigationScreenObs.postValue(NavigationScreenState.NavigationViewChat)
        } else {
            _navigationScreenObs.postValue(NavigationScreenState.NavigationAuthentication)
        }
    }

    fun navigationScreenNotification() {
        if (appUserManager.isLogged()) {
            _navigationScreenObs.postValue(NavigationScreenState.NavigationViewNotification)
        } else {
            _navigationScreenObs.postValue(NavigationScreenState.NavigationAuthentication)
        }
    }

    fun navigationReport(){
        if (appUserManager.isLogged()){
            _navigationScreenObs.postValue(NavigationScreenState.NavigationReport)
        }else{
            _navigationScreenObs.postValue(NavigationScreenState.NavigationAuthentication)
        }
    }

    /**
     * Calls blockUserUseCase through its invoke operator; success always posts true and has no
     * other payload.
     */
    fun reportUser(userId:String) {
        if (appUserManager.isLogged()){
            reportUserBaseState.postValue(BaseState.Loading())
            blockUserUseCase(userId).applyBackgroundStream().subscribe({
                reportUserBaseState.postValue(BaseState.OnSuccess(true))
            },{
                val error = ErrorHandler.getError(it, AppError::class.java, systemUtils)
                reportUserBaseState.postValue(BaseState.OnFailure(error.provideErrorMessage()))
            }).addTo(this)
        }else{
            _navigationScreenObs.postValue(NavigationScreenState.NavigationAuthentication)
        }

    }

    /**
     * Does nothing unless onCheckAuthentication from the base view model passes, then starts the
     * three badge fetches; they run independently, so their results may arrive in any order.
     */
    fun onRequestBadgeNumber() {
        if (onCheckAuthentication()) {
            getBadgeNumberNotification()
            getBadgeNumberCart()
            getBadgeChat()
        }
    }

    /**
     * Public and callable alone, so it repeats the login check that onRequestBadgeNumber's callers
     * may have skipped.
     */
    fun getBadgeNumberCart() {
        if (appUserManager.isLogged()) {
            val disposable = getCartCountUseCase.execute()
                .applyBackgroundStream()
                .subscribe({
                    _getCartNumberObs.postValue(it)
                }, {
                    Timber.e(
                        ErrorHandler.getError(it, AppError::class.java, systemUtils)
                            .provideErrorMessage()
                    )
                    _getCartNumberObs.postValue(0)
                })

            disposable.addTo(this)
        }
    }

    /**
     * Private and reached only through onRequestBadgeNumber, which has already checked
     * authentication; on error it only logs.
     */
    private fun getBadgeChat() {
        val disposable = getTotalRedDotChatUseCase.execute()
            .applyBackgroundStream()
            .subscribe({
                _getBadgeChatObs.postValue(it)
            }, {
                Timber.e(
                    ErrorHandler.getError(it, AppError::class.java, systemUtils)
                        .provideErrorMessage()
                )
            })

        disposable.addTo(this)
    }

    /**
     * On error it logs and posts 0, matching the cart badge behaviour.
     */
    private fun getBadgeNumberNotification() {
        val disposable = getUnReadNotificationNumberUseCase.execute()
            .applyBackgroundStream()
            .subscribe({
                _getNotificationNumberObs.postValue(it)
            }, {
                Timber.e(
                    ErrorHandler.getError(it, AppError::class.java, systemUtils)
                        .provideErrorMessage()
                )
                _getNotificationNumberObs.postValue(0)
            })

        disposable.addTo(this)
    }

    /**
     * Stores the model for the later requestView calls and sets isShowAddress to true only when
     * both the shop country and the address state are non-null; a user with no shop gets false.
     */
    fun checkShowAddress(userModel: UserModel) {
        this.userModel = userModel
        isShowAddress = userModel.user.shop?.country != null && userModel.user.address?.state != null
    }

    /**
     * True when the stored user id equals the loaded user's id. Before any profile loads, user is
     * null, so the result is true only if getUserId also returns null.
     */
    fun onCheckMyUser(): Boolean {
        val userId = userPref.getUserId()
        return userId == user?.id
    }

    /**
     * States the profile screen reacts to once, delivered through profileState.
     */
    sealed class ProfileState {
        object Loading : ProfileState()
        class DisplayProfile(val userModel: UserModel) : ProfileState()

        class Error(val message: String) : ProfileState()

        class ViewImageAvatar(val imageAvatar: String) : ProfileState()

        class ViewCoverImage(val image: String) : ProfileState()

        class ViewFollowerUser(val userModel: UserModel) : ProfileState()

        class ViewFollowingUser(val userModel: UserModel) : ProfileState()

        object OpenLogin : ProfileState()
    }

    /**
     * Tabs the profile screen can be asked to show through profileTabState.
     */
    sealed class ProfileTabState {
        object TabLookBook : ProfileTabState()

        object TabFeed : ProfileTabState()

        object TabProduct : ProfileTabState()

        object TabBookmark : ProfileTabState()
    }

    sealed class ProfileDataChangeState {
        class ChangeFollow(val userModel: UserModel) : ProfileDataChangeState()
    }

    /**
     * Navigation targets posted to navigationScreenObs; the follower and following targets carry
     * the loaded user, which may be null.
     */
    sealed class NavigationScreenState {

        object NavigationAuthentication : NavigationScreenState()

        class NavigationViewShopFeedback(val shop: Shop?) : NavigationScreenState()

        class NavigationViewFollower(val user: User?) : NavigationScreenState()

        class NavigationViewFollowing(val user: User?) : NavigationScreenState()

        object NavigationViewCart : NavigationScreenState()

        object NavigationViewChat : NavigationScreenState()

        object NavigationViewNotification : NavigationScreenState()

        object NavigationReport : NavigationScreenState()
    }

    /**
     * Results of getUserProfile; Success always carries a non-null User.
     */
    sealed class GetUserProfileState {
        object Loading : GetUserProfileState()
        class Error(val message: String) : GetUserProfileState()
        class Success(val user: User) : GetUserProfileState()
    }

    /**
     * Results of followUser; Success carries the same user object whose count and flag were just
     * changed.
     */
    sealed class FollowUserState {

        object Loading : FollowUserState()

        class Success(val user: User?) : FollowUserState()

        class Error(val message: String) : FollowUserState()
    }

    /**
     * Results of createRoomChat; Success carries the ChatRoom returned by the use case.
     */
    sealed class CreateRoomChatState {
        object Loading : CreateRoomChatState()

        class Success(val chatRoom: ChatRoom) : CreateRoomChatState()

        class Error(val message: String) : CreateRoomChatState()

    }

}
