/*
 * Loads a shop's statistics for a time range the screen picks and publishes each result on its own
 * observable. The statistics are general figures with charts, product rankings, and customer
 * trends by age, gender, regular customers and live stream. The range is held in
 * changeStatisticsDayObs: changeStatisticsDay posts it, getSelectedRangeTime turns it into a
 * string code, and selectedStartTime and selectedEndTime add explicit bounds only for a custom
 * range. Every request reads those values when it starts, runs through applyBackgroundStream, and
 * posts either a Successful state with the data or a Failed state carrying the message from
 * ErrorHandler. Because postValue takes effect later on the main thread, a request started right
 * after changeStatisticsDay in the same main-thread pass still sees the previous range.
 */
package com.dalvivo.seller.module.statistics

import androidx.hilt.Assisted
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.SavedStateHandle
import com.dalvivo.common.utils.SingleLiveEvent
import com.dalvivo.common.utils.addTo
import com.dalvivo.common.utils.applyBackgroundStream
import com.dalvivo.common.utils.secondsToMilliseconds
import com.dalvivo.core.error.AppError
import com.dalvivo.core.error.ErrorHandler
import com.dalvivo.core.error.ErrorUtils
import com.dalvivo.core.utils.AppResources
import com.dalvivo.seller.R
import com.dalvivo.seller.module.base.BaseBiDuViewModel
import com.dalvivo.seller.pojo.model.Category
import com.dalvivo.seller.pojo.model.StatisticsData
import com.dalvivo.seller.pojo.model.shop_statistics.ProductRankStatistics
import com.dalvivo.seller.pojo.model.shop_statistics.UserTrendAgeGender
import com.dalvivo.seller.pojo.model.shop_statistics.UserTrendLiveStream
import com.dalvivo.seller.pojo.model.shop_statistics.UserTrendRegularCustomer
import com.dalvivo.seller.usecase.shop_statistics.GetGeneralAndChartStatisticsUseCase
import com.dalvivo.seller.usecase.shop_statistics.GetGeneralStatisticsUseCase
import com.dalvivo.seller.usecase.shop_statistics.GetProductRankingUseCase
import com.dalvivo.seller.usecase.shop_statistics.GetUserLiveStreamStatisticsUserCase
import com.dalvivo.seller.usecase.shop_statistics.GetUserTrendRegularCustomerStatisticsUserCase
import com.dalvivo.seller.usecase.shop_statistics.GetUserTrendStatisticsUserCase
import javax.inject.Inject

