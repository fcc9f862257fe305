/*
 * Collects six body measurements entered one at a time, checks them, asks the shape-calculation
 * use case for a body shape, and can then save that shape to the user. The update methods only
 * store floats, and requestSubmitData reads them all at once. The computed shape is kept in a
 * field that requestUpdateUserShape depends on, so saving does nothing until a calculation has
 * succeeded. Calculation results go to state, while save results and skip requests go to
 * updateUserState. Each subscription is passed to addTo with this view model.
 */
package com.dalvivo.modules.bodyshade.manual

import androidx.hilt.Assisted
import androidx.lifecycle.SavedStateHandle

import com.dalvivo.authentication.pojo.model.User
import com.dalvivo.modules.base.BaseCommunityViewModel
import com.dalvivo.modules.bodyshade.BodyShapeModel
import com.dalvivo.modules.me.UserModel
import com.dalvivo.modules.shared.utils.SingleLiveEvent
import com.dalvivo.modules.shared.utils.SystemUtils
import com.dalvivo.modules.shared.utils.addTo
import com.dalvivo.modules.shared.utils.applyBackgroundStream
import com.dalvivo.pojo.models.BodyShape
import com.dalvivo.pojo.services.error.AppError
import com.dalvivo.pojo.services.error.ErrorHandler
import com.dalvivo.usecases.bodyshape.BodyParams
import com.dalvivo.usecases.bodyshape.CalculateBodyShapeUseCase
import com.dalvivo.usecases.user.UpdateUserBodyShapeUseCase

import javax.inject.Inject

class ManualInputBodyInfoViewModel @Inject constructor(
    @Assisted savedStateHandle: SavedStateHandle,
    private val systemUtils: SystemUtils,
    private val calculateBodyShapeUseCase: CalculateBodyShapeUseCase,
    private val updateUserBodyShapeUseCase: UpdateUserBodyShapeUseCase
) : BaseCommunityViewModel(savedStateHandle) {
    /**
     * Every measurement starts at 0, which validateData treats as not entered, so each one must be
     * set through its update method before submitting.
     */
    private var height = 0f
    private var weight = 0f
    private var bust = 0f
    private var waist = 0f
    private var highHip = 0f
    private var hip = 0f
    /**
     * Set only by a successful calculation and null before that, which makes
     * requestUpdateUserShape return early.
     */
    private var shape: BodyShape? = null

    val state = SingleLiveEvent<InputState>()
    val updateUserState = SingleLiveEvent<UpdateUserState>()

    fun updateHeight(value: Float) {
        height = value
    }

    fun updateWeight(value: Float) {
        weight = value
    }

    fun updateBust(value: Float) {
        bust = value
    }

    fun updateWaist(value: Float) {
        waist = value
    }

    fun updateHighHip(value: Float) {
        highHip = value
    }

    fun updateHip(value: Float) {
        hip = value
    }

    /**
     * Posts Skip without clearing the stored measurements or shape.
     */
    fun requestSkip() {
        updateUserState.postValue(UpdateUserState.Skip)
    }

    fun requestSubmitData() {
        // Validation posts its own Validator state, so on failure neither Loading nor a request
        // follows.
        if (!validateData()) {
            return
        }
        state.postValue(InputState.Loading)
        // Shoulder and buttocks are not asked here; 0 means not entered, as on the settings screen.
        calculateBodyShapeUseCase.execute(
            BodyParams(
                height = height,
                bustSize = bust,
                weight = weight,
                waistSize = waist,
                highHipSize = highHip,
                hipSize = hip,
                shoulderSize = 0f,
                buttocksSize = 0f
            )
        )
            .applyBackgroundStream()
            .subscribe({ shape ->
                this.shape = shape
                // The shape is stored before success is posted, so an observer that reacts by
                // calling requestUpdateUserShape finds it set.
                val model = BodyShapeModel(shape)
                state.postValue(InputState.CalculatedSuccessful(model))
            }, {
                // The throwable is mapped to AppError through ErrorHandler, and only its message
                // reaches the observer.
                val error = ErrorHandler.getError(it, AppError::class.java, systemUtils)
                state.postValue(InputState.CalculatedFailed(error.provideErrorMessage()))
            })
            .addTo(this)
    }

    fun requestUpdateUserShape() {
        // Returns without posting any state when no shape has been calculated, so the observer
        // gets no Loading or failure.
        val shape = this.shape ?: return
        updateUserState.postValue(UpdateUserState.Loading)
        // Sends the last computed shape, even if measurements were changed afterward without
        // submitting again.
        updateUserBodyShapeUseCase.execute(shape)
            .applyBackgroundStream()
            .subscribe({ user ->
                val model = UserModel(user)
                updateUserState.postValue(UpdateUserState.UpdateUserSuccessful(model))
            }, {
                val error = ErrorHandler.getError(it, AppError::class.java, systemUtils)
                updateUserState.postValue(UpdateUserState.UpdateUserFailed(error.provideErrorMessage()))
            })
            .addTo(this)
    }

    /**
     * Checks run in the order height, weight, bust, waist, high hip, hip and stop at the first
     * field equal to 0, so only one missing field is reported per submit. For example, with height
     * 0 and weight 0 only HeightRequired is posted. Only an exact 0 is rejected, so negative
     * values pass.
     */
    private fun validateData(): Boolean {
        when {
            height == 0f -> {
                state.postValue(InputState.Validator.HeightRequired)
                return false
            }
            weight == 0f -> {
                state.postValue(InputState.Validator.WeightRequired)
                return false
            }
            bust == 0f -> {
                state.postValue(InputState.Validator.BustRequired)
                return false
            }
            waist == 0f -> {
                state.postValue(InputState.Validator.WaistRequired)
                return false
            }
            highHip == 0f -> {
                state.postValue(InputState.Validator.HighHipRequired)
                return false
            }
            hip == 0f -> {
                state.postValue(InputState.Validator.HipRequired)
                return false
            }
            else -> return true
        }
    }

    /**
     * Posted to state: one Validator case per missing field, Loading before the calculation, then
     * success carrying the shape model or failure carrying a message.
     */
    sealed class InputState {
        sealed class Validator : InputState() {
            object HeightRequired : Validator()
            object WeightRequired : Validator()
            object BustRequired : Validator()
            object WaistRequired : Validator()
            object HighHipRequired : Validator()
            object HipRequired : Validator()
        }

        object Loading : InputState()
        class CalculatedSuccessful(val shape: BodyShapeModel) : InputState()
        class CalculatedFailed(val message: String) : InputState()
        object NetworkIssue : InputState()
    }

    /**
     * Posted to updateUserState for the save step. Skip comes only from requestSkip, and the
     * others only from requestUpdateUserShape.
     */
    sealed class UpdateUserState {
        object Loading : UpdateUserState()
        object Skip : UpdateUserState()
        class UpdateUserSuccessful(user: UserModel) : UpdateUserState()
        class UpdateUserFailed(val message: String) : UpdateUserState()
    }
}
