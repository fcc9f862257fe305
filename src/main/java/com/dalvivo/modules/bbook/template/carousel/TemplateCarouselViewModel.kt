/*
 * Loads the list of templates and the books that belong to one template, exposing each request as
 * LiveData of loading, success or error states. Each load posts Loading, runs its use case on a
 * background stream with two retries, and then posts either the mapped models or a message from
 * ErrorHandler. The two requests are independent, and every call posts a fresh Loading and starts
 * a new subscription.
 */
package com.dalvivo.modules.bbook.template.carousel

import androidx.hilt.Assisted
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.SavedStateHandle
import com.dalvivo.modules.base.BaseCommunityViewModel
import com.dalvivo.modules.bbook.BBookModel
import com.dalvivo.modules.bbook.BBookTemplateModel
import com.dalvivo.modules.shared.utils.SystemUtils
import com.dalvivo.modules.shared.utils.addTo
import com.dalvivo.modules.shared.utils.applyBackgroundStream
import com.dalvivo.pojo.services.error.AppError
import com.dalvivo.pojo.services.error.ErrorHandler
import com.dalvivo.usecases.bbook.LoadBbookOfTemplateUseCase
import com.dalvivo.usecases.bbook.LoadTemplateListUseCase
import javax.inject.Inject
import timber.log.Timber

class TemplateCarouselViewModel @Inject constructor(
    @Assisted savedStateHandle: SavedStateHandle,
    private val systemUtils: SystemUtils,
    private val getTemplateListUseCase: LoadTemplateListUseCase,
    private val getBBookOfTemplateUseCase: LoadBbookOfTemplateUseCase,
) : BaseCommunityViewModel(savedStateHandle) {

    // State of the bbook list loaded for one template
    sealed class GetBBookState {
        object Loading : GetBBookState()
        class Error(val message: String) : GetBBookState()
        class Success(val items: List<BBookModel>) : GetBBookState()
    }

    val getListBBookObs = MutableLiveData<GetBBookState>()

    fun getListBBooks(id: String) {
        // postValue lets any thread start a load, and observers receive the value on the main
        // thread.
        getListBBookObs.postValue(GetBBookState.Loading)
        // retry(2) subscribes again after a failure up to two times, so the use case can run three
        // times before the error branch receives the last failure.
        getBBookOfTemplateUseCase.execute(id)
            .retry(2)
            .applyBackgroundStream()
            .subscribe({ bbooks ->
                getListBBookObs.postValue(GetBBookState.Success(bbooks.map { BBookModel(it) }))
            }, { error ->
                Timber.e(error)
                // ErrorHandler turns the raw throwable into an AppError, and only that error's
                // message reaches observers.
                val err = ErrorHandler.getError(error, AppError::class.java, systemUtils)
                getListBBookObs.postValue(GetBBookState.Error(err.provideErrorMessage()))
            }).addTo(this)
    }

    // State of the template type list
    sealed class TemplateListState {
        object Loading : TemplateListState()
        class Success(val templates: List<BBookTemplateModel>) : TemplateListState()
        class Error(val message: String) : TemplateListState()
    }

    val getListTemplateBBookObs = MutableLiveData<TemplateListState>()

    fun getTemplates() {
        getListTemplateBBookObs.postValue(TemplateListState.Loading)
        getTemplateListUseCase.execute()
            .retry(2)
            .applyBackgroundStream()
            .subscribe({ templates ->
                getListTemplateBBookObs.postValue(
                    TemplateListState.Success(
                        templates.map {
                            BBookTemplateModel(it)
                        }
                    )
                )
            }, { error ->
                val err = ErrorHandler.getError(error, AppError::class.java, systemUtils)
                // Unlike the book request, this request does not log a failure before turning it
                // into a message.
                getListTemplateBBookObs.postValue(TemplateListState.Error(err.provideErrorMessage()))
            }).addTo(this)
    }
}
