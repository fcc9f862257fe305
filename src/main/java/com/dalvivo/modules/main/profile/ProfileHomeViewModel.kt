/*
 * Backs the profile home screen by loading the user's profile and the badge counts for chat, cart,
 * notifications and unread orders, then publishing each through its own LiveData. The screen
 * drives it with fetchData, getBadgeNumber and registerUpdateAppManagerChangeObs. Each Rx request
 * runs through applyBackgroundStream and is registered on the view model with addTo. The selected
 * tab and the cached address data are merged with Flow combine into isPersonalTab and
 * isShowAddress. Results come back via postValue, so the callbacks may run on any thread.
 */
package com.dalvivo.modules.main.profile

import androidx.hilt.Assisted
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.asFlow
import androidx.lifecycle.asLiveData
import com.dalvivo.authentication.pojo.model.User
import com.dalvivo.authentication.prefs.UserPref
import com.dalvivo.authentication.usecase.user.GetMyProfileUseCase
import com.dalvivo.common.ext.getDefault
import com.dalvivo.common.ext.subscribeOnNext
import com.dalvivo.common.utils.SingleLiveEvent
import com.dalvivo.common.utils.addTo
import com.dalvivo.common.utils.applyBackgroundStream
import com.dalvivo.ecommerce.module.base.BaseEcommerceViewModel
import com.dalvivo.ecommerce.pojo.model.UnreadCountOrder
import com.dalvivo.ecommerce.usecase.cart.GetCartCountUseCase
import com.dalvivo.ecommerce.usecase.chat.GetTotalRedDotChatUseCase
import com.dalvivo.ecommerce.usecase.order.GetUnreadCountOrderUseCase
import com.dalvivo.modules.shared.utils.SystemUtils
import com.dalvivo.notification.usecase.notification.GetUnReadNotificationNumberUseCase
import com.dalvivo.pojo.services.error.AppError
import com.dalvivo.pojo.services.error.ErrorHandler
import com.dalvivo.shared.AppManagerStateChangeObs
import kotlinx.coroutines.flow.combine
import timber.log.Timber
import javax.inject.Inject

