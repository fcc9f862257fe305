/*
 * Drives a category filter for product search: it loads categories from a use case and keeps their
 * selection and expanded state in one shared model. It reports each step through one-shot live
 * events. fetchFilterData subscribes in the background and wraps each category in a selectable
 * entry. If `filter` is already set, it marks that filter's categories as selected before posting
 * Success. Reset, toggle and show-more/less calls change the same model and post it again, and
 * onApplyFilter turns the selected entries into a new FilterSearchProductModel.
 */
package com.dalvivo.seller.module.product.filter

import androidx.hilt.Assisted
import androidx.lifecycle.LiveData
import androidx.lifecycle.SavedStateHandle

import com.dalvivo.authentication.prefs.UserPref
import com.dalvivo.common.utils.addTo
import com.dalvivo.common.utils.applyBackgroundStream
import com.dalvivo.common.utils.SingleLiveEvent
import com.dalvivo.core.error.AppError
import com.dalvivo.core.error.ErrorHandler
import com.dalvivo.core.error.ErrorUtils
import com.dalvivo.core.utils.AppResources
import com.dalvivo.seller.module.base.BaseBiDuViewModel
import com.dalvivo.seller.module.product.model.FilterCategoriesModel
import com.dalvivo.seller.module.product.model.FilterCategoryModel
import com.dalvivo.seller.module.product.model.FilterSearchProductModel
import com.dalvivo.seller.usecase.category.GetSystemCategoriesUseCase

import javax.inject.Inject