class ShopStatisticsViewModel @Inject constructor(
    @Assisted savedStateHandle: SavedStateHandle,
    private val appResources: AppResources,
    private val errorUtils: ErrorUtils,
    private val getGeneralStatisticsUseCase: GetGeneralStatisticsUseCase,
    private val getUserTrendStatisticsUserCase: GetUserTrendStatisticsUserCase,
    private val getUserTrendRegularCustomerStatisticsUserCase: GetUserTrendRegularCustomerStatisticsUserCase,
    private val getUserLiveStreamStatisticsUserCase: GetUserLiveStreamStatisticsUserCase,
    private val getProductRankingUseCase: GetProductRankingUseCase,
    private val getGeneralAndChartStatisticsUseCase: GetGeneralAndChartStatisticsUseCase
) : BaseBiDuViewModel(savedStateHandle) {

    /**
     * Only the product ranking request sends this category's id, or null when none is selected;
     * the other requests ignore it.
     */
    var selectedCategory: Category? = null

    /**
     * Each request family reports through its own observable, so a result from one never replaces
     * another's state. Age and gender share the GetUserTrendState type but keep separate
     * observables.
     */
    val getGeneralStatisticsObs = SingleLiveEvent<GetGeneralStatisticsState>()
    val getUserTrendAgeStatisticsObs = SingleLiveEvent<GetUserTrendState>()
    val getUserTrendSexStatisticsObs = SingleLiveEvent<GetUserTrendState>()
    val getUserTrendRegularCustomerStatisticsObs =
        SingleLiveEvent<GetUserTrendRegularCustomerState>()
    val getUserTrendLiveStreamStatisticsObs = SingleLiveEvent<GetUserTrendLiveStreamState>()
    /**
     * The range is kept in a MutableLiveData because the range getters below read its current
     * value through value.
     */
    val getProductRankObs = MutableLiveData<ProductRankState>()
    val changeStatisticsDayObs = MutableLiveData<StatisticsDay>()
    /**
     * Receives the validation messages posted by validateInputStatisticsTime.
     */
    val messageObs = MutableLiveData<String>()


    sealed class StatisticsProductRank {
        object Revenue : StatisticsProductRank()
        object Sold : StatisticsProductRank()
        object View : StatisticsProductRank()
    }

    /**
     * Preset ranges are objects. SelectDay holds custom bounds, and its default of 0 is what
     * validateInputStatisticsTime treats as not entered.
     */
    sealed class StatisticsDay {
        object Today : StatisticsDay()
        object Yesterday : StatisticsDay()
        object SevenDay : StatisticsDay()
        object ThirtyDay : StatisticsDay()
        class SelectDay(
            val startDay: Long = 0,
            val endDay: Long = 0
        ) : StatisticsDay()
    }

    /**
     * Clears disposable before posting the new range; each request below registers its
     * subscription there through addTo(this).
     */
    fun changeStatisticsDay(statisticsDay: StatisticsDay) {
        disposable.clear()
        changeStatisticsDayObs.postValue(statisticsDay)
    }

    /**
     * Checks run in a fixed order and only the first failing one posts a message: a zero start,
     * then a zero end, then a start that is not strictly before the end. For example, start 500
     * and end 500 fails the third check with invalid_time, while start 0 and end 0 reports only
     * the missing start.
     */
    fun validateInputStatisticsTime(startDay: Long, endDay: Long): Boolean {
        return when {
            (startDay == 0L) -> {
                messageObs.postValue(appResources.getString(R.string.please_input_start_time))
                false
            }
            (endDay == 0L) -> {
                messageObs.postValue(appResources.getString(R.string.please_input_end_time))
                false
            }
            (startDay >= endDay) -> {
                messageObs.postValue(appResources.getString(R.string.invalid_time))
                false
            }
            else -> true
        }
    }

    fun getProductRankByRevenue(sort: String) {
        getProductRank(rankingType = "REVENUE", sort = sort)
    }

    fun getProductRankBySoldAmount(sort: String) {
        getProductRank(rankingType = "SOLD", sort = sort)
    }

    /**
     * The view ranking is requested with the ADD_TO_CART ranking type.
     */
    fun getProductRankByViewAmount(sort: String) {
        getProductRank(rankingType = "ADD_TO_CART", sort = sort)
    }

    /**
     * Posts Loading(true) first, then replaces it with Successful or Failed; no Loading(false) is
     * posted, so the result state itself ends loading. The use case receives the ranking type,
     * range code, custom bounds (null for presets), selected category id, the fixed value 1 and
     * sort, in that order.
     */
    private fun getProductRank(rankingType: String, sort: String) {
        getProductRankObs.postValue(ProductRankState.Loading(true))
        getProductRankingUseCase.execute(
            rankingType,
            getSelectedRangeTime(),
            selectedStartTime(),
            selectedEndTime(),
            selectedCategory?.id,
            1,
            sort
        ).applyBackgroundStream()
            .subscribe(
                {
                    getProductRankObs.postValue(ProductRankState.Successful(it))
                },
                {
                    // ErrorHandler maps the throwable to an AppError using errorUtils, and
                    // provideErrorMessage supplies the text carried by Failed.
                    ErrorHandler.getError(it, AppError::class.java, errorUtils).apply {
                        getProductRankObs.postValue(ProductRankState.Failed(provideErrorMessage()))
                    }
                }).addTo(this)
    }

    /**
     * Uses the combined general-and-chart use case with only the range code and bounds, so no
     * category filter applies to these figures.
     */
    fun getGeneralStatistics() {
        getGeneralStatisticsObs.postValue(GetGeneralStatisticsState.Loading(true))
        getGeneralAndChartStatisticsUseCase.execute(
            getSelectedRangeTime(),
            selectedStartTime(),
            selectedEndTime()
        ).applyBackgroundStream()
            .subscribe({
                getGeneralStatisticsObs.postValue(GetGeneralStatisticsState.Successful(it))
            }, {
                ErrorHandler.getError(it, AppError::class.java, errorUtils).apply {
                    getGeneralStatisticsObs.postValue(GetGeneralStatisticsState.Failed(this.provideErrorMessage()))
                }
            }).addTo(this)
    }

    /**
     * Shared by the age and gender trends: type picks the breakdown and obs receives the result.
     * Unlike the general and product rank requests, no Loading state is posted here.
     */
    private fun getUserTrends(
        type: String,
        obs: SingleLiveEvent<GetUserTrendState>
    ) {
        getUserTrendStatisticsUserCase.execute(
            type, getSelectedRangeTime(),
            selectedStartTime(), selectedEndTime()
        )
            .applyBackgroundStream()
            .subscribe({
                obs.postValue(GetUserTrendState.Successful(it))
            }, {
                ErrorHandler.getError(it, AppError::class.java, errorUtils).apply {
                    obs.postValue(GetUserTrendState.Failed(this.provideErrorMessage()))
                }
            }).addTo(this)
    }

    /**
     * Returns null for every preset range, so the use cases get bounds only with "custom". The
     * cast holds because getSelectedRangeTime returns "custom" only when the value is a SelectDay.
     * The result of secondsToMilliseconds() is integer-divided by 1,000,000, so any remainder is
     * dropped.
     */
    fun selectedStartTime(): Long? {
        if (getSelectedRangeTime() != "custom") {
            return null
        }
        return (changeStatisticsDayObs.value as StatisticsDay.SelectDay).startDay.secondsToMilliseconds() / 1000000L
    }

    /**
     * Uses the same rule and conversion as selectedStartTime, applied to endDay.
     */
    fun selectedEndTime(): Long? {
        if (getSelectedRangeTime() != "custom") {
            return null
        }

        return (changeStatisticsDayObs.value as StatisticsDay.SelectDay).endDay.secondsToMilliseconds() / 1000000L
    }

    fun getSelectedCategoryId(): String? {
        return selectedCategory?.id
    }

    /**
     * Maps the current range to the code the use cases receive. With no range set yet, value is
     * null and the code is the empty string.
     */
    fun getSelectedRangeTime(): String {
        return when (changeStatisticsDayObs.value) {
            is StatisticsDay.Today -> "today"
            is StatisticsDay.Yesterday -> "yesterday"
            is StatisticsDay.SevenDay -> "7days"
            is StatisticsDay.ThirtyDay -> "30days"
            is StatisticsDay.SelectDay -> "custom"
            else -> ""
        }
    }

    fun getUserTrendsByAge() {
        getUserTrends("AGE", getUserTrendAgeStatisticsObs)
    }

    fun getUserTrendsByGender() {
        getUserTrends("GENDER", getUserTrendSexStatisticsObs)
    }

    /**
     * Regular-customer and live-stream trends have their own use cases and result types, so they
     * do not go through getUserTrends. Like it, they post no Loading state.
     */
    fun getUserTrendsByRegularCustomer() {
        getUserTrendRegularCustomerStatisticsUserCase.execute(
            "REGULAR_CUSTOMER",
            getSelectedRangeTime(),
            selectedStartTime(),
            selectedEndTime()
        )
            .applyBackgroundStream()
            .subscribe({
                getUserTrendRegularCustomerStatisticsObs.postValue(
                    GetUserTrendRegularCustomerState.Successful(
                        it
                    )
                )
            }, {
                ErrorHandler.getError(it, AppError::class.java, errorUtils).apply {
                    getUserTrendRegularCustomerStatisticsObs.postValue(
                        GetUserTrendRegularCustomerState.Failed(this.provideErrorMessage())
                    )
                }
            }).addTo(this)
    }

    fun getUserTrendsByLiveStream() {
        getUserLiveStreamStatisticsUserCase.execute(
            "LIVE_STREAM",
            getSelectedRangeTime(),
            selectedStartTime(),
            selectedEndTime()
        )
            .applyBackgroundStream()
            .subscribe({
                getUserTrendLiveStreamStatisticsObs.postValue(
                    GetUserTrendLiveStreamState.Successful(
                        it
                    )
                )
            }, {
                ErrorHandler.getError(it, AppError::class.java, errorUtils).apply {
                    getUserTrendLiveStreamStatisticsObs.postValue(
                        GetUserTrendLiveStreamState.Failed(this.provideErrorMessage())
                    )
                }
            }).addTo(this)
    }

    /**
     * Each request family has its own sealed state: Successful holds the result, Failed holds the
     * message from ErrorHandler, and Loading holds a flag.
     */
    sealed class GetGeneralStatisticsState {
        class Successful(val statisticsData: StatisticsData) : GetGeneralStatisticsState()
        class Failed(val message: String) : GetGeneralStatisticsState()
        class Loading(val isLoading: Boolean) : GetGeneralStatisticsState()
    }

    sealed class GetUserTrendState {
        class Successful(val userTrendStatistics: UserTrendAgeGender) : GetUserTrendState()
        class Failed(val message: String) : GetUserTrendState()
        class Loading(val isLoading: Boolean) : GetUserTrendState()
    }

    sealed class GetUserTrendRegularCustomerState {
        class Successful(val userTrendStatistics: UserTrendRegularCustomer) : GetUserTrendRegularCustomerState()
        class Failed(val message: String) : GetUserTrendRegularCustomerState()
        class Loading(val isLoading: Boolean) : GetUserTrendRegularCustomerState()
    }

    sealed class GetUserTrendLiveStreamState {
        class Successful(val userTrendStatistics: UserTrendLiveStream) : GetUserTrendLiveStreamState()
        class Failed(val message: String) : GetUserTrendLiveStreamState()
        class Loading(val isLoading: Boolean) : GetUserTrendLiveStreamState()
    }

    sealed class ProductRankState {
        class Successful(val products: List<ProductRankStatistics>) : ProductRankState()
        class Failed(val message: String) : ProductRankState()
        class Loading(val isLoading: Boolean) : ProductRankState()
    }
}
