/*
 * Drives the prepare-order screen: it loads the default pickup address, keeps it, and then
 * confirms order preparation with that address and the order id. Each operation runs a use-case
 * stream and reports through its own LiveData as a sealed state: Loading first, then Success or an
 * Error carrying the message taken from the failure. Both calls share pickupAddress, so
 * getAddressPickupDefault must succeed, or a caller must set pickupAddress, before
 * confirmPrepareOrder sends anything. The caller must also set orderId first.
 */
package com.dalvivo.seller.module.order.preparing

import androidx.hilt.Assisted
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.SavedStateHandle
import com.dalvivo.common.utils.addTo
import com.dalvivo.common.utils.applyBackgroundStream
import com.dalvivo.core.error.AppError
import com.dalvivo.core.error.ErrorHandler
import com.dalvivo.core.error.ErrorUtils
import com.dalvivo.seller.module.base.BaseBiDuViewModel
import com.dalvivo.seller.pojo.model.Address
import com.dalvivo.seller.usecase.address.GetAddressPickupDefaultUseCase
import com.dalvivo.seller.usecase.order.PrepareOrderUseCase
import javax.inject.Inject

class PreparingOrderViewModel @Inject constructor(
    @Assisted savedStateHandle: SavedStateHandle,
    private val errorUtils: ErrorUtils,
    private val prepareOrderUseCase: PrepareOrderUseCase,
    private val getAddressPickupDefaultUseCase: GetAddressPickupDefaultUseCase
) : BaseBiDuViewModel(savedStateHandle) {

    /**
     * Set by whoever owns this view model; confirmPrepareOrder reads it when it builds the
     * request.
     */
    var orderId: String? = null
    /**
     * Written on each successful default-address load, and its id decides whether
     * confirmPrepareOrder sends a request at all.
     */
    var pickupAddress: Address? = null

    /**
     * Outcomes of confirmPrepareOrder; PickupAddressError means no request was made and no Loading
     * was posted.
     */
    sealed class PrepareOderState {
        object Loading : PrepareOderState()
        object Success : PrepareOderState()
        object PickupAddressError : PrepareOderState()
        class Error(val message: String) : PrepareOderState()
    }

    private val _prepareOderObs = MutableLiveData<PrepareOderState>()
    val prepareOderObs: LiveData<PrepareOderState> = _prepareOderObs

    sealed class GetAddressPickupDefaultState {
        object Loading : GetAddressPickupDefaultState()
        /**
         * The address is nullable and defaults to null, so observers must handle a Success without
         * one.
         */
        class Success(val address: Address? = null) : GetAddressPickupDefaultState()
        class Error(val message: String) : GetAddressPickupDefaultState()
    }

    private val _getAddressPickupDefaultObs = MutableLiveData<GetAddressPickupDefaultState>()
    val getAddressPickupDefaultObs: LiveData<GetAddressPickupDefaultState> = _getAddressPickupDefaultObs

    fun getAddressPickupDefault() {
        // postValue hands values to the main thread, so if the result is posted before that runs,
        // observers may see only the result and never Loading.
        _getAddressPickupDefaultObs.postValue(GetAddressPickupDefaultState.Loading)
        getAddressPickupDefaultUseCase
            .execute()
            .applyBackgroundStream()
            .subscribe({ address ->
                pickupAddress = address
                _getAddressPickupDefaultObs.postValue(GetAddressPickupDefaultState.Success(address))
            }, { e ->
                val error = ErrorHandler.getError(e, AppError::class.java, errorUtils)
                _getAddressPickupDefaultObs.postValue(GetAddressPickupDefaultState.Error(error.provideErrorMessage()))
            }).addTo(this)
    }

    fun confirmPrepareOrder() {
        // True both when no address has been loaded yet and when the loaded address has no id.
        if (pickupAddress?.id == null) {
            _prepareOderObs.postValue(PrepareOderState.PickupAddressError)
            return
        }

        _prepareOderObs.postValue(PrepareOderState.Loading)
        prepareOrderUseCase.execute(orderId ?: "", pickupAddress?.id ?: "")
            .applyBackgroundStream()
            .subscribe({
                _prepareOderObs.postValue(PrepareOderState.Success)
            }, { e ->
                val error = ErrorHandler.getError(e, AppError::class.java, errorUtils)
                _prepareOderObs.postValue(PrepareOderState.Error(error.provideErrorMessage()))
            }).addTo(this)
    }
}
