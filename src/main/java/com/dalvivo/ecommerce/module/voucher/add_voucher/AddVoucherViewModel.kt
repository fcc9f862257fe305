/*
 * Loads system vouchers, shop vouchers and the cart item count through use cases on a background
 * stream and publishes the results as LiveData for the voucher screen. Voucher responses come
 * grouped, and each success handler flattens them into one list of view models before posting
 * Success. Each voucher request first posts Loading, then exactly one of Success or Failed. Every
 * subscription is passed to addTo(this), which ties it to this ViewModel.
 */
package com.dalvivo.ecommerce.module.voucher.add_voucher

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
import com.dalvivo.ecommerce.module.base.BaseEcommerceViewModel
import com.dalvivo.ecommerce.module.voucher.model.ShopVoucherModel
import com.dalvivo.ecommerce.module.voucher.model.VoucherModel
import com.dalvivo.ecommerce.pojo.repository.paramaters.ShopVoucherParam
import com.dalvivo.ecommerce.pojo.repository.paramaters.SystemVoucherParam
import com.dalvivo.ecommerce.usecase.cart.GetCartCountUseCase
import com.dalvivo.ecommerce.usecase.voucher.GetShopVoucherUseCase
import com.dalvivo.ecommerce.usecase.voucher.GetSystemVoucherUseCase
import com.dalvivo.ecommerce.usecase.voucher.GetUserVoucherAllBudgetUseCase
import javax.inject.Inject
import timber.log.Timber

class AddVoucherViewModel @Inject internal constructor(
    @Assisted savedStateHandle: SavedStateHandle,
    private val userPref: UserPref,
    private val errorUtils: ErrorUtils,
    private val getUserVoucherAllBudgetUseCase: GetUserVoucherAllBudgetUseCase,
    private val getCartCountUseCase: GetCartCountUseCase,
    private val getSystemVoucherUseCase: GetSystemVoucherUseCase,
    private val getShopVoucherUseCase: GetShopVoucherUseCase
) : BaseEcommerceViewModel(savedStateHandle, userPref) {

    /**
     * Holds the latest system-voucher request state; written only with postValue, so it can be set
     * from any thread.
     */
    private val _getSystemVouchersObs = MutableLiveData<GetSystemVouchersState>()
    val getSystemVouchersObs: LiveData<GetSystemVouchersState> = _getSystemVouchersObs

    private val _getShopVouchersObs = MutableLiveData<GetShopVouchersState>()
    val getShopVouchersObs: LiveData<GetShopVouchersState> = _getShopVouchersObs

    /**
     * Nullable because the count comes straight from the use case; the error path posts 0 instead
     * of a failure state.
     */
    private val _getCartNumberObs = MutableLiveData<Int?>()
    val getCartNumberObs: LiveData<Int?> = _getCartNumberObs

    fun getSystemVoucher(systemVoucherParam: SystemVoucherParam) {
        // Posted before the request starts, but postValue is delivered later on the main thread.
        // If the result is posted before that delivery, observers may only see the final state.
        _getSystemVouchersObs.postValue(GetSystemVouchersState.Loading)
        getSystemVoucherUseCase.execute(systemVoucherParam)
            .applyBackgroundStream()
            .subscribe({

                // Flattens the grouped response, tagging each voucher with its group's classify as
                // voucherType. For example, groups holding 2 and 3 vouchers give a list of 5. A
                // group whose vouchers is null adds nothing, and an empty response yields an empty
                // Success.
                val vouchers = mutableListOf<VoucherModel>()
                it.forEach {voucherAllBudget ->
                    voucherAllBudget.vouchers?.forEach { voucher ->
                        vouchers.add(VoucherModel(voucher, voucherType = voucherAllBudget.classify))
                    }
                }

                _getSystemVouchersObs.postValue(GetSystemVouchersState.Success(vouchers));
            }, {
                // Maps the throwable to an AppError, whose message becomes the Failed payload.
                val error = ErrorHandler.getError(it, AppError::class.java, errorUtils)
                _getSystemVouchersObs.postValue(
                    GetSystemVouchersState.Failed(
                        error.provideErrorMessage()
                    )
                )
            }).addTo(this)
    }

    /**
     * All shop parameters go out in one request rather than one call per shop.
     */
    fun getShopVoucher(shopVoucherParams : MutableList<ShopVoucherParam>) {
        _getShopVouchersObs.postValue(GetShopVouchersState.Loading)
        getShopVoucherUseCase.execute(shopVoucherParams)
            .applyBackgroundStream()
            .subscribe({

                val vouchers = mutableListOf<ShopVoucherModel>()
                // Each voucher keeps its group's shopId and avatar, so the flat list still records
                // which shop it came from.
                it.forEach { shopVoucher ->
                    shopVoucher.vouchers?.forEach { voucher ->
                        vouchers.add(ShopVoucherModel(voucher, voucherModelShopId = shopVoucher.shopId, shopAvatar = shopVoucher.avatar))
                    }
                }

                _getShopVouchersObs.postValue(GetShopVouchersState.Success(vouchers));
            }, {
                val error = ErrorHandler.getError(it, AppError::class.java, errorUtils)
                _getShopVouchersObs.postValue(
                    GetShopVouchersState.Failed(
                        error.provideErrorMessage()
                    )
                )
            }).addTo(this)
    }

    fun getBadgeNumberCart() {
        getCartCountUseCase.execute()
            .applyBackgroundStream()
            .subscribe({
                _getCartNumberObs.postValue(it)
            }, {
                // A failed count is only logged, not shown as an error.
                val appError = ErrorHandler.getError(it, AppError::class.java, errorUtils);
                Timber.e(appError.provideErrorMessage())
                // Resets the badge to 0, so a stale count does not remain after a failed refresh.
                _getCartNumberObs.postValue(0)
            })
            .addTo(this)
    }


    /**
     * Screen states for system vouchers; Success may carry an empty list.
     */
    sealed class GetSystemVouchersState {

        object Loading : GetSystemVouchersState()

        class Success(val vouchers: MutableList<VoucherModel>) : GetSystemVouchersState()

        class Failed(val message: String) : GetSystemVouchersState()
    }

    /**
     * Same three states as the system-voucher flow, but holding ShopVoucherModel items.
     */
    sealed class GetShopVouchersState {

        object Loading : GetShopVouchersState()

        class Success(val vouchers: MutableList<ShopVoucherModel>) : GetShopVouchersState()

        class Failed(val message: String) : GetShopVouchersState()
    }

}
