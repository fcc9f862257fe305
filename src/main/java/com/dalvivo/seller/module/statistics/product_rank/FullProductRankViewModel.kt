/*
 * Loads a paged ranking of a shop's products for a chosen ranking type and time or category
 * filters, and publishes each outcome as a ProductRankState through getProductRankObs. The three
 * public loaders only pick a RankingType value and hand everything else to one shared request
 * method. That method owns the page counter, which callers clear with resetPage before loading a
 * fresh list. Each subscription is added to this view model through addTo.
 */
package com.dalvivo.seller.module.statistics.product_rank

import androidx.hilt.Assisted
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.SavedStateHandle
import com.dalvivo.common.utils.addTo
import com.dalvivo.common.utils.applyBackgroundStream
import com.dalvivo.core.error.AppError
import com.dalvivo.core.error.ErrorHandler
import com.dalvivo.core.error.ErrorUtils
import com.dalvivo.seller.module.base.BaseBiDuViewModel
import com.dalvivo.seller.pojo.model.shop_statistics.ProductRankStatistics
import com.dalvivo.seller.usecase.shop_statistics.GetProductRankingUseCase
import javax.inject.Inject

class FullProductRankViewModel @Inject constructor(
    @Assisted savedStateHandle: SavedStateHandle,
    private val errorUtils: ErrorUtils,
    private val getProductRankingUseCase: GetProductRankingUseCase
) : BaseBiDuViewModel(savedStateHandle) {

    /**
     * Number of the last page requested. It starts at 0, so the first request, which
     * pre-increments it, asks for page 1.
     */
    var page = 0

    /**
     * Receives one state per finished request. postValue is used because the result arrives from
     * the background stream, and LiveData accepts postValue from any thread.
     */
    val getProductRankObs = MutableLiveData<ProductRankState>()

    /**
     * Is false only when page is 1, that is, after the first request since a reset. A second
     * request without a reset makes page 2 and this true.
     */
    val isLoadingMore get() = page != 1

    /**
     * Call this before loading with new filters or a new ranking type. Otherwise the next request
     * continues from the old page number.
     */
    fun resetPage() {
        page = 0
    }

    /*
    * Doanh thu
    * */
    fun getProductRankByRevenue(
        getSelectedRangeTime: String?,
        selectedStartTime: Long?,
        selectedEndTime: Long?,
        selectedCategoryId: String?,
        sort: String? = null
    ) {
        // The public loaders differ only in this ranking value. The filters and the optional sort
        // pass through unchanged.
        val rankingType = RankingType.REVENUE.value
        getProductRank(
            rankingType,
            getSelectedRangeTime,
            selectedStartTime,
            selectedEndTime,
            selectedCategoryId,
            sort
        )
    }

    /*
   * Số lượng bán ra
   * */
    fun getProductRankBySoldAmount(
        getSelectedRangeTime: String?,
        selectedStartTime: Long?,
        selectedEndTime: Long?,
        selectedCategoryId: String?,
        sort: String? = null
    ) {
        val rankingType = RankingType.SOLD.value
        getProductRank(
            rankingType,
            getSelectedRangeTime,
            selectedStartTime,
            selectedEndTime,
            selectedCategoryId,
            sort
        )
    }

    /*
   * Số lượng xem hàng
   * */
    fun getProductRankByViewAmount(
        getSelectedRangeTime: String?,
        selectedStartTime: Long?,
        selectedEndTime: Long?,
        selectedCategoryId: String?,
        sort: String? = null
    ) {
        val rankingType = RankingType.ADD_TO_CART.value
        getProductRank(
            rankingType,
            getSelectedRangeTime,
            selectedStartTime,
            selectedEndTime,
            selectedCategoryId,
            sort
        )
    }

    /**
     * Forwards every filter unchanged to the use case together with the next page number.
     * Successful also carries rankingType, so an observer can tell which ranking a result belongs
     * to.
     */
    private fun getProductRank(
        rankingType: String,
        getSelectedRangeTime: String?,
        selectedStartTime: Long?,
        selectedEndTime: Long?,
        selectedCategoryId: String?,
        sort: String?
    ) {
        // The page advances when the request is sent and steps back if it fails, so a retry asks for the same page.
        getProductRankingUseCase
            .execute(
                rankingType,
                getSelectedRangeTime,
                selectedStartTime,
                selectedEndTime,
                selectedCategoryId,
                ++page,
                sort
            )
            .applyBackgroundStream()
            .subscribe(
                { products ->
                    getProductRankObs.postValue(
                        ProductRankState.Successful(
                            rankingType = rankingType,
                            products = products
                        )
                    )
                },
                { error ->
                    page--
                    val exception =
                        ErrorHandler.getError(error, AppError::class.java, errorUtils)
                    // Failed carries only the message from the mapped AppError, not the ranking
                    // type or the page.
                    getProductRankObs.postValue(
                        ProductRankState.Failed(message = exception.provideErrorMessage())
                    )
                }
            )
            .addTo(this)
    }

    /**
     * States posted to observers. Successful holds only the products of the page just fetched, not
     * a list built up across pages.
     */
    sealed class ProductRankState {
        class Successful(
            val rankingType: String,
            val products: List<ProductRankStatistics>
        ) : ProductRankState()

        class Failed(val message: String) : ProductRankState()
        class Loading(val isLoading: Boolean) : ProductRankState()
    }
}
