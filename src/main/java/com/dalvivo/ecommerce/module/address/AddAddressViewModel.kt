/*
 * Backs the add and edit address screen. The form writes into the shared addAddressRequest, and
 * the cascading location lookups read the chosen state and district ids from it. Save and edit
 * validate that request before calling the create or edit use case. Each call runs through
 * applyBackgroundStream, is tied to the view model with addTo, and posts a sealed state to its own
 * LiveData, with errors turned into an AppError message by ErrorHandler. Lookups must go state,
 * then district, then ward, since each narrower query reads the ids picked in the step before.
 */
package com.dalvivo.ecommerce.module.address

import androidx.hilt.Assisted
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.SavedStateHandle

import com.dalvivo.authentication.prefs.UserPref
import com.dalvivo.common.utils.addTo
import com.dalvivo.common.utils.applyBackgroundStream
import com.dalvivo.core.error.AppError
import com.dalvivo.core.error.ErrorHandler
import com.dalvivo.core.error.ErrorUtils
import com.dalvivo.core.utils.AppResources
import com.dalvivo.ecommerce.R
import com.dalvivo.ecommerce.module.base.BaseEcommerceViewModel
import com.dalvivo.ecommerce.pojo.model.AddAddressRequest
import com.dalvivo.ecommerce.pojo.model.Address
import com.dalvivo.ecommerce.pojo.model.AddressDefault
import com.dalvivo.ecommerce.pojo.model.Location
import com.dalvivo.ecommerce.usecase.address.CreateAddressUseCase
import com.dalvivo.ecommerce.usecase.address.DeleteAddressUseCase
import com.dalvivo.ecommerce.usecase.address.EditAddressUseCase
import com.dalvivo.ecommerce.usecase.address.GetAddressDataUseCase
import com.dalvivo.ecommerce.usecase.address.GetDefaultAddressUseCase

import javax.inject.Inject

