/*
 * Loads a banner's details for a voucher screen, shows the cart badge count, saves vouchers and
 * asks for navigation to a voucher's detail. Each action runs its use case through
 * applyBackgroundStream, subscribes, and posts the result as a sealed state on its own LiveData.
 * Each subscription is added to the view model with addTo(this). Saving and opening a voucher are
 * gated by onCheckAuthenticationRequirements, the cart count by onCheckAuthentication, and a
 * successful banner load is also cached in banner.
 */
package com.dalvivo.ecommerce.module.banner.voucher

import androidx.hilt.Assisted
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.SavedStateHandle

import com.dalvivo.authentication.prefs.UserPref
import com.dalvivo.common.utils.addTo
import com.dalvivo.common.utils.applyBackgroundStream
import com.dalvivo.core.error.AppError
import com.dalvivo.core.error.ErrorHandler
import com.dalvivo.core.error.ErrorUtils
import com.dalvivo.ecommerce.module.base.BaseEcommerceViewModel
import com.dalvivo.ecommerce.pojo.model.Banner
import com.dalvivo.ecommerce.pojo.model.Voucher
import com.dalvivo.ecommerce.usecase.banner.GetBannerDetailUseCase
import com.dalvivo.ecommerce.usecase.cart.GetCartCountUseCase
import com.dalvivo.ecommerce.usecase.voucher.SaveVoucherUseCase

import javax.inject.Inject

import timber.log.Timber

class HomeBannerVoucherViewModel @Inject constructor(
    @Assisted savedStateHandle: SavedStateHandle,
    private val userPref: UserPref,
    private val errorUtils: ErrorUtils,
    private val getBannerDetailUseCase: GetBannerDetailUseCase,
    private val getCartCountUseCase: GetCartCountUseCase,
    private val saveVoucherUseCase: SaveVoucherUseCase
) : BaseEcommerceViewModel(savedStateHandle, userPref) {

    /**
     * Holds the cart count, or 0 when the request fails, so the badge never shows a stale error.
     */
    val getCartNumberObs = MutableLiveData<Int>()
    val onNavigationObs = MutableLiveData<NavigationState>()
    val getHomeBannerObs = MutableLiveData<GetHomeBannerState>()
    val onSaveVoucherObs = MutableLiveData<SaveVoucherState>()

    /**
     * Last banner loaded successfully; null until getHomeBanner succeeds, and left unchanged when
     * a later load fails.
     */
    var banner: Banner? = null

    sealed class GetHomeBannerState {
        object Loading : GetHomeBannerState()
        class Failed(val message: String) : GetHomeBannerState()
        class Successful(val banner: Banner) : GetHomeBannerState()
    }

    sealed class NavigationState {
        class OpenVoucherDetail(val voucherId: String) : NavigationState()
    }

    sealed class SaveVoucherState {
        object Loading : SaveVoucherState()
        object Success : SaveVoucherState()
        class Error(val message: String): SaveVoucherState()
    }

    /**
     * Posts Loading before the request starts, then Successful or Failed. postValue coalesces
     * values, so an observer may never see Loading if the result is posted very quickly.
     */
    fun getHomeBanner(bannerId: String) {
        getHomeBannerObs.postValue(GetHomeBannerState.Loading)
        getBannerDetailUseCase.execute(bannerId)
            .applyBackgroundStream()
            .subscribe({
                banner = it
                getHomeBannerObs.postValue(GetHomeBannerState.Successful(it))
            }, {
                val error = ErrorHandler.getError<AppError>(it, errorUtils)
                getHomeBannerObs.postValue(GetHomeBannerState.Failed(error.provideErrorMessage()))
            }).addTo(this)
    }

    fun getBadgeNumberCart() {
        // When the check fails, nothing is posted and the badge keeps whatever value it had.
        if (onCheckAuthentication()) {
            getCartCountUseCase.execute()
                .applyBackgroundStream()
                .subscribe({
                    getCartNumberObs.postValue(it)
                }, {
                    Timber.e(ErrorHandler.getError<AppError>(it, errorUtils).provideErrorMessage())
                    getCartNumberObs.postValue(0)
                }).addTo(this)
        }
    }

    fun onSaveVoucher(voucher: Voucher) {
        if (onCheckAuthenticationRequirements()) {
            onSaveVoucherObs.postValue(SaveVoucherState.Loading)
            // A voucher with a null id is still sent, with the id replaced by an empty string.
            saveVoucherUseCase.execute(voucher.id ?: "")
                .applyBackgroundStream()
                .subscribe({
                    onSaveVoucherObs.postValue(SaveVoucherState.Success)
                }, {
                    val error = ErrorHandler.getError<AppError>(it, errorUtils)
                    onSaveVoucherObs.postValue(SaveVoucherState.Error(error.provideErrorMessage()))
                })
                .addTo(this)
        }
    }

    fun onOpenVoucherDetail(voucher: Voucher) {
        if (onCheckAuthenticationRequirements()) {
            // A voucher with a null id posts no navigation event at all.
            voucher.id?.let { onNavigationObs.postValue(NavigationState.OpenVoucherDetail(it)) }
        }
    }
}
