/*
 * Builds a return request for one order and submits it. setDefaultValue stores the order id, the
 * order's items and the address in one mutable CreateReturnOrderParam and republishes them. Later
 * calls from the screen edit that same object by toggling selected items and setting the refund
 * method, note and address. requestCreateReturnOrder runs validate first, which posts at most one
 * message on validateObs and stops the request; otherwise it sends the param and reports Loading,
 * then Success or Error, on createReturnOrderObs.
 */
package com.dalvivo.ecommerce.module.order.return_refund

import androidx.hilt.Assisted
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.SavedStateHandle
import com.dalvivo.authentication.prefs.UserPref
import com.dalvivo.common.ext.equalValue
import com.dalvivo.common.utils.addTo
import com.dalvivo.common.utils.applyBackgroundStream
import com.dalvivo.core.error.AppError
import com.dalvivo.core.error.ErrorHandler
import com.dalvivo.core.error.ErrorUtils
import com.dalvivo.core.utils.AppResources
import com.dalvivo.ecommerce.R
import com.dalvivo.ecommerce.module.base.BaseEcommerceViewModel
import com.dalvivo.ecommerce.pojo.model.Address
import com.dalvivo.ecommerce.pojo.model.TypePaymentMethod
import com.dalvivo.ecommerce.pojo.repository.paramaters.CreateReturnOrderItem
import com.dalvivo.ecommerce.pojo.repository.paramaters.CreateReturnOrderParam
import com.dalvivo.ecommerce.usecase.order.CreateReturnOrderUseCase
import javax.inject.Inject

class ReturnOrderViewModel @Inject constructor(
    @Assisted savedStateHandle: SavedStateHandle,
    private val appResources: AppResources,
    private val userPref: UserPref,
    private val errorUtils: ErrorUtils,
    private val createReturnOrderUseCase: CreateReturnOrderUseCase
) : BaseEcommerceViewModel(savedStateHandle, userPref) {
    private var orderId: String? = null
    private val _getReturnOrderDefaultValueObs = MutableLiveData<ReturnOrderDefaultValue>()
    val getReturnOrderDefaultValueObs: LiveData<ReturnOrderDefaultValue> get() = _getReturnOrderDefaultValueObs

    private val _createReturnOrderObs = MutableLiveData<CreateReturnOrderState>()
    val createReturnOrderObs: LiveData<CreateReturnOrderState> get() = _createReturnOrderObs

    private val _validateObs = MutableLiveData<String>()
    val validateObs: LiveData<String> get() = _validateObs

    /**
     * Shared form state: every setter below writes into this one object, and
     * requestCreateReturnOrder sends it as it stands at the moment of the call.
     */
    private var createReturnOrderParam = CreateReturnOrderParam()

    class ReturnOrderDefaultValue(
        val createReturnOrderItems: List<CreateReturnOrderItem>?,
        val address: Address?
    )

    sealed class GetAddressReturnState {
        object Loading : GetAddressReturnState()
        object Success : GetAddressReturnState()
        class Error(val message: String) : GetAddressReturnState()
    }

    sealed class CreateReturnOrderState {
        object Loading : CreateReturnOrderState()
        object Success : CreateReturnOrderState()
        class Error(val message: String) : CreateReturnOrderState()
    }

    /**
     * Overwrites only the items and address; selected items, refund method and note already in the
     * param are kept.
     */
    fun setDefaultValue(orderId: String, createReturnOrderItems: List<CreateReturnOrderItem>?, address: Address?) {
        this.orderId = orderId
        createReturnOrderParam.apply {
            this.createReturnOrderItems = createReturnOrderItems
            this.address = address
        }

        // Publishes the values read back from the param, so observers see exactly what will be
        // submitted.
        _getReturnOrderDefaultValueObs.postValue(
            ReturnOrderDefaultValue(createReturnOrderParam.createReturnOrderItems, createReturnOrderParam.address)
        )
    }

    fun getAddress(): Address? = createReturnOrderParam.address
    /**
     * Unlike setDefaultValue, this posts nothing to getReturnOrderDefaultValueObs.
     */
    fun setAddress(address: Address?) {
        createReturnOrderParam.address = address
    }

    /**
     * Toggles an item by orderItemId and returns whether it is selected afterwards. Example:
     * passing an item with orderItemId 5 twice returns true, then false, and leaves the selection
     * as it was.
     */
    fun onSelectOrderItem(createReturnOrderItem: CreateReturnOrderItem): Boolean {
        val existedOrderItem = createReturnOrderParam.selectedReturnOrderItems.find {
            it.previewReviewInfo.orderItemId equalValue createReturnOrderItem.previewReviewInfo.orderItemId
        }

        return if (existedOrderItem != null) {
            // Removes the stored instance that matched, not the argument, since the two may be
            // different objects with the same id.
            createReturnOrderParam.selectedReturnOrderItems.remove(existedOrderItem)
            false
        } else {
            createReturnOrderParam.selectedReturnOrderItems.add(createReturnOrderItem)
            true
        }
    }

    fun onSelectPaymentMethod(typePaymentMethod: TypePaymentMethod) {
        createReturnOrderParam.refundMethod = typePaymentMethod
    }

    fun onChangeNote(note: String?) {
        createReturnOrderParam.note = note
    }

    fun requestCreateReturnOrder() {
        if (validate()) {
            _createReturnOrderObs.postValue(CreateReturnOrderState.Loading)

            // A missing orderId is sent as an empty string rather than blocking the request.
            createReturnOrderUseCase.execute(orderId ?: "", createReturnOrderParam)
                .applyBackgroundStream()
                .subscribe({
                    _createReturnOrderObs.postValue(CreateReturnOrderState.Success)
                }, {
                    val appError = ErrorHandler.getError(it, AppError::class.java, errorUtils)
                    _createReturnOrderObs.postValue(CreateReturnOrderState.Error(appError.provideErrorMessage()))
                }).addTo(this)
        }
    }

    /**
     * Checks run in a fixed order and only the first failure is posted. Example: with no address
     * and no selected items, only the pickup-address message appears, and the item check is never
     * reached.
     */
    private fun validate(): Boolean {
        when {
            createReturnOrderParam.address == null -> {
                _validateObs.postValue(appResources.getString(R.string.please_select_a_pickup_address))
                return false
            }

            createReturnOrderParam.selectedReturnOrderItems.isEmpty() -> {
                _validateObs.postValue(appResources.getString(R.string.please_select_product_refund))
                return false
            }

            createReturnOrderParam.refundMethod == null -> {
                _validateObs.postValue(appResources.getString(R.string.please_select_payment_method))
                return false
            }

            // Runs last, so it only sees a non-empty selection whose address and refund method are
            // already set.
            createReturnOrderParam.selectedReturnOrderItems.any { it.reasonReturn.isEmpty() } -> {
                _validateObs.postValue(appResources.getString(R.string.select_at_least_one_reason))
                return false
            }

            else -> return true
        }
    }
}
