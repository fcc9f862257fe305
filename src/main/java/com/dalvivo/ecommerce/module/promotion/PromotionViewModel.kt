/*
 * Drives a promotion screen through three LiveData streams: saving a voucher, the cart item count,
 * and navigation to the cart. Each action first passes an authentication check from the base view
 * model, and nothing is posted when that check fails. Failures are mapped through ErrorHandler to
 * AppError. Values are sent with postValue, so they can come from any thread, and several posts
 * made before the main thread runs are merged into the last one.
 */
package com.dalvivo.ecommerce.module.promotion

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
import com.dalvivo.ecommerce.usecase.cart.GetCartCountUseCase
import com.dalvivo.ecommerce.usecase.voucher.SaveVoucherUseCase
import timber.log.Timber
import javax.inject.Inject

class PromotionViewModel @Inject constructor(
    @Assisted savedStateHandle: SavedStateHandle,
    private val userPref: UserPref,
    private val errorUtils: ErrorUtils,
    private val saveVoucherUseCase: SaveVoucherUseCase,
    private val getCartCountUseCase: GetCartCountUseCase
) : BaseEcommerceViewModel(savedStateHandle, userPref) {
    private val _saveVoucherObs = MutableLiveData<SaveVoucherState>()
    val saveVoucherObs: LiveData<SaveVoucherState> = _saveVoucherObs

    private val _getCartNumberObs = MutableLiveData<Int>()
    val getCartNumberObs: LiveData<Int> = _getCartNumberObs

    private val _navigationScreenObs = MutableLiveData<NavigationScreenState>()
    val navigationScreenObs: LiveData<NavigationScreenState> = _navigationScreenObs

    fun onSaveVoucher(voucher: Voucher) {
        // A voucher whose shopId equals the signed-in user's own shop id is skipped with no state
        // posted, so users cannot save their own shop's vouchers.
        if (onCheckAuthenticationRequirements() && voucher.shopId != userPref.getShopId()) {
            _saveVoucherObs.postValue(SaveVoucherState.Loading)
            // A null voucher id is sent as an empty string rather than stopping the request.
            val disposable = saveVoucherUseCase.execute(voucher.id.orEmpty())
                .applyBackgroundStream().subscribe(
                    {
                        _saveVoucherObs.postValue(SaveVoucherState.Success)
                    },
                    {
                        val error = ErrorHandler.getError(it, AppError::class.java, errorUtils)
                        _saveVoucherObs.postValue(SaveVoucherState.Error(error.provideErrorMessage()))
                    }
                )
            // The subscription is registered with this view model through addTo.
            disposable.addTo(this)
        }
    }

    fun getCartNumber() {
        // Uses onCheckAuthentication, which is a different check from the one guarding save and
        // navigation.
        if (onCheckAuthentication()) {
            val disposable = getCartCountUseCase.execute()
                .applyBackgroundStream().subscribe(
                    {
                        _getCartNumberObs.postValue(it)
                    },
                    {
                        Timber.e(
                            ErrorHandler.getError(it, AppError::class.java, errorUtils)
                                .provideErrorMessage()
                        )
                        // After logging, the count falls back to 0, so observers get a value even
                        // when the request fails.
                        _getCartNumberObs.postValue(0)
                    }
                )
            disposable.addTo(this)
        }
    }

    fun navigationScreenCart() {
        if (onCheckAuthenticationRequirements()) {
            _navigationScreenObs.postValue(NavigationScreenState.NavigationCart)
        }
    }

    sealed class SaveVoucherState {
        object Loading : SaveVoucherState()
        object Success : SaveVoucherState()
        /**
         * Error is a class rather than an object because each instance carries its own message.
         */
        class Error(val message: String) : SaveVoucherState()
    }

    sealed class NavigationScreenState {
        object NavigationCart : NavigationScreenState()
    }
}
