/*
 * Drives a drill-down category picker. It loads the system category tree, flattens it for lookup
 * by id, and builds a list of pages, one for each level of the chosen path. fetchSystemCategories
 * must finish before initPages or reloadPageSelected, because both look categories up in the
 * flattened list it fills. onSelectedPage and submitSelectCategory first trim the selected path
 * back to the given position, so choosing at an earlier level drops deeper choices. Results and
 * errors are posted to state and pageState, and the request and delete calls also update
 * listAddedCategoryId.
 */
package com.dalvivo.seller.module.product.create.category

import androidx.hilt.Assisted
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.SavedStateHandle
import com.dalvivo.common.utils.addTo
import com.dalvivo.common.utils.applyBackgroundStream
import com.dalvivo.core.error.AppError
import com.dalvivo.core.error.ErrorHandler
import com.dalvivo.core.error.ErrorUtils
import com.dalvivo.seller.module.base.BaseBiDuViewModel
import com.dalvivo.seller.pojo.model.Category
import com.dalvivo.seller.usecase.category.DeleteRequestCategoryUseCase
import com.dalvivo.seller.usecase.category.EditRequestCategoryUseCase
import com.dalvivo.seller.usecase.category.GetSystemCategoriesUseCase
import com.dalvivo.seller.usecase.category.RequestNewCategoryUseCase
import javax.inject.Inject

