/*
 * Runs two network actions for the story viewer: deleting one story file and loading a BBook's
 * details. Each action posts Loading, then Success or Failed, to its own SingleLiveEvent. Failures
 * become messages through ErrorHandler with AppError. Delete subscriptions are added to the view
 * model itself, while BBook loads go into a separate CompositeDisposable so that stopLoadStory can
 * cancel them alone.
 */
package com.dalvivo.modules.shared.storyview

import androidx.hilt.Assisted
import androidx.lifecycle.SavedStateHandle
import com.dalvivo.modules.base.BaseCommunityViewModel
import com.dalvivo.modules.bbook.widgets.models.BBook
import com.dalvivo.modules.shared.storyview.model.ItemStoryView
import com.dalvivo.modules.shared.storyview.model.StoryView
import com.dalvivo.modules.shared.utils.SingleLiveEvent
import com.dalvivo.modules.shared.utils.SystemUtils
import com.dalvivo.modules.shared.utils.addTo
import com.dalvivo.modules.shared.utils.applyBackgroundStream
import com.dalvivo.pojo.services.error.AppError
import com.dalvivo.pojo.services.error.ErrorHandler
import com.dalvivo.usecases.bbook.LoadBBookDetailUseCase
import com.dalvivo.usecases.stories.DeleteStoryUseCase
import io.reactivex.rxjava3.disposables.CompositeDisposable
import io.reactivex.rxjava3.kotlin.addTo
import javax.inject.Inject

class StoryViewViewModel @Inject constructor(
    @Assisted savedStateHandle: SavedStateHandle,
    private val systemUtils: SystemUtils,
    private val deleteStoryUseCase: DeleteStoryUseCase,
    private val getBBookDetailUseCase: LoadBBookDetailUseCase
) : BaseCommunityViewModel(savedStateHandle) {

    sealed class RemoveStoryState {
        object Loading : RemoveStoryState()
        /**
         * Success carries both the group and the item, so an observer knows which item was removed
         * from which group.
         */
        class Success(val storyView: StoryView, val itemStoryView: ItemStoryView) :
            RemoveStoryState()

        class Failed(val message: String) : RemoveStoryState()
    }

    sealed class GetBBookDetailState {
        object Loading : GetBBookDetailState()
        class Success(val bBook: BBook, val id: String) : GetBBookDetailState()
        class Failed(val message: String) : GetBBookDetailState()
    }

    private val getBBookCompositeDisposable = CompositeDisposable()

    val removeStoryState = SingleLiveEvent<RemoveStoryState>()
    val getBBookDetailState = SingleLiveEvent<GetBBookDetailState>()

    fun removeStory(storyView: StoryView, itemStoryView: ItemStoryView) {
        removeStoryState.postValue(RemoveStoryState.Loading)
        // Only the item's id is sent, and the StoryView is handed back unchanged in the Success
        // state.
        deleteStoryUseCase.execute(itemStoryView.id)
            .applyBackgroundStream()
            .subscribe({
                removeStoryState.postValue(
                    RemoveStoryState.Success(
                        storyView,
                        itemStoryView
                    )
                )
            }, {
                // The throwable is mapped to an AppError, and its provided message is the only
                // error detail passed to observers.
                val error = ErrorHandler.getError(
                    it,
                    AppError::class.java,
                    systemUtils
                )
                removeStoryState.postValue(
                    RemoveStoryState.Failed(
                        error.provideErrorMessage()
                    )
                )
            }).addTo(this)
    }

    /**
     * clear() disposes pending BBook loads but keeps the composite usable, so getBBookDetail still
     * works afterward. Delete requests are not affected.
     */
    fun stopLoadStory() {
        getBBookCompositeDisposable.clear()
    }

    fun getBBookDetail(id: String, result: (bBook: BBook) -> Unit) {
        getBBookDetailState.postValue(GetBBookDetailState.Loading)
        getBBookDetailUseCase.execute(id)
            .applyBackgroundStream()
            .subscribe({
                // The caller's callback runs first, then Success is posted with the same BBook and
                // the requested id.
                result(it)
                getBBookDetailState.postValue(GetBBookDetailState.Success(it, id))
            }, {
                val error = ErrorHandler.getError(
                    it,
                    AppError::class.java,
                    systemUtils
                )
                getBBookDetailState.postValue(GetBBookDetailState.Failed(error.provideErrorMessage()))
            })
            .addTo(getBBookCompositeDisposable)
    }

    override fun onCleared() {
        super.onCleared()
        // This cancels any BBook load still running when the view model is destroyed.
        getBBookCompositeDisposable.clear()
    }
}
