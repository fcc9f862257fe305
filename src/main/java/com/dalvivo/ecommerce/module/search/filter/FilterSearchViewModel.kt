/*
 * Holds the state of a product search filter screen. It loads locations, categories and styles
 * through use cases, builds fixed gender and size lists, and keeps a min/max price pair. The
 * caller assigns filter, an earlier applied FilterSearchProductModel, and then calls
 * fetchFilterData; each section marks the entries found in filter as selected once its list is
 * built. User actions flip isSelected on shared model objects and re-post the same mutable
 * instance through that section's observable. onApplyFilter gathers the selected entries and
 * prices into a new FilterSearchProductModel, and onResetFilter clears all five selection sections
 * and restores the default prices.
 */
package com.dalvivo.ecommerce.module.search.filter

import androidx.hilt.Assisted
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.SavedStateHandle

import com.dalvivo.authentication.prefs.UserPref
import com.dalvivo.common.ext.getStateToFilterSearch
import com.dalvivo.common.utils.addTo
import com.dalvivo.common.utils.applyBackgroundStream
import com.dalvivo.common.utils.SingleLiveEvent
import com.dalvivo.core.error.AppError
import com.dalvivo.core.error.ErrorHandler
import com.dalvivo.core.error.ErrorUtils
import com.dalvivo.core.utils.AppResources
import com.dalvivo.ecommerce.R
import com.dalvivo.ecommerce.module.base.BaseEcommerceViewModel
import com.dalvivo.ecommerce.module.search.model.FilterCategoriesModel
import com.dalvivo.ecommerce.module.search.model.FilterCategoryModel
import com.dalvivo.ecommerce.module.search.model.FilterGenderModel
import com.dalvivo.ecommerce.module.search.model.FilterLocationModel
import com.dalvivo.ecommerce.module.search.model.FilterLocationsModel
import com.dalvivo.ecommerce.module.search.model.FilterSearchProductModel
import com.dalvivo.ecommerce.module.search.model.FilterSizeModel
import com.dalvivo.ecommerce.module.search.model.FilterStyleModel
import com.dalvivo.ecommerce.module.search.model.FilterStylesModel
import com.dalvivo.ecommerce.usecase.address.GetAddressDataUseCase
import com.dalvivo.ecommerce.usecase.category.GetSystemCategoriesUseCase
import com.dalvivo.ecommerce.usecase.style.GetStyleFilterSearchUseCase

import javax.inject.Inject

import timber.log.Timber

/**
 * Builds on BaseEcommerceViewModel with the saved state handle and user prefs. The three use cases
 * supply the remote lists, and appResources supplies the gender labels.
 */
