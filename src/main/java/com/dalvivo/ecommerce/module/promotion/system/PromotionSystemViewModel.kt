/*
 * Loads banner categories and a paged promotion list, and saves a voucher for the user, each as an
 * Rx request that posts Loading and then Success or an error state to its own LiveData. Errors are
 * mapped through ErrorHandler into AppError, and only the message reaches the view. The promotion
 * list keeps a page counter that moves forward only after a successful load, so calls should be
 * made one at a time for the pages to stay in order. Saving runs only after the permission check
 * passes.
 */
package com.dalvivo.ecommerce.module.promotion.system

import androidx.hilt.Assisted
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.SavedStateHandle
import com.dalvivo.authentication.prefs.UserPref
import com.dalvivo.authentication.prefs.shopId
import com.dalvivo.common.utils.addTo
import com.dalvivo.common.utils.applyBackgroundStream
import com.dalvivo.core.error.AppError
import com.dalvivo.core.error.ErrorHandler
import com.dalvivo.core.error.ErrorUtils
import com.dalvivo.ecommerce.module.base.BaseEcommerceViewModel
import com.dalvivo.ecommerce.pojo.model.HomePage
import com.dalvivo.ecommerce.pojo.model.PromotionSystem
import com.dalvivo.ecommerce.pojo.model.Voucher
import com.dalvivo.ecommerce.usecase.homepage.v2.GetHomePageBannerCategoriesUseCase
import com.dalvivo.ecommerce.usecase.voucher.GetPromotionSystemUseCase
import com.dalvivo.ecommerce.usecase.voucher.SaveVoucherUseCase
import javax.inject.Inject

class PromotionSystemViewModel @Inject constructor(
    @Assisted savedStateHandle: SavedStateHandle,
    private val userPref: UserPref,
    private val errorUtils: ErrorUtils,
    private val saveVoucherUseCase: SaveVoucherUseCase,
    private val getPromotionSystemUseCase: GetPromotionSystemUseCase,
    private val getHomePageBannerCategoriesUseCase: GetHomePageBannerCategoriesUseCase
) : BaseEcommerceViewModel(savedStateHandle, userPref) {

    private val _getBannerCategoriesObs = MutableLiveData<GetHomePageState>()
    val getBannerCategoriesObs: LiveData<GetHomePageState> = _getBannerCategoriesObs

    private val _saveVoucherObs = MutableLiveData<SaveVoucherState>()
    val saveVoucherObs: LiveData<SaveVoucherState> = _saveVoucherObs

    private val _getPromotionSystemObs = MutableLiveData<GetPromotionSystemState>()
    val getPromotionSystemObs: LiveData<GetPromotionSystemState> = _getPromotionSystemObs

    /**
     * Next page to request, starting at 1. It is incremented only in the success callback, so a
     * failed load retries the same page. Example: after two successful loads it is 3; a forced
     * update then sends page 1 and leaves it at 2.
     */
    private var page = 1

    fun getBannerCategories() {
        // postValue delivers on the main thread, and if several values are posted before it runs,
        // only the last one is seen, so a fast result can replace Loading before the view observes
        // it.
        _getBannerCategoriesObs.postValue(GetHomePageState.Loading)
        getHomePageBannerCategoriesUseCase.execute()
            .applyBackgroundStream()
            .subscribe({ homePage ->
                _getBannerCategoriesObs.postValue(GetHomePageState.Success(homePage))
            }, { e ->
                val error = ErrorHandler.getError(e, AppError::class.java, errorUtils)
                _getBannerCategoriesObs.postValue(GetHomePageState.Failed(error.provideErrorMessage()))
            }).addTo(this)
    }

    fun getPromotionSystem(isForceUpdate: Boolean = false) {
        _getPromotionSystemObs.postValue(GetPromotionSystemState.Loading)
        // Requests the current page with 20 items per request. isForceUpdate restarts from the first
        // page and is passed through to Success, so the view can choose to replace or append.
        if (isForceUpdate) page = 1
        // Both arguments are read when the call is made, so a second call made before this one
        // returns sends the same page again.
        getPromotionSystemUseCase.execute(page, 20)
            .applyBackgroundStream()
            .subscribe({ promotionSystem ->
                page++
                _getPromotionSystemObs.postValue(
                    GetPromotionSystemState.Success(
                        promotionSystem,
                        isForceUpdate
                    )
                )
            }, { e ->
                val error = ErrorHandler.getError(e, AppError::class.java, errorUtils)
                _getPromotionSystemObs.postValue(
                    GetPromotionSystemState.Error(
                        error.provideErrorMessage()
                    )
                )
            }).addTo(this)
    }

    fun onSaveVoucher(voucher: Voucher) {
        // When the check fails, nothing is posted and no request is made, so the view gets no
        // state for that tap.
        if (onCheckPermissionSaveVoucher(voucher)) {
            _saveVoucherObs.postValue(SaveVoucherState.Loading)
            saveVoucherUseCase.execute(voucher.id ?: "")
                .applyBackgroundStream()
                .subscribe({
                    // Success carries the voucher that was passed in, not anything from the
                    // response, so the view can match it by id.
                    _saveVoucherObs.postValue(SaveVoucherState.Success(voucher))
                }, { e ->
                    val error = ErrorHandler.getError(e, AppError::class.java, errorUtils)
                    _saveVoucherObs.postValue(SaveVoucherState.Error(error.provideErrorMessage()))
                }).addTo(this)
        }
    }

    /**
     * A user with no shop id passes the shop test for every voucher. A user with a shop id passes
     * only for vouchers whose shopId differs, including vouchers whose shopId is null.
     */
    private fun onCheckPermissionSaveVoucher(voucher: Voucher): Boolean {
        // Permission save voucher is when: user is logging && user shop not matching voucher shop
        return onCheckAuthenticationRequirements()
                && (userPref.shopId == null || voucher.shopId != userPref.shopId)
    }

    sealed class SaveVoucherState {
        object Loading : SaveVoucherState()
        data class Success(val voucher: Voucher) : SaveVoucherState()
        class Error(val message: String) : SaveVoucherState()
    }

    sealed class GetPromotionSystemState {
        object Loading : GetPromotionSystemState()
        class Success(
            val promotionSystem: PromotionSystem,
            val isForceUpdate: Boolean = false
        ) : GetPromotionSystemState()

        class Error(val message: String) : GetPromotionSystemState()
    }

    sealed class GetHomePageState {
        object Loading : GetHomePageState()
        class Failed(val message: String) : GetHomePageState()
        class Success(val homePage: HomePage) : GetHomePageState()
    }
}
