/*
 * Loads a seller's address list so one can be chosen as the pickup address, then saves that choice
 * as the pickup default. getAddress, or getAndRefreshAddress after it clears the cache, loads the
 * list on a background stream. It wraps each entry in an AddressModel that is selected when its id
 * matches the given id, then posts Loading followed by Success or Failed on getAddressObs.
 * selectionAddress moves the selection within that cached list, and updatePickupAddress sends the
 * selected entry as an edit request and reports through updatePickupAddressObs. All three share
 * addressModels, so selection and saving act only on what the last load put there.
 */
package com.dalvivo.seller.module.address.pickup

import androidx.hilt.Assisted
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.SavedStateHandle
import com.dalvivo.common.utils.addTo
import com.dalvivo.common.utils.applyBackgroundStream
import com.dalvivo.core.error.AppError
import com.dalvivo.core.error.ErrorHandler
import com.dalvivo.core.error.ErrorUtils
import com.dalvivo.seller.module.address.create.AddAddressRequest
import com.dalvivo.seller.module.base.BaseBiDuViewModel
import com.dalvivo.seller.pojo.model.Address
import com.dalvivo.seller.usecase.address.EditAddressUseCase
import com.dalvivo.seller.usecase.address.GetListAddressUseCase
import javax.inject.Inject

class SettingPickupAddressViewModel @Inject constructor(
    @Assisted savedStateHandle: SavedStateHandle,
    private val errorUtils: ErrorUtils,
    private val getListAddressUseCase: GetListAddressUseCase,
    private val editAddressUseCase: EditAddressUseCase
) : BaseBiDuViewModel(savedStateHandle) {
    private val _getAddressObs: MutableLiveData<GetAddressState> = MutableLiveData()
    val getAddressObs: LiveData<GetAddressState> = _getAddressObs

    private val _updateAddressObs: MutableLiveData<List<AddressModel>> = MutableLiveData()
    val updateAddressObs: LiveData<List<AddressModel>> = _updateAddressObs

    private val _updatePickupAddressObs: MutableLiveData<UpdatePickupAddressState> = MutableLiveData()
    val updatePickupAddressObs: LiveData<UpdatePickupAddressState> = _updatePickupAddressObs

    /**
     * Shared cache for every method; Success and updateAddressObs carry this same list instance,
     * so later selection changes made here are visible through objects already posted.
     */
    private val addressModels = mutableListOf<AddressModel>()

    fun getAndRefreshAddress(id: String? = null) {
        // Clear first so the cached list is empty while loading; each loaded result replaces
        // the cached list when it arrives.
        addressModels.clear()

        return getAddress(id)
    }

    fun getAddress(id: String? = null) {
        _getAddressObs.postValue(GetAddressState.Loading)

        getListAddressUseCase
            .execute()
            .applyBackgroundStream()
            .subscribe(
                { addresses ->
                    addressModels.clear()
                    // Example: with id "a2" and loaded ids a1, a2, a3, only the a2 model starts
                    // selected; with id null, no model is selected unless an address id is itself
                    // null.
                    addressModels.addAll(addresses.map {
                        AddressModel(it, it.id == id)
                    })
                    _getAddressObs.postValue(GetAddressState.Success(addressModels))
                },
                {
                    // The throwable is resolved through ErrorHandler with errorUtils, and only the
                    // resulting message reaches the observer.
                    val error = ErrorHandler.getError(it, AppError::class.java, errorUtils)
                    _getAddressObs.postValue(GetAddressState.Failed(error.provideErrorMessage()))
                }
            ).addTo(this)
    }

    fun selectionAddress(addressModel: AddressModel) {
        // Marks every entry whose id equals the chosen one and clears all others, so picking a2
        // after a1 leaves only a2 selected.
        addressModels.forEach { it.isSelected = it.address.id == addressModel.address.id }
        _updateAddressObs.postValue(addressModels)
    }

    fun updatePickupAddress() {
        // Only the first selected entry is saved; when nothing is selected, no request is sent and
        // no state is posted.
        addressModels.firstOrNull { it.isSelected }?.let {
            // This is set on the cached address before the request is built, so the request
            // carries the pickup flag as true; the change stays in the cache whatever the edit
            // call returns.
            it.address.isPickAddressDefault = true
            val request = AddAddressRequest(
                it.address.name,
                it.address.phone,
                AddAddressRequest.AddressLocation(it.address.state?.id, it.address.state?.name),
                AddAddressRequest.AddressLocation(it.address.district?.id, it.address.district?.name),
                AddAddressRequest.AddressLocation(it.address.ward?.id, it.address.ward?.name),
                it.address.street,
                it.address.isDefault,
                it.address.isPickAddressDefault,
                it.address.isReturnAddressDefault
            )
            _updatePickupAddressObs.postValue(UpdatePickupAddressState.Loading)
            // Inside the success lambda, it still refers to this AddressModel because the result
            // parameter is named _, so Success carries the edited address.
            editAddressUseCase.execute(request, it.address.id)
                .applyBackgroundStream()
                .subscribe(
                    { _ -> _updatePickupAddressObs.postValue(UpdatePickupAddressState.Success(it.address)) },
                    {
                        val error = ErrorHandler.getError(it, AppError::class.java, errorUtils)
                        _updatePickupAddressObs.postValue(UpdatePickupAddressState.Error(error.provideErrorMessage()))
                    }
            ).addTo(this)
        }
    }

    sealed class GetAddressState {
        object Loading : GetAddressState()
        class Failed(val message: String) : GetAddressState()
        class Success(val addressModels: List<AddressModel>) : GetAddressState()
    }

    sealed class UpdatePickupAddressState {
        object Loading : UpdatePickupAddressState()
        class Error(val message: String) : UpdatePickupAddressState()
        class Success(val address: Address?) : UpdatePickupAddressState()
    }
}
