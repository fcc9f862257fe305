/*
 * Backs a screen where the user picks a body shape: it fetches the available shapes and saves the
 * chosen one to the user. Both requests run through applyBackgroundStream and are tied to this
 * view model with addTo(this). Each request posts its progress and outcome as a state object to
 * one of two SingleLiveEvent streams, which the view observes. Skip and manual input make no
 * request and only post states on the list stream.
 */
package com.dalvivo.modules.bodyshade.init

import androidx.hilt.Assisted
import androidx.lifecycle.SavedStateHandle

import com.dalvivo.modules.base.BaseCommunityViewModel
import com.dalvivo.modules.bodyshade.BodyShapeModel
import com.dalvivo.modules.me.UserModel
import com.dalvivo.modules.shared.utils.addTo
import com.dalvivo.modules.shared.utils.applyBackgroundStream
import com.dalvivo.modules.shared.utils.SingleLiveEvent
import com.dalvivo.modules.shared.utils.SystemUtils
import com.dalvivo.pojo.services.error.AppError
import com.dalvivo.pojo.services.error.ErrorHandler
import com.dalvivo.usecases.bodyshape.GetListBodyShapeUseCase
import com.dalvivo.usecases.user.UpdateUserBodyShapeUseCase

import javax.inject.Inject

class InitBodyShadeViewModel @Inject constructor(
    @Assisted savedStateHandle: SavedStateHandle,
    private val getListBodyShapeUseCase: GetListBodyShapeUseCase,
    private val updateUserBodyShapeUseCase: UpdateUserBodyShapeUseCase,
    private val systemUtils: SystemUtils
) : BaseCommunityViewModel(savedStateHandle) {

    /**
     * Carries list loading progress and also the Skip and ManualInput requests, so the view
     * handles all of them in one observer.
     */
    val listShapeState: SingleLiveEvent<GetListShapeState> = SingleLiveEvent()
    val updateUserState: SingleLiveEvent<UpdateUserShapeState> = SingleLiveEvent()

    fun getListShape() {
        // Loading is posted before subscribing, so observers see it ahead of Successful or Failed.
        listShapeState.postValue(GetListShapeState.Loading)
        getListBodyShapeUseCase.execute()
            .applyBackgroundStream()
            .subscribe({ shapeList ->
                val bodyList = shapeList.map { BodyShapeModel(it) }
                listShapeState.postValue(GetListShapeState.Successful(bodyList))
            }, { e ->
                val error: AppError = ErrorHandler.getError(e, AppError::class.java, systemUtils)
                listShapeState.postValue(GetListShapeState.Failed(error.provideErrorMessage()))
            }).addTo(this)
    }

    fun requestSkip() {
        listShapeState.postValue(GetListShapeState.Skip)
    }

    fun requestManualInput() {
        listShapeState.postValue(GetListShapeState.ManualInput)
    }

    fun submitBody(shape: BodyShapeModel) {
        updateUserState.postValue(UpdateUserShapeState.Loading)
        // Only shape.body is sent, and the returned user is wrapped in UserModel for the view.
        updateUserBodyShapeUseCase
            .execute(shape.body)
            .applyBackgroundStream()
            .subscribe({
                val model = UserModel(it)
                updateUserState.postValue(UpdateUserShapeState.Successful(model))
            }, { e ->
                val error: AppError = ErrorHandler.getError(e, AppError::class.java, systemUtils)
                updateUserState.postValue(UpdateUserShapeState.Failed(error.provideErrorMessage()))
            }).addTo(this)
    }

    /**
     * Loading, ManualInput and Skip carry no data, so each is a single object.
     */
    sealed class GetListShapeState {
        object Loading : GetListShapeState()
        class Successful(val shapes: List<BodyShapeModel>) : GetListShapeState()
        class Failed(val message: String) : GetListShapeState()
        object ManualInput : GetListShapeState()
        object Skip : GetListShapeState()
    }

    sealed class UpdateUserShapeState {
        object Loading : UpdateUserShapeState()
        class Successful(val user: UserModel) : UpdateUserShapeState()
        class Failed(val message: String) : UpdateUserShapeState()
    }
}
