/*
 * Loads the pickup addresses that are valid for an order, wraps each in an AddressModel, and keeps
 * one list that is shared by the load and selection steps. The screen observes
 * getListAddressPickupValidByOrderObs for the Loading, then Success or Error result of a load. It
 * observes updatePickupAddressObs for re-emissions after a selection. Call
 * getListAddressPickupValidByOrder before selectionAddress or getPickupAddressSelected, because
 * until then the list is empty and no address can be selected.
 */
package com.dalvivo.seller.module.order.pickup

import androidx.hilt.Assisted
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.SavedStateHandle
import com.dalvivo.common.utils.addTo
import com.dalvivo.common.utils.applyBackgroundStream
import com.dalvivo.core.error.AppError
import com.dalvivo.core.error.ErrorHandler
import com.dalvivo.core.error.ErrorUtils
import com.dalvivo.seller.module.address.pickup.AddressModel
import com.dalvivo.seller.module.base.BaseBiDuViewModel
import com.dalvivo.seller.usecase.address.GetListAddressPickupValidByOrderUseCase
import javax.inject.Inject

class PickUpAddressViewModel @Inject constructor(
    @Assisted savedStateHandle: SavedStateHandle,
    private val errorUtils: ErrorUtils,
    private val getListAddressPickupValidByOrderUseCase: GetListAddressPickupValidByOrderUseCase
) :
    BaseBiDuViewModel(savedStateHandle) {

    /**
     * Reports the load lifecycle: Loading is posted first, then exactly one of Success or Error.
     */
    private val _getListAddressPickupValidByOrderObs =
        MutableLiveData<GetListAddressPickupValidByOrderState>()
    val getListAddressPickupValidByOrderObs: LiveData<GetListAddressPickupValidByOrderState> =
        _getListAddressPickupValidByOrderObs

    private val _updatePickupAddressObs =
        MutableLiveData<List<AddressModel>>()
    val updatePickupAddressObs: LiveData<List<AddressModel>> =
        _updatePickupAddressObs

    /**
     * Single source of selection state; both LiveData streams emit this same instance, so its
     * elements are the objects the adapter later displays.
     */
    private val pickupAddressModels = mutableListOf<AddressModel>()

    /**
     * Rebuilds the list and pre-selects the address whose id equals addressId, but only if that
     * address is valid. For example, with A valid and B invalid, passing addressId B selects
     * nothing.
     */
    fun getListAddressPickupValidByOrder(orderId: String, addressId: String) {
        _getListAddressPickupValidByOrderObs.postValue(GetListAddressPickupValidByOrderState.Loading)
        getListAddressPickupValidByOrderUseCase.execute(orderId)
            .applyBackgroundStream()
            .subscribe({
                // Cleared before refilling so a repeated load does not append duplicates.
                pickupAddressModels.clear()
                pickupAddressModels.addAll(it.map { address ->
                    AddressModel(
                        address,
                        address.id == addressId && address.isValid == true
                    )
                })
                _getListAddressPickupValidByOrderObs.postValue(
                    GetListAddressPickupValidByOrderState.Success(
                        pickupAddressModels
                    )
                )
            }, {
                // Any failure is converted to an AppError so the screen receives a displayable
                // message instead of a throwable.
                val error = ErrorHandler.getError(it, AppError::class.java, errorUtils)
                _getListAddressPickupValidByOrderObs.postValue(
                    GetListAddressPickupValidByOrderState.Error(
                        error.provideErrorMessage()
                    )
                )
            })
            .addTo(this)
    }

    /**
     * Rewrites every element's flag, so at most one address stays selected. Choosing an invalid
     * address leaves none selected, and choosing one that is absent clears them all.
     */
    fun selectionAddress(addressModel: AddressModel) {
        pickupAddressModels.forEach {
            it.isSelected = it.address.id == addressModel.address.id &&
                    it.address.isValid == true
        }
        _updatePickupAddressObs.postValue(pickupAddressModels)
    }

    /**
     * Returns the first selected element, or null when nothing is selected or the list is empty.
     */
    fun getPickupAddressSelected(): AddressModel? {
        return pickupAddressModels.find {
            it.isSelected
        }
    }

    sealed class GetListAddressPickupValidByOrderState {
        object Loading : GetListAddressPickupValidByOrderState()
        class Success(val address: List<AddressModel>? = null) :
            GetListAddressPickupValidByOrderState()

        class Error(val message: String) : GetListAddressPickupValidByOrderState()
    }
}
