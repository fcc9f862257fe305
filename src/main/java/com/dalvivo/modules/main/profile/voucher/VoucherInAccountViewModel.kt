/*
 * Loads the user's vouchers in one request, splits the returned groups into system and shop
 * voucher lists, and publishes each list as its own LiveData state next to an empty-list flag; a
 * separate call loads the cart count for a badge. Each load starts a stream, posts its outcome
 * with postValue, and registers the subscription with the view model through addTo. The system
 * state is set to Loading first and then to Success or Failed, while the shop state receives only
 * Success values.
 */
package com.dalvivo.modules.main.profile.voucher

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
import com.dalvivo.core.ui.BaseViewModel
import com.dalvivo.ecommerce.module.voucher.model.ShopVoucherModel
import com.dalvivo.ecommerce.module.voucher.model.VoucherModel
import com.dalvivo.ecommerce.usecase.cart.GetCartCountUseCase
import com.dalvivo.ecommerce.usecase.voucher.GetUserVoucherAllBudgetUseCase
import javax.inject.Inject
import timber.log.Timber

class VoucherInAccountViewModel @Inject constructor(
    @Assisted savedStateHandle: SavedStateHandle,
    private val userPref: UserPref,
    private val errorUtils: ErrorUtils,
    private val getCartCountUseCase: GetCartCountUseCase,
    private val getUserVoucherAllBudgetUseCase: GetUserVoucherAllBudgetUseCase
) : BaseViewModel(savedStateHandle) {

    /**
     * Loading is posted as soon as getVoucherAllBudget starts, before the request returns.
     */
    sealed class GetSystemVouchersState {
        object Loading : GetSystemVouchersState()
        class Success(val vouchers: List<VoucherModel>) : GetSystemVouchersState()
        class Failed(val message: String) : GetSystemVouchersState()
    }

    private val _getSystemVouchersObs = MutableLiveData<GetSystemVouchersState>()
    val getSystemVouchersObs: LiveData<GetSystemVouchersState> = _getSystemVouchersObs

    sealed class GetShopVouchersState {
        object Loading : GetShopVouchersState()
        class Success(val vouchers: List<ShopVoucherModel>) : GetShopVouchersState()
        class Failed(val message: String) : GetShopVouchersState()
    }

    private val _getShopVouchersObs = MutableLiveData<GetShopVouchersState>()
    val getShopVouchersObs: LiveData<GetShopVouchersState> = _getShopVouchersObs

    private val _getCartNumberObs = MutableLiveData<Int>()
    val getCartNumberObs: LiveData<Int> = _getCartNumberObs

    /**
     * Public and mutable; it is set only after a successful load, to true when both the system and
     * shop lists came back empty, and it is left unchanged on error.
     */
    val isShowEmptyVoucher = MutableLiveData<Boolean>(false)

     fun getVoucherAllBudget() {
        _getSystemVouchersObs.postValue(GetSystemVouchersState.Loading)
         getUserVoucherAllBudgetUseCase.execute()
            .applyBackgroundStream()
            .subscribe({
                // Both lists live for the whole response, so groups of the same kind add to one
                // list: two system groups with 2 and 3 vouchers post Success twice, the second
                // time with all 5.
                val systemVouchers = ArrayList<VoucherModel>()
                val shopVouchers = ArrayList<ShopVoucherModel>()

                for (voucherAllBudget in it) {

                    // Groups are matched on the exact strings "system" and "shop", and a group
                    // with any other classify is skipped; a null vouchers list adds nothing but
                    // still posts Success for its kind.
                    if (voucherAllBudget.classify == "system") {
                        voucherAllBudget.vouchers?.forEach { voucher ->
                            systemVouchers.add(
                                VoucherModel(
                                    voucher,
                                    voucherType = voucherAllBudget.classify
                                )
                            )
                        }
                        _getSystemVouchersObs.postValue(GetSystemVouchersState.Success(systemVouchers))
                    }

                    if (voucherAllBudget.classify == "shop") {
                        voucherAllBudget.vouchers?.forEach { voucher ->
                            shopVouchers.add(
                                ShopVoucherModel(
                                    voucher,
                                    voucherModelShopId = voucher.shopId,
                                    shopAvatar = voucher.image
                                )
                            )
                        }
                        _getShopVouchersObs.postValue(GetShopVouchersState.Success(shopVouchers))
                    }
                }
                // A response without a system group still ends the system state's Loading.
                if (it.none { group -> group.classify == "system" }) {
                    _getSystemVouchersObs.postValue(GetSystemVouchersState.Success(systemVouchers))
                }
                // Posted once the whole response is read, an empty one included.
                isShowEmptyVoucher.postValue(systemVouchers.isEmpty() && shopVouchers.isEmpty())
            }, {
                // Errors are mapped to an AppError to get its message, and only the system state
                // receives Failed.
                val error = ErrorHandler.getError(it, AppError::class.java, errorUtils)
                _getSystemVouchersObs.postValue(
                    GetSystemVouchersState.Failed(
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
                Timber.e(ErrorHandler.getError(it, AppError::class.java, errorUtils).provideErrorMessage())
                // A failed count is logged and shown as 0, so the badge still gets a value.
                _getCartNumberObs.postValue(0)
            })
            .addTo(this)
    }
}
