/*
 * Backs a shop's voucher screen by loading all vouchers of a shop, saving a chosen voucher for the
 * user, and fetching the cart item count. Each action runs its use case on a background stream and
 * posts the outcome to a LiveData the screen observes. Failures are mapped through ErrorHandler
 * into a message string. Every subscription is registered with this view model through addTo. The
 * three calls are independent, and none needs another to have run first.
 */
package com.dalvivo.modules.main.profile.shop.voucher

import androidx.hilt.Assisted
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.SavedStateHandle
import com.dalvivo.authentication.prefs.UserPref
import com.dalvivo.authentication.prefs.getShopId
import com.dalvivo.common.utils.SingleLiveEvent
import com.dalvivo.common.utils.addTo
import com.dalvivo.common.utils.applyBackgroundStream
import com.dalvivo.core.error.AppError
import com.dalvivo.core.error.ErrorHandler
import com.dalvivo.core.error.ErrorUtils
import com.dalvivo.ecommerce.module.base.BaseEcommerceViewModel
import com.dalvivo.ecommerce.pojo.model.Voucher
import com.dalvivo.ecommerce.usecase.cart.GetCartCountUseCase
import com.dalvivo.ecommerce.usecase.shop.GetShopExploreVouchersV2UseCase
import com.dalvivo.ecommerce.usecase.voucher.SaveVoucherUseCase
import com.dalvivo.modules.main.profile.shop.TypeVoucher
import javax.inject.Inject
import timber.log.Timber

class ShopVoucherViewModel @Inject constructor(
    @Assisted savedStateHandle: SavedStateHandle,
    private val userPref: UserPref,
    private val errorUtils: ErrorUtils,
    private val getShopExploreVouchersV2UseCase: GetShopExploreVouchersV2UseCase,
    private val saveVoucherUseCase: SaveVoucherUseCase,
    private val getCartCountUseCase: GetCartCountUseCase
) : BaseEcommerceViewModel(savedStateHandle, userPref) {
    sealed class GetShopExploreVouchersState{
        object Loading: GetShopExploreVouchersState()
        class Success(val vouchers: List<Voucher>): GetShopExploreVouchersState()
        class Failed(val message: String): GetShopExploreVouchersState()
    }

    sealed class SaveVoucherState{
        object Loading: SaveVoucherState()
        class Success(val voucher: Voucher): SaveVoucherState()
        class Error (val message: String): SaveVoucherState()
    }

    /**
     * Exposed below only as read-only LiveData, so only this class can post to it.
     */
    private val _getShopExploreVouchersObs = SingleLiveEvent<GetShopExploreVouchersState>()
    val getShopExploreVouchersObs: LiveData<GetShopExploreVouchersState> = _getShopExploreVouchersObs

    private val _saveVoucherObs = MutableLiveData<SaveVoucherState>()
    val saveVoucherObs: LiveData<SaveVoucherState> = _saveVoucherObs

    private val _getCartNumberObs = MutableLiveData<Int>()
    val getCartNumberObs: LiveData<Int> = _getCartNumberObs

    fun getShopExploreVouchers(shopId: String){
        // Loading is posted before the request starts so the screen can show progress, and
        // postValue allows the call from any thread.
        _getShopExploreVouchersObs.postValue(GetShopExploreVouchersState.Loading)
        // TypeVoucher.ALL.value asks for vouchers of every type rather than a filtered subset.
        getShopExploreVouchersV2UseCase.execute(
            shopId,
            TypeVoucher.ALL.value
        )
            .applyBackgroundStream()
            .subscribe({
                _getShopExploreVouchersObs.postValue(GetShopExploreVouchersState.Success(it))
            }, {
                // Any throwable is mapped to an AppError so observers get a readable message
                // instead of the raw exception.
                val error = ErrorHandler.getError(it, AppError::class.java, errorUtils)
                _getShopExploreVouchersObs.postValue(GetShopExploreVouchersState.Failed(error.provideErrorMessage()))
            })
            .addTo(this)
    }

    fun onSaveVoucher(voucher: Voucher){
        // Saving runs only when the authentication check passes and the voucher is not from the
        // user's own shop, and a null shopId counts as saveable. For example, with shopId "s1" and
        // the user's shop id "s1", nothing is posted and no request is made.
        if(onCheckAuthenticationRequirements() && (voucher.shopId == null || voucher.shopId != userPref.getShopId())){
            _saveVoucherObs.postValue(SaveVoucherState.Loading)
            // A null voucher id is sent as an empty string instead of skipping the request.
            saveVoucherUseCase.execute(voucher.id ?: "")
                .applyBackgroundStream()
                .subscribe({
                    // Success carries the voucher that was passed in, not a server response, so
                    // the screen can update that item.
                    _saveVoucherObs.postValue(SaveVoucherState.Success(voucher))
                }, {
                    val error = ErrorHandler.getError(it, AppError::class.java, errorUtils)
                    _saveVoucherObs.postValue(SaveVoucherState.Error(error.provideErrorMessage()))
                })
                .addTo(this)
        }
    }

    fun getCartNumber(){
        // Without authentication no request runs, and the count keeps its last posted value.
        if(onCheckAuthentication()){
            getCartCountUseCase.execute()
                .applyBackgroundStream()
                .subscribe({
                    _getCartNumberObs.postValue(it)
                }, { throwable ->
                    val error = ErrorHandler.getError(throwable, AppError::class.java, errorUtils)
                    Timber.e(error.provideErrorMessage())
                    // On failure the error is only logged and the count falls back to 0, so the
                    // screen shows an empty cart rather than an error state.
                    _getCartNumberObs.postValue(0)
                })
                .addTo(this)
        }
    }
}
