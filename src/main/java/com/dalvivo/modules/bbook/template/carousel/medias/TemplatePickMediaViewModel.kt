/*
 * Holds the media picked for a template carousel and turns chosen photo and video URIs into a
 * BBook through InitBBookUseCase, reporting progress as one-shot states. bBookModel must be set
 * before initBBook is called. Results arrive on createBBookState as Loading, followed by a success
 * carrying the created BBook or a failure carrying a message.
 */
package com.dalvivo.modules.bbook.template.carousel.medias

import android.net.Uri

import androidx.hilt.Assisted
import androidx.lifecycle.SavedStateHandle

import com.dalvivo.modules.base.BaseCommunityViewModel
import com.dalvivo.modules.bbook.BBookModel
import com.dalvivo.modules.bbook.template.carousel.pickgallery.DeviceGallery
import com.dalvivo.modules.bbook.widgets.models.BBook
import com.dalvivo.modules.shared.utils.SingleLiveEvent
import com.dalvivo.modules.shared.utils.SystemUtils
import com.dalvivo.modules.shared.utils.addTo
import com.dalvivo.modules.shared.utils.applyBackgroundStream
import com.dalvivo.pojo.services.error.AppError
import com.dalvivo.pojo.services.error.ErrorHandler
import com.dalvivo.usecases.bbook.InitBBookUseCase

import javax.inject.Inject

class TemplatePickMediaViewModel @Inject constructor(
    @Assisted savedStateHandle: SavedStateHandle,
    private val initBBookUseCase: InitBBookUseCase,
    private val systemUtils: SystemUtils
) : BaseCommunityViewModel(savedStateHandle) {
    /**
     * These are the states posted by initBBook, which always posts Loading first and then a
     * success or failure outcome.
     */
    sealed class CreateBBookState {
        object Loading : CreateBBookState()
        class CreateBBookSuccessful(val item: BBook) : CreateBBookState()
        class CreateBBookFailed(val message: String) : CreateBBookState()
    }

    var images = mutableListOf<DeviceGallery.Image>()
    var videos = mutableListOf<DeviceGallery.Video>()

    val createBBookState = SingleLiveEvent<CreateBBookState>()

    /**
     * initBBook reads its item from this; while it is null, initBBook returns without posting any
     * state.
     */
    var bBookModel: BBookModel? = null
    fun initBBook(photos: List<Uri>, videos: List<Uri>) {
        val model = bBookModel ?: return
        val item = model.item
        createBBookState.postValue(CreateBBookState.Loading)
        // The use case runs on the model's item, and retry(1) resubscribes once after an error, so
        // the failure branch runs only when the second attempt also fails.
        initBBookUseCase.execute(item, photos, videos)
            .applyBackgroundStream()
            .retry(1)
            .subscribe({
                createBBookState.postValue(CreateBBookState.CreateBBookSuccessful(it))
            }, {
                // The throwable is mapped to an AppError so the failure state carries the text
                // from provideErrorMessage rather than the raw exception.
                val error = ErrorHandler.getError(it, AppError::class.java, systemUtils)
                createBBookState.postValue(CreateBBookState.CreateBBookFailed(error.provideErrorMessage()))
            }).addTo(this)
    }
}
