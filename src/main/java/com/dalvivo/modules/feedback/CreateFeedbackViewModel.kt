/*
 * Keeps a feedback draft, made of the attached photos and the typed text, and reports each change
 * through four observable event fields. The screen edits the draft with addPhoto, removePhoto and
 * contentChange. It calls requestPhotos and requestContent to have the current draft posted again.
 * requestSubmitFeedback checks that the text is not empty and posts Loading. It then passes the
 * text and the photo links, parsed as Uris, to the use case, and turns the outcome into Success or
 * Failed.
 */
package com.dalvivo.modules.feedback

import android.net.Uri
import androidx.hilt.Assisted
import androidx.lifecycle.SavedStateHandle
import com.dalvivo.modules.base.BaseCommunityViewModel
import com.dalvivo.modules.feed.create.MediaLink
import com.dalvivo.modules.shared.utils.SingleLiveEvent
import com.dalvivo.modules.shared.utils.SystemUtils
import com.dalvivo.modules.shared.utils.addTo
import com.dalvivo.modules.shared.utils.applyBackgroundStream
import com.dalvivo.pojo.services.error.AppError
import com.dalvivo.pojo.services.error.ErrorHandler
import com.dalvivo.usecases.app.CreateFeedbackUseCase
import javax.inject.Inject

class CreateFeedbackViewModel @Inject constructor(
    @Assisted savedStateHandle: SavedStateHandle,
    private val systemUtils: SystemUtils,
    private val createFeedbackUseCase: CreateFeedbackUseCase,
) : BaseCommunityViewModel(savedStateHandle) {

    val state: SingleLiveEvent<State> = SingleLiveEvent()
    val photosState: SingleLiveEvent<PhotosState> = SingleLiveEvent()
    val contentState: SingleLiveEvent<String> = SingleLiveEvent()
    val countContentState: SingleLiveEvent<ContentState> = SingleLiveEvent()

    /**
     * Photos keep the order of the addPhoto calls, and duplicates are accepted; remove drops only
     * the first equal item.
     */
    private var photos: MutableList<MediaLink> = mutableListOf()
    /**
     * Stays null until contentChange is first called, so "never typed" and "cleared to empty" are
     * separate cases here.
     */
    private var content: String? = null

    fun addPhoto(item: MediaLink) {
        photos.add(item)

        photosState.postValue(PhotosState.AddPhoto(item))
    }

    fun removePhoto(item: MediaLink) {
        photos.remove(item)

        photosState.postValue(PhotosState.RemovePhoto(item))
    }

    fun requestPhotos() {
        // Posts the whole current list, so an observer can rebuild its display from scratch.
        photosState.postValue(PhotosState.DisplayPhotos(photos))
    }

    fun requestSubmitPhotos() {
        state.postValue(State.NextToStep)
    }

    fun contentChange(value: String) {
        content = value

        countContentState.postValue(ContentState.Counter(value.length))
    }

    /**
     * A null or empty draft posts nothing, so the field keeps whatever it already shows.
     */
    fun requestContent() {
        content?.let {
            if (it.isNotEmpty()) {
                contentState.postValue(it)
            }
        }
    }

    fun requestSubmitFeedback() {
        val feedbackContent = content

        // Both null and "" stop the submission here, before Loading is posted or the use case is
        // called.
        if (feedbackContent.isNullOrEmpty()) {
            state.postValue(State.ErrorEmptyContent)
            return
        }

        state.postValue(State.Loading(true))
        // Each MediaLink.link string becomes a Uri; an empty photo list is passed through as an
        // empty list.
        val feedback = createFeedbackUseCase.execute(feedbackContent, photos.map { Uri.parse(it.link) })
            .applyBackgroundStream()
            .subscribe({
                state.postValue(State.Success(it))
            }, {
                // Any stream error is converted by ErrorHandler into an AppError whose message is
                // posted, so the screen has text to show.
                val handleError = ErrorHandler.getError(it, AppError::class.java, systemUtils)
                state.postValue(State.Failed(handleError.provideErrorMessage()))
            })

        // The subscription is handed to addTo together with this view model.
        feedback.addTo(this)
    }

    sealed class State {
        object NextToStep : State()
        object ErrorEmptyPhotos : State()
        object ErrorEmptyContent : State()
        class Loading(val isLoading: Boolean) : State()
        class Success(val message: String) : State()
        class Failed(val message: String) : State()
    }

    sealed class PhotosState {
        class DisplayPhotos(val items: List<MediaLink>) : PhotosState()
        class AddPhoto(val item: MediaLink) : PhotosState()
        class RemovePhoto(val item: MediaLink) : PhotosState()
    }

    sealed class ContentState {
        class Counter(val length: Int) : ContentState()
    }

}
