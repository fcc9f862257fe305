/*
 * Loads the bBook template categories and publishes progress through templateState. It posts
 * Loading first, then either DisplayTemplate with the mapped models or Error if the load still
 * fails after its retries.
 */
package com.dalvivo.modules.bbook

import androidx.hilt.Assisted
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.SavedStateHandle

import com.dalvivo.modules.base.BaseCommunityViewModel
import com.dalvivo.modules.shared.utils.addTo
import com.dalvivo.modules.shared.utils.applyBackgroundStream
import com.dalvivo.usecases.bbook.LoadTemplateListUseCase

import javax.inject.Inject

import timber.log.Timber

class BbookStoreViewModel @Inject constructor(
    @Assisted savedStateHandle: SavedStateHandle,
    private val loadTemplateListUseCase: LoadTemplateListUseCase
) : BaseCommunityViewModel(savedStateHandle) {

    val templateState = MutableLiveData<TemplateListState>()

    fun getTemplates() {
        // postValue may be called from any thread; if several values are posted before the main
        // thread dispatches, observers get only the last.
        templateState.postValue(TemplateListState.Loading)

        loadTemplateListUseCase.execute()
            .retry(2)
            .applyBackgroundStream()
            .subscribe({
                Timber.d(">> ${it.size}")
                // Each BBookCategory becomes a BBookTemplateModel, in the order the use case
                // returned them.
                val items = it.map { BBookTemplateModel(it) }
                templateState.postValue(TemplateListState.DisplayTemplate(items))
            }, {
                templateState.postValue(TemplateListState.Error(""))
            })
            .addTo(this)
    }

    sealed class TemplateListState {
        object Loading : TemplateListState()
        class DisplayTemplate(val items: List<BBookTemplateModel>) : TemplateListState()
        class Error(val message: String) : TemplateListState()
    }
}
