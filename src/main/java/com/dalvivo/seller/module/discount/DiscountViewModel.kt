/*
 * Loads, updates, deletes and ends discounts through use cases and reports each outcome as a state
 * object on its own LiveData stream, so a screen can observe every operation separately. Each
 * operation method subscribes to its use case's stream after applyBackgroundStream and registers
 * the subscription with addTo(this). Success and failure both arrive through postValue, so the
 * callbacks may run off the main thread. Failures are turned into a message through ErrorHandler
 * and ErrorUtils. The three local streams are taken from the injected DiscountStageChangeObs, so
 * their values come from that shared object and not from this view model alone.
 */
package com.dalvivo.seller.module.discount

import androidx.hilt.Assisted
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.SavedStateHandle
import com.dalvivo.common.ext.getDefault
import com.dalvivo.common.utils.DateTimeUtils
import com.dalvivo.common.utils.addTo
import com.dalvivo.common.utils.applyBackgroundStream
import com.dalvivo.common.utils.SingleLiveEvent
import com.dalvivo.core.error.AppError
import com.dalvivo.core.error.ErrorHandler
import com.dalvivo.core.error.ErrorUtils
import com.dalvivo.seller.module.base.BaseBiDuViewModel
import com.dalvivo.seller.pojo.model.Discount
import com.dalvivo.seller.usecase.discount.DeleteDiscountUseCase
import com.dalvivo.seller.usecase.discount.EndDiscountUseCase
import com.dalvivo.seller.usecase.discount.GetDiscountByTypeUseCase
import com.dalvivo.seller.usecase.discount.UpdateDiscountUseCase
import java.util.Date
import javax.inject.Inject

