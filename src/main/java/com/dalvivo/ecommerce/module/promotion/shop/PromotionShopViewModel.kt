/*
 * Loads a shop's vouchers page by page and saves a chosen voucher, reporting each request to
 * observers through two LiveData streams of sealed states. getPromotionShop reads and advances the
 * shared page counter. A forced update restarts it at 1 and passes that flag along in the Success
 * state. onSaveVoucher is gated by the base class's authentication check. Every state is sent with
 * postValue, so results may arrive from any thread.
 */
package com.dalvivo.ecommerce.module.promotion.shop

import androidx.hilt.Assisted
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.SavedStateHandle
import com.dalvivo.authentication.prefs.UserPref
import com.dalvivo.authentication.prefs.getShopId
import com.dalvivo.common.utils.addTo
import com.dalvivo.common.utils.applyBackgroundStream
import com.dalvivo.core.error.AppError
import com.dalvivo.core.error.ErrorHandler
import com.dalvivo.core.error.ErrorUtils
import com.dalvivo.ecommerce.module.base.BaseEcommerceViewModel
import com.dalvivo.ecommerce.pojo.model.Voucher
import com.dalvivo.ecommerce.usecase.voucher.GetPromotionShopUseCase
import com.dalvivo.ecommerce.usecase.voucher.SaveVoucherUseCase
import javax.inject.Inject

class PromotionShopViewModel @Inject constructor(
    @Assisted savedStateHandle: SavedStateHandle,
    private val userPref: UserPref,
    private val errorUtils: ErrorUtils,
    private val saveVoucherUseCase: SaveVoucherUseCase,
    private val getPromotionShopUseCase: GetPromotionShopUseCase
) :
    BaseEcommerceViewModel(savedStateHandle, userPref) {

    /**
     * Next page to request. It starts at 1, advances only after a non-empty page, and is reset to
     * 1 by a forced update.
     */
    private var page = 1

    /**
     * Each load posts Loading first, then exactly one Success or Error.
     */
    sealed class GetVoucherShopState {
        object Loading : GetVoucherShopState()
        /**
         * isForceUpdate repeats the request's flag, which marks the list as a fresh first page.
         */
        class Success(val vouchers: List<Voucher>, val isForceUpdate: Boolean = false) :
            GetVoucherShopState()

        class Error(val message: String) : GetVoucherShopState()
    }

    private val _getVoucherShopObs = MutableLiveData<GetVoucherShopState>()
    val getVoucherShopObs: LiveData<GetVoucherShopState> = _getVoucherShopObs

    /**
     * Get promotions at shop.
     */
    fun getPromotionShop(isForceUpdate: Boolean = false) {
        // The reset happens before the request is built, so a forced refresh fetches page 1.
        if (isForceUpdate) {
            page = 1
        }
        _getVoucherShopObs.postValue(GetVoucherShopState.Loading)
        // Pages hold 20 items. For example, after two non-empty pages, page is 3: a normal call
        // requests page 3, and a forced call requests page 1.
        getPromotionShopUseCase.execute(page, 20)
            .applyBackgroundStream()
            .subscribe({
                // An empty page leaves the counter unchanged, so the next call asks for the same
                // page again. The empty list is still posted as a Success.
                if (it.isNotEmpty()) {
                    page++
                }
                _getVoucherShopObs.postValue(
                    GetVoucherShopState.Success(
                        vouchers = it,
                        isForceUpdate = isForceUpdate
                    )
                )
            }, {
                // The failure is mapped to an AppError, and only its message reaches observers.
                // page stays unchanged.
                val error = ErrorHandler.getError(it, AppError::class.java, errorUtils)
                _getVoucherShopObs.postValue(GetVoucherShopState.Error(error.provideErrorMessage()))
            }).addTo(this)
    }


    sealed class SaveVoucherState {
        object Loading : SaveVoucherState()
        class Success(val voucher: Voucher) : SaveVoucherState()
        class Error(val message: String) : SaveVoucherState()
    }

    private val _saveVoucherObs = MutableLiveData<SaveVoucherState>()
    val saveVoucherObs: LiveData<SaveVoucherState> = _saveVoucherObs

    /**
     * Nothing is posted unless onCheckAuthenticationRequirements() returns true.
     */
    fun onSaveVoucher(voucher: Voucher) {
        if (onCheckAuthenticationRequirements()) {
            // A voucher from the user's own shop is dropped silently, with no Loading or Error
            // state.
            if (voucher.shopId == userPref.getShopId()) {
                return
            }
            _saveVoucherObs.postValue(SaveVoucherState.Loading)
            // A null voucher id is sent as an empty string.
            saveVoucherUseCase.execute(voucher.id.orEmpty())
                .applyBackgroundStream()
                .subscribe({
                    // Success carries the voucher that was passed in, not data from the response.
                    _saveVoucherObs.postValue(SaveVoucherState.Success(voucher))
                }, {
                    val error = ErrorHandler.getError(it, AppError::class.java, errorUtils)
                    _saveVoucherObs.postValue(SaveVoucherState.Error(error.provideErrorMessage()))
                }).addTo(this)
        }
    }
}
