/*
 * Searches categories by name and publishes each search's progress and outcome as a State to
 * observers. requestSearch numbers each call, posts Loading, runs the use case on a background
 * stream and posts Success or Failed only if no newer call has started.
 */
package com.dalvivo.seller.module.product.create.category.search

import androidx.hilt.Assisted
import androidx.lifecycle.SavedStateHandle

import com.dalvivo.common.utils.SingleLiveEvent
import com.dalvivo.common.utils.addTo
import com.dalvivo.common.utils.applyBackgroundStream
import com.dalvivo.core.error.AppError
import com.dalvivo.core.error.ErrorHandler
import com.dalvivo.core.error.ErrorUtils
import com.dalvivo.seller.module.base.BaseBiDuViewModel
import com.dalvivo.seller.pojo.model.CategorySearch
import com.dalvivo.seller.usecase.category.SearchCategoryUseCase

import javax.inject.Inject

class SearchCategoryViewModel @Inject constructor(
  @Assisted savedStateHandle: SavedStateHandle,
  private val errorUtils: ErrorUtils,
  private val searchCategoryUseCase: SearchCategoryUseCase
) : BaseBiDuViewModel(savedStateHandle) {

  val state = SingleLiveEvent<State>()

  /**
   * The number of the newest request; only that search may still post a result.
   */
  private var latestRequest = 0

  fun requestSearch(name: String) {
    // Two quick calls get 1 and 2; if search 1 finishes later, 1 != 2, so its result is dropped.
    val request = ++latestRequest
    state.postValue(State.Loading)
    searchCategoryUseCase.execute(name)
      .applyBackgroundStream()
      .subscribe({
        if (request == latestRequest) state.postValue(State.Success(it, name))
      }, {
        val error = ErrorHandler.getError(it, AppError::class.java, errorUtils)
        if (request == latestRequest) state.postValue(State.Failed(error.provideErrorMessage()))
      }).addTo(this)
  }

  sealed class State {
    object Loading : State()
    /**
     * keySearch is the query text that produced these results.
     */
    class Success(val categories: List<List<CategorySearch>>, val keySearch: String) : State()
    class Failed(val message: String) : State()
  }

}
