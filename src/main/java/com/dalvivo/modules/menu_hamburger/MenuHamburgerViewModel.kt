/*
 * Backs the hamburger menu with three LiveData outputs: banner categories loaded in the
 * background, a login and seller state read from the user preferences, and one-shot create-shop
 * popup events. Tab changes are not handled here; they are forwarded to the shared
 * AppManagerStateChangeObs subject for another component to act on. The banner subscription is
 * registered with the view model through addTo.
 */
package com.dalvivo.modules.menu_hamburger

import androidx.hilt.Assisted
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.SavedStateHandle
import com.dalvivo.authentication.prefs.UserPref
import com.dalvivo.authentication.prefs.isSellerRole
import com.dalvivo.common.utils.SingleLiveEvent
import com.dalvivo.common.utils.addTo
import com.dalvivo.modules.shared.utils.applyBackgroundStream
import com.dalvivo.ecommerce.module.base.BaseEcommerceViewModel
import com.dalvivo.ecommerce.pojo.model.BannerSystem
import com.dalvivo.ecommerce.usecase.banner.GetPromotionEventsUseCase
import com.dalvivo.ecommerce.usecase.homepage.v2.GetHomePageBannerCategoriesUseCase
import com.dalvivo.modules.menu_hamburger.MenuHamburgerFragment.UIState
import com.dalvivo.shared.AppManagerStateChangeObs
import javax.inject.Inject
import com.dalvivo.ecommerce.pojo.model.HomePage
import io.reactivex.rxjava3.core.Observable
import io.reactivex.rxjava3.disposables.Disposable

class MenuHamburgerViewModel @Inject constructor(
    @Assisted savedStateHandle: SavedStateHandle,
    private val userPref: UserPref,
    private val appManagerStateChangeObs: AppManagerStateChangeObs,
    private val getPromotionEventsUseCase: GetPromotionEventsUseCase,
    private val getHomePageBannerCategoriesUseCase: GetHomePageBannerCategoriesUseCase
) : BaseEcommerceViewModel(savedStateHandle, userPref) {

    /**
     * The mutable backing fields stay private, and the UI sees only the read-only LiveData casts.
     */
    private val _uiStateObs = MutableLiveData<UIState>()
    val uiStateObs = _uiStateObs as LiveData<UIState>

    private val _bannersObs = MutableLiveData<List<BannerSystem>>()
    val bannersObs = _bannersObs as LiveData<List<BannerSystem>>

    /**
     * This is a SingleLiveEvent, so a popup request is delivered as an event rather than kept as
     * state for later observers.
     */
    private val _onCreateShopObs = SingleLiveEvent<CreateShopState>()
    val onCreateShopObs = _onCreateShopObs as LiveData<CreateShopState>

    /**
     * Errors never reach the UI. subscribeBanners turns a failure or a missing systemBanner into
     * an empty list, so the banner list is simply emptied.
     */
    fun getBannerCategories() {
        applyBackgroundStream(getHomePageBannerCategoriesUseCase.execute())
            .subscribeBanners {
                _bannersObs.postValue(it)
            }.addTo(this)
    }

    /**
     * Both flags are read when this is called, not observed. It must be called again after a login
     * or role change to refresh the state, and postValue allows the call from any thread.
     */
    fun getUserInfo() {
        _uiStateObs.postValue(
            UIState(
                isLogin = onCheckAuthentication(),
                isSeller = onCheckSellerRole()
            )
        )
    }

    fun onCheckSellerRole() = userPref.isSellerRole

    /**
     * This only acts when user info exists. A pending seller signup takes priority over the
     * missing-shop check. A user who already has a shop and no pending signup gets no event, so no
     * popup appears.
     */
    fun onClickCreateShop() {
        userPref.userInfo?.let { userInfo ->
            when {
                userInfo.isSellerSignup -> {
                    _onCreateShopObs.postValue(CreateShopState.ShowPopupWaitingApprovedCreateShop)
                }
                userInfo.shop == null -> {
                    _onCreateShopObs.postValue(CreateShopState.ShowPopupCreateShop)
                }
            }
        }
    }

    /**
     * Pushes the requested tab onto the shared subject. Whatever subscribes to requestChangeTabObs
     * performs the actual switch.
     */
    fun requestOpenMainTabScreen(targetTab: AppManagerStateChangeObs.MainTabState) {
        appManagerStateChangeObs.requestChangeTabObs.onNext(targetTab)
    }

    enum class CreateShopState {
        ShowPopupCreateShop,
        ShowPopupWaitingApprovedCreateShop
    }
}

// Emits an empty list when the page has no banners or the request fails
fun Observable<HomePage>.subscribeBanners(onNext: (List<BannerSystem>) -> Unit): Disposable =
    subscribe(
        { data ->
            onNext(data.systemBanner ?: emptyList())
        },
        { _: Throwable ->
            onNext(emptyList())
        }
    )
