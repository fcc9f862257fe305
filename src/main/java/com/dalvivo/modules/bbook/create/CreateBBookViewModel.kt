/*
 * Uploads media files and saves a BBook through injected use cases, and reports each outcome to
 * the UI on three SingleLiveEvent streams. Each public method starts an Rx stream through
 * applyBackgroundStream, then posts a success or failure state from its subscribe callbacks.
 * Errors become user-facing messages via ErrorHandler.getError with AppError and systemUtils.
 * Every subscription is registered with addTo(vm = this), which ties its lifetime to this view
 * model. Book and scene image uploads share uploadPictureState, so observers tell them apart by
 * the posted subclass.
 */
package com.dalvivo.modules.bbook.create

import androidx.hilt.Assisted
import androidx.lifecycle.SavedStateHandle

import com.dalvivo.AppConfig
import com.dalvivo.ecommerce.usecase.media.UploadMediaUseCase
import com.dalvivo.modules.base.BaseCommunityViewModel
import com.dalvivo.modules.bbook.widgets.models.BBook
import com.dalvivo.modules.bbook.widgets.models.Scene
import com.dalvivo.modules.shared.utils.SingleLiveEvent
import com.dalvivo.modules.shared.utils.SystemUtils
import com.dalvivo.modules.shared.utils.addTo
import com.dalvivo.modules.shared.utils.applyBackgroundStream
import com.dalvivo.pojo.services.error.AppError
import com.dalvivo.pojo.services.error.ErrorHandler
import com.dalvivo.usecases.bbook.UpdateBBookUseCase

import java.io.File

import javax.inject.Inject

class CreateBBookViewModel @Inject constructor(
    @Assisted savedStateHandle: SavedStateHandle,
    private val uploadImageUseCase: UploadMediaUseCase,
    private val systemUtils: SystemUtils,
    private val updateBBookUseCase: UpdateBBookUseCase,
    private val appConfig: AppConfig,
) : BaseCommunityViewModel(savedStateHandle) {
    /**
     * Shared by book-level and scene-level image uploads; only uploadBBookImage posts Loading on
     * it.
     */
    val uploadPictureState = SingleLiveEvent<UploadPictureState>()
    val uploadVideoState = SingleLiveEvent<UploadVideoState>()
    val updateBBookState = SingleLiveEvent<UploadBBookState>()
    /**
     * Loading is posted before the upload starts, and the URL returned by the use case arrives in
     * UploadElementPictureSuccess.
     */
    fun uploadBBookImage(file: File) {
        uploadPictureState.postValue(UploadPictureState.Loading)
        uploadImageUseCase.execute(file)
            .applyBackgroundStream()
            .subscribe({ urlPath ->
                uploadPictureState.postValue(UploadPictureState.UploadElementPictureSuccess(urlPath))
            }, { throwable ->
                val error =
                    ErrorHandler.getError(throwable, AppError::class.java, systemUtils)
                uploadPictureState.postValue(UploadPictureState.UploadPictureFailed(error.provideErrorMessage()))
            }).addTo(vm = this)
    }

    /**
     * Uses the same upload use case as images; only the target stream and state types differ from
     * uploadBBookImage.
     */
    fun uploadBBookVideo(file: File) {
        uploadVideoState.postValue(UploadVideoState.Loading)
        uploadImageUseCase.execute(file)
            .applyBackgroundStream()
            .subscribe({ urlPath ->
                uploadVideoState.postValue(UploadVideoState.UploadVideoSuccess(urlPath))
            }, { throwable ->
                val error =
                    ErrorHandler.getError(throwable, AppError::class.java, systemUtils)
                uploadVideoState.postValue(UploadVideoState.UploadVideoFailed(error.provideErrorMessage()))
            }).addTo(vm = this)
    }

    /**
     * Posts no Loading state, so observers get only the result. The scene is passed back in
     * UploadScenePictureSuccess so the observer knows which scene the returned URL belongs to.
     */
    fun uploadSceneImage(file: File, scene: Scene, shouldShowProgress: Boolean = true) {
        uploadImageUseCase.execute(file)
            .applyBackgroundStream()
            .subscribe({ urlPath ->
                uploadPictureState.postValue(UploadPictureState.UploadScenePictureSuccess(urlPath, scene))
            }, { throwable ->
                val error =
                    ErrorHandler.getError(throwable, AppError::class.java, systemUtils)
                uploadPictureState.postValue(UploadPictureState.UploadPictureFailed(error.provideErrorMessage()))
            }).addTo(vm = this)
    }

    fun uploadBBook(bBook: BBook) {
        updateBBookState.postValue(UploadBBookState.Loading)
        // A null id is sent as an empty string. retry(2) resubscribes up to two more times after
        // an error, so the update can be attempted three times before UploadPictureFailed is
        // posted.
        updateBBookUseCase.execute(bBook.id ?: "", bBook)
            .retry(2)
            .applyBackgroundStream()
            .subscribe({
                // Posted once the BBook update completes; no value from the use case is used.
                updateBBookState.postValue(UploadBBookState.UploadPictureSuccess)
            }, { throwable ->
                val error =
                    ErrorHandler.getError(throwable, AppError::class.java, systemUtils)
                updateBBookState.postValue(UploadBBookState.UploadPictureFailed(error.provideErrorMessage()))
            }).addTo(vm = this)
    }


    sealed class UploadBBookState {
        object Loading : UploadBBookState()
        object UploadPictureSuccess : UploadBBookState()
        class UploadPictureFailed(val message: String) : UploadBBookState()
    }


    sealed class UploadVideoState {
        object Loading : UploadVideoState()
        class UploadVideoSuccess(val url: String) : UploadVideoState()
        class UploadVideoFailed(val message: String) : UploadVideoState()
    }

    /**
     * The two success types separate a book image from a scene image on the one shared stream, and
     * both failure paths use the same UploadPictureFailed.
     */
    sealed class UploadPictureState {
        object Loading : UploadPictureState()
        class UploadElementPictureSuccess(val url: String) : UploadPictureState()
        class UploadScenePictureSuccess(val url: String, val scene: Scene) : UploadPictureState()
        class UploadPictureFailed(val message: String) : UploadPictureState()
    }
}
