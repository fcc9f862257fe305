/*
 * Drives an add-address form: the screen fills addAddressRequest step by step, loads location
 * lists level by level, and saves only once every required field is set. getState, getDistrict and
 * getWards each call getAddress with zero, one or two parent ids read from the request, so
 * districts need a state chosen first and wards need both. Each use-case call goes through
 * applyBackgroundStream, posts its result to a LiveData and is registered with the view model
 * through addTo. Validation messages, save errors and default-address errors all arrive on
 * addAddressObs.
 */
package com.dalvivo.seller.module.address.create

import androidx.hilt.Assisted
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.SavedStateHandle

import com.dalvivo.common.utils.addTo
import com.dalvivo.common.utils.applyBackgroundStream
import com.dalvivo.core.error.AppError
import com.dalvivo.core.error.ErrorHandler
import com.dalvivo.core.error.ErrorUtils
import com.dalvivo.core.utils.AppResources
import com.dalvivo.seller.R
import com.dalvivo.seller.module.base.BaseBiDuViewModel
import com.dalvivo.seller.pojo.model.AddressDefault
import com.dalvivo.seller.pojo.model.Location
import com.dalvivo.seller.usecase.address.CreateAddressUseCase
import com.dalvivo.seller.usecase.address.GetAddressDataUseCase
import com.dalvivo.seller.usecase.address.GetDefaultAddressUseCase

import javax.inject.Inject

class AddAddressViewModel @Inject constructor(
    @Assisted state: SavedStateHandle,
    private val appResources: AppResources,
    private val errorUtils: ErrorUtils,
    private val getAddressDataUseCase: GetAddressDataUseCase,
    private val createAddressUseCase: CreateAddressUseCase,
    private val getDefaultAddressUseCase : GetDefaultAddressUseCase
) : BaseBiDuViewModel(state){

    /**
     * Shared mutable request: the screen writes its selections here, and getDistrict, getWards and
     * saveAddress read it at the moment they are called.
     */
    var addAddressRequest: AddAddressRequest = AddAddressRequest()

    val addAddressObs: MutableLiveData<AddAddressState> = MutableLiveData()
    /**
     * A single observable serves all three levels, so the observer must remember which level it
     * last asked for.
     */
    val getAddressObs: MutableLiveData<GetAddressState> = MutableLiveData()
    val getAddressDefaultObs: MutableLiveData<AddressDefault> = MutableLiveData()

    fun getState() {
        getAddress()
    }

    fun getDistrict() {
        // With no state selected the id is null, so this makes the same call as getState.
        getAddress(addAddressRequest.state?.id)
    }

    fun getWards() {
        getAddress(addAddressRequest.state?.id, addAddressRequest.district?.id)
    }

    /**
     * Null ids are passed straight to the use case, so the ids that are set decide which list
     * comes back.
     */
    fun getAddress(stateId: String? = null, districtId: String? = null) {
        getAddressDataUseCase.execute(stateId, districtId).applyBackgroundStream()
            .subscribe({
                getAddressObs.postValue(GetAddressState.Successful(it))
            }, {
                // Any throwable is mapped to an AppError, so the observer always gets a message
                // string.
                val error = ErrorHandler.getError(it, AppError::class.java, errorUtils)
                getAddressObs.postValue(GetAddressState.Failed(error.provideErrorMessage()))
            }).addTo(this)
    }

    fun saveAddress() {
        // Validation has already posted its own Failed state, so returning here leaves exactly one
        // message for the observer.
        if(!validateAddress()) return
        createAddressUseCase.execute(addAddressRequest).applyBackgroundStream()
            .subscribe({
                addAddressObs.postValue(AddAddressState.Successful)

            }, {
                val error = ErrorHandler.getError(it, AppError::class.java, errorUtils)
                addAddressObs.postValue(AddAddressState.Failed(error.provideErrorMessage()))
            }).addTo(this)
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
        class Successful(val addresses: List<Location>) : GetAddressState()

        class Failed(val message: String) : GetAddressState()
    }

    /**
     * Checks run in a fixed order and stop at the first gap; for example, a request with a name,
     * an empty phone and no state reports only the phone message.
     */
    private fun validateAddress() : Boolean {
        return when {
            addAddressRequest.name.isNullOrEmpty() -> {
                sendAddAddressException(R.string.please_select_receiver)
                false
            }
            addAddressRequest.phone.isNullOrEmpty() -> {
                sendAddAddressException(R.string.please_select_phone_number)
                false
            }
            addAddressRequest.state == null -> {
                sendAddAddressException(R.string.please_select_state)
                false
            }
            addAddressRequest.district == null -> {
                sendAddAddressException(R.string.please_select_district)
                false
            }
            addAddressRequest.ward == null -> {
                sendAddAddressException(R.string.please_select_wards)
                false
            }
            else -> true
        }
    }

    private fun sendAddAddressException(messId: Int) {
        addAddressObs.postValue(AddAddressState.Failed(appResources.getString(messId)))
    }
    fun getDefaultAddress() {
        getDefaultAddressUseCase.execute().applyBackgroundStream()
            .subscribe({
                getAddressDefaultObs.postValue(it)
            }, {
                val error = ErrorHandler.getError(it, AppError::class.java, errorUtils)
                // Failures here go to addAddressObs rather than getAddressDefaultObs, so the
                // add-form observer shows them.
                addAddressObs.postValue(AddAddressState.Failed(error.provideErrorMessage()))
            }).addTo(this)
    }
}