class DiscountViewModel @Inject constructor(
    @Assisted savedStateHandle: SavedStateHandle,
    private val errorUtils: ErrorUtils,
    private val getDiscountByTypeUseCase: GetDiscountByTypeUseCase,
    private val updateDiscountUseCase: UpdateDiscountUseCase,
    private val deleteDiscountUseCase: DeleteDiscountUseCase,
    private val endDiscountUseCase: EndDiscountUseCase,
    private val discountStageChangeObs: DiscountStageChangeObs,
) : BaseBiDuViewModel(savedStateHandle) {

    /**
     * Result of getDiscountByType: the full list on success or the error message on failure.
     */
    sealed class GetDiscountState {
        class Successful(val discount: List<Discount>) : GetDiscountState()
        class Failed(val message: String) : GetDiscountState()
        class Loading(val isLoading: Boolean) : GetDiscountState()
    }

    /**
     * Result of updateDiscount, carrying the discount returned by the use case.
     */
    sealed class UpdateDiscountState {
        class Successful(val discount: Discount) : UpdateDiscountState()
        class Failed(val message: String) : UpdateDiscountState()
        class Loading(val isLoading: Boolean) : UpdateDiscountState()
    }

    /**
     * Result of deleteDiscount; Successful carries the discount that was passed in, not one
     * returned by the use case.
     */
    sealed class DeleteDiscountState {
        class Successful(val discount: Discount) : DeleteDiscountState()
        class Failed(val message: String) : DeleteDiscountState()
        class Loading(val isLoading: Boolean) : DeleteDiscountState()
    }

    /**
     * Result of endDiscount, carrying the discount returned by the use case.
     */
    sealed class EndDiscountState {
        class Successful(val discount: Discount) : EndDiscountState()
        class Failed(val message: String) : EndDiscountState()
        class Loading(val isLoading: Boolean) : EndDiscountState()
    }

    /**
     * Each private stream is written only by its matching operation method, while observers see it
     * only through the read-only LiveData getter below it.
     */
    private val _getDiscountByTypeObs = SingleLiveEvent<DiscountViewModel.GetDiscountState>()
    val getDiscountByTypeObs: LiveData<DiscountViewModel.GetDiscountState>
        get() = _getDiscountByTypeObs

    private val _updateDiscountObs = SingleLiveEvent<DiscountViewModel.UpdateDiscountState>()
    val updateDiscountObs: LiveData<DiscountViewModel.UpdateDiscountState>
        get() = _updateDiscountObs

    private val _deleteDiscountObs = SingleLiveEvent<DiscountViewModel.DeleteDiscountState>()
    val deleteDiscountObs: LiveData<DiscountViewModel.DeleteDiscountState>
        get() = _deleteDiscountObs

    private val _endDiscountObs = SingleLiveEvent<DiscountViewModel.EndDiscountState>()
    val endDiscountObs: LiveData<DiscountViewModel.EndDiscountState>
        get() = _endDiscountObs

    // ---------------------------- Local Update After End Discount  --------------------------------- //
    private val _localEndDiscountObs: MutableLiveData<Discount> =
        discountStageChangeObs.endDiscountObs
    /**
     * The backing field is the same MutableLiveData object as
     * discountStageChangeObs.endDiscountObs, so values posted here reach every observer of that
     * object, and values posted to it elsewhere show up here.
     */
    val localEndDiscountObs: LiveData<Discount>
        get() = _localEndDiscountObs

    /**
     * Exposed read-only here; nothing in this class posts to it, so its values come only from
     * whoever else writes DiscountStageChangeObs.updateDiscountObs.
     */
    private val _localUpdateDiscountObs = discountStageChangeObs.updateDiscountObs
    val localUpdateDiscountObs: LiveData<Discount>
        get() = _localUpdateDiscountObs

    /**
     * Like the update stream, it is never written by this class and only passes on values from
     * DiscountStageChangeObs.createDiscountObs.
     */
    private val _localCreateDiscountObs = discountStageChangeObs.createDiscountObs
    val localCreateDiscountObs: LiveData<Discount>
        get() = _localCreateDiscountObs

    /**
     * Fetches the discounts for the given type string, which is handed to the use case unchanged,
     * and posts Successful with the list or Failed with the error message.
     */
    fun getDiscountByType(type: String) {
        getDiscountByTypeUseCase.execute(type)
            .applyBackgroundStream()
            .subscribe(
                { data ->
                    _getDiscountByTypeObs.postValue(DiscountViewModel.GetDiscountState.Successful(data))
                },
                { error ->
                    _getDiscountByTypeObs.postValue(
                        DiscountViewModel.GetDiscountState.Failed(
                            ErrorHandler.getError(
                                error,
                                AppError::class.java,
                                errorUtils
                            )
                                .provideErrorMessage()
                        )
                    )
                }
            )
            .addTo(this)
    }

    /**
     * Sends the edited discount to the use case and posts the discount it returns, so observers
     * get the server's copy rather than the argument.
     */
    fun updateDiscount(discount: Discount) {
        updateDiscountUseCase.execute(discount)
            .applyBackgroundStream()
            .subscribe(
                { data ->
                    _updateDiscountObs.postValue(DiscountViewModel.UpdateDiscountState.Successful(data))
                },
                { error ->
                    _updateDiscountObs.postValue(
                        DiscountViewModel.UpdateDiscountState.Failed(
                            ErrorHandler.getError(
                                error,
                                AppError::class.java,
                                errorUtils
                            )
                                .provideErrorMessage()
                        )
                    )
                }
            )
            .addTo(this)
    }

    /**
     * Posts Successful or Failed to deleteDiscountObs.
     */
    fun deleteDiscount(discount: Discount) {
        deleteDiscountUseCase.execute(discount)
            .applyBackgroundStream()
            .subscribe(
                {
                    // The success callback receives no value, so the argument itself is posted to
                    // tell observers which discount was removed.
                    _deleteDiscountObs.postValue(DiscountViewModel.DeleteDiscountState.Successful(discount))
                },
                { error ->
                    _deleteDiscountObs.postValue(
                        DiscountViewModel.DeleteDiscountState.Failed(
                            ErrorHandler.getError(
                                error,
                                AppError::class.java,
                                errorUtils
                            )
                                .provideErrorMessage()
                        )
                    )
                }
            )
            .addTo(this)
    }

    /**
     * Ends a discount and, on success, also pushes the returned discount into the shared
     * end-discount stream so other observers can update their own lists.
     */
    fun endDiscount(discount: Discount) {
        endDiscountUseCase.execute(discount)
            .applyBackgroundStream()
            .subscribe(
                { data ->
                    _endDiscountObs.postValue(DiscountViewModel.EndDiscountState.Successful(data))
                    // With postValue, if several values are posted before the main thread runs,
                    // only the last one is delivered to observers.
                    _localEndDiscountObs.postValue(data)
                },
                { error ->
                    _endDiscountObs.postValue(
                        DiscountViewModel.EndDiscountState.Failed(
                            ErrorHandler.getError(
                                error,
                                AppError::class.java,
                                errorUtils
                            )
                                .provideErrorMessage()
                        )
                    )
                }
            )
            .addTo(this)
    }

    /**
     * Sorts a discount into a tab by comparing the current time with its start and end times, both
     * bounds inclusive; for example, with start 1000 and end 2000, now 1500 gives TYPE_GOING_ON,
     * 500 gives TYPE_UPCOMING and 2500 gives TYPE_FINISHED.
     */
    fun checkDiscountType(discount: Discount): ManagerDiscountPagerAdapter.TabType {
        val currentTime = Date(System.currentTimeMillis()).time
        val startTime =
            DateTimeUtils.getDateFromTimeGMT(discount.startTime ?: "")?.time.getDefault()
        val endTime =
            DateTimeUtils.getDateFromTimeGMT(discount.endTime ?: "")?.time.getDefault()
        return when {
            currentTime in startTime..endTime -> ManagerDiscountPagerAdapter.TabType.TYPE_GOING_ON
            // Only reached when now is outside the range, so before the start means upcoming and
            // anything else counts as finished, including a range whose start is after its end
            // while now is past the start.
            currentTime < startTime -> ManagerDiscountPagerAdapter.TabType.TYPE_UPCOMING
            else -> ManagerDiscountPagerAdapter.TabType.TYPE_FINISHED
        }
    }
}
