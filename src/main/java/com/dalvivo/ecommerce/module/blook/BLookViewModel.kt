package com.dalvivo.ecommerce.module.blook

import androidx.hilt.Assisted
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.SavedStateHandle
import com.dalvivo.authentication.prefs.UserPref
import com.dalvivo.authentication.prefs.isLogged
import com.dalvivo.common.ext.subscribeOnNext
import com.dalvivo.common.utils.SingleLiveEvent
import com.dalvivo.common.utils.addTo
import com.dalvivo.common.utils.applyBackgroundStream
import com.dalvivo.core.error.AppError
import com.dalvivo.core.error.ErrorHandler
import com.dalvivo.core.error.ErrorUtils
import com.dalvivo.ecommerce.module.base.BaseEcommerceViewModel
import com.dalvivo.ecommerce.pojo.model.BLook
import com.dalvivo.ecommerce.pojo.model.HashTagDetail
import com.dalvivo.ecommerce.usecase.blook.GetAllBLookUseCase
import com.dalvivo.ecommerce.usecase.blook.GetAllHashTagUseCase
import com.dalvivo.ecommerce.usecase.cart.GetCartCountUseCase
import com.dalvivo.ecommerce.usecase.chat.GetTotalRedDotChatUseCase
import com.dalvivo.notification.usecase.notification.GetUnReadNotificationNumberUseCase
import com.dalvivo.shared.AppManagerStateChangeObs
import javax.inject.Inject
import timber.log.Timber

