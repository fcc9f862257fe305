/*
 * A view model for a shop's explore screen: it loads the shop's vouchers, its overview products
 * and paged suggested products, and it uploads or removes the middle banner. Every request first
 * reads the shop id from UserPref and does nothing at all when it is null, not even posting
 * Loading. Each request posts Loading, runs its use case through applyBackgroundStream, and posts
 * Success or an error message as a sealed state. Its subscription is then added to this view model
 * with addTo. fetchData starts the three loads together, with the suggestions reset to the first
 * page.
 */
package com.dalvivo.seller.module.home.shop

import androidx.hilt.Assisted
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.SavedStateHandle
import com.dalvivo.authentication.pojo.model.Shop
import com.dalvivo.authentication.prefs.UserPref
import com.dalvivo.authentication.prefs.getShopId
import com.dalvivo.common.utils.addTo
import com.dalvivo.common.utils.applyBackgroundStream
import com.dalvivo.common.utils.SingleLiveEvent
import com.dalvivo.core.error.AppError
import com.dalvivo.core.error.ErrorHandler
import com.dalvivo.core.error.ErrorUtils
import com.dalvivo.seller.module.base.BaseBiDuViewModel
import com.dalvivo.seller.pojo.model.OverviewProducts
import com.dalvivo.seller.pojo.model.Product
import com.dalvivo.seller.pojo.model.Voucher
import com.dalvivo.seller.usecase.shop.GetShopExploreOverviewProductsUseCase
import com.dalvivo.seller.usecase.shop.GetShopExploreSuggestProductsUseCase
import com.dalvivo.seller.usecase.shop.GetShopExploreVouchersUseCase
import com.dalvivo.seller.usecase.shop.RemoveMiddleBannerShopExploreUseCase
import com.dalvivo.seller.usecase.shop.UploadMiddleBannerShopExploreUseCase
import javax.inject.Inject