class FilterSearchViewModel @Inject constructor(
    @Assisted savedStateHandle: SavedStateHandle,
    private val appResources: AppResources,
    private val userPref: UserPref,
    private val errorUtils: ErrorUtils,
    private val getAddressDataUseCase: GetAddressDataUseCase,
    private val getSystemCategoriesUseCase: GetSystemCategoriesUseCase,
    private val getStyleFilterSearchUseCase: GetStyleFilterSearchUseCase
) : BaseEcommerceViewModel(savedStateHandle, userPref) {

    /**
     * Earlier applied filter used to pre-select entries. Each section reads it only when its list
     * is built, so assign it before fetchFilterData. onResetFilter leaves it untouched, so a later
     * fetch restores these selections again.
     */
    var filter: FilterSearchProductModel? = null

    var shopId: String? = null

    /**
     * Result emitted by onApplyFilter; ApplyFilter carries the model the search should run with.
     */
    sealed class ApplyFilterState {
        class ApplyFilter(val filterSearchProductModel: FilterSearchProductModel) :
            ApplyFilterState()

        class Error(val message: String) : ApplyFilterState()
    }

    /**
     * Applied filter results are delivered through a SingleLiveEvent; the public side is exposed
     * read-only.
     */
    private val _applyFilterObs = SingleLiveEvent<ApplyFilterState>()
    val applyFilterObs: LiveData<ApplyFilterState> = _applyFilterObs

    ///-------------------------------- Location ----------------------------
    /** Filter location */
    private val filterLocationsModel = FilterLocationsModel()

    /**
     * Loading is posted when the fetch starts; Successful carries the same filterLocationsModel
     * instance that later selection events carry.
     */
    sealed class GetLocationsState {
        object Loading : GetLocationsState()
        class Failed(val message: String) : GetLocationsState()
        class Successful(val filterLocationsModel: FilterLocationsModel) : GetLocationsState()
    }

    /**
     * Unlike the other observables, this is a public plain MutableLiveData, so a newly attached
     * observer receives the latest loading state.
     */
    val getLocationObs = MutableLiveData<GetLocationsState>()

    /**
     * Every variant wraps the same filterLocationsModel. The variant tells the view which change
     * happened, and showMore inside the model records whether the list is expanded.
     */
    sealed class SelectionLocationState {
        class UpdateLocations(val filterLocationsModel: FilterLocationsModel) :
            SelectionLocationState()

        class ShowMoreLocations(val filterLocationsModel: FilterLocationsModel) :
            SelectionLocationState()

        class ShowLessLocations(val filterLocationsModel: FilterLocationsModel) :
            SelectionLocationState()
    }

    private val _selectionLocationObs = SingleLiveEvent<SelectionLocationState>()
    val selectionLocationObs: LiveData<SelectionLocationState> = _selectionLocationObs

    ///-------------------------------- Category ----------------------------
    /** Filter categories */
    private val filterCategoriesModel = FilterCategoriesModel()

    /// Get categories state
    sealed class GetCategoriesState {
        object Loading : GetCategoriesState()
        class Failed(val message: String) : GetCategoriesState()
        class Success(val filterCategoriesModel: FilterCategoriesModel) : GetCategoriesState()
    }

    private val _getCategoriesObs = SingleLiveEvent<GetCategoriesState>()
    val getCategoryObs: LiveData<GetCategoriesState> = _getCategoriesObs

    /// Normal state
    sealed class SelectionCategoryState {
        class UpdateCategories(val filterCategoriesModel: FilterCategoriesModel) :
            SelectionCategoryState()

        class ShowMoreCategories(val filterCategoriesModel: FilterCategoriesModel) :
            SelectionCategoryState()

        class ShowLessCategories(val filterCategoriesModel: FilterCategoriesModel) :
            SelectionCategoryState()
    }

    private val _selectionCategoryObs = SingleLiveEvent<SelectionCategoryState>()
    val selectionCategoryObs: LiveData<SelectionCategoryState> = _selectionCategoryObs

    ///-------------------------------- Price ----------------------------
    /** Filter price */
    private val _filterRangePriceFilterObs = SingleLiveEvent<Pair<Long, Long>>()
    val filterRangePriceFilterObs: LiveData<Pair<Long, Long>> = _filterRangePriceFilterObs

    private val _onSetUpRangePriceObs = SingleLiveEvent<Pair<Long, Long>>()
    val onSetUpRangePriceObs: LiveData<Pair<Long, Long>> = _onSetUpRangePriceObs

    /**
     * Default lower price bound, used when filter gives no value and on reset.
     */
    private var filterMinPrice = 50_000L

    /**
     * Default upper price bound, paired with filterMinPrice in the same way.
     */
    private var filterMaxPrice = 50_000_000L

    ///-------------------------------- Gender ----------------------------
    /** Filter gender */
    private val filterGenderList = mutableListOf<FilterGenderModel>()
    private val _filterGenderObs = SingleLiveEvent<List<FilterGenderModel>>()
    val filterGenderObs: LiveData<List<FilterGenderModel>> = _filterGenderObs


    private val filterSizeList = mutableListOf<FilterSizeModel>()
    private val _filterSizeObs = SingleLiveEvent<List<FilterSizeModel>>()
    val filterSizeObs: LiveData<List<FilterSizeModel>> = _filterSizeObs


    ///-------------------------------- Style ----------------------------
    private val filterStylesModel = FilterStylesModel()

    /// Get styles state
    sealed class GetStyleFilterSearch {
        object Loading : GetStyleFilterSearch()
        class Success(val filterStylesModel: FilterStylesModel) : GetStyleFilterSearch()
        class Failed(val message: String) : GetStyleFilterSearch()
    }

    private val _getStyleFilterSearchObs = SingleLiveEvent<GetStyleFilterSearch>()
    val getStyleFilterSearchObs: LiveData<GetStyleFilterSearch> = _getStyleFilterSearchObs

    /// Normal state
    sealed class SelectionStyleState {
        class UpdateFilterStyles(val filterStylesModel: FilterStylesModel) : SelectionStyleState()
        class ShowMoreStyles(val filterStylesModel: FilterStylesModel) : SelectionStyleState()
        class ShowLessStyles(val filterStylesModel: FilterStylesModel) : SelectionStyleState()
    }

    private val _selectionFilterStyleObs = SingleLiveEvent<SelectionStyleState>()
    val selectionFilterStyleObs: LiveData<SelectionStyleState> = _selectionFilterStyleObs


    /**
     * Locations, categories and styles arrive asynchronously, while genders, sizes and prices are
     * set before this call returns. Because postValue keeps only the last pending value, a fast
     * result can replace a Loading state before the view ever sees it.
     */
    fun fetchFilterData() {
        fetchFilterLocation()
        fetchFilterCategory()
        fetchFilterGender()
        fetchFilterSize()
        getStyleFilterSearch()
        setFilterPriceApply()
    }

    /**
     * Clears selections in all five sections and restores the default price range. The location
     * and category lists collapse, but the style list keeps its showMore value.
     */
    fun onResetFilter() {
        onResetFilterLocation()
        onResetFilterCategory()
        onResetFilterGender()
        onResetFilterSize()
        onResetFilterStyle()
        // The reset price goes out on filterRangePriceFilterObs, not on onSetUpRangePriceObs.
        setRangeFilterPriceMin(
            min = 50_000L,
            max = 50_000_000L
        )
    }

    ///-------------------------------- Location ----------------------------
    private fun onResetFilterLocation() {
        // Collapses the list and deselects every entry. If the locations have not loaded yet, only
        // the event is posted.
        filterLocationsModel.showMore = false
        filterLocationsModel.locationModels?.forEach {
            it.isSelected = false
        }
        _selectionLocationObs.postValue(SelectionLocationState.UpdateLocations(filterLocationsModel))
    }

    private fun onResetFilterCategory() {
        filterCategoriesModel.showMore = false
        filterCategoriesModel.categoryModels?.forEach {
            it.isSelected = false
        }
        _selectionCategoryObs.postValue(SelectionCategoryState.UpdateCategories(filterCategoriesModel))
    }

    /**
     * Builds a new FilterSearchProductModel from whatever is selected right now. Sections that
     * have not loaded contribute empty lists, and prices are the current stored bounds.
     */
    fun onApplyFilter() {
        if (validate()) {
            _applyFilterObs.postValue(
                ApplyFilterState.ApplyFilter(
                    FilterSearchProductModel(
                        locations = getFilterLocationsSelected(),
                        categories = getFilterCategorySelected(),
                        genders = getFilterGenderSelected(),
                        sizes = getFilterSizeSelected(),
                        styles = getFilterStylesSelected(),
                        minPrice = filterMinPrice,
                        maxPrice = filterMaxPrice
                    )
                )
            )
        }
    }

    private fun fetchFilterLocation() {
        // Loading is posted first so the view can show progress before the request runs on the
        // background stream.
        getLocationObs.postValue(GetLocationsState.Loading)
        val disposable = getAddressDataUseCase.execute()
            .applyBackgroundStream()
            .subscribe({ locations ->
                locations.forEach {
                    // Each location name is rewritten in place with getStateToFilterSearch before
                    // being wrapped, so the view shows the transformed names.
                    it.name = it.name?.getStateToFilterSearch()
                }
                // Replaces the whole list with fresh, unselected wrappers, discarding any previous
                // selection state.
                filterLocationsModel.locationModels = locations.map {
                    FilterLocationModel(it)
                }
                // Re-selects locations saved in filter, matching by location id, before Successful
                // is posted.
                filter?.locations?.let {
                    setLocationApply(it)
                }
                getLocationObs.postValue(GetLocationsState.Successful(filterLocationsModel))
            }, {
                // Maps the throwable to an AppError so the failure state carries a displayable
                // message.
                val error = ErrorHandler.getError(it, AppError::class.java, errorUtils)
                getLocationObs.postValue(GetLocationsState.Failed(error.provideErrorMessage()))
            })
        // Registers the subscription with this view model.
        disposable.addTo(this)
    }

    fun onShowMoreFilterLocations() {
        filterLocationsModel.showMore = true
        // Posts the same model with showMore set so the view can render the expanded list.
        _selectionLocationObs.postValue(SelectionLocationState.ShowMoreLocations(filterLocationsModel))
    }

    fun onShowLessFilterLocations() {
        filterLocationsModel.showMore = false
        _selectionLocationObs.postValue(SelectionLocationState.ShowLessLocations(filterLocationsModel))
    }

    /**
     * The new flag comes from the argument, not the list entry. For example, passing a model with
     * isSelected=false marks every list entry with that location id as selected, and passing it
     * again with isSelected=true clears them.
     */
    fun onSelectFilterLocation(filterLocationModel: FilterLocationModel) {
        filterLocationsModel.locationModels?.forEach {
            if (it.location.id == filterLocationModel.location.id)
                it.isSelected = !filterLocationModel.isSelected
        }
        _selectionLocationObs.postValue(SelectionLocationState.UpdateLocations(filterLocationsModel))
    }

    private fun getFilterLocationsSelected(): List<FilterLocationModel> {
        // When locations have not loaded, the null list is treated as empty and yields no
        // selection.
        return (filterLocationsModel.locationModels ?: listOf()).filter { it.isSelected }
    }

    /**
     * Only sets flags to true and posts nothing; fetchFilterLocation posts Successful afterwards.
     * Saved ids that are absent from the fresh list are ignored.
     */
    private fun setLocationApply(locationsApply: List<FilterLocationModel>) {
        locationsApply.forEach { locationApply ->
            filterLocationsModel.locationModels?.forEach {
                if (it.location.id == locationApply.location.id) {
                    it.isSelected = true
                }
            }
        }
    }

    ///-------------------------------- Category ----------------------------
    private fun fetchFilterCategory() {
        // Same flow as fetchFilterLocation: post Loading, wrap each category, restore saved
        // selections, then post Success or Failed.
        _getCategoriesObs.postValue(GetCategoriesState.Loading)
        val disposable = getSystemCategoriesUseCase.execute()
            .applyBackgroundStream()
            .subscribe({
                // New wrappers replace the old list, so earlier toggles are lost on each fetch.
                filterCategoriesModel.categoryModels = it.map { category ->
                    FilterCategoryModel(category)
                }
                // Saved categories are matched by category id and only switched on.
                filter?.categories?.let {
                    setCategoriesApply(it)
                }
                _getCategoriesObs.postValue(GetCategoriesState.Success(filterCategoriesModel))
            }, {
                val error = ErrorHandler.getError(it, AppError::class.java, errorUtils)
                _getCategoriesObs.postValue(GetCategoriesState.Failed(error.provideErrorMessage()))
            })
        disposable.addTo(this)
    }

    fun onShowMoreFilterCategories() {
        filterCategoriesModel.showMore = true
        _selectionCategoryObs.postValue(SelectionCategoryState.ShowMoreCategories(filterCategoriesModel))
    }

    fun onShowLessFilterCategories() {
        filterCategoriesModel.showMore = false
        _selectionCategoryObs.postValue(SelectionCategoryState.ShowLessCategories(filterCategoriesModel))
    }

    /**
     * Works the same way as onSelectFilterLocation: entries whose id matches get the inverse of
     * the argument's isSelected, then the same model is re-posted.
     */
    fun onSelectFilterCategory(filterCategoryModel: FilterCategoryModel) {
        filterCategoriesModel.categoryModels?.forEach {
            if (it.category.id == filterCategoryModel.category.id)
                it.isSelected = !filterCategoryModel.isSelected
        }
        _selectionCategoryObs.postValue(SelectionCategoryState.UpdateCategories(filterCategoriesModel))
    }

    private fun getFilterCategorySelected(): List<FilterCategoryModel> {
        // A null category list yields an empty selection.
        return (filterCategoriesModel.categoryModels ?: listOf()).filter { it.isSelected }
    }

    /**
     * Marks saved categories as selected by id. It does not post anything itself.
     */
    private fun setCategoriesApply(categoriesApply: List<FilterCategoryModel>) {
        categoriesApply.forEach { categoryApply ->
            filterCategoriesModel.categoryModels?.forEach {
                if (it.category.id == categoryApply.category.id) {
                    it.isSelected = true
                }
            }
        }
    }

    private fun onSortFilterCategories() {
        val categories = filterCategoriesModel.categoryModels ?: listOf()
        val categoriesSelected = categories.filter { it.isSelected }
        val categoriesNotSelected = categories.filter { !it.isSelected }
        val categoriesSorted = mutableListOf<FilterCategoryModel>()
        categoriesSorted.addAll(categoriesSelected)
        categoriesSorted.addAll(categoriesNotSelected)
        filterCategoriesModel.categoryModels = categoriesSorted
    }

    ///-------------------------------- Price ----------------------------
    private fun setFilterPriceApply() {
        // Takes the starting bounds from filter, or the defaults when filter supplies none. For
        // example, with filter null the posted pair is (50_000, 50_000_000). This posts on
        // onSetUpRangePriceObs, which sets up the initial slider.
        filterMinPrice = filter?.minPrice ?: 50_000L
        filterMaxPrice = filter?.maxPrice ?: 50_000_000L
        this._onSetUpRangePriceObs.postValue(Pair(filterMinPrice, filterMaxPrice))
    }

    /**
     * Stores both bounds exactly as given, with no ordering check, and posts them on
     * filterRangePriceFilterObs. onApplyFilter later reads these fields.
     */
    fun setRangeFilterPriceMin(min: Long, max: Long) {
        Timber.d("/// Filter min=${filter?.minPrice} max=${filter?.maxPrice}")
        this.filterMinPrice = min
        this.filterMaxPrice = max
        this._filterRangePriceFilterObs.postValue(Pair(this.filterMinPrice, this.filterMaxPrice))
    }

    ///-------------------------------- Gender ----------------------------
    private fun fetchFilterGender() {
        // The gender list is rebuilt on every fetch, so only selections restored from filter
        // survive.
        filterGenderList.clear()
        filterGenderList.addAll(
            mutableListOf(
                FilterGenderModel(
                    genderName = appResources.getString(R.string.female),
                    genderValue = 2
                ),
                FilterGenderModel(
                    genderName = appResources.getString(R.string.male),
                    genderValue = 1
                ),
                FilterGenderModel(
                    genderName = appResources.getString(R.string.unisex),
                    genderValue = 3
                )
            )
        )
        // Saved genders are matched by genderValue, not by name, so changing the label strings
        // does not break restoring.
        filter?.genders?.let {
            setGenderApply(it)
        }
        _filterGenderObs.postValue(filterGenderList)
    }

    private fun getFilterGenderSelected(): List<FilterGenderModel> {
        return filterGenderList.filter { it.isSelected }
    }

    private fun onResetFilterGender() {
        filterGenderList.forEach {
            it.isSelected = false
        }
        _filterGenderObs.postValue(filterGenderList)
    }

    /**
     * Single choice: the entry equal to the argument is toggled and every other entry is cleared.
     * Tapping the selected gender again leaves none selected.
     */
    fun onSelectFilterGender(genderModel: FilterGenderModel) {
        filterGenderList.forEach {
            if (it == genderModel) {
                it.isSelected = !genderModel.isSelected
            } else {
                it.isSelected = false
            }
        }
        _filterGenderObs.postValue(filterGenderList)
    }

    fun onSelectFilterGenderTest(filterGenderModel: FilterGenderModel) {
        filterGenderList.forEach { genderModel ->
            if (genderModel.genderValue == filterGenderModel.genderValue)
                genderModel.isSelected = !filterGenderModel.isSelected
        }
        _filterGenderObs.postValue(filterGenderList)
    }

    /**
     * Only switches matching genderValue entries on. Entries not present in the saved list keep
     * their current flag.
     */
    private fun setGenderApply(gendersApply: List<FilterGenderModel>) {
        gendersApply.forEach { genderApply ->
            filterGenderList.forEach { genderModel ->
                if (genderModel.genderValue == genderApply.genderValue) {
                    genderModel.isSelected = true
                }
            }
        }
    }

    ///-------------------------------- Size ----------------------------
    private fun fetchFilterSize() {
        // The size list is rebuilt from fixed entries on each fetch, with no remote call.
        filterSizeList.clear()
        filterSizeList.addAll(
            mutableListOf(
                FilterSizeModel(
                    sizeName = "Size XS",
                    sizeValue = "XS"
                ),
                FilterSizeModel(
                    sizeName = "Size S",
                    sizeValue = "S"
                ),
                FilterSizeModel(
                    sizeName = "Size M",
                    sizeValue = "M"
                ),
                FilterSizeModel(
                    sizeName = "Size L",
                    sizeValue = "L"
                ),
                FilterSizeModel(
                    sizeName = "Size XL",
                    sizeValue = "XL"
                ),
                FilterSizeModel(
                    sizeName = "Size XXL",
                    sizeValue = "XXL"
                ),
                FilterSizeModel(
                    sizeName = "Freesize",
                    sizeValue = "Freesize"
                ),
                FilterSizeModel(
                    sizeName = "Khác",
                    sizeValue = "Khác"
                )
            )
        )

        // Unlike the other sections, restoring copies the saved isSelected value instead of
        // forcing true. Matching is by sizeName, so renaming an entry drops its saved selection.
        filterSizeList.forEach { filterSizeModel ->
            filter?.sizes?.forEach { sizeSelectedModel ->
                if (filterSizeModel.sizeName == sizeSelectedModel.sizeName) {
                    filterSizeModel.isSelected = sizeSelectedModel.isSelected
                }
            }
        }
        _filterSizeObs.postValue(filterSizeList)
    }

    private fun getFilterSizeSelected(): List<FilterSizeModel> {
        return filterSizeList.filter { it.isSelected }
    }

    /**
     * Multi-choice: only the equal entry is toggled, so several sizes can stay selected together.
     */
    fun onSelectFilterSize(genderSize: FilterSizeModel) {
        filterSizeList.forEach {
            if (it == genderSize) {
                it.isSelected = !genderSize.isSelected
            }
        }
        _filterSizeObs.postValue(filterSizeList)
    }

    /**
     * Public, unlike the other per-section resets, and also called by onResetFilter.
     */
    fun onResetFilterSize() {
        filterSizeList.forEach {
            it.isSelected = false
        }
        _filterSizeObs.postValue(filterSizeList)
    }

    ///-------------------------------- Style ----------------------------
    private fun getStyleFilterSearch() {
        // Same flow as the location and category fetches. Each string from the use case becomes a
        // FilterStyleModel, and saved styles are restored by styleName.
        _getStyleFilterSearchObs.postValue(GetStyleFilterSearch.Loading)
        val disposable = getStyleFilterSearchUseCase.execute()
            .applyBackgroundStream()
            .subscribe({
                // Fresh wrappers replace the old list, so earlier toggles are discarded.
                filterStylesModel.filterStyleModels = it.map { nameLocalized ->
                    FilterStyleModel(nameLocalized)
                }
                filter?.styles?.let {
                    setStyleApply(it)
                }
                _getStyleFilterSearchObs.postValue(GetStyleFilterSearch.Success(filterStylesModel))
            }, {
                val error = ErrorHandler.getError(it, AppError::class.java, errorUtils)
                _getStyleFilterSearchObs.postValue(GetStyleFilterSearch.Failed(error.provideErrorMessage()))

            })
        disposable.addTo(this)
    }

    /**
     * The new flag is written to the argument, using the state of the list entry with the same
     * styleName. The list changes only when the caller passes the instance held in
     * filterStyleModels.
     */
    fun onSelectFilterStyle(filterStyleModel: FilterStyleModel) {
        filterStylesModel.filterStyleModels?.forEach {
            if (filterStyleModel.styleName == it.styleName) {
                filterStyleModel.isSelected = !it.isSelected
            }
        }
        _selectionFilterStyleObs.postValue(SelectionStyleState.UpdateFilterStyles(filterStylesModel))
    }

    private fun getFilterStylesSelected(): List<FilterStyleModel> {
        // A null style list yields an empty selection.
        return (filterStylesModel.filterStyleModels ?: listOf()).filter { it.isSelected }
    }

    fun onShowMoreFilterStyles() {
        filterStylesModel.showMore = true
        // The expanded state is stored on the shared model before it is re-posted.
        _selectionFilterStyleObs.postValue(SelectionStyleState.ShowMoreStyles(filterStylesModel))
    }

    fun onShowLessFilterStyles() {
        filterStylesModel.showMore = false
        _selectionFilterStyleObs.postValue(SelectionStyleState.ShowLessStyles(filterStylesModel))
    }

    /**
     * Deselects all styles and posts UpdateFilterStyles. showMore is not changed here.
     */
    private fun onResetFilterStyle() {
        filterStylesModel.filterStyleModels?.forEach {
            it.isSelected = false
        }
        _selectionFilterStyleObs.postValue(SelectionStyleState.UpdateFilterStyles(filterStylesModel))
    }

    /**
     * Marks saved styles as selected by matching styleName, and posts nothing itself.
     */
    private fun setStyleApply(styleApplyList: List<FilterStyleModel>) {
        styleApplyList.forEach { styleModelApply ->
            filterStylesModel.filterStyleModels?.forEach {
                if (it.styleName == styleModelApply.styleName) {
                    it.isSelected = true
                }
            }
        }
    }

    ///-------------------------------- Validate ----------------------------
    private fun validate(): Boolean {
        return true
    }
}
