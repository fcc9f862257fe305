/*
 * Uploads a new cover image with its crop offsets through UpdateImageCoverUseCase and reports
 * progress on updateImageCoverObs. Each call to updateImageCover posts Loading at once, then posts
 * Success or Error when the use case finishes. The returned User is not read. States are set with
 * postValue, so they can come from any thread, but if several are posted before the main thread
 * runs, only the last one is delivered.
 */
package com.dalvivo.modules.main.profile.cover

import android.net.Uri
import androidx.hilt.Assisted
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.SavedStateHandle
import com.dalvivo.authentication.pojo.model.User
import com.dalvivo.common.utils.addTo
import com.dalvivo.common.utils.applyBackgroundStream
import com.dalvivo.modules.base.BaseCommunityViewModel
import com.dalvivo.modules.shared.utils.SystemUtils
import com.dalvivo.pojo.services.error.AppError
import com.dalvivo.pojo.services.error.ErrorHandler
import com.dalvivo.usecases.user.UpdateImageCoverUseCase
import javax.inject.Inject

class UpdateImageCoverViewModel @Inject constructor(
    @Assisted savedStateHandle: SavedStateHandle,
    private val systemUtils: SystemUtils,
    private val updateImageCoverUseCase: UpdateImageCoverUseCase
) : BaseCommunityViewModel(savedStateHandle) {

    private val _updateImageCoverObs = MutableLiveData<UpdateImageCoverState>()
    val updateImageCoverObs: LiveData<UpdateImageCoverState> = _updateImageCoverObs

    fun updateImageCover(path: String, xPercentOffset: Float, yPercentOffset: Float) {
        _updateImageCoverObs.postValue(UpdateImageCoverState.Loading)
        // The path is parsed to a Uri and spread with both offsets into the use case's vararg
        // parameter in the order Uri, x offset, y offset, so reordering them changes what the use
        // case gets at each position.
        updateImageCoverUseCase.execute(*arrayOf(Uri.parse(path), xPercentOffset, yPercentOffset))
            .applyBackgroundStream()
            .subscribe({ user: User ->
                _updateImageCoverObs.postValue(UpdateImageCoverState.Success)
            }, { e ->
                val appError = ErrorHandler.getError(e, AppError::class.java, systemUtils)
                _updateImageCoverObs.postValue(
                    UpdateImageCoverState.Error(
                        appError.provideErrorMessage()
                    )
                )
            }).addTo(this)
    }

    sealed class UpdateImageCoverState {
        object Loading : UpdateImageCoverState()
        object Success : UpdateImageCoverState()
        class Error(val message: String) : UpdateImageCoverState()
    }
}