class MyShopExploreViewModel @Inject constructor(
    @Assisted savedStateHandle: SavedStateHandle,
    private val userPref: UserPref,
    private val errorUtils: ErrorUtils,
    private val getShopExploreVouchersUseCase: GetShopExploreVouchersUseCase,
    private val getShopExploreOverviewProductsUseCase: GetShopExploreOverviewProductsUseCase,
    private val getShopExploreSuggestProductsUseCase: GetShopExploreSuggestProductsUseCase,
    private val uploadMiddleBannerShopExploreUseCase: UploadMiddleBannerShopExploreUseCase,
    private val removeMiddleBannerShopExploreUseCase: RemoveMiddleBannerShopExploreUseCase,
) : BaseBiDuViewModel(savedStateHandle) {

    /**
     * Guards only the suggested-products request. It is set before that request is sent and
     * cleared in both its success and error callbacks, so a second page cannot be requested while
     * one is in flight.
     */
    private var isLoading = false
    private val _navigationObs: MutableLiveData<NavigationState> = MutableLiveData()
    val navigationObs: LiveData<NavigationState> = _navigationObs

    /**
     * Upload and remove both post to this one observable, so an observer cannot tell which action
     * produced a given Loading, Success or Error.
     */
    private val _uploadMiddleBannerObs: MutableLiveData<UploadMiddleBannerState> = MutableLiveData()
    val uploadMiddleBannerObs: LiveData<UploadMiddleBannerState> = _uploadMiddleBannerObs

    private val _getShopExploreVouchersObs: SingleLiveEvent<GetVouchersState> =
        SingleLiveEvent()
    val getShopExploreVouchersObs: LiveData<GetVouchersState> = _getShopExploreVouchersObs
    private val _getShopExploreOverviewProductsObs: SingleLiveEvent<GetOverviewProductsState> =
        SingleLiveEvent()
    val getShopExploreOverviewProductsObs: LiveData<GetOverviewProductsState> =
        _getShopExploreOverviewProductsObs
    private val _getShopExploreSuggestProductsObs: SingleLiveEvent<GetSuggestProductsState> =
        SingleLiveEvent()
    val getShopExploreSuggestProductsObs: LiveData<GetSuggestProductsState> =
        _getShopExploreSuggestProductsObs

    /**
     * The next suggestions page to request. It starts at 1, is reset by a forced fetch and only
     * advances when a page comes back non-empty.
     */
    private var page: Int = 1
    /**
     * The three requests run independently and may complete in any order. Only the suggestions
     * call is forced, so a refresh always restarts paging from page 1.
     */
    fun fetchData() {
        getShopExploreVouchers()
        getShopExploreOverviewProducts()
        getShopExploreSuggestProducts(true)
    }

    private fun getShopExploreVouchers() {
        userPref.getShopId()?.let { shopId ->
            _getShopExploreVouchersObs.postValue(GetVouchersState.Loading)
            getShopExploreVouchersUseCase.execute(shopId)
                .applyBackgroundStream()
                .subscribe({ vouchers ->
                    _getShopExploreVouchersObs.postValue(GetVouchersState.Success(vouchers))
                }, { error ->
                    val errResponse = ErrorHandler.getError(error, AppError::class.java, errorUtils)
                    // Every failure is mapped through ErrorHandler into an AppError, and only its
                    // message string reaches the observer.
                    _getShopExploreVouchersObs.postValue(GetVouchersState.Failed(errResponse.provideErrorMessage()))
                })
                .addTo(this)
        }
    }

    private fun getShopExploreOverviewProducts() {
        userPref.getShopId()?.let { shopId ->
            _getShopExploreOverviewProductsObs.postValue(GetOverviewProductsState.Loading)
            getShopExploreOverviewProductsUseCase.execute(shopId)
                .applyBackgroundStream()
                .subscribe({ overviewProducts ->
                    _getShopExploreOverviewProductsObs.postValue(GetOverviewProductsState.Success(
                        overviewProducts
                    ))
                }, { error ->
                    val errResponse = ErrorHandler.getError(error, AppError::class.java, errorUtils)
                    _getShopExploreOverviewProductsObs.postValue(GetOverviewProductsState.Failed(errResponse.provideErrorMessage()))
                })
                .addTo(this)
        }
    }

    /**
     * For example, a forced call requests page 1 and gets 20 items, so page becomes 2. The next
     * unforced call requests page 2, and if that comes back empty, page stays at 2 and a later
     * call asks for page 2 again.
     */
    fun getShopExploreSuggestProducts(isForceUpdate: Boolean = false) {
        userPref.getShopId()?.let { shopId ->
            if (isLoading) return
            // The reset comes after the guard, so a dropped forced call leaves page unchanged.
            if (isForceUpdate) page = 1 // reset page=1
            isLoading = true

            _getShopExploreSuggestProductsObs.postValue(GetSuggestProductsState.Loading)
            // The page size is fixed at 20 items per request.
            getShopExploreSuggestProductsUseCase.execute(shopId, page, 20)
                .applyBackgroundStream()
                .subscribe({ suggestProducts ->
                    if (suggestProducts.isNotEmpty()) page++
                    _getShopExploreSuggestProductsObs.postValue(GetSuggestProductsState.Success(
                        suggestProducts,
                        isForceUpdate
                    ))
                    // Cleared only after the result has been posted, so the observer gets the new
                    // page before another request can start.
                    isLoading = false
                }, { error ->
                    val errResponse = ErrorHandler.getError(error, AppError::class.java, errorUtils)
                    _getShopExploreSuggestProductsObs.postValue(GetSuggestProductsState.Failed(errResponse.provideErrorMessage()))
                    // Clearing the flag on failure lets the same page be requested again, because
                    // page was not advanced.
                    isLoading = false
                })
                .addTo(this)
        }
    }

    /**
     * A voucher with a null id produces no navigation event.
     */
    fun onOpenVoucherDetail(voucher: Voucher) {
        voucher.id?.let { voucherId ->
            _navigationObs.postValue(
                NavigationState.OpenVoucherDetail(voucherId)
            )
        }
    }

    /**
     * On success, only the returned shop's middleBanner is forwarded, and it may be null.
     */
    fun uploadMiddleBannerShopExplore(imagePath: String) {
        userPref.getShopId()?.let { shopId ->
            _uploadMiddleBannerObs.postValue(UploadMiddleBannerState.Loading)
            uploadMiddleBannerShopExploreUseCase.execute(
                shopId, imagePath
            ).applyBackgroundStream()
                .subscribe({ shop ->
                    _uploadMiddleBannerObs.postValue(
                        UploadMiddleBannerState.Success(shop.middleBanner)
                    )
                }, { error ->
                    val errResponse = ErrorHandler.getError(error, AppError::class.java, errorUtils)
                    _uploadMiddleBannerObs.postValue(
                        UploadMiddleBannerState.Error(errResponse.provideErrorMessage())
                    )
                }).addTo(this)
        }
    }

    /**
     * Uses the same Loading, Success and Error states as upload. Success carries whatever
     * middleBanner the returned shop holds.
     */
    fun removeMiddleBannerShopExplore() {
        userPref.getShopId()?.let { shopId ->
            _uploadMiddleBannerObs.postValue(UploadMiddleBannerState.Loading)
            removeMiddleBannerShopExploreUseCase.execute(shopId)
                .applyBackgroundStream()
                .subscribe({ shop ->
                    _uploadMiddleBannerObs.postValue(
                        UploadMiddleBannerState.Success(shop.middleBanner)
                    )
                }, { error ->
                    val errResponse = ErrorHandler.getError(error, AppError::class.java, errorUtils)
                    _uploadMiddleBannerObs.postValue(
                        UploadMiddleBannerState.Error(errResponse.provideErrorMessage())
                    )
                })
                .addTo(this)
        }
    }

    /**
     * Each list request has a state family of Loading, then exactly one of Success or Failed for
     * each request that gets started.
     */
    sealed class GetVouchersState {
        object Loading : GetVouchersState()
        class Success(val vouchers: List<Voucher>) : GetVouchersState()
        class Failed(val message: String) : GetVouchersState()
    }

    sealed class GetOverviewProductsState {
        object Loading : GetOverviewProductsState()
        class Success(val overviewProducts: List<OverviewProducts>) : GetOverviewProductsState()
        class Failed(val message: String) : GetOverviewProductsState()
    }

    sealed class GetSuggestProductsState {
        object Loading : GetSuggestProductsState()
        /**
         * isForceUpdate echoes the argument of the request, so the observer can tell a page-1
         * refresh from a further page. It defaults to false.
         */
        class Success(val products: List<Product>, val isForceUpdate: Boolean = false) :
            GetSuggestProductsState()

        class Failed(val message: String) : GetSuggestProductsState()
    }

    /**
     * Navigation events carry only ids, and the observer is left to open the matching screen.
     */
    sealed class NavigationState {
        class OpenVoucherDetail(val voucherId: String) : NavigationState()
    }

    sealed class UploadMiddleBannerState {
        object Loading : UploadMiddleBannerState()
        /**
         * The banner is nullable because it is passed straight from Shop.middleBanner.
         */
        class Success(val banner: String?) : UploadMiddleBannerState()
        class Error(val message: String) : UploadMiddleBannerState()
    }
}
