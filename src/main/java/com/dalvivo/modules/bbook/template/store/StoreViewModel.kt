/*
 * Runs two independent background requests for the store screen: loading the books built from a
 * template, and creating a new book. Each request reports through its own event stream. Each call
 * first posts a Loading state, then subscribes to its use case with two retries, so a request is
 * tried at most three times before it fails. It then posts one success or one failure state.
 * Subscriptions are handed to the view model through addTo.
 */
package com.dalvivo.modules.bbook.template.store

import androidx.hilt.Assisted
import androidx.lifecycle.SavedStateHandle

import com.dalvivo.modules.base.BaseCommunityViewModel
import com.dalvivo.modules.bbook.BBookModel
import com.dalvivo.modules.bbook.widgets.models.BBook
import com.dalvivo.modules.shared.utils.SingleLiveEvent
import com.dalvivo.modules.shared.utils.SystemUtils
import com.dalvivo.modules.shared.utils.addTo
import com.dalvivo.modules.shared.utils.applyBackgroundStream
import com.dalvivo.pojo.services.error.AppError
import com.dalvivo.pojo.services.error.ErrorHandler
import com.dalvivo.usecases.bbook.CreateBbookUseCase
import com.dalvivo.usecases.bbook.LoadBbookOfTemplateUseCase

import javax.inject.Inject

class StoreViewModel @Inject constructor(
    @Assisted savedStateHandle: SavedStateHandle,
    private val loadBbookOfTemplateUseCase: LoadBbookOfTemplateUseCase,
    private val createBbookUseCase: CreateBbookUseCase,
    private val systemUtils: SystemUtils
) : BaseCommunityViewModel(savedStateHandle) {

    /**
     * States for getBbooks: Loading comes first, followed by either DisplayBbook or Error.
     */
    sealed class BbookState {
        object Loading : BbookState()
        class DisplayBbook(val items: List<BBookModel>) : BbookState()
        class Error(val message: String) : BbookState()
    }

    sealed class CreateBBookState {
        object Loading : CreateBBookState()
        class CreateBBookSuccess(val item: BBook) : CreateBBookState()
        class CreateBBookFailed(val message: String) : CreateBBookState()
    }

    val bBookState: SingleLiveEvent<BbookState> = SingleLiveEvent()
    val createBBookState: SingleLiveEvent<CreateBBookState> = SingleLiveEvent()

    fun getBbooks(id: String, isDownloaded: Boolean) {
        bBookState.postValue(BbookState.Loading)
        loadBbookOfTemplateUseCase
            .execute(id)
            .retry(2)
            .applyBackgroundStream()
            .subscribe({
                val bbooks = it.map { bbook -> BBookModel(bbook) }
                // The caller's flag is copied onto every model, so all books in one result share
                // the same downloaded state.
                bbooks.forEach { book -> book.isDownloaded = isDownloaded }
                bBookState.postValue(BbookState.DisplayBbook(bbooks))
            }, {
                // Any load failure is posted with an empty message, and the throwable itself is
                // not passed on.
                bBookState.postValue(BbookState.Error(""))
            }).addTo(this)
    }

    fun createBBook(bBook: BBook) {
        createBBookState.postValue(CreateBBookState.Loading)
        createBbookUseCase.execute(bBook)
            .retry(2)
            .applyBackgroundStream()
            .subscribe({
                createBBookState.postValue(CreateBBookState.CreateBBookSuccess(it))
            }, {
                // Unlike getBbooks, failures here are mapped through ErrorHandler to an AppError,
                // so the posted state carries that error's message.
                val error = ErrorHandler.getError(it, AppError::class.java, systemUtils)
                createBBookState.postValue(CreateBBookState.CreateBBookFailed(error.provideErrorMessage()))
            })
            .addTo(this)
    }
}
