/*
 * Loads the shop vouchers for a stored list of voucher params and publishes the outcome as
 * LiveData states. The caller sets the params with setShopVoucherParams before calling
 * getShopVoucher, which returns early until they are set. Each load posts Loading, then Success
 * for each result the use case emits, or Failed with an error message. The subscription is added
 * to this view model through addTo(this), so it is kept with the view model's other subscriptions.
 */
package com.dalvivo.ecommerce.module.voucher.shop_voucher

import androidx.hilt.Assisted
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.SavedStateHandle

import com.dalvivo.authentication.prefs.UserPref
import com.dalvivo.common.utils.addTo
import com.dalvivo.common.utils.applyBackgroundStream
import com.dalvivo.core.error.AppError
import com.dalvivo.core.error.ErrorHandler
import com.dalvivo.core.error.ErrorUtils
import com.dalvivo.core.utils.AppResources
import com.dalvivo.ecommerce.module.base.BaseEcommerceViewModel
import com.dalvivo.ecommerce.pojo.repository.paramaters.ShopVoucherParam
import com.dalvivo.ecommerce.pojo.response.ShopVoucherResponse
import com.dalvivo.ecommerce.usecase.cart.GetShopVouchersUseCase

import javax.inject.Inject

class ShopVoucherViewModel @Inject constructor(
    @Assisted savedStateHandle: SavedStateHandle,
    private val appResources: AppResources,
    private val userPref: UserPref,
    private val errorUtils: ErrorUtils,
    private val getShopVouchersUseCase: GetShopVouchersUseCase
) : BaseEcommerceViewModel(savedStateHandle, userPref) {

    private var orderRoomId: String? = null
    /**
     * Null until setShopVoucherParams is called, and the same list is reused by every later
     * getShopVoucher call.
     */
    private var shopVoucherParams: List<ShopVoucherParam>? = null

    /**
     * Updated only through postValue, so the stream callbacks can set it from a non-main thread.
     */
    private val _getShopVoucherObs = MutableLiveData<GetVoucherState>()
    val getShopVoucherObs: LiveData<GetVoucherState>
        get() = _getShopVoucherObs

    fun setShopVoucherParams(_shopVoucherParams: List<ShopVoucherParam>) {
        this.shopVoucherParams = _shopVoucherParams
    }

    fun setOrderRoom(roomId: String?) {
        this.orderRoomId = roomId
    }

    /**
     * A null code is passed to the use case as an empty string, so getShopVoucher() and
     * getShopVoucher("") send the same request.
     */
    fun getShopVoucher(code: String? = null) {
        // Nothing to load until the voucher params have been set
        if(shopVoucherParams == null) return

        // Loading is posted before the request starts, so observers see it before any Success or
        // Failed.
        _getShopVoucherObs.postValue(GetVoucherState.Loading)

        this.getShopVouchersUseCase.execute(shopVoucherParams!!, code ?: "").applyBackgroundStream()
            .subscribe({ shopVouchers ->
                _getShopVoucherObs.postValue(GetVoucherState.Success(shopVouchers))
            }, { error ->
                val appError = ErrorHandler.getError(error, AppError::class.java, errorUtils)
                // The raw error is turned into an AppError by ErrorHandler, and only its message
                // reaches observers.
                _getShopVoucherObs.postValue(GetVoucherState.Failed(appError.provideErrorMessage()))
            }).addTo(this)
    }

    /**
     * Success carries the voucher list unchanged, and Failed carries a ready-to-show message
     * string.
     */
    sealed class GetVoucherState {
        object Loading: GetVoucherState()
        class Failed(val message: String): GetVoucherState()
        class Success(val shopVouchers: List<ShopVoucherResponse>): GetVoucherState()
    }
}