class AddAddressViewModel @Inject constructor(
    private val appResources: AppResources,
    @Assisted savedStateHandle: SavedStateHandle,
    userPref: UserPref,
    private val errorUtils: ErrorUtils,
    private val getAddressDataUseCase: GetAddressDataUseCase,
    private val createAddressUseCase: CreateAddressUseCase,
    private val editAddressUseCase: EditAddressUseCase,
    private val deleteAddressUseCase: DeleteAddressUseCase,
    private val getDefaultAddressUseCase: GetDefaultAddressUseCase,
) : BaseEcommerceViewModel(savedStateHandle, userPref) {
    /**
     * This form model is shared by the screen, the validation and the create and edit calls; the
     * view fills it directly, and nothing in this class resets it.
     */
    val addAddressRequest = AddAddressRequest()
    /**
     * This stream carries create results, validation messages from both save and edit, and
     * failures from getDefaultAddress.
     */
    val addAddressObs = MutableLiveData<AddAddressState>()
    val editAddressObs = MutableLiveData<EditAddressState>()
    val getAddressObs = MutableLiveData<GetAddressState>()
    val getAddressDefaultObs = MutableLiveData<AddressDefault>()
    val addressTypeObs = MutableLiveData<Address.AddressType>()
    val expectedDeliveryObs = MutableLiveData<Address.ExpectedDeliveryType>()
    val deleteAddressObs = MutableLiveData<DeleteAddressState>()

    fun getState() {
        getAddress()
    }

    /**
     * This needs addAddressRequest.state to be set first; with no state chosen, it sends the same
     * arguments as getState.
     */
    fun getDistrict() {
        getAddress(addAddressRequest.state?.id)
    }

    /**
     * With a state chosen but no district yet, this sends the same arguments as getDistrict.
     */
    fun getWards() {
        getAddress(addAddressRequest.state?.id, addAddressRequest.district?.id)
    }

    /**
     * Loading is posted before subscribing, so observers see Loading and then Successful or
     * Failed; overlapping lookups share this LiveData.
     */
    fun getAddress(stateId: String? = null, districtId: String? = null) {
        getAddressObs.postValue(GetAddressState.Loading)
        getAddressDataUseCase.execute(stateId, districtId)
            .applyBackgroundStream()
            .subscribe({
                getAddressObs.postValue(GetAddressState.Successful(it))
            }, {
                val appError = ErrorHandler.getError(it, AppError::class.java, errorUtils)
                getAddressObs.postValue(GetAddressState.Failed(appError.provideErrorMessage()))
            })
            .addTo(this)
    }

    fun saveAddress() {
        // On a validation failure this returns after a Failed message has been posted, so no
        // request is made; there is no loading state for this call.
        if (!validateAddress()) return
        createAddressUseCase.execute(addAddressRequest)
            .applyBackgroundStream()
            .subscribe({
                addAddressObs.postValue(AddAddressState.Successful)
            }, {
                val appError = ErrorHandler.getError(it, AppError::class.java, errorUtils)
                addAddressObs.postValue(AddAddressState.Failed(appError.provideErrorMessage()))
            })
            .addTo(this)
    }

    fun editAddress(addressId: String) {
        // Validation is shared with saveAddress, so a validation message for an edit arrives on
        // addAddressObs, not on editAddressObs.
        if (!validateAddress()) return
        editAddressUseCase.execute(addAddressRequest, addressId)
            .applyBackgroundStream()
            .subscribe({
                editAddressObs.postValue(EditAddressState.Successful)
            }, {
                val appError = ErrorHandler.getError(it, AppError::class.java, errorUtils)
                editAddressObs.postValue(EditAddressState.Failed(appError.provideErrorMessage()))
            })
            .addTo(this)
    }

    /**
     * Fields are checked in a fixed order and only the first missing one is reported. For example,
     * a request with a name but an empty phone and a null state posts please_select_phone_number
     * only. Street, address type and expected delivery are not checked.
     */
    private fun validateAddress(): Boolean {
        when {
            addAddressRequest.name.isNullOrEmpty() -> {
                sendAddAddressException(R.string.please_select_receiver)
                return false
            }
            addAddressRequest.phone.isNullOrEmpty() -> {
                sendAddAddressException(R.string.please_select_phone_number)
                return false
            }
            addAddressRequest.state == null -> {
                sendAddAddressException(R.string.please_select_state)
                return false
            }
            addAddressRequest.district == null -> {
                sendAddAddressException(R.string.please_select_district)
                return false
            }
            addAddressRequest.ward == null -> {
                sendAddAddressException(R.string.please_select_wards)
                return false
            }
        }
        return true
    }

    /**
     * The string resource is resolved here through AppResources, so the view receives plain text
     * on the same Failed type used for server errors.
     */
    private fun sendAddAddressException(messId: Int) {
        addAddressObs.postValue(AddAddressState.Failed(appResources.getString(messId)))
    }

    fun deleteAddress(address: Address) {
        // Only the id of the address is sent, and the result arrives on deleteAddressObs.
        deleteAddressUseCase.execute(address.id)
            .applyBackgroundStream()
            .subscribe({
                deleteAddressObs.postValue(DeleteAddressState.Successful)
            }, {
                val appError = ErrorHandler.getError(it, AppError::class.java, errorUtils)
                deleteAddressObs.postValue(DeleteAddressState.Failed(appError.provideErrorMessage()))
            })
            .addTo(this)
    }

    /**
     * Returns true when every compared field matches, meaning nothing was edited. State, district
     * and ward are compared by id only. Two null arguments give true, while a null address against
     * a request with a name gives false.
     */
    fun compareEditAddress(address1: Address?, address2: AddAddressRequest?): Boolean {
        if (address1?.name != address2?.name ||
            address1?.phone != address2?.phone ||
            address1?.state?.id != address2?.state?.id ||
            address1?.district?.id != address2?.district?.id ||
            address1?.ward?.id != address2?.ward?.id ||
            address1?.street != address2?.street ||
            address1?.isDefault != address2?.isDefault ||
            address1?.isPickAddressDefault != address2?.isPickAddressDefault ||
            address1?.isReturnAddressDefault != address2?.isReturnAddressDefault ||
            address1?.expectedDelivery != address2?.expectedDelivery ||
            address1?.addressType != address2?.addressType
        ) {
            return false
        }
        return true
    }

    /**
     * A success goes to getAddressDefaultObs, but a failure is posted to addAddressObs as
     * AddAddressState.Failed.
     */
    fun getDefaultAddress() {
        getDefaultAddressUseCase.execute()
            .applyBackgroundStream()
            .subscribe({
                getAddressDefaultObs.postValue(it)
            }, {
                val appError = ErrorHandler.getError(it, AppError::class.java, errorUtils)
                addAddressObs.postValue(AddAddressState.Failed(appError.provideErrorMessage()))
            })
            .addTo(this)
    }

    sealed class AddAddressState {
        object Successful : AddAddressState()
        class Failed(val message: String) : AddAddressState()
    }

    sealed class EditAddressState {
        object Successful : EditAddressState()
        class Failed(val message: String) : EditAddressState()
    }

    sealed class GetAddressState {
        object Loading : GetAddressState()
        /**
         * This holds the locations for whichever level was requested, and its entries may be null.
         */
        class Successful(val addresses: List<Location?>) : GetAddressState()
        class Failed(val message: String) : GetAddressState()
    }

    sealed class DeleteAddressState {
        object Successful : DeleteAddressState()
        class Failed(val message: String) : DeleteAddressState()
    }
}
