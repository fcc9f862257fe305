/*
 * Holds the state of the story composer: separate photo and video lists, a current mode, and the
 * events the screen observes. Each edit to a list changes the backing list and then posts a list
 * back through photosState or videosState. Switching mode only changes which list a submit reads,
 * and the other list is kept. Submitting checks that the current mode's list is not empty, parses
 * its links into Uris and sends them through PostStoryUseCase. It reports loading, validation,
 * success or an error message on state.
 */
package com.dalvivo.modules.stories.createstory

import android.net.Uri
import androidx.hilt.Assisted
import androidx.lifecycle.SavedStateHandle
import com.dalvivo.modules.base.BaseCommunityViewModel
import com.dalvivo.modules.feed.create.MediaLink
import com.dalvivo.modules.shared.utils.SingleLiveEvent
import com.dalvivo.modules.shared.utils.SystemUtils
import com.dalvivo.modules.shared.utils.addTo
import com.dalvivo.modules.shared.utils.applyBackgroundStream
import com.dalvivo.pojo.models.StoryType
import com.dalvivo.pojo.services.error.AppError
import com.dalvivo.pojo.services.error.ErrorHandler
import com.dalvivo.usecases.stories.PostStoryUseCase
import com.dalvivo.usecases.stories.StoryBody
import timber.log.Timber
import javax.inject.Inject

class PostStoryViewModel @Inject constructor(
    @Assisted savedStateHandle: SavedStateHandle,
    private val systemUtils: SystemUtils,
    private val postStoryUseCase: PostStoryUseCase,
) : BaseCommunityViewModel(savedStateHandle) {

    /**
     * Set by switchToPhotoMode or switchToVideoMode; requestSubmitStory reads it to pick both the
     * list and the StoryType.
     */
    enum class StoryMode {
        PHOTO,
        VIDEO,
    }

    sealed class State {
        sealed class Validator : State() {
            object PhotosEmptyRequired : Validator()
            object VideosEmptyRequired : Validator()
        }

        class Loading(val isLoading: Boolean) : State()

        object DisplayPhotoMode : State()
        object DisplayVideoMode : State()

        object PostStorySuccessful : State()
        class PostStoryFailed(val message: String) : State()
    }

    sealed class PhotosState {
        class AddPhoto(val item: MediaLink) : PhotosState()
        class RemovePhoto(val item: MediaLink) : PhotosState()
        class DisplayPhotos(val items: List<MediaLink>) : PhotosState()
    }

    sealed class VideosState {
        class AddVideo(val item: MediaLink) : VideosState()
        class RemoveVideo(val item: MediaLink) : VideosState()
        class DisplayVideos(val items: List<MediaLink>) : VideosState()
    }

    val state = SingleLiveEvent<State>()
    val modeState = SingleLiveEvent<StoryMode>()
    val photosState = SingleLiveEvent<PhotosState>()
    val videosState = SingleLiveEvent<VideosState>()

    /**
     * Starts as PHOTO, so a submit made before any mode switch reads the photo list.
     */
    private var mode = StoryMode.PHOTO
    private val photos = mutableListOf<MediaLink>()
    private val videos = mutableListOf<MediaLink>()
    private var storiesUri: List<Uri>? = null

    /**
     * Clears first, so the photo list holds at most one item after this call; updatePhotos is the
     * way to set several at once.
     */
    fun addPhoto(photo: MediaLink) {
        photos.clear()
        photos.add(photo)
        photosState.postValue(PhotosState.DisplayPhotos(photos))
    }

    /**
     * Removes the first item equal to photo; if there is none, nothing changes but the list is
     * still posted.
     */
    fun removePhoto(photo: MediaLink) {
        photos.remove(photo)
        photosState.postValue(PhotosState.DisplayPhotos(photos))
    }

    fun updatePhotos(items: List<MediaLink>) {
        photos.clear()
        photos.addAll(items)
        photosState.postValue(PhotosState.DisplayPhotos(items))
    }

    fun addVideo(video: MediaLink) {
        videos.clear()
        videos.add(video)
        videosState.postValue(VideosState.DisplayVideos(videos))
    }

    fun removeVideo(video: MediaLink) {
        videos.remove(video)
        videosState.postValue(VideosState.DisplayVideos(videos))
    }

    fun updateVideos(items: List<MediaLink>) {
        videos.clear()
        videos.addAll(items)
        videosState.postValue(VideosState.DisplayVideos(items))
    }

    fun requestMode() = modeState.postValue(mode)

    fun switchToPhotoMode() {
        mode = StoryMode.PHOTO
        state.postValue(State.DisplayPhotoMode)
    }

    fun switchToVideoMode() {
        mode = StoryMode.VIDEO
        state.postValue(State.DisplayVideoMode)
    }

    /**
     * For example, in VIDEO mode with two video links, storiesUri becomes two parsed Uris and
     * postStory sends them as StoryType.VIDEO; with no videos it posts VideosEmptyRequired and
     * returns without posting.
     */
    fun requestSubmitStory() {
        state.postValue(State.Loading(true))
        if (mode == StoryMode.PHOTO) {
            if (photos.isEmpty()) {
                state.postValue(State.Validator.PhotosEmptyRequired)
                return
            }
            // Kept in a field because postStory reads storiesUri instead of taking it as a
            // parameter, so this assignment must come before the call.
            storiesUri = photos.map { Uri.parse(it.link) }
            postStory(StoryType.IMAGE)
        } else {
            if (videos.isEmpty()) {
                state.postValue(State.Validator.VideosEmptyRequired)
                return
            }
            storiesUri = videos.map { Uri.parse(it.link) }
            postStory(StoryType.VIDEO)
        }
    }

    private fun postStory(storyType: StoryType) {
        state.postValue(State.Loading(true))

        // requestSubmitStory sets storiesUri just before each call, so the null branch is not
        // reached from there.
        storiesUri?.let { storiesUri ->
            postStoryUseCase.execute(StoryBody(storyType, storiesUri))
                .applyBackgroundStream()
                .subscribe({
                    state.postValue(State.PostStorySuccessful)
                }, {
                    Timber.e(it)
                    // Maps the throwable to an AppError so that the message from
                    // provideErrorMessage is posted rather than the raw exception.
                    val error = ErrorHandler.getError(it, AppError::class.java, systemUtils)

                    state.postValue(State.PostStoryFailed(error.provideErrorMessage()))
                }).addTo(this)
        }
    }
}