class BLookViewModel @Inject constructor(
        @Assisted savedStateHandle: SavedStateHandle,
        private val errorUtils: ErrorUtils,
        private val userPref: UserPref,
        private val getAllBLookUseCase: GetAllBLookUseCase,
        private val getAllHashTagUseCase: GetAllHashTagUseCase,
        private val getCartCountUseCase: GetCartCountUseCase,
        private val getTotalRedDotChatUseCase: GetTotalRedDotChatUseCase,
        private val getUnReadNotificationNumberUseCase: GetUnReadNotificationNumberUseCase,
        private val appManagerStateChangeObs: AppManagerStateChangeObs
) : BaseEcommerceViewModel(savedStateHandle,userPref) {

    /**
     * Each navigation state reaches the observer once, so one already delivered is not delivered
     * again when the screen re-observes.
     */
    val navigationObs = SingleLiveEvent<NavigationState>()

    private val _getBLookObs = MutableLiveData<GetBLookState>()
    val getBLookObs: LiveData<GetBLookState> = _getBLookObs

    private val _getHashtagObs = MutableLiveData<GetHashtagState>()
    val getHashtagObs: LiveData<GetHashtagState> = _getHashtagObs

    private val _getCartNumberObs = MutableLiveData<Int>()
    val getCartNumberObs : LiveData<Int> = _getCartNumberObs

    private val _getNotificationNumberObs = MutableLiveData<Int>()
    val getNotificationNumberObs : LiveData<Int> = _getNotificationNumberObs

    private val _getBadgeNumberChatObs = MutableLiveData<Int>()
    val getBadgeNumberChatObs : LiveData<Int> = _getBadgeNumberChatObs

    /**
     * Each call adds another subscription, so calling this twice makes every chat update fetch the
     * badge count twice.
     */
    fun registerUpdateAppManagerChangeObs() {
        registerUpdateBadgeChat()
    }

    private fun registerUpdateBadgeChat() {
        // Only OnUpdateChat events pass the filter, so the cast below cannot fail. The event's
        // contents are ignored; each one just refetches the chat badge total.
        appManagerStateChangeObs.chatManagerStageObs.filter {
            it is AppManagerStateChangeObs.ChatManagerState.OnUpdateChat
        }.map {
            it as AppManagerStateChangeObs.ChatManagerState.OnUpdateChat
        }.applyBackgroundStream().subscribeOnNext {
            getBadgeNumberChat()
        }.addTo(this)
    }

    /**
     * Logged-out users are sent to login instead of the requested screen; the same rule applies to
     * chat and cart.
     */
    fun requestNotification() {
        if (userPref.isLogged())
            navigationObs.postValue(NavigationState.OpenNotification)
        else
            navigationObs.postValue(NavigationState.OpenLogin)
    }

    fun requestOpenChat() {
        if (userPref.isLogged())
            navigationObs.postValue(NavigationState.OpenChat)
        else
            navigationObs.postValue(NavigationState.OpenLogin)
    }

    fun requestOpenCart() {
        if (userPref.isLogged())
            navigationObs.postValue(NavigationState.OpenCart)
        else
            navigationObs.postValue(NavigationState.OpenLogin)
    }

    /**
     * Earlier requests are never cancelled, so after switching hashtags an older response can post
     * Success after the newer one.
     */
    fun getBLook(hashtagId: String = "ALL") {
        // postValue keeps only the latest pending value, so Loading may never reach observers if
        // the result posts before the main thread runs.
        _getBLookObs.postValue(GetBLookState.Loading)
        getAllBLookUseCase.execute(1,hashtagId).applyBackgroundStream()
            .subscribe({
                _getBLookObs.postValue(GetBLookState.Success(it))
            },{
                // Any error is reduced to a display message; Failed carries only that text.
                val error = ErrorHandler.getError(it, AppError::class.java, errorUtils)
                _getBLookObs.postValue(GetBLookState.Failed(error.provideErrorMessage()))
            }).addTo(this)
    }

    fun getHashtag() {
        _getHashtagObs.postValue(GetHashtagState.Loading)
        getAllHashTagUseCase.execute(1).applyBackgroundStream()
            .subscribe({
                _getHashtagObs.postValue(GetHashtagState.Success(it))
            },{
                val error = ErrorHandler.getError(it, AppError::class.java, errorUtils)
                _getHashtagObs.postValue(GetHashtagState.Failed(error.provideErrorMessage()))
            }).addTo(this)
    }

    /**
     * When the check fails, nothing is posted and the badges keep whatever values they last had.
     */
    fun onRequestBadgeNumber() {
        if (onCheckAuthentication()) {
            getBadgeNumberNotification()
            getBadgeNumberCart()
            getBadgeNumberChat()
        }
    }

    private fun getBadgeNumberCart() {
        getCartCountUseCase.execute().applyBackgroundStream().subscribe({
            _getCartNumberObs.postValue(it)
        },{
            // Failures are only logged, and 0 is posted so the badge never shows a stale count.
            val error = ErrorHandler.getError(it,AppError::class.java,errorUtils)
            Timber.e(error.provideErrorMessage())
            _getCartNumberObs.postValue(0)
        }).addTo(this)
    }

    private fun getBadgeNumberNotification() {
        getUnReadNotificationNumberUseCase.execute().applyBackgroundStream().subscribe({
            _getNotificationNumberObs.postValue(it)
        },{
            val error = ErrorHandler.getError(it,AppError::class.java,errorUtils)
            Timber.e(error.provideErrorMessage())
            _getNotificationNumberObs.postValue(0)
        }).addTo(this)
    }

    private fun getBadgeNumberChat() {
        getTotalRedDotChatUseCase.execute().applyBackgroundStream().subscribe({
            _getBadgeNumberChatObs.postValue(it)
        },{
            val error = ErrorHandler.getError(it,AppError::class.java,errorUtils)
            Timber.e(error.provideErrorMessage())
            _getBadgeNumberChatObs.postValue(0)
        }).addTo(this)
    }

    /**
     * OpenSearch is never posted by this view model.
     */
    sealed class NavigationState {
        object OpenLogin : NavigationState()
        object OpenChat : NavigationState()
        object OpenSearch : NavigationState()
        object OpenNotification : NavigationState()
        object OpenCart : NavigationState()
    }

    sealed class GetBLookState {
        object Loading : GetBLookState()
        class Success(val bLooks : List<BLook>) : GetBLookState()
        class Failed(val message: String) : GetBLookState()
    }

    sealed class GetHashtagState {
        object Loading : GetHashtagState()
        class Success(val hashtags:List<HashTagDetail>) : GetHashtagState()
        class Failed(val message: String) : GetHashtagState()
    }
}
