/*
 * Drives the main screen's tabs and navigation. It turns requests from the screen, and from the
 * shared AppManagerStateChangeObs streams, into one-shot events that the screen observes. Every
 * tab switch except commerce, and every create action, first checks isLogged and posts OpenLogin
 * instead when no user is signed in. Background work runs through applyBackgroundStream, and each
 * subscription is registered with addTo(this); this covers the push token upload, the app version
 * check, the short link lookup and KOL event logging. Results reach the screen only through the
 * SingleLiveEvent fields, and most failures are only written to Timber.
 */
package com.dalvivo.modules.main

import androidx.hilt.Assisted
import androidx.lifecycle.SavedStateHandle
import com.dalvivo.authentication.prefs.UserPref
import com.dalvivo.authentication.prefs.getUserId
import com.dalvivo.authentication.prefs.isLogged
import com.dalvivo.authentication.usecase.user.OnLogEventKOLUseCase
import com.dalvivo.common.ext.getDefault
import com.dalvivo.ecommerce.pojo.model.AppVersionV2
import com.dalvivo.ecommerce.pojo.model.ShortenLinkDetail
import com.dalvivo.ecommerce.usecase.publics.GetAppVersionNumberV2UseCase
import com.dalvivo.ecommerce.usecase.shortenlink.GetShortenLinkDetailUseCase
import com.dalvivo.fcm.FcmHelper
import com.dalvivo.models.params.LogEventKOLParam
import com.dalvivo.modules.base.BaseCommunityViewModel
import com.dalvivo.modules.shared.utils.SingleLiveEvent
import com.dalvivo.modules.shared.utils.SystemUtils
import com.dalvivo.modules.shared.utils.addTo
import com.dalvivo.modules.shared.utils.applyBackgroundStream
import com.dalvivo.pojo.services.error.AppError
import com.dalvivo.pojo.services.error.ErrorHandler
import com.dalvivo.shared.AppManagerStateChangeObs
import com.dalvivo.shared.AppPref
import com.dalvivo.usecases.notification.CreateDevicePushTokenUseCase
import javax.inject.Inject
import timber.log.Timber

