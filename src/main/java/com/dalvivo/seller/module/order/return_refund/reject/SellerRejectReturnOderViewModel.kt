/*
 * Holds the state of a seller's reject-return form and submits it. The reason list is loaded into
 * a shared mutable list whose models carry selection flags, while email, note and media paths
 * accumulate in a single RejectReasonParam. `setDefaultValue` seeds the order item and user email.
 * `confirmRequestReturnOrder` then validates the form, copies the selected reasons into the param
 * and sends it. Outcomes reach the view through three LiveData streams: default values, submit
 * state and validation messages.
 */
package com.dalvivo.seller.module.order.return_refund.reject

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
import com.dalvivo.core.utils.AppResources
import com.dalvivo.seller.R
import com.dalvivo.seller.module.base.BaseBiDuViewModel
import com.dalvivo.seller.pojo.repository.paramaters.RejectReasonParam
import com.dalvivo.seller.usecase.order.ConfirmRequestReturnOrderUseCase
import com.dalvivo.seller.usecase.order.GetReasonRejectReturnOrderUseCase
import javax.inject.Inject
import timber.log.Timber

class SellerRejectReturnOderViewModel @Inject constructor(
    @Assisted savedStateHandle: SavedStateHandle,
    private val appResources: AppResources,
    private val errorUtils: ErrorUtils,
    private val userPref: UserPref,
    private val confirmRequestReturnOrderUseCase: ConfirmRequestReturnOrderUseCase,
    private val getReasonRejectReturnOrderUseCase: GetReasonRejectReturnOrderUseCase
) : BaseBiDuViewModel(savedStateHandle) {

    /**
     * One parameter object is reused for every submit, so each field keeps its last value until a
     * setter or a submit overwrites it.
     */
    private val rejectReasonParam = RejectReasonParam(false)
    private val reasonRejectReturnOrderModel = mutableListOf<ReasonReturnModel>()

    /**
     * Exposes the same backing list, not a copy, so any clear or add made later by this view model
     * shows up through this property.
     */
    val reasonRejectReturn: List<ReasonReturnModel>
        get() = reasonRejectReturnOrderModel

    private val _getDefaultValueObs = MutableLiveData<GetDefaultValueState>()
    val getDefaultValueObs: LiveData<GetDefaultValueState>
        get() = _getDefaultValueObs

    private val _confirmRequestReturnOrderObs = MutableLiveData<ConfirmRequestReturnOrderState>()
    val confirmRequestReturnOrderObs: LiveData<ConfirmRequestReturnOrderState>
        get() = _confirmRequestReturnOrderObs

    private val _validateObs = MutableLiveData<String>()
    val validateObs: LiveData<String>
        get() = _validateObs

    /**
     * A successful load replaces the list but posts nothing, so the view has to read
     * `reasonRejectReturn` itself; on failure the list keeps its old contents and the error is
     * only logged.
     */
    fun getReasonRejectReturnOrder() {
        getReasonRejectReturnOrderUseCase.execute()
            .applyBackgroundStream()
            .subscribe(
                {
                    reasonRejectReturnOrderModel.clear()
                    val reasonModels = it.map { reasonReturn ->
                        ReasonReturnModel(reasonReturn = reasonReturn)
                    }
                    reasonRejectReturnOrderModel.addAll(reasonModels)
                },
                {
                    Timber.e("/// ${ErrorHandler.getError(it, AppError::class.java, errorUtils).provideErrorMessage()}")
                }).addTo(this@SellerRejectReturnOderViewModel)
    }

    /**
     * The email may be null when no user info is stored, and that null is posted as is; a later
     * `onChangeEmail` replaces it.
     */
    fun setDefaultValue(orderItemId: String?) {
        rejectReasonParam.orderItemId = orderItemId
        rejectReasonParam.email = userPref.getUserInfo()?.email
        _getDefaultValueObs.postValue(GetDefaultValueState.DefaultValue(rejectReasonParam.email))
    }

    /**
     * Nothing is sent when validation fails, and no Loading state is posted. Otherwise the reasons
     * are rebuilt on each call, so two submits with the same selection never add duplicates.
     */
    fun confirmRequestReturnOrder(orderId: String) {
        if (validate()) {
            _confirmRequestReturnOrderObs.postValue(ConfirmRequestReturnOrderState.Loading)
            val selectedItems = reasonRejectReturnOrderModel.filter {
                it.isSelection
            }
            rejectReasonParam.reasons.clear()
            rejectReasonParam.reasons.addAll(selectedItems.map { it.reasonReturn })
            confirmRequestReturnOrderUseCase.execute(orderId, rejectReasonParam)
                .subscribe(
                    {
                        _confirmRequestReturnOrderObs.postValue(ConfirmRequestReturnOrderState.Success)
                    },
                    {
                        val error = ErrorHandler.getError(it, AppError::class.java, errorUtils)
                        _confirmRequestReturnOrderObs.postValue(ConfirmRequestReturnOrderState.Error(error.provideErrorMessage()))
                    }
                ).addTo(this)
        }
    }

    /**
     * Keeps the caller's model instances, so their `isSelection` flags decide what a later submit
     * sends.
     */
    fun setReasonRejectReturn(reasons: List<ReasonReturnModel>) {
        reasonRejectReturnOrderModel.clear()
        reasonRejectReturnOrderModel.addAll(reasons)
    }

    fun onChangeEmail(email: String?) {
        rejectReasonParam.email = email
    }

    fun onChangeNote(note: String?) {
        rejectReasonParam.note = note
    }

    /**
     * Replaces the pending local paths and empties `images`. For example, paths [a, b] followed by
     * [c] leave only [c].
     */
    fun updateImagePaths(imagePaths: List<String>) {
        rejectReasonParam.images.clear()
        rejectReasonParam.imagePathTemp.clear()
        rejectReasonParam.imagePathTemp.addAll(imagePaths)
    }

    /**
     * Works the same way as `updateImagePaths`, but for the video lists.
     */
    fun updateVideoPath(videoPath: List<String>) {
        rejectReasonParam.video.clear()
        rejectReasonParam.videoPathTemp.clear()
        rejectReasonParam.videoPathTemp.addAll(videoPath)
    }

    /**
     * Checks run in a fixed order: reasons, then images, then email. Only the first failure posts
     * a message. With nothing selected and no email, the user sees only the reason prompt. An
     * empty email string fails the same way as null.
     */
    private fun validate(): Boolean {
        val isReasonValid = reasonRejectReturnOrderModel.filter {
            it.isSelection
        }.isNullOrEmpty().not()
        if (isReasonValid.not()) {
            _validateObs.postValue(appResources.getString(R.string.please_select_reason_reject))
            return false
        }

        val isImageValid = rejectReasonParam.imagePathTemp.isNullOrEmpty().not()
        if (isImageValid.not()) {
            _validateObs.postValue(appResources.getString(R.string.please_add_description_images))
            return false
        }

        val isEmailValid = rejectReasonParam.email.isNullOrEmpty().not()
        if (isEmailValid.not()) {
            _validateObs.postValue(appResources.getString(R.string.please_enter_email))
            return false
        }

        return true
    }

    sealed class ConfirmRequestReturnOrderState {
        object Loading : ConfirmRequestReturnOrderState()
        object Success : ConfirmRequestReturnOrderState()
        class Error(val message: String) : ConfirmRequestReturnOrderState()
    }

    sealed class GetDefaultValueState {
        class DefaultValue(val email: String?) : GetDefaultValueState()
    }
}
