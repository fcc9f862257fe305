/*
 * Loads the user's address list on a background stream and publishes each stage as one LiveData of
 * sealed states. getAddress posts Loading first. It then posts either Success, with every fetched
 * address wrapped in an AddressModel, or Failed, with a message resolved through ErrorHandler. The
 * subscription is registered with the view model through addTo.
 */
package com.dalvivo.modules.settings.address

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
import com.dalvivo.ecommerce.module.address.AddressModel
import com.dalvivo.ecommerce.module.base.BaseEcommerceViewModel
import com.dalvivo.ecommerce.usecase.address.GetListAddressUseCase
import javax.inject.Inject

class SavedAddressViewModel @Inject constructor(
    @Assisted savedStateHandle: SavedStateHandle,
    private val userPref: UserPref,
    private val errorUtils: ErrorUtils,
    private val getListAddressUseCase: GetListAddressUseCase
) : BaseEcommerceViewModel(savedStateHandle, userPref) {

    private val _getAddressObs = MutableLiveData<GetAddressState>()
    val getAddressObs: LiveData<GetAddressState> = _getAddressObs

    fun getAddress() {
        // postValue can be called from any thread, but only the last value posted before the main
        // thread runs is delivered, so a very fast Success can replace Loading.
        _getAddressObs.postValue(GetAddressState.Loading)
        getListAddressUseCase.execute()
            .applyBackgroundStream()
            .subscribe({
                _getAddressObs.postValue(GetAddressState.Success(it.map { address ->
                    AddressModel(
                        address
                    )
                }))
            }, {
                // Maps the throwable to an AppError with the help of errorUtils, so the state
                // carries a message ready to display.
                val error = ErrorHandler.getError(it, AppError::class.java, errorUtils)
                _getAddressObs.postValue(GetAddressState.Failed(error.provideErrorMessage()))
            })
            .addTo(this)
    }

    /**
     * Being sealed lets the fragment's when handle all three cases; Loading is a single shared
     * object because it carries no data.
     */
    sealed class GetAddressState {
        object Loading : GetAddressState()
        class Success(val address: List<AddressModel>) : GetAddressState()
        class Failed(val message: String) : GetAddressState()
    }
}