class MainViewModel @Inject constructor(
    @Assisted savedStateHandle: SavedStateHandle,
    private val systemUtils: SystemUtils,
    private val userPref: UserPref,
    private val appPref: AppPref,
    private val fcmHelper: FcmHelper,
    private val createDevicePushTokenUseCase: CreateDevicePushTokenUseCase,
    private val getAppVersionNumberUseCase: GetAppVersionNumberV2UseCase,
    private val appManagerStateChangeObs: AppManagerStateChangeObs,
    private val getShortenLinkDetailUseCase: GetShortenLinkDetailUseCase,
    private val onLogEventKOLUseCase: OnLogEventKOLUseCase,
) : BaseCommunityViewModel(savedStateHandle) {

    /**
     * Navigation observable
     */
    val navigationObs = SingleLiveEvent<NavigationState>()
    /**
     * Carries the tab to show. It is fed by the requestOpen methods, whether the screen calls them
     * directly or they are reached through the shared tab stream.
     */
    val onChangeTabObs = SingleLiveEvent<ChangeTabState>()
    /**
     * Relays the isLoaded flag of HomeCommerceLoaded items taken from the shared guideline stream.
     */
    val onHomeCommerceLoaderObs = SingleLiveEvent<Boolean>()
    val onCheckUpdateAppVersionObs = SingleLiveEvent<AppVersionV2>()
    val onRequestShortLinkObs = SingleLiveEvent<ShortenLinkDetail>()
    /**
     * Carries the product id to open, posted once any KOL logging in requestOpenProduct has
     * succeeded.
     */
    val onRequestOpenProductObs = SingleLiveEvent<String>()

    /**
     * True only when the stored user's shop is approved. A missing user, shop or flag becomes a
     * null that getDefault resolves.
     */
    fun isUserSellerRole(): Boolean {
        return userPref.getUserInfo()?.shop?.isApproved.getDefault()
    }

    /**
     * Drops null items, then casts each remaining item to MainTabState, so every non-null item on
     * requestChangeTabObs is expected to be one.
     */
    fun registerRequestChangeTabObs() {
        appManagerStateChangeObs
            .requestChangeTabObs
            .filter { it != null }
            .map { it as AppManagerStateChangeObs.MainTabState }
            .applyBackgroundStream()
            .subscribe({
                // Each MainTabState is routed through the matching request method rather than
                // posted directly, so relayed switches pass the same login gate as taps.
                when (it) {
                    AppManagerStateChangeObs.MainTabState.TabCommerce -> {
                        requestOpenCommerce()
                    }
                    AppManagerStateChangeObs.MainTabState.TabCommunity -> {
                        requestOpenCommunity()
                    }
                    AppManagerStateChangeObs.MainTabState.TabExplore -> {
                        requestOpenExplore()
                    }
                    AppManagerStateChangeObs.MainTabState.TabProfile -> {
                        requestOpenProfile()
                    }
                }
            }, {

            })
            .addTo(this)
    }

    /**
     * Commerce is the only tab that opens without a login check.
     */
    fun requestOpenCommerce() {
        onChangeTabObs.postValue(ChangeTabState.TabCommerce)
    }

    /**
     * Community, explore and profile share one rule: a logged-in user gets the tab, anyone else
     * gets OpenLogin and the tab stays unchanged.
     */
    fun requestOpenCommunity() {
        if (isLogged(userPref)) {
            onChangeTabObs.postValue(ChangeTabState.TabCommunity)
        } else {
            navigationObs.postValue(NavigationState.OpenLogin)
        }
    }

    fun requestOpenExplore() {
        if (isLogged(userPref)) {
            onChangeTabObs.postValue(ChangeTabState.TabExplore)
        } else {
            navigationObs.postValue(NavigationState.OpenLogin)
        }
    }

    fun requestOpenProfile() {
        if (isLogged(userPref)) {
            onChangeTabObs.postValue(ChangeTabState.TabProfile)
        } else {
            navigationObs.postValue(NavigationState.OpenLogin)
        }
    }

    /**
     * videoMode defaults to false and is passed through inside OpenCreatePost for the create
     * screen to read.
     */
    fun requestCreatePost(videoMode: Boolean = false) {
        if (isLogged(userPref)) {
            navigationObs.postValue(NavigationState.OpenCreatePost(videoMode))
        } else {
            navigationObs.postValue(NavigationState.OpenLogin)
        }
    }

    fun requestCreateProduct() {
        if (isLogged(userPref)) {
            navigationObs.postValue(NavigationState.OpenCreateProduct)
        } else {
            navigationObs.postValue(NavigationState.OpenLogin)
        }
    }

    fun requestCreateStory() {
        if (isLogged(userPref)) {
            navigationObs.postValue(NavigationState.OpenCreateStory)
        } else {
            navigationObs.postValue(NavigationState.OpenLogin)
        }
    }

    fun requestCreateBBook() {
        if (isLogged(userPref)) {
            navigationObs.postValue(NavigationState.OpenCreateBBook)
        } else {
            navigationObs.postValue(NavigationState.OpenLogin)
        }
    }

    /**
     * Every path ends in requestOpenCommerce, so the commerce tab opens whatever happens to the
     * token. This holds on success, on failure and when no one is logged in. The local token
     * update runs only after the server call succeeds.
     */
    fun requestUpdateToken(token: String, deviceId: String) {
        if (isLogged(userPref)) {
            createDevicePushTokenUseCase
                .execute(token, deviceId)
                .applyBackgroundStream()
                .subscribe({
                    fcmHelper.updateTokenToLocal()
                    requestOpenCommerce()
                }, {
                    Timber.e("/// createDevicePushToken: error=${ErrorHandler.getError(it, AppError::class.java, systemUtils).provideErrorMessage()}")
                    requestOpenCommerce()
                })
                .addTo(this)
        } else {
            Timber.e("/// createDevicePushToken: error=NotLogged")
            requestOpenCommerce()
        }
    }

    fun requestShowedGuidelineMainScreen() {
        // Emits GuidelineMainScreenShowed(true) on the shared stream. registerMainScreenLoadedObs
        // filters out this type, so only other subscribers of guidelineMainScreenObs receive it.
        appManagerStateChangeObs.guidelineMainScreenObs.onNext(AppManagerStateChangeObs.GuidelineMainScreen.GuidelineMainScreenShowed(true))
    }

    /**
     * Listens on the same stream that requestShowedGuidelineMainScreen writes to, but keeps only
     * HomeCommerceLoaded items.
     */
    fun registerMainScreenLoadedObs() {
        appManagerStateChangeObs
            .guidelineMainScreenObs
            .filter {
                it is AppManagerStateChangeObs.GuidelineMainScreen.HomeCommerceLoaded
            }
            .map { it as AppManagerStateChangeObs.GuidelineMainScreen.HomeCommerceLoaded }
            .applyBackgroundStream()
            .subscribe({
                onHomeCommerceLoaderObs.postValue(it.isLoaded)
            }, {
                Timber.e("/// registerMainScreenLoaded: error=${ErrorHandler.getError(it, AppError::class.java, systemUtils).provideErrorMessage()}")
            })
            .addTo(this)
    }

    fun requestCheckAppVersion() {
        getAppVersionNumberUseCase
            .execute()
            .applyBackgroundStream()
            .subscribe({
                // The version record is posted unchanged, and whether an update is needed is
                // decided by whoever observes it.
                onCheckUpdateAppVersionObs.postValue(it)
            }, {
                Timber.e("/// requestCheckAppVersion: error=${ErrorHandler.getError(it, AppError::class.java, systemUtils).provideErrorMessage()}")
            })
            .addTo(this)
    }

    fun requestGetShortLink(shortenLink: String) {
        getShortenLinkDetailUseCase
            .execute(shortenLink)
            .applyBackgroundStream()
            .subscribe({
                // The resolved link detail is posted as returned. A failed lookup posts nothing.
                onRequestShortLinkObs.postValue(it)
            }, {
                Timber.e("/// requestShortLink: error=${ErrorHandler.getError(it, AppError::class.java, systemUtils).provideErrorMessage()}")
            })
            .addTo(this)
    }

    fun requestOpenProduct(productId: String) {
        // With a stored, non-empty KOL id, an event is logged before the product opens. Its type
        // is NEW_ACCOUNT when a user is logged in and DOWNLOAD otherwise, and it carries the
        // platform "android", the KOL id and the user id. A null or empty id skips logging and
        // posts the product id at once.
        if (appPref.getKOLId()?.isNotEmpty() == true) {
            // Log the KOL event before opening the product
            val param = LogEventKOLParam(
                if (isLogged(userPref)) LogEventKOLParam.LogEventKOLType.NEW_ACCOUNT.type else LogEventKOLParam.LogEventKOLType.DOWNLOAD.type,
                "android",
                appPref.getKOLId(),
                getUserId(userPref),
            )
            onLogEventKOLUseCase
                .execute(param)
                .applyBackgroundStream()
                .subscribe({
                    // The product id is posted only from the success callback, so it waits for the
                    // log call to finish.
                    onRequestOpenProductObs.postValue(productId)
                }, {
                    Timber.e("/// onLogEventKOL: error=${ErrorHandler.getError(it, AppError::class.java, systemUtils).provideErrorMessage()}")
                })
                .addTo(this)
        } else {
            onRequestOpenProductObs.postValue(productId)
        }
    }

    /**
     * Screens opened outside the tab bar. Only OpenCreatePost carries data, so it is a class and
     * the rest are singleton objects.
     */
    sealed class NavigationState {
        object OpenLogin : NavigationState()
        class OpenCreatePost(val videoMode: Boolean) : NavigationState()
        object OpenCreateProduct : NavigationState()
        object OpenCreateStory : NavigationState()
        object OpenCreateBBook : NavigationState()
    }

    /**
     * Each of the four tab states matches one MainTabState value, mapped one to one in
     * registerRequestChangeTabObs.
     */
    sealed class ChangeTabState {
        object TabCommerce : ChangeTabState()
        object TabCommunity : ChangeTabState()
        object TabExplore : ChangeTabState()
        object TabProfile : ChangeTabState()
    }

}
