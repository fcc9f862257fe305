/*
 * Drives a category management screen through three LiveData streams: one for loading a shop's
 * categories, one for removing a category and one for saving a new category order. Each public
 * action first posts Loading, then runs its use case through applyBackgroundStream and posts
 * Success or Error from the subscription callbacks. ErrorHandler turns each failure into an
 * AppError using errorUtils, and only that error's message reaches observers. Each subscription is
 * passed to addTo(this), which registers it with the base view model.
 */
package com.dalvivo.seller.module.category.manager

import androidx.hilt.Assisted
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.SavedStateHandle
import com.dalvivo.common.utils.addTo
import com.dalvivo.common.utils.applyBackgroundStream
import com.dalvivo.core.error.AppError
import com.dalvivo.core.error.ErrorHandler
import com.dalvivo.core.error.ErrorUtils
import com.dalvivo.seller.module.base.BaseBiDuViewModel
import com.dalvivo.seller.usecase.category.GetCategoriesByShopUseCase
import com.dalvivo.seller.usecase.category.RemoveCategoryUseCase
import com.dalvivo.seller.usecase.category.SortCategoryUseCase
import javax.inject.Inject

class CategoryManagerViewModel @Inject constructor(
        @Assisted savedStateHandle: SavedStateHandle,
        private val errorUtils: ErrorUtils,
        private val getCategoriesByShopUseCase: GetCategoriesByShopUseCase,
        private val removeCategoryUseCase: RemoveCategoryUseCase,
        private val sortCategoryUseCase: SortCategoryUseCase
) : BaseBiDuViewModel(savedStateHandle) {

    /**
     * The mutable holders stay private, so observers get only the read-only LiveData views
     * declared beside them.
     */
    private val _getCategoryObs = MutableLiveData<GetCategoryState>()
    val getCategoryObs: LiveData<GetCategoryState> = _getCategoryObs

    private val _removeCategoryObs = MutableLiveData<RemoveCategoryState>()
    val removeCategoryObs: LiveData<RemoveCategoryState> = _removeCategoryObs

    private val _updateSortCategoryObs = MutableLiveData<UpdateSortCategoryState>()
    val updateSortCategoryObs: LiveData<UpdateSortCategoryState> = _updateSortCategoryObs

    fun fetchCategories() {
        // postValue is used because callbacks may run off the main thread; when several values are
        // posted before dispatch, observers receive only the latest.
        _getCategoryObs.postValue(GetCategoryState.Loading)

        getCategoriesByShopUseCase
                .execute()
                .applyBackgroundStream()
                .subscribe({ categories ->
                    _getCategoryObs.postValue(GetCategoryState.Success(categories.map { CategoryMoveModel(it) }))
                }, { error ->
                    val appError = ErrorHandler.getError(error, AppError::class.java, errorUtils)
                    _getCategoryObs.postValue(GetCategoryState.Error(appError.provideErrorMessage()))
                }).addTo(this)
    }

    fun removeCategory(categoryMoveModel: CategoryMoveModel) {
        _removeCategoryObs.postValue(RemoveCategoryState.Loading)

        removeCategoryUseCase
                .execute(categoryMoveModel.category.id.orEmpty())
                .applyBackgroundStream()
                .subscribe({
                    // Success carries the same model that was passed in, so an observer can tell
                    // which item was removed.
                    _removeCategoryObs.postValue(RemoveCategoryState.Success(categoryMoveModel))
                }, { error ->
                    val appError = ErrorHandler.getError(error, AppError::class.java, errorUtils)
                    _removeCategoryObs.postValue(RemoveCategoryState.Error(appError.provideErrorMessage()))
                }).addTo(this)
    }

    /**
     * The list goes to SortCategoryUseCase as-is, and this method does not check for empty or
     * repeated ids.
     */
    fun sortCategory(ids: List<String>) {
        _updateSortCategoryObs.postValue(UpdateSortCategoryState.Loading)

        sortCategoryUseCase
                .execute(ids)
                .applyBackgroundStream()
                .subscribe({
                    // Success carries no data, so it is a single object.
                    _updateSortCategoryObs.postValue(UpdateSortCategoryState.Success)
                }, { error ->
                    val appError = ErrorHandler.getError(error, AppError::class.java, errorUtils)
                    _updateSortCategoryObs.postValue(UpdateSortCategoryState.Error(appError.provideErrorMessage()))
                }).addTo(this)
    }

    /**
     * Each operation has its own sealed state type, so a when over one of them can cover Loading,
     * Success and Error exhaustively.
     */
    sealed class GetCategoryState {
        object Loading : GetCategoryState()
        class Success(val categories: List<CategoryMoveModel>) : GetCategoryState()
        class Error(val message: String) : GetCategoryState()
    }

    sealed class RemoveCategoryState {
        object Loading : RemoveCategoryState()
        class Success(val categoryMoveModel: CategoryMoveModel) : RemoveCategoryState()
        class Error(val message: String) : RemoveCategoryState()
    }

    sealed class UpdateSortCategoryState {
        object Loading : UpdateSortCategoryState()
        object Success : UpdateSortCategoryState()
        class Error(val message: String) : UpdateSortCategoryState()
    }

}