class ProfileHomeViewModel @Inject constructor(
    @Assisted savedStateHandle: SavedStateHandle,
    private val getMyProfileUseCase: GetMyProfileUseCase,
    private val userPref: UserPref,
    private val systemUtils: SystemUtils,
    private val getCartCountUseCase: GetCartCountUseCase,
    private val getTotalRedDotChatUseCase: GetTotalRedDotChatUseCase,
    private val getUnReadNotificationNumberUseCase: GetUnReadNotificationNumberUseCase,
    private val appManagerStateChangeObs: AppManagerStateChangeObs,
    private val getUnreadCountOrderUseCase: GetUnreadCountOrderUseCase,
) : BaseEcommerceViewModel(savedStateHandle, userPref) {

    /**
     * Holds the last profile returned by GetMyProfileUseCase; it stays null until the first
     * network success, even when a cached user was already posted.
     */
    var user : User? = null

    private val _profileInfoObs =
        SingleLiveEvent<ProfileInfoState>()
    val profileInfoObs: LiveData<ProfileInfoState> =
        _profileInfoObs

    private val _getBadgeChatObs = MutableLiveData<Int>()
    val getBadgeChatObs: LiveData<Int> =
        _getBadgeChatObs

    private val _getBadgeNotificationObs = MutableLiveData<Int>()
    val getBadgeNotificationObs: LiveData<Int> =
        _getBadgeNotificationObs

    private val _getCartNumberObs = MutableLiveData<Int>()
    val getBadgeCartNumberObs: LiveData<Int> =
        _getCartNumberObs

    private val _updateBadgeUnreadTabOrderObs = MutableLiveData<Int>()
    val updateBadgeUnreadTabOrderObs: LiveData<Int> =
        _updateBadgeUnreadTabOrderObs

    private val _navigationScreenObs =
        MutableLiveData<NavigationScreenState>()
    val navigationScreenObs: LiveData<NavigationScreenState> =
        _navigationScreenObs

    /**
     * Seeded once from the cached user's shop approval flag; getDefault stands in when the shop or
     * the flag is missing. Nothing in this class updates it afterwards.
     */
    private val _isUserSellerRole =
        MutableLiveData(userPref.getUserInfo()?.shop?.isApproved.getDefault())
    val isUserSellerRole: LiveData<Boolean> =
        _isUserSellerRole


    /**
     * Starts on TYPE_SHOP, so isPersonalTab first emits false and isShowAddress first mirrors
     * _isHaveAddress.
     */
    private val _currentTab =
        MutableLiveData(ProfileHomeV2PagerAdapter.TabType.TYPE_SHOP)
    val currentTab: LiveData<ProfileHomeV2PagerAdapter.TabType> =
        _currentTab

    /**
     * Computed once from the cached user and true only when both address.state and shop.country
     * are non-null. A profile loaded later does not change it.
     */
    private val _isHaveAddress = MutableLiveData<Boolean>(
        userPref.getUserInfo()?.address?.state != null && userPref.getUserInfo()?.shop?.country != null
    )

    /**
     * Re-evaluated whenever either source emits, but the result depends only on the tab. As with
     * any asLiveData, the flow is collected only while the LiveData has an active observer.
     */
    val isPersonalTab: LiveData<Boolean> =
        combine(_isUserSellerRole.asFlow(), _currentTab.asFlow()) { a, b ->
            b == ProfileHomeV2PagerAdapter.TabType.TYPE_PERSONAL
        }.asLiveData()

    /**
     * Shown only off the personal tab. For example, TYPE_SHOP with an address gives true, while
     * TYPE_PERSONAL with an address gives false.
     */
    val isShowAddress: LiveData<Boolean> =
        combine(isPersonalTab.asFlow(),_isHaveAddress.asFlow()){personal,isHaveAddress ->
            !personal && isHaveAddress
        }.asLiveData()

    /**
     * Covers only the profile and the unread order count; the chat, cart and notification badges
     * load separately through getBadgeNumber.
     */
    fun fetchData() {
        getProfileInfo()
        getUnreadCountOrder()
    }

    fun onChangeTab(tabType: ProfileHomeV2PagerAdapter.TabType) {
        _currentTab.postValue(tabType)
    }

    /**
     * The state is posted only when onCheckAuthenticationRequirements returns true; otherwise
     * nothing is emitted. The cart and chat handlers below follow the same rule.
     */
    fun onNavigationNotification() {
        if (onCheckAuthenticationRequirements()) {
            _navigationScreenObs.postValue(NavigationScreenState.NavigationNotification)
        }
    }

    fun onNavigationCart() {
        if (onCheckAuthenticationRequirements()) {
            _navigationScreenObs.postValue(NavigationScreenState.NavigationCart)
        }
    }

    fun onNavigationChat() {
        if (onCheckAuthenticationRequirements()) {
            _navigationScreenObs.postValue(NavigationScreenState.NavigationChat)
        }
    }

    private fun getUnreadCountOrder() {
        getUnreadCountOrderUseCase.execute()
            .applyBackgroundStream()
            .subscribe({ res ->
                _updateBadgeUnreadTabOrderObs.postValue(res.sumOf { item -> item.count })
            }, { err ->
                _updateBadgeUnreadTabOrderObs.postValue(0)
                val error = ErrorHandler.getError(
                    err,
                    AppError::class.java,
                    systemUtils
                )

                Timber.e("getUnreadCountOrder: error=${error.provideErrorMessage()}")
            })
            .addTo(this)
    }

    private fun getProfileInfo() {
        // The cached user is posted at once as Success so the screen can render before the network
        // reply; with no cached user, Loading is posted instead.
        userPref.getUserInfo()?.let{
            _profileInfoObs.postValue(
                ProfileInfoState.Success(
                    it
                )
            )
        }?:run{
            _profileInfoObs.postValue(
                ProfileInfoState.Loading
            )
        }
        // The network result replaces the cached one, but a failure posts Error even after a
        // cached Success. Because postValue can merge posts made before the main thread runs, an
        // observer may see only the later state.
        getMyProfileUseCase.execute()
            .applyBackgroundStream()
            .subscribe({ res ->
                user = res
                _profileInfoObs.postValue(
                    ProfileInfoState.Success(
                        user
                    )
                )

            }, { err ->
                val error = ErrorHandler.getError(
                    err,
                    AppError::class.java,
                    systemUtils
                )

                _profileInfoObs.postValue(
                    ProfileInfoState.Error(
                        error.provideErrorMessage()
                    )
                )
            }).addTo(this)
    }

    fun getBadgeNumber() {
        getBadgeNumberChat()
        getBadgeNumberCart()
        getBadgeNumberNotification()
    }

    /**
     * Posts the chat total or 0 on error. It also runs again on each chat-update event from
     * registerUpdateBadgeChat.
     */
    private fun getBadgeNumberChat() {
        getTotalRedDotChatUseCase.execute()
            .applyBackgroundStream()
            .subscribe({ res ->
                _getBadgeChatObs.postValue(res)
            }, { err ->
                Timber.e(
                    ErrorHandler.getError(
                        err,
                        AppError::class.java,
                        systemUtils
                    ).provideErrorMessage()
                )
                _getBadgeChatObs.postValue(0)
            }).addTo(this)
    }

    private fun getBadgeNumberNotification() {
        getUnReadNotificationNumberUseCase.execute()
            .applyBackgroundStream()
            .subscribe({ res ->
                _getBadgeNotificationObs.postValue(res)
            }, { err ->
                Timber.e(
                    ErrorHandler.getError(
                        err,
                        AppError::class.java,
                        systemUtils
                    ).provideErrorMessage()
                )
                _getBadgeNotificationObs.postValue(0)
            }).addTo(this)
    }

    /**
     * As with the chat and notification badges, an error posts 0 after logging the handled
     * message.
     */
    private fun getBadgeNumberCart() {
        getCartCountUseCase.execute()
            .applyBackgroundStream()
            .subscribe({ res ->
                _getCartNumberObs.postValue(res)
            }, { err ->
                Timber.e(
                    ErrorHandler.getError(
                        err,
                        AppError::class.java,
                        systemUtils
                    ).provideErrorMessage()
                )
                _getCartNumberObs.postValue(0)
            }).addTo(this)
    }

    /**
     * Each call adds new subscriptions to the shared streams, so calling it twice makes every
     * event handled twice.
     */
    fun registerUpdateAppManagerChangeObs() {
        registerUpdateBadgeChat()
        registerUpdateBadgeUnreadTabOrder()
    }

    /**
     * Keeps only OnUpdateChat events and ignores their content, fetching the count again from the
     * use case.
     */
    private fun registerUpdateBadgeChat() {
        appManagerStateChangeObs.chatManagerStageObs
            .filter { t -> t is AppManagerStateChangeObs.ChatManagerState.OnUpdateChat }
            .map { t -> t as AppManagerStateChangeObs.ChatManagerState.OnUpdateChat }
            .applyBackgroundStream()
            .subscribeOnNext { _ ->
                getBadgeNumberChat()
            }.addTo(this)
    }

    /**
     * Unlike the chat stream, this one posts the event's numberBadgeUnread value directly, with no
     * further request.
     */
    private fun registerUpdateBadgeUnreadTabOrder() {
        appManagerStateChangeObs.orderManagerStateObs
            .filter { t -> t is AppManagerStateChangeObs.OrderManagerState.OnUpdateBadgeUnreadBuyer }
            .map { t -> t as AppManagerStateChangeObs.OrderManagerState.OnUpdateBadgeUnreadBuyer }
            .applyBackgroundStream()
            .subscribeOnNext { action ->
                _updateBadgeUnreadTabOrderObs.postValue(action.numberBadgeUnread)
            }.addTo(this)
    }

    /**
     * The type of every value posted to _profileInfoObs. Success carries a nullable user because
     * the network result is passed through unchecked.
     */
    sealed class ProfileInfoState {
        class Success(val user: User?) : ProfileInfoState()
        object Loading : ProfileInfoState()
        class Error(val message: String) : ProfileInfoState()
    }

    sealed class NavigationScreenState {
        object NavigationNotification : NavigationScreenState()
        object NavigationCart : NavigationScreenState()
        object NavigationChat : NavigationScreenState()
    }

    sealed class CreateShopState {
        object Success : CreateShopState()
        object Loading : CreateShopState()
        class Error(val message: String) : CreateShopState()
    }
}
