/*
 * Loads and pages the products of one system category and hands the results to the UI as LiveData,
 * along with filter, bookmark, cart-count and navigation events. The screen sets categoryId
 * through onChangeCategoryId, then calls fetchTopProduct or getGetProductsBySystemCategory. Each
 * call posts Loading, runs a use case on a background stream, then posts Success or Failed and
 * moves the page counter forward. Both paged fetchers share the isLoading and page fields, so only
 * one paged request runs at a time and they walk the same page sequence. The applied filter in
 * filter shapes the request parameters, while filterSearchProductModel only shapes the filter list
 * built by getFilterSearchModels.
 */
package com.dalvivo.ecommerce.module.home.systemcategory

import android.content.Context

import androidx.hilt.Assisted
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.SavedStateHandle

import com.dalvivo.authentication.prefs.UserPref
import com.dalvivo.common.ext.isNotNullOrEmpty
import com.dalvivo.common.utils.addTo
import com.dalvivo.common.utils.applyBackgroundStream
import com.dalvivo.common.utils.SingleLiveEvent
import com.dalvivo.core.error.AppError
import com.dalvivo.core.error.ErrorHandler
import com.dalvivo.core.error.ErrorUtils
import com.dalvivo.core.pref.LanguagePref
import com.dalvivo.core.pref.getCurrentAppLanguage
import com.dalvivo.core.utils.AppResources
import com.dalvivo.ecommerce.module.base.BaseEcommerceViewModel
import com.dalvivo.ecommerce.module.search.model.FilterSearchModel
import com.dalvivo.ecommerce.module.search.model.FilterSearchProductModel
import com.dalvivo.ecommerce.module.shop.product.FilterOrderBy
import com.dalvivo.ecommerce.pojo.model.Category
import com.dalvivo.ecommerce.pojo.model.HomeCategory
import com.dalvivo.ecommerce.pojo.model.Product
import com.dalvivo.ecommerce.pojo.repository.paramaters.SearchParameters
import com.dalvivo.ecommerce.usecase.cart.GetCartCountUseCase
import com.dalvivo.ecommerce.usecase.homepage.GetCategoryFromHomePageUseCase
import com.dalvivo.ecommerce.usecase.homepage.v2.GetTopProductByCategorySystemUseCase
import com.dalvivo.ecommerce.usecase.product.BookmarkProductUseCase
import com.dalvivo.shared.AppManagerStateChangeObs

import javax.inject.Inject

import timber.log.Timber

/**
 * Every subscription made here is passed to addTo(this), which registers it with this view model.
 */
