/*
 * Loads shop vouchers for a list of params and exposes progress as LiveData holding a Loading,
 * Success or Error state. Each call first posts Loading, then runs the use case stream on the
 * threads that applyBackgroundStream sets. The call posts Success with the response list, or Error
 * with a message. The subscription is registered with this view model through addTo.
 */
package com.dalvivo.ecommerce.module.voucher.preview_shop_voucher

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

class PreviewShopVoucherViewModel @Inject constructor(
    @Assisted savedStateHandle: SavedStateHandle,
    private val appResources: AppResources,
    private val userPref: UserPref,
    private val errorUtils: ErrorUtils,
    private val getShopVouchersUseCase: GetShopVouchersUseCase
) : BaseEcommerceViewModel(savedStateHandle, userPref) {

    private val _getPreviewShopVouchersObs =
        MutableLiveData<GetPreviewShopVouchersState>()
    val getPreviewShopVouchersObs: LiveData<GetPreviewShopVouchersState> = _getPreviewShopVouchersObs

    fun getPreviewShopVouchers(shopVoucherParams: List<ShopVoucherParam>) {
        // postValue lets states be set from any thread. Values posted in quick succession may
        // merge, so observers can receive only the latest one.
        _getPreviewShopVouchersObs.postValue(GetPreviewShopVouchersState.Loading)
        getShopVouchersUseCase.execute(shopVoucherParams)
            .applyBackgroundStream()
            .subscribe(
                { previewShopVouchers ->
                    _getPreviewShopVouchersObs.postValue(
                        GetPreviewShopVouchersState.Success(previewShopVouchers)
                    )
                },
                {
                    // Any throwable is mapped to an AppError, and only its message text reaches
                    // the Error state.
                    val error = ErrorHandler.getError(it, AppError::class.java, errorUtils)
                    _getPreviewShopVouchersObs.postValue(GetPreviewShopVouchersState.Error(error.provideErrorMessage()))
                }
            ).addTo(this)
    }

    /**
     * Loading is a single shared object because it carries no data. Success holds the loaded list,
     * and Error holds the message text.
     */
    sealed class GetPreviewShopVouchersState {
        object Loading : GetPreviewShopVouchersState()
        class Success(val previewShopVouchers: List<ShopVoucherResponse>) : GetPreviewShopVouchersState()
        class Error(val message: String) : GetPreviewShopVouchersState()
    }
}
