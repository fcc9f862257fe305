/*
 * Loads categories and home-page data through use cases and reports progress as state objects on
 * two LiveData streams. Each call posts Loading first and posts an Error holding a message from
 * ErrorHandler if the stream fails. The category call also posts Success with the loaded items.
 * Each subscription is registered with this view model through addTo.
 */
package com.dalvivo.modules.main.discovery

import androidx.hilt.Assisted
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.SavedStateHandle
import com.dalvivo.common.utils.addTo
import com.dalvivo.common.utils.applyBackgroundStream
import com.dalvivo.ecommerce.pojo.model.StreamSessions
import com.dalvivo.ecommerce.usecase.homepage.GetHomePageUseCase
import com.dalvivo.modules.base.BaseCommunityViewModel
import com.dalvivo.modules.categories.CategoryModel
import com.dalvivo.modules.shared.utils.SystemUtils
import com.dalvivo.pojo.services.error.AppError
import com.dalvivo.pojo.services.error.ErrorHandler
import com.dalvivo.usecases.categories.LoadAllCategoriesUseCase
import javax.inject.Inject

class DiscoveryViewModel @Inject constructor(
    @Assisted savedStateHandle: SavedStateHandle,
    private val systemUtils: SystemUtils,
    private val getCategoriesUseCase: LoadAllCategoriesUseCase,
    private val getHomePageUseCase: GetHomePageUseCase
) : BaseCommunityViewModel(savedStateHandle) {

    private val _getCategoryObs = MutableLiveData<GetCategoryState>()
    val getCategoryObs: LiveData<GetCategoryState> get() = _getCategoryObs

    private val _getLiveStreamObs = MutableLiveData<GetLiveStreamsState>()
    val getLiveStreamObs: LiveData<GetLiveStreamsState> get() = _getLiveStreamObs

    fun getCategory() {
        _getCategoryObs.postValue(GetCategoryState.Loading)

        // Each category from the use case is wrapped in a CategoryModel before the list is posted
        // as Success.
        getCategoriesUseCase.execute()
            .applyBackgroundStream()
            .subscribe({
                _getCategoryObs.postValue(GetCategoryState.Success(it.map { CategoryModel(it) }))
            }, {
                // ErrorHandler turns the throwable into an AppError, and its message becomes the
                // Error state shown to observers.
                val error =
                    ErrorHandler.getError(it, AppError::class.java, systemUtils)
                _getCategoryObs.postValue(GetCategoryState.Error(error.provideErrorMessage()))
            }).addTo(this)
    }

    /**
     * Uses the same Loading-then-result pattern as getCategory, but calls the home-page use case
     * and posts to the live-stream stream.
     */
    fun getLiveStream() {
        _getLiveStreamObs.postValue(GetLiveStreamsState.Loading)

        getHomePageUseCase.execute()
            .applyBackgroundStream()
            .subscribe({
            }, {
                val error =
                    ErrorHandler.getError(it, AppError::class.java, systemUtils)
                _getLiveStreamObs.postValue(GetLiveStreamsState.Error(error.provideErrorMessage()))
            }).addTo(this)
    }

    /**
     * Loading is one shared object, while Success and Error are new instances on each post, so
     * observers should tell states apart by type.
     */
    sealed class GetCategoryState {
        object Loading : GetCategoryState()
        class Success(val categories: List<CategoryModel>) : GetCategoryState()
        class Error(val message: String) : GetCategoryState()
    }

    /**
     * The live-stream states mirror the category states, with Success carrying stream sessions
     * instead of categories.
     */
    sealed class GetLiveStreamsState {
        object Loading : GetLiveStreamsState()
        class Success(val streams: List<StreamSessions>) : GetLiveStreamsState()
        class Error(val message: String) : GetLiveStreamsState()
    }
}