class ProductBySystemCategoryViewModel @Inject constructor(
    @Assisted savedStateHandle: SavedStateHandle,
    private val appLanguagePref: LanguagePref,
    private val appResources: AppResources,
    private val userPref: UserPref,
    private val errorUtils: ErrorUtils,
    private val bookmarkProductUseCase: BookmarkProductUseCase,
    private val appManagerStateChangeObs: AppManagerStateChangeObs,
    private val getCategoryFromHomePageUseCase: GetCategoryFromHomePageUseCase,
    private val getCartCountUseCase: GetCartCountUseCase,
    private val getTopProductByCategorySystemUseCase: GetTopProductByCategorySystemUseCase
) : BaseEcommerceViewModel(savedStateHandle, userPref) {

    /**
     * Sent with every category request, so set it through onChangeCategoryId before the first
     * fetch.
     */
    var categoryId: String = ""
    /**
     * Its value is sent as the orderBy search parameter by both category requests.
     */
    var orderBy: FilterOrderBy = FilterOrderBy.NEWEST
    /**
     * Replacing the filter also posts whether it differs from a default FilterSearchProductModel,
     * compared by JSON text. For example, setting only minPrice produces different JSON and posts
     * true, while assigning a fresh default posts false.
     */
    var filter: FilterSearchProductModel = FilterSearchProductModel()
        set(value) {
            field = value
            _isApplyFilterObs.postValue(
                FilterSearchProductModel.toStringJson(value) != FilterSearchProductModel.toStringJson(
                    FilterSearchProductModel()
                )
            )
        }


    private val _isApplyFilterObs = SingleLiveEvent<Boolean>()
    val isApplyFilterObs: LiveData<Boolean> = _isApplyFilterObs

    /**
     * Carries the paged, filtered category results, including the forceUpdate flag the caller
     * passed in.
     */
    private val _getProductsBySystemCategoryObs =
        SingleLiveEvent<GetProductsBySystemCategoryState>()
    val getProductsBySystemCategoryObs: LiveData<GetProductsBySystemCategoryState> =
        _getProductsBySystemCategoryObs

    private val _bookmarkProductsObs = SingleLiveEvent<BookmarkProductState>()
    val bookmarkProductsObs: LiveData<BookmarkProductState> =
        _bookmarkProductsObs

    /**
     * Holds (productId, isBookmarked) pairs that arrive on the shared product stream after
     * registerStateBookmarkChangeObs.
     */
    private val _onBookmarkProductChangeObs = MutableLiveData<Pair<String, Boolean>>()
    val onBookmarkProductChangeObs: LiveData<Pair<String, Boolean>> =
        _onBookmarkProductChangeObs

    private val _getFilterSearchModelsObs = MutableLiveData<List<FilterSearchModel>>()
    val getFilterSearchModelsObs: LiveData<List<FilterSearchModel>> =
        _getFilterSearchModelsObs


    private val _getTopProductByCategorySystemObs =
        MutableLiveData<GetTopProductByCategorySystemState>()
    val getTopProductByCategorySystemObs: LiveData<GetTopProductByCategorySystemState> =
        _getTopProductByCategorySystemObs


    private val _getCartNumberObs = MutableLiveData<Int>()
    val getCartNumberObs: LiveData<Int> =
        _getCartNumberObs

    /**
     * Declared as mutable and public, so code outside this class can post to it too.
     */
    val getCategoryFromHomeObs: MutableLiveData<GetCategoryFromHomeState> =
        SingleLiveEvent()

    private val _navigationScreenObs = MutableLiveData<NavigationScreenState>()
    val navigationScreenObs: LiveData<NavigationScreenState> =
        _navigationScreenObs


    /**
     * Shared guard for fetchTopProduct and getGetProductsBySystemCategory: while either request is
     * in flight, a call to either one returns without posting anything.
     */
    private var isLoading = false
    /**
     * Next page to request, 1-based. Both paged fetchers read and advance it, and
     * getCategoryFromHomePage reads it without changing it.
     */
    private var page = 1
    /**
     * Only feeds the filter list built by getFilterSearchModels. It is separate from filter, which
     * is what the requests use.
     */
    private var filterSearchProductModel: FilterSearchProductModel = FilterSearchProductModel()

    /**
     * Builds the list synchronously from filterSearchProductModel and posts it, so call
     * onChangeFilterSearchProductModel first for it to reflect new choices.
     */
    fun getFilterSearchModels(context: Context) {
        _getFilterSearchModelsObs.postValue(
            onAddListFilterSearch(
                filterSearchProductModel, context
            )
        )
    }

    /**
     * Requests 10 top products of categoryId per page, with no filter applied.
     */
    fun fetchTopProduct(forceUpdate: Boolean = false) {
        if (isLoading) {
            return
        }
        _getTopProductByCategorySystemObs.postValue(GetTopProductByCategorySystemState.Loading)
        isLoading = true
        // Forcing a refresh restarts from page 1. The Success state carries forceUpdate so the UI
        // can replace its list instead of appending.
        if (forceUpdate) {
            page = 1
        }
        getTopProductByCategorySystemUseCase.execute(
            categoryId, page, 10
        ).applyBackgroundStream().subscribe(
            { productList ->
                if (productList.isNotEmpty()) {
                    // The page advances only when items came back. An empty page leaves the
                    // counter as is, so the next call asks for the same page again: after pages 1
                    // and 2 load, page is 3, and an empty result keeps it at 3.
                    page++
                }
                _getTopProductByCategorySystemObs.postValue(
                    GetTopProductByCategorySystemState.Success(
                        productList, forceUpdate
                    )
                )
                // Both the success and error paths clear the guard; otherwise later calls would
                // return early forever.
                isLoading = false
            },
            {
                // The throwable is mapped to an AppError so the Failed state carries a message to
                // show.
                val error = ErrorHandler.getError(it, AppError::class.java, errorUtils)
                _getTopProductByCategorySystemObs.postValue(
                    GetTopProductByCategorySystemState.Failed(
                        error.provideErrorMessage()
                    )
                )
                isLoading = false
            }
        ).addTo(this)

    }

    /**
     * Same guard, paging and forceUpdate rules as fetchTopProduct, but it asks
     * getCategoryFromHomePageUseCase for a HomeCategory built with the current filter.
     */
    fun getGetProductsBySystemCategory(forceUpdate: Boolean = false) {
        if (isLoading) {
            return
        }
        _getProductsBySystemCategoryObs.postValue(GetProductsBySystemCategoryState.Loading)
        isLoading = true
        if (forceUpdate) {
            page = 1
        }
        val orderBy = this.orderBy.value
        // Each list holds only the entries marked selected. A null list in the filter stays null,
        // and mapNotNull drops entries whose id or name is null.
        val locationIds = filter.locations?.filter { it.isSelected }?.mapNotNull { it.location.id }
        val categoryIds = filter.categories?.filter { it.isSelected }?.mapNotNull { it.category.id }
        val genderNames = filter.genders?.filter { it.isSelected }?.mapNotNull { it.genderName }
        val sizeNames = filter.sizes?.filter { it.isSelected }?.mapNotNull { it.sizeName }
        val minPrice = filter.minPrice
        val maxPrice = filter.maxPrice
        // Style names are sent in the current app language, so the same selection can produce
        // different parameters after a language change.
        val styleNames = filter.styles?.filter { it.isSelected }?.mapNotNull {
            it.styleName.getNameByLocalized(appLanguagePref.getCurrentAppLanguage())
        }

        val searchParameters = SearchParameters(
            style = styleNames,
            keyword = "",
            orderBy = orderBy,
            minPrice = minPrice,
            maxPrice = maxPrice,
            locations = locationIds,
            categories = categoryIds,
            gender = genderNames,
            size = sizeNames
        )
        getCategoryFromHomePageUseCase.execute(
            categoryId,
            page,
            searchParameters
        ).applyBackgroundStream().subscribe(
            { category ->
                if (!category.products?.data.isNullOrEmpty()) {
                    // A page counts as non-empty only when category.products.data has items, which
                    // covers a null products or null data.
                    page++
                }
                _getProductsBySystemCategoryObs.postValue(
                    GetProductsBySystemCategoryState.Success(
                        category,
                        forceUpdate
                    )
                )
                isLoading = false
            },
            {
                val error = ErrorHandler.getError(it, AppError::class.java, errorUtils)
                _getProductsBySystemCategoryObs.postValue(
                    GetProductsBySystemCategoryState.Failed(
                        error.provideErrorMessage()
                    )
                )
                isLoading = false
            }
        ).addTo(this)
    }


    /**
     * Fetches one HomeCategory with the same filter parameters at the current page. It does not
     * check or set isLoading, does not change page, and can run alongside the paged fetchers.
     */
    fun getCategoryFromHomePage() {
        getCategoryFromHomeObs.postValue(GetCategoryFromHomeState.Loading)

        val orderBy = this.orderBy.value
        val locationIds = filter.locations?.filter { it.isSelected }?.mapNotNull { it.location.id }
        val categoryIds = filter.categories?.filter { it.isSelected }?.mapNotNull { it.category.id }
        // Genders and sizes use map here, unlike the paged fetcher above, so a null name is kept
        // rather than dropped.
        val genderNames = filter.genders?.filter { it.isSelected }?.map { it.genderName }
        val sizeNames = filter.sizes?.filter { it.isSelected }?.map { it.sizeName }
        val minPrice = filter.minPrice
        val maxPrice = filter.maxPrice
        val styleNames = filter.styles?.filter { it.isSelected }?.mapNotNull {
            it.styleName.getNameByLocalized(appLanguagePref.getCurrentAppLanguage())
        }

        val searchParameters = SearchParameters(
            style = styleNames,
            keyword = "",
            orderBy = orderBy,
            minPrice = minPrice,
            maxPrice = maxPrice,
            locations = locationIds,
            categories = categoryIds,
            gender = genderNames,
            size = sizeNames
        )

        getCategoryFromHomePageUseCase.execute(
            categoryId,
            page,
            searchParameters
        ).applyBackgroundStream().subscribe(
            { category ->
                val newList = ArrayList<Category>()
                // A null categories list becomes an empty ArrayList, and the posted HomeCategory
                // gets this new list in place of the old reference.
                newList.addAll(category.categories.orEmpty())
                category.categories = newList
                getCategoryFromHomeObs.postValue(GetCategoryFromHomeState.Success(category))
            },
            {
                val error = ErrorHandler.getError(it, AppError::class.java, errorUtils)
                getCategoryFromHomeObs.postValue(GetCategoryFromHomeState.Failed(error.provideErrorMessage()))
            }
        ).addTo(this)
    }

    /**
     * Runs only when onCheckAuthenticationRequirements returns true; otherwise nothing is posted.
     * A null product id is sent as an empty string.
     */
    fun requestBookmarkProduct(product: Product) {
        if (onCheckAuthenticationRequirements()) {
            _bookmarkProductsObs.postValue(BookmarkProductState.Loading)
            bookmarkProductUseCase.execute(
                product.id.orEmpty()
            ).applyBackgroundStream().subscribe(
                {
                    // The caller's Product instance is changed in place to the bookmark state the
                    // use case returned, before Success posts that same instance.
                    product.isBookmarked = it
                    // Announces the change app-wide, so other screens listening to the shared
                    // stream, and this one if registered, learn of it.
                    updateChangeLikeState(product.id.orEmpty(), product.isBookmarked())
                    _bookmarkProductsObs.postValue(BookmarkProductState.Success(product))
                },
                {
                    val error = ErrorHandler.getError(it, AppError::class.java, errorUtils)
                    _bookmarkProductsObs.postValue(
                        BookmarkProductState.Failed(
                            error.provideErrorMessage()
                        )
                    )
                }
            ).addTo(this)
        }
    }

    /**
     * Call it once per view model: each call adds another subscription, and each update would then
     * be posted once per subscription. Errors on the stream are ignored.
     */
    fun registerStateBookmarkChangeObs() {
        // The filter runs before the cast, so the map only ever sees OnUpdateBookmark items.
        appManagerStateChangeObs.productManagerStageObs
            .filter { it is AppManagerStateChangeObs.ProductManagerStage.OnUpdateBookmark }
            .map { it as AppManagerStateChangeObs.ProductManagerStage.OnUpdateBookmark }
            .applyBackgroundStream()
            .subscribe(
                {
                    _onBookmarkProductChangeObs.postValue(Pair(it.productId, it.isBookmark))
                }, {}
            ).addTo(this)
    }

    /**
     * Pushes the update into the shared subject and also records it through addBookmarkedProducts.
     */
    private fun updateChangeLikeState(productId: String, isLike: Boolean) {
        appManagerStateChangeObs.productManagerStageObs.onNext(
            AppManagerStateChangeObs.ProductManagerStage.OnUpdateBookmark(
                productId,
                isLike
            )
        )
        appManagerStateChangeObs.addBookmarkedProducts(
            AppManagerStateChangeObs.ProductBookmarked(
                productId = productId,
                isBookmarked = isLike
            )
        )
    }

    /**
     * Builds the filter list in a fixed order: an optional reset entry, then location, price,
     * size, gender and style. With the reset entry, index runs from 1 to 5, giving reset at 0 and
     * style at 5. Without it, location sits at 0 and style at 4. Selected categories alone do not
     * add the reset entry.
     */
    private fun onAddListFilterSearch(
        filterSearchProductModel: FilterSearchProductModel,
        context: Context
    ): List<FilterSearchModel> {
        val listFilterSearch: ArrayList<FilterSearchModel> = ArrayList()
        // Position for the next insert. It is bumped after the reset entry so the location entry
        // lands right after it.
        var index = 0
        // A reset entry leads the list whenever any filter value is set
        if (filterSearchProductModel.locations.isNotNullOrEmpty()
            || filterSearchProductModel.minPrice != null
            || filterSearchProductModel.maxPrice != null
            || filterSearchProductModel.genders.isNotNullOrEmpty()
            || filterSearchProductModel.sizes.isNotNullOrEmpty()
            || filterSearchProductModel.styles.isNotNullOrEmpty()
        ) {
            val resetFilter = FilterSearchModel()
            resetFilter.filterName = context.getString(FilterType.RESET.filterName)
            // The reset entry is flagged as having no value of its own and is told apart by
            // FilterType.RESET.
            resetFilter.isHaveValue = false
            resetFilter.filterType = FilterType.RESET
            listFilterSearch.add(0, resetFilter)
            index++
        }
        listFilterSearch.add(
            index,
            FilterSearchModel.getLocationModelFromFilterModel(
                filterSearchProductModel,
                context
            )
        )
        // Pre-increment moves each later entry one slot past the one before, so the list stays in
        // the fixed order.
        listFilterSearch.add(
            ++index,
            FilterSearchModel.getPriceModelFromFilterModel(filterSearchProductModel, context)
        )
        listFilterSearch.add(
            ++index, FilterSearchModel.getSizeModelFromFilterModel(
                filterSearchProductModel,
                context
            )
        )
        listFilterSearch.add(++index, FilterSearchModel.getGenderModelFromFilterModel(filterSearchProductModel, context))
        // Unlike the request code, style names here use appLanguagePref.getAppLanguage().
        listFilterSearch.add(
            ++index, FilterSearchModel.getStyleModelFromFilterModel(
                filterSearchProductModel,
                context, appLanguagePref.getAppLanguage()
            )
        )
        return listFilterSearch
    }

    fun onChangeFilterSearchProductModel(filterSearchProductModel: FilterSearchProductModel) {
        this.filterSearchProductModel = filterSearchProductModel
    }

    /**
     * Does nothing unless onCheckAuthentication returns true. On error the message is logged and a
     * count of 0 is posted, so the UI always gets a number.
     */
    fun getCartNumber() {
        if (onCheckAuthentication()) {
            getCartCountUseCase.execute()
                .applyBackgroundStream()
                .subscribe(
                    {
                        _getCartNumberObs.postValue(it)
                    },
                    {
                        val error = ErrorHandler.getError(it, AppError::class.java, errorUtils)
                        Timber.e(error.provideErrorMessage())
                        _getCartNumberObs.postValue(0)
                    }
                ).addTo(this)
        }
    }

    /**
     * Navigation is posted only when onCheckAuthenticationRequirements returns true.
     */
    fun navigationScreenCart() {
        if (onCheckAuthenticationRequirements()) {
            _navigationScreenObs.postValue(NavigationScreenState.NavigationCart)
        }
    }

    fun onChangeCategoryId(categoryId: String) {
        this.categoryId = categoryId
    }

    /**
     * Assigning a default filter posts false to isApplyFilterObs, then reloads from page 1.
     */
    fun onResetFiler() {
        filter = FilterSearchProductModel()
        getGetProductsBySystemCategory(true)
    }

    /**
     * Storing the filter posts whether it differs from the default, then forces a reload from page
     * 1. The reload is skipped if a paged request is still in flight.
     */
    fun onApplyFilter(filterSearchProductModel: FilterSearchProductModel) {
        this.filter = filterSearchProductModel
        getGetProductsBySystemCategory(true)
    }

    /**
     * Read-only access to the filter currently used for requests.
     */
    val filterApply: FilterSearchProductModel
        get() = filter

    /**
     * Success carries the product after its isBookmarked field was updated.
     */
    sealed class BookmarkProductState {
        object Loading : BookmarkProductState()
        class Failed(val message: String) : BookmarkProductState()
        class Success(val product: Product) : BookmarkProductState()
    }


    /**
     * getCategoryFromHomePage never passes forceUpdate, so Success always holds the default false
     * from that path.
     */
    sealed class GetCategoryFromHomeState {
        object Loading : GetCategoryFromHomeState()
        class Failed(val message: String) : GetCategoryFromHomeState()
        class Success(
            val homeCategory: HomeCategory,
            val forceUpdate: Boolean = false
        ) : GetCategoryFromHomeState()
    }


    /**
     * The products list can be empty; when it is, the page counter was not advanced.
     */
    sealed class GetTopProductByCategorySystemState {
        object Loading : GetTopProductByCategorySystemState()
        class Failed(val message: String) : GetTopProductByCategorySystemState()
        class Success(
            val products: List<Product>,
            val forceUpdate: Boolean = false
        ) : GetTopProductByCategorySystemState()
    }


    /**
     * dataSystemCategory is the full HomeCategory for one page; forceUpdate tells the UI whether
     * it answers a page-1 reload.
     */
    sealed class GetProductsBySystemCategoryState {
        object Loading : GetProductsBySystemCategoryState()
        class Failed(val message: String) : GetProductsBySystemCategoryState()
        class Success(
            val dataSystemCategory: HomeCategory,
            val forceUpdate: Boolean = false
        ) : GetProductsBySystemCategoryState()
    }


    /**
     * Only the cart destination exists, and it is posted after the authentication check passes.
     */
    sealed class NavigationScreenState {
        object NavigationCart : NavigationScreenState()
    }

}
