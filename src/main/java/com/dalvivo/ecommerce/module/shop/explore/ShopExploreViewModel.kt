/*
 * Backs a shop's explore screen. fetchData starts three independent RxJava loads: vouchers,
 * overview products and paged suggested products. Each load posts Loading and then Success or
 * Failed into its own observable stream, and failures are turned into a message string through
 * ErrorHandler with errorUtils. Voucher actions first pass onCheckAuthenticationRequirements from
 * the base class and then either emit a navigation state or run a save whose progress goes to
 * saveVoucherObs. Every subscription is handed to the view model through addTo.
 */
package com.dalvivo.ecommerce.module.shop.explore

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
import com.dalvivo.ecommerce.pojo.model.OverviewProducts
import com.dalvivo.ecommerce.pojo.model.Product
import com.dalvivo.ecommerce.pojo.model.Voucher
import com.dalvivo.ecommerce.usecase.shop.GetShopExploreOverviewProductsUseCase
import com.dalvivo.ecommerce.usecase.shop.GetShopExploreSuggestProductsUseCase
import com.dalvivo.ecommerce.usecase.shop.GetShopExploreVouchersUseCase
import com.dalvivo.ecommerce.usecase.voucher.SaveVoucherUseCase
import javax.inject.Inject

class ShopExploreViewModel @Inject constructor(
    @Assisted savedStateHandle: SavedStateHandle,
    private val userPref: UserPref,
    private val errorUtils: ErrorUtils,
    private val getShopExploreVouchersUseCase: GetShopExploreVouchersUseCase,
    private val getShopExploreOverviewProductsUseCase: GetShopExploreOverviewProductsUseCase,
    private val getShopExploreSuggestProductsUseCase: GetShopExploreSuggestProductsUseCase,
    private val saveVoucherUseCase: SaveVoucherUseCase
) : BaseEcommerceViewModel(savedStateHandle, userPref) {

    /**
     * Guards only the suggested-products paging. It is set before subscribing and cleared in both
     * the success and error callbacks, so a call made while a page is in flight returns without
     * requesting anything.
     */
    private var isLoading: Boolean = false

    private val _navigationObs = MutableLiveData<NavigationState>()
    val navigationObs: LiveData<NavigationState>
        get() = _navigationObs

    private val _saveVoucherObs = MutableLiveData<SaveVoucherState>()
    val saveVoucherObs: LiveData<SaveVoucherState>
        get() = _saveVoucherObs

    private val _getShopExploreVouchersObs = SingleLiveEvent<GetShopExploreVouchersState>()
    val getShopExploreVouchersObs: LiveData<GetShopExploreVouchersState>
        get() = _getShopExploreVouchersObs

    private val _getShopExploreOverviewProductsObs = SingleLiveEvent<GetShopExploreOverviewProductsState>()
    val getShopExploreOverviewProductsObs: LiveData<GetShopExploreOverviewProductsState>
        get() = _getShopExploreOverviewProductsObs

    private val _getShopExploreSuggestProductsObs = SingleLiveEvent<GetShopExploreSuggestProductsState>()
    val getShopExploreSuggestProductsObs: LiveData<GetShopExploreSuggestProductsState>
        get() = _getShopExploreSuggestProductsObs

    /**
     * Holds the 1-based number of the next suggested-products page to request; it is read when a
     * request starts and advanced only after a non-empty page arrives.
     */
    private var page = 1

    /**
     * The three loads run concurrently and do not wait on each other. The suggested list is forced
     * back to page 1, but if a suggested fetch is still running, the isLoading guard skips that
     * forced reload.
     */
    fun fetchData(shopId: String) {
        getShopExploreVouchers(shopId)
        getShopExploreOverviewProducts(shopId)
        getShopExploreSuggestProducts(shopId, true)
    }

    private fun getShopExploreVouchers(shopId: String) {

        _getShopExploreVouchersObs.postValue(GetShopExploreVouchersState.Loading)
        val disposable = getShopExploreVouchersUseCase.execute(shopId)
            .applyBackgroundStream()
            .subscribe({ vouchers ->

                _getShopExploreVouchersObs.postValue(GetShopExploreVouchersState.Success(vouchers))

            }, {

                val error = ErrorHandler.getError<AppError>(it, errorUtils)
                _getShopExploreVouchersObs.postValue(GetShopExploreVouchersState.Failed(error.provideErrorMessage()))

            })

        disposable addTo this

    }

    private fun getShopExploreOverviewProducts(shopId: String) {

        _getShopExploreOverviewProductsObs.postValue(GetShopExploreOverviewProductsState.Loading)
        val disposable = getShopExploreOverviewProductsUseCase.execute(shopId)
            .applyBackgroundStream()
            .subscribe({ overviewProducts ->

                _getShopExploreOverviewProductsObs.postValue(GetShopExploreOverviewProductsState.Success(overviewProducts))

            }, {

                val error = ErrorHandler.getError<AppError>(it, errorUtils)
                _getShopExploreOverviewProductsObs.postValue(GetShopExploreOverviewProductsState.Failed(error.provideErrorMessage()))

            })

        disposable addTo this

    }

    /**
     * Called with the default isForceUpdate for further pages, such as when the list is scrolled
     * to the end. Example with page size 20: page 1 returns 20 items and page becomes 2; the next
     * call asks for page 2, and if that comes back empty, page stays 2 and the following call asks
     * for page 2 again.
     */
    fun getShopExploreSuggestProducts(shopId: String, isForceUpdate: Boolean = false) {

        if (isLoading) return

        // A forced update restarts from the first page. Success echoes the flag so the observer
        // can tell a fresh first page from an appended one.
        if (isForceUpdate) {
            page = 1
        }

        isLoading = true
        _getShopExploreSuggestProductsObs.postValue(GetShopExploreSuggestProductsState.Loading)
        val disposable = getShopExploreSuggestProductsUseCase.execute(shopId, page, 20)
            .applyBackgroundStream()
            .subscribe({ products ->

                if (products.isNotEmpty()) {
                    // Advancing only on non-empty results keeps page from moving past the end of
                    // the list.
                    page++
                }

                _getShopExploreSuggestProductsObs.postValue(GetShopExploreSuggestProductsState.Success(products, isForceUpdate))
                // isLoading is cleared after posting, so the next page can be requested once this
                // result has been delivered.
                isLoading = false
            }, {
                val error = ErrorHandler.getError<AppError>(it, errorUtils)
                _getShopExploreSuggestProductsObs.postValue(GetShopExploreSuggestProductsState.Failed(error.provideErrorMessage()))
                isLoading = false
            })

        disposable addTo this

    }

    /**
     * If the voucher has no id, nothing is posted and no navigation happens.
     */
    fun onOpenVoucherDetail(voucher: Voucher) {
        if (onCheckAuthenticationRequirements()) {
            voucher.id?.apply {
                _navigationObs.postValue(NavigationState.OpenVoucherDetail(this))
            }
        }
    }

    fun onSaveVoucher(voucher: Voucher) {
        if (onCheckAuthenticationRequirements()) {
            // Vouchers whose shopId equals the shop id stored in userPref are not saved, and no
            // state is posted for them.
            if (voucher.shopId != userPref.getShopId()) {
                _saveVoucherObs.postValue(SaveVoucherState.Loading)
                val disposable = saveVoucherUseCase.execute(voucher.id ?: "")
                    .applyBackgroundStream()
                    .subscribe({
                        _saveVoucherObs.postValue(SaveVoucherState.Success)
                    }, {
                        val error = ErrorHandler.getError<AppError>(it, errorUtils)
                        _saveVoucherObs.postValue(SaveVoucherState.Error(error.provideErrorMessage()))
                    })
                disposable addTo this
            }
        }
    }

    sealed class NavigationState {
        class OpenVoucherDetail(val voucherId: String) : NavigationState()
    }

    sealed class GetShopExploreVouchersState {
        object Loading : GetShopExploreVouchersState()
        class Success(val vouchers: List<Voucher>) : GetShopExploreVouchersState()
        class Failed(val message: String) : GetShopExploreVouchersState()
    }

    sealed class GetShopExploreOverviewProductsState {
        object Loading : GetShopExploreOverviewProductsState()
        class Success(val overviewProducts: List<OverviewProducts>) : GetShopExploreOverviewProductsState()
        class Failed(val message: String) : GetShopExploreOverviewProductsState()
    }

    sealed class GetShopExploreSuggestProductsState {
        object Loading : GetShopExploreSuggestProductsState()
        /**
         * isForceUpdate defaults to false, so a Success built without it is read as a further
         * page.
         */
        class Success(val products: List<Product>, val isForceUpdate: Boolean = false) : GetShopExploreSuggestProductsState()
        class Failed(val message: String) : GetShopExploreSuggestProductsState()
    }

    /**
     * Unlike the list states, these are posted to a plain MutableLiveData, so the latest save
     * state stays held for observers that attach later.
     */
    sealed class SaveVoucherState {
        object Loading : SaveVoucherState()
        object Success : SaveVoucherState()
        class Error(val message: String) : SaveVoucherState()
    }

}
