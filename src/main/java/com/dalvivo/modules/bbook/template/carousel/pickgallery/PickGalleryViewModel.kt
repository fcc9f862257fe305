/*
 * Starts building a book from the picked photos and videos and reports how it goes through
 * createBBookState. initBBook posts Loading first. It then runs InitBBookUseCase on the background
 * stream and posts either a success that carries the created BBook or a failure that carries a
 * readable message. The subscription is registered with the view model through addTo.
 */
package com.dalvivo.modules.bbook.template.carousel.pickgallery

import android.net.Uri
import androidx.hilt.Assisted
import androidx.lifecycle.SavedStateHandle
import com.dalvivo.modules.base.BaseCommunityViewModel
import com.dalvivo.modules.bbook.widgets.models.BBook
import com.dalvivo.modules.shared.utils.SingleLiveEvent
import com.dalvivo.modules.shared.utils.SystemUtils
import com.dalvivo.modules.shared.utils.addTo
import com.dalvivo.modules.shared.utils.applyBackgroundStream
import com.dalvivo.pojo.models.BBookWrapper
import com.dalvivo.pojo.services.error.AppError
import com.dalvivo.pojo.services.error.ErrorHandler
import com.dalvivo.usecases.bbook.InitBBookUseCase
import javax.inject.Inject

class PickGalleryViewModel @Inject constructor(
    @Assisted savedStateHandle: SavedStateHandle,
    private val initBBookUseCase: InitBBookUseCase,
    private val systemUtils: SystemUtils
) : BaseCommunityViewModel(savedStateHandle) {

    /**
     * Carries the CreateBBookState values posted by initBBook. postValue is used throughout, so
     * states can be posted from any thread.
     */
    val createBBookState = SingleLiveEvent<CreateBBookState>()

    fun initBBook(bBook: BBookWrapper, photos: List<Uri>, videos: List<Uri>) {
        // Posted before subscribing, so the screen sees Loading before any result arrives.
        createBBookState.postValue(CreateBBookState.Loading)
        initBBookUseCase.execute(bBook, photos, videos)
            .applyBackgroundStream()
            .retry(1)
            .subscribe({
                createBBookState.postValue(CreateBBookState.CreateBBookSuccessful(it))
            }, {
                // Maps any throwable to an AppError and posts only its message text.
                val error = ErrorHandler.getError(it, AppError::class.java, systemUtils)
                createBBookState.postValue(CreateBBookState.CreateBBookFailed(error.provideErrorMessage()))
            }).addTo(this)
    }

    sealed class CreateBBookState {
        object Loading : CreateBBookState()
        class CreateBBookSuccessful(val item: BBook) : CreateBBookState()
        class CreateBBookFailed(val message: String) : CreateBBookState()
    }
}