class FilterSearchViewModel @Inject constructor(
    @Assisted savedStateHandle: SavedStateHandle,
    private val appResources: AppResources,
    private val userPref: UserPref,
    private val errorUtils: ErrorUtils,
    private val getSystemCategoriesUseCase: GetSystemCategoriesUseCase
) : BaseBiDuViewModel(savedStateHandle) {

    /**
     * Read only inside the load callback, so it must be set before fetchFilterData for its
     * categories to show as selected.
     */
    var filter: FilterSearchProductModel? = null

    private val _applyFilterObs = SingleLiveEvent<ApplyFilterState>()
    val applyFilterObs: LiveData<ApplyFilterState> = _applyFilterObs

    /**
     * One instance is mutated and posted in every state, so observers get the same live object
     * each time rather than a snapshot.
     */
    private val filterCategoriesModel = FilterCategoriesModel()

    private val _getCategoriesObs = SingleLiveEvent<GetCategoriesState>()
    val getCategoryObs: LiveData<GetCategoriesState> = _getCategoriesObs

    private val _selectionCategoryObs = SingleLiveEvent<SelectionCategoryState>()
    val selectionCategoryObs: LiveData<SelectionCategoryState> = _selectionCategoryObs

    var shopId: String? = null

    sealed class ApplyFilterState {
        class ApplyFilter(val filterSearchProductModel: FilterSearchProductModel) : ApplyFilterState()
        class Error(val message: String) : ApplyFilterState()
    }

    sealed class GetCategoriesState {
        object Loading : GetCategoriesState()
        class Success(val filterCategoriesModel: FilterCategoriesModel) : GetCategoriesState()
        class Failed(val message: String) : GetCategoriesState()
    }

    sealed class SelectionCategoryState {
        class UpdateCategories(val filterCategoriesModel: FilterCategoriesModel) : SelectionCategoryState()
        class ShowMoreCategories(val filterCategoriesModel: FilterCategoriesModel) : SelectionCategoryState()
        class ShowLessCategories(val filterCategoriesModel: FilterCategoriesModel) : SelectionCategoryState()
    }

    fun fetchFilterData() {
        fetchFilterCategory()

    }

    fun onResetFilter() {
        onResetFilterCategory()
    }


    /**
     * Collapses the list and clears every flag, but posts UpdateCategories instead of
     * ShowLessCategories.
     */
    private fun onResetFilterCategory() {
        filterCategoriesModel.isShowMore = false
        filterCategoriesModel.categoryModels?.forEach {
            it.isSelected = false
        }
        _selectionCategoryObs.postValue(SelectionCategoryState.UpdateCategories(filterCategoriesModel))
    }

    fun onApplyFilter() {
        if (validate()) {
            // Carries only the checked entries: with five categories loaded and two selected, the
            // new model holds those two. It holds an empty list if nothing has loaded.
            _applyFilterObs.postValue(
                ApplyFilterState.ApplyFilter(
                    FilterSearchProductModel(
                        getFilterCategorySelected()
                    )
                )
            )
        }
    }


    fun onShowMoreFilterCategories() {
        filterCategoriesModel.isShowMore = true
        _selectionCategoryObs.postValue(SelectionCategoryState.ShowMoreCategories(filterCategoriesModel))
    }

    fun onShowLessFilterCategories() {
        filterCategoriesModel.isShowMore = false
        _selectionCategoryObs.postValue(SelectionCategoryState.ShowLessCategories(filterCategoriesModel))
    }

    /**
     * The new flag is the inverse of the passed object's isSelected, not of the stored entry's. It
     * is applied to every stored entry whose id matches.
     */
    fun onSelectFilterCategory(filterCategoryModel: FilterCategoryModel) {
        filterCategoriesModel.categoryModels?.forEach {
            if (it.category.id == filterCategoryModel.category.id) {
                it.isSelected = !filterCategoryModel.isSelected
            }
        }
        _selectionCategoryObs.postValue(SelectionCategoryState.UpdateCategories(filterCategoriesModel))
    }


    private fun fetchFilterCategory() {
        // Posted before subscribing, so observers see Loading ahead of Success or Failed.
        _getCategoriesObs.postValue(GetCategoriesState.Loading)
        // Each call opens a new subscription disposed with this view model through addTo(this). On
        // success, categoryModels is replaced wholesale, which drops any toggles made on the
        // previous list.
        getSystemCategoriesUseCase.execute()
            .applyBackgroundStream()
            .subscribe({ categories ->
                filterCategoriesModel.categoryModels =
                    categories.map { FilterCategoryModel(it) }
                // Re-apply the categories of the current filter to the freshly loaded list
                filter?.categories?.let {
                    // Ids in the filter that are absent from the loaded list are ignored.
                    setCategoriesApply(it)
                }
                _getCategoriesObs.postValue(
                    GetCategoriesState.Success(filterCategoriesModel)
                )
            }, {
                // Maps the throwable to an AppError so that a user-facing message can be posted.
                val error = ErrorHandler.getError(it, AppError::class.java, errorUtils)
                _getCategoriesObs.postValue(
                    GetCategoriesState.Failed(
                        error.provideErrorMessage()
                    )
                )
            }).addTo(this)
    }

    private fun getFilterCategorySelected(): List<FilterCategoryModel> {
        // A list that is not loaded yet counts as empty, so the result is an empty list instead of
        // a null.
        return (filterCategoriesModel.categoryModels ?: emptyList()).filter { it.isSelected }
    }

    /**
     * Only ever sets flags to true and compares by category id, so entries that are already
     * selected stay selected.
     */
    private fun setCategoriesApply(categoriesApply: List<FilterCategoryModel>) {
        categoriesApply.forEach { categoryFilter ->
            filterCategoriesModel.categoryModels?.forEach {
                if (it.category.id == categoryFilter.category.id) {
                    it.isSelected = true
                }
            }
        }
    }

    // Puts the selected categories before the unselected ones
    private fun onSortFilterCategories() {
        // The order within each group is kept: [A, B*, C, D*] becomes [B, D, A, C], where * marks
        // a selected entry.
        val categoriesSelected = (filterCategoriesModel.categoryModels ?: emptyList()).filter { it.isSelected }
        val categoriesUnselected =
            (filterCategoriesModel.categoryModels ?: emptyList()).filter { !it.isSelected }
        val filterCategoryModels = arrayListOf<FilterCategoryModel>()
        filterCategoryModels.addAll(categoriesSelected)
        filterCategoryModels.addAll(categoriesUnselected)
        filterCategoriesModel.categoryModels = filterCategoryModels
    }


    /**
     * When this returns false, onApplyFilter posts nothing.
     */
    private fun validate(): Boolean {
        return true

    }
}