class SelectCategoryViewModel @Inject constructor (
        @Assisted savedStateHandle: SavedStateHandle,
        private val errorUtils: ErrorUtils,
        private val getSystemCategoriesUseCase: GetSystemCategoriesUseCase,
        private val requestNewCategoryUseCase: RequestNewCategoryUseCase,
        private val editRequestCategoryUseCase: EditRequestCategoryUseCase,
        private val deleteRequestCategoryUseCase: DeleteRequestCategoryUseCase
) : BaseBiDuViewModel(savedStateHandle) {

    /**
     * Read by reloadPageSelected. Null or empty means the top-level categories are shown; an id
     * that is not found gives an empty page.
     */
    var parentIdSelected: String? = null
    /**
     * One PageCategoryModel per tab. initPages and onSelectedPage append to it, and
     * reloadPageSelected replaces its last entry.
     */
    private val pages = ArrayList<PageCategoryModel>()
    private val categories = ArrayList<Category>()
    /**
     * The chosen path from the root down, root first; index i matches page position i.
     */
    private val categoriesSelected = ArrayList<Category>()

    val pageState = MutableLiveData<PageState>()
    val state = MutableLiveData<State>()

    /**
     * Ids of categories created through requestNewCategory. A created category with a null id is
     * stored as an empty string, and deleteRequestCategory removes the id.
     */
    var listAddedCategoryId = arrayListOf<String>()

    /**
     * Replaces both the top-level list and the flattened index before posting SystemCategories.
     * Failures are turned into a message through ErrorHandler, and the subscription is tied to
     * this view model through addTo.
     */
    fun fetchSystemCategories() {
        state.postValue(State.Loading)
        getSystemCategoriesUseCase.execute()
                .applyBackgroundStream()
                .subscribe({
                    this@SelectCategoryViewModel.categories.clear()
                    this@SelectCategoryViewModel.categories.addAll(it)
                    this@SelectCategoryViewModel.initRawCategories(it)
                    state.postValue(State.SystemCategories(this@SelectCategoryViewModel.categories))
                }, {
                    state.postValue(State.Failed(ErrorHandler.getError(it, AppError::class.java, errorUtils).provideErrorMessage()))
                }).addTo(this)
    }

    /**
     * Every category at any depth, in depth-first order; this is the only source findCategoryById
     * searches.
     */
    private val rawCategories = ArrayList<Category>()

    /**
     * For path A > B this builds two pages: the top level with A selected, then A's children with
     * B selected. An id that is null or not found leaves a single top-level page with nothing
     * selected.
     */
    fun initPages(categorySelectedId: String?) {
        val categorySelected = findCategoryById(categorySelectedId)
        if (categorySelected != null)
            initCategoriesSelected(categorySelected)

        if (categoriesSelected.isEmpty()) {
            val tabSelected = createTabSelected()
            pages.add(tabSelected)
        } else {
            categoriesSelected.forEach { pages.add(createTabSelected(it)) }
        }

        pageState.postValue(PageState.SelectedPage(pages))
        state.postValue(State.LoadPageSuccess)
    }

    /**
     * Builds a page of the category's siblings, its parent's children, with the category marked
     * selected. A root category or null shows the top-level list, and a parent id that cannot be
     * found gives an empty list.
     */
    private fun createTabSelected(categorySelected: Category? = null) : PageCategoryModel {
        var parentCategorySelected: Category? = null
        val children = if ( categorySelected != null && categorySelected.parentId != null ) {
            parentCategorySelected = findCategoryById(categorySelected.parentId)
            parentCategorySelected?.childs ?: emptyList()
        } else categories

        return PageCategoryModel(children, categorySelected, parentCategorySelected)
    }

    /**
     * Builds a page of the category's own children with nothing selected; the parent is recorded
     * only when the category has a parentId.
     */
    private fun createTabChildren(categorySelected: Category? = null): PageCategoryModel {
        var parentCategorySelected: Category? = null
        val children = if ( categorySelected != null && categorySelected.parentId != null ) {
            parentCategorySelected = findCategoryById(categorySelected.parentId)
            categorySelected.childs
        } else categorySelected?.childs

        return PageCategoryModel(children, null, parentCategorySelected)
    }

    /**
     * Example: with path [A,B,C], three pages and position 1, the path becomes [A,X] and the pages
     * become [p0, X's siblings with X selected, X's children]. Removing in descending order keeps
     * the remaining lower indices valid.
     */
    fun onSelectedPage(categorySelected: Category, position: Int) {
        if (position <= categoriesSelected.lastIndex) {
            for(i in categoriesSelected.lastIndex downTo  position) {
                categoriesSelected.removeAt(i)
            }
        }
        categoriesSelected.add(categorySelected)

        if (position <= pages.lastIndex) {
            for(i in pages.lastIndex downTo position) {
                pages.removeAt(i)
            }
        }

        var tabSelected = createTabSelected(categorySelected)
        pages.add(tabSelected)
        tabSelected = createTabChildren(categorySelected)
        pages.add(tabSelected)

        pageState.postValue(PageState.SelectedPage(pages))
    }

    /**
     * pages must hold at least one page, since the last index is overwritten. This reads the tree
     * already in memory, so new categories appear only after fetchSystemCategories has refreshed
     * it.
     */
    fun reloadPageSelected() {
        val currentSelectedParentCategory = findCategoryById(parentIdSelected)
        val pageSelectedModel = PageCategoryModel(
                currentSelectedParentCategory?.childs ?: if (parentIdSelected.isNullOrEmpty()) categories else emptyList(),
                null,
                currentSelectedParentCategory)
        pages[pages.lastIndex] = pageSelectedModel
        pageState.postValue(PageState.SelectedPage(pages))

        state.postValue(State.LoadPageSuccess)
    }

    /**
     * Trims the path the same way as onSelectedPage, but builds no pages; the posted state holds
     * categoriesSelected itself.
     */
    fun submitSelectCategory(category: Category, position: Int) {
        if (position <= categoriesSelected.lastIndex) {
            for(i in categoriesSelected.lastIndex downTo  position) {
                categoriesSelected.removeAt(i)
            }
        }
        categoriesSelected.add(category)
        state.postValue(State.SubmitSelectedCategory(categoriesSelected))
    }

    private val rawSelected = ArrayList<Category>()
    /**
     * rawSelected is filled from the category up to its root, then reversed so categoriesSelected
     * runs root first.
     */
    private fun initCategoriesSelected(category: Category) {
        rawSelected.add(category)
        findParentCategory(category)
        categoriesSelected.addAll(rawSelected.reversed())
    }

    /**
     * Walks up the parentId chain and stops at a null parentId or at an id missing from
     * rawCategories.
     */
    private fun findParentCategory(category: Category) {
        if ( category.parentId != null ) {
            val categoryParent = findCategoryById(category.parentId)
            if ( categoryParent != null ) {
                rawSelected.add(categoryParent)
                findParentCategory(categoryParent)
            }
        }
    }

    private fun initRawCategories(categoryList: List<Category>) {
        rawCategories.clear()
        findRawCategory(categoryList)
    }

    /**
     * Pre-order: each category is added before its descendants.
     */
    private fun findRawCategory(categoryList: List<Category>) {
        categoryList.forEach {
            rawCategories.add(it)
            if (it.childs?.isNotEmpty() == true)
                findRawCategory(it.childs ?: emptyList())
        }
    }

    /**
     * Returns the first match. A null id matches a category whose id is also null.
     */
    private fun findCategoryById(categoryId: String?) : Category? = rawCategories.find { it.id == categoryId }

    fun requestNewCategory(name: String, parentId: String) {
        state.postValue(State.Loading)
        requestNewCategoryUseCase.execute(name, parentId)
                .applyBackgroundStream()
                .subscribe({
                    listAddedCategoryId.add(it.id ?: "")
                    state.postValue(State.AddNewCategorySuccess(it))
                }, {
                    state.postValue(State.Failed(ErrorHandler.getError(it, AppError::class.java, errorUtils).provideErrorMessage()))
                })
                .addTo(this)
    }

    fun editRequestCategory(name: String, id: String) {
        state.postValue(State.Loading)
        editRequestCategoryUseCase.execute(name, id)
                .applyBackgroundStream()
                .subscribe({
                    state.postValue(State.EditCategorySuccess(it))
                }, {
                    state.postValue(State.Failed(ErrorHandler.getError(it, AppError::class.java, errorUtils).provideErrorMessage()))
                })
                .addTo(this)
    }

    fun deleteRequestCategory(id: String) {
        state.postValue(State.Loading)
        deleteRequestCategoryUseCase.execute(id)
                .applyBackgroundStream()
                .subscribe({
                    listAddedCategoryId.remove(id)
                    state.postValue(State.DeleteCategorySuccess(it))
                }, {
                    state.postValue(State.Failed(ErrorHandler.getError(it, AppError::class.java, errorUtils).provideErrorMessage()))
                })
                .addTo(this)
    }

    /**
     * Outcomes posted to state for the screen; Loading is posted before each network call.
     */
    sealed class State {
        object Loading: State()
        class Failed(val message: String): State()
        class SystemCategories(val categories: List<Category>): State()
        class SubmitSelectedCategory(val categories: List<Category>): State()
        class AddNewCategorySuccess(val category: Category): State()
        class EditCategorySuccess(val isSuccess: Boolean): State()
        class DeleteCategorySuccess(val isSuccess: Boolean): State()
        object LoadPageSuccess : State()
    }

    sealed class PageState {
        class SelectedPage (val pages: List<PageCategoryModel>): PageState()
    }

}
