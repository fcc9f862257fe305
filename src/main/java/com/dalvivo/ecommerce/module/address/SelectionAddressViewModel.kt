/*
 * Keeps an in-memory list of address entries with a selection flag and reports each step through
 * LiveData. fetchAddress clears the list, loads the addresses, marks the entry matching the given
 * id (or else the first one) and posts the list. selectionAddress and deleteAddress then change
 * that same list, and submitSelectionAddress reads the selected entry from it. Results are posted
 * rather than set, so they reach observers on the main thread.
 */
package com.dalvivo.ecommerce.module.address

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
import com.dalvivo.ecommerce.pojo.model.Address
import com.dalvivo.ecommerce.usecase.address.DeleteAddressUseCase
import com.dalvivo.ecommerce.usecase.address.GetListAddressUseCase
import javax.inject.Inject

class SelectionAddressViewModel @Inject constructor(
        @Assisted savedStateHandle: SavedStateHandle,
        private val userPref: UserPref,
        private val errorUtils: ErrorUtils,
        private val getListAddressUseCase: GetListAddressUseCase,
        private val deleteAddressUseCase: DeleteAddressUseCase
) : BaseEcommerceViewModel(savedStateHandle, userPref) {

    /**
     * Public and mutable, unlike the other streams; it carries the outcome of each delete request.
     */
    val deleteAddressObs = MutableLiveData<DeleteAddressState>()
    /**
     * Shared state for every method below; the Success and update streams hand out this same list
     * instance, so observers see later changes to it.
     */
    private val addressModels = mutableListOf<AddressModel>()

    private val _getAddressObs = MutableLiveData<GetAddressState>()
    private val _updateAddressObs = MutableLiveData<List<AddressModel>>()
    private val _submitSelectionAddressObs = MutableLiveData<SubmitSelectionAddressState>()


    val getAddressObs: LiveData<GetAddressState>
        get() = _getAddressObs

    val updateAddressObs: LiveData<List<AddressModel>>
        get() = _updateAddressObs

    val submitSelectionAddressObs: LiveData<SubmitSelectionAddressState>
        get() = _submitSelectionAddressObs


    fun fetchAddress(idSelected: String? = null) {
        // Cleared before the request is sent, so the list stays empty until the response arrives,
        // and a submit in that gap posts Failed.
        addressModels.clear()
        _getAddressObs.postValue(GetAddressState.Loading)
        getListAddressUseCase.execute().applyBackgroundStream()
                .subscribe({ addressList ->
                    addressModels.addAll(addressList.map { address -> AddressModel(address, address.id == idSelected) })
                    if (addressModels.isNotEmpty()) {
                        // Falls back to the first entry: with ids a, b, c and idSelected x nothing
                        // matches, so a is selected; with idSelected b, only b is selected.
                        if (addressModels.none { it.isSelected })
                            addressModels[0].isSelected = true
                    }
                    // An empty response still posts Success, with an empty list.
                    _getAddressObs.postValue(GetAddressState.Success(addressModels))
                }, { error ->
                    val errorApp = ErrorHandler.getError(error, AppError::class.java, errorUtils)
                    _getAddressObs.postValue(GetAddressState.Failed(errorApp.provideErrorMessage()))
                }).addTo(this)
    }

    fun selectionAddress(addressModel: AddressModel) {
        // Sets the flag on entries whose id matches and clears it on all others, so selection is
        // by id rather than by object.
        addressModels.forEach { it.isSelected = it.address.id == addressModel.address.id }
        _updateAddressObs.postValue(addressModels)
    }

    fun submitSelectionAddress() {
        // Takes the first selected entry; once the selected address is deleted no flag remains
        // set, so this posts Failed until another is selected.
        val selection = addressModels.firstOrNull { it.isSelected }
        if (selection == null) {
            _submitSelectionAddressObs.postValue(SubmitSelectionAddressState.Failed)
        } else {
            _submitSelectionAddressObs.postValue(SubmitSelectionAddressState.Success(selection.address))
        }
    }

    fun deleteAddress(addressModel: AddressModel) {
        // The entry is removed from the local list on success; the observer of deleteAddressObs must drop
        // the row itself.
        deleteAddressUseCase.execute(addressModel.address.id).applyBackgroundStream()
                .subscribe({
                    // Removes every entry carrying the deleted id, so later selectionAddress and
                    // submit calls see only the remaining ones.
                    addressModels.removeAll { it.address.id == addressModel.address.id }
                    deleteAddressObs.postValue(DeleteAddressState.Successful(addressModel))
                }, { error ->
                    val errorApp = ErrorHandler.getError(error, AppError::class.java, errorUtils)
                    deleteAddressObs.postValue(DeleteAddressState.Failed(errorApp.provideErrorMessage()))
                }).addTo(this)
    }

    sealed class DeleteAddressState {
        class Successful(val addressModel: AddressModel) : DeleteAddressState()
        class Failed(val mess: String?) : DeleteAddressState()
    }

    sealed class GetAddressState {
        object Loading : GetAddressState()
        class Failed(val message: String) : GetAddressState()
        class Success(val addressModels: List<AddressModel>) : GetAddressState()
    }

    sealed class SubmitSelectionAddressState {
        object Failed : SubmitSelectionAddressState()
        class Success(val address: Address?) : SubmitSelectionAddressState()
    }
}
