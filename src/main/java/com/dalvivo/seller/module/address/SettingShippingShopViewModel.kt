/*
 * Backs a shop's shipping settings: it loads the default pickup address, reads the shop's shipping
 * methods from the stored user info, and switches a method on or off. Each operation reports
 * through its own LiveData, posting Loading first and then a Success or Error state. The
 * shippingMethods list is filled by getShippingMethodActive, changed in place after a successful
 * update, and written back to UserPref. Call getShippingMethodActive before
 * updateActiveShippingMethod or getShippingMethodByNameQuery, or those work on an empty list.
 */
package com.dalvivo.seller.module.address

import androidx.hilt.Assisted
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.SavedStateHandle
import com.dalvivo.authentication.pojo.model.Shop
import com.dalvivo.authentication.prefs.UserPref
import com.dalvivo.common.utils.addTo
import com.dalvivo.common.utils.applyBackgroundStream
import com.dalvivo.core.error.AppError
import com.dalvivo.core.error.ErrorHandler
import com.dalvivo.core.error.ErrorUtils
import com.dalvivo.seller.module.base.BaseBiDuViewModel
import com.dalvivo.seller.pojo.model.Address
import com.dalvivo.seller.usecase.address.GetAddressPickupDefaultUseCase
import com.dalvivo.seller.usecase.setting.ActiveShippingMethodUseCase
import javax.inject.Inject

class SettingShippingShopViewModel @Inject constructor(
    @Assisted savedStateHandle: SavedStateHandle,
    private val errorUtils: ErrorUtils,
    private val userPref: UserPref,
    private val getAddressPickupDefaultUseCase: GetAddressPickupDefaultUseCase,
    private val activeShippingMethodUseCase: ActiveShippingMethodUseCase,
) : BaseBiDuViewModel(savedStateHandle) {

    /**
     * Holds the last successfully loaded address and stays null until getAddressPickupDefault
     * succeeds.
     */
    var pickupAddress: Address? = null
    private val _getAddressPickupDefaultObs =
        MutableLiveData<GetAddressPickupDefaultState>()
    val getAddressPickupDefaultObs: LiveData<GetAddressPickupDefaultState> = _getAddressPickupDefaultObs

    /**
     * Starts empty and is replaced only by getShippingMethodActive. Updates change the flags of
     * its elements instead of replacing the list.
     */
    var shippingMethods: List<Shop.ShippingMethod> = ArrayList()

    private val _getShippingMethodActiveObs =
        MutableLiveData<List<Shop.ShippingMethod>>()
    val getShippingMethodActiveObs: LiveData<List<Shop.ShippingMethod>> = _getShippingMethodActiveObs

    private val _updateShippingMethodObs =
        MutableLiveData<UpdateShippingMethodState>()
    val updateShippingMethodObs: LiveData<UpdateShippingMethodState> = _updateShippingMethodObs

    fun getAddressPickupDefault() {
        // postValue lets these states be sent from the background stream as well as the caller's
        // thread.
        _getAddressPickupDefaultObs.postValue(GetAddressPickupDefaultState.Loading)
        getAddressPickupDefaultUseCase.execute()
            .applyBackgroundStream()
            .subscribe({
                pickupAddress = it
                _getAddressPickupDefaultObs.postValue(
                    GetAddressPickupDefaultState.Success(
                        it
                    )
                )
            }, {
                // Any failure is turned into an AppError, and only its message reaches the
                // observer.
                val error = ErrorHandler.getError(it, AppError::class.java, errorUtils)
                _getAddressPickupDefaultObs.postValue(
                    GetAddressPickupDefaultState.Error(error.provideErrorMessage())
                )
            })
            .addTo(this)
    }

    fun getShippingMethodActive() {
        // Falls back to an empty list when there is no user info, no shop or no shipping methods.
        shippingMethods = userPref.getUserInfo()?.shop?.shippingMethods ?: emptyList()
        _getShippingMethodActiveObs.postValue(shippingMethods)
    }

    fun updateActiveShippingMethod(shippingMethod: Shop.ShippingMethod, isActive: Boolean) {
        _updateShippingMethodObs.postValue(UpdateShippingMethodState.Loading)
        // A null shippingMethodId is sent as an empty string, so the request is still made.
        activeShippingMethodUseCase.execute(shippingMethod.shippingMethodId ?: "", isActive)
            .applyBackgroundStream()
            .subscribe({
                // Matches on id, not on the shippingMethodId sent in the request, and sets the
                // flag on every element with that id. If nothing matches, Success is still posted.
                shippingMethods.forEach {
                    if (it.id == shippingMethod.id) {
                        it.isActive = isActive
                    }
                }
                // Runs before Success is posted, so the stored user info already matches the list
                // the observer receives.
                saveLocalActiveShippingMethod()
                _updateShippingMethodObs.postValue(
                    UpdateShippingMethodState.Success(shippingMethods)
                )
            }, {
                val error = ErrorHandler.getError(it, AppError::class.java, errorUtils)
                // Sends the list, left unchanged by the failed call, together with the message.
                _updateShippingMethodObs.postValue(
                    UpdateShippingMethodState.Error(
                        shippingMethods,
                        error.provideErrorMessage()
                    )
                )
            })
            .addTo(this)
    }

    private fun saveLocalActiveShippingMethod() {
        // With no stored user info nothing is saved. With a null shop the assignment is skipped,
        // but the user info is still saved.
        userPref.getUserInfo()?.let {
            it.shop?.shippingMethods = shippingMethods.toMutableList()
            userPref.saveUserInfo(it)
        }
    }

    fun getShippingMethodByNameQuery(nameQuery: Shop.ShippingMethod.ShippingMethodNameQuery)
            : Shop.ShippingMethod? {
        // Returns the first match, or null when none matches or the list was never loaded.
        return shippingMethods.firstOrNull { it.typeShippingMethodNameQuery == nameQuery }
    }

    sealed class GetAddressPickupDefaultState {
        object Loading : GetAddressPickupDefaultState()
        class Success(val address: Address? = null) : GetAddressPickupDefaultState()
        class Error(val message: String) : GetAddressPickupDefaultState()
    }

    sealed class UpdateShippingMethodState {
        object Loading : UpdateShippingMethodState()
        class Success(val shippingMethods: List<Shop.ShippingMethod>) : UpdateShippingMethodState()
        class Error(val shippingMethods: List<Shop.ShippingMethod>, val message: String) : UpdateShippingMethodState()
    }

}
