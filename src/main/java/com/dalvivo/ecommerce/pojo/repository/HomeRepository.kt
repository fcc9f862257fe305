/*
 * Wraps HomeService's home page, ranking, search, keyword, banner, history and collection
 * endpoints, reducing each response envelope to the one part callers use. Every method forwards
 * its arguments to a single HomeService call and maps each emitted response to its data field, or,
 * for searchProductCount, to its paginate field. Besides the injected service no state is kept, so
 * the methods can be called in any order. Search methods flatten a SearchParameters object into
 * positional string arguments through the toStringValue and getDefaultToString helpers. Several
 * methods fix the page size themselves or replace a null list with an empty one.
 */
package com.dalvivo.ecommerce.pojo.repository

import com.dalvivo.common.ext.getDefaultToString
import com.dalvivo.common.ext.toStringValue
import com.dalvivo.ecommerce.module.search.model.SuggestKeyword
import com.dalvivo.ecommerce.pojo.model.BannerDetail
import com.dalvivo.ecommerce.pojo.model.CollectionBlog
import com.dalvivo.ecommerce.pojo.model.HomeCategory
import com.dalvivo.ecommerce.pojo.model.HomePage
import com.dalvivo.ecommerce.pojo.model.KeywordSuggest
import com.dalvivo.ecommerce.pojo.model.NameLocalized
import com.dalvivo.ecommerce.pojo.model.Paginate
import com.dalvivo.ecommerce.pojo.model.Product
import com.dalvivo.ecommerce.pojo.model.Shop
import com.dalvivo.ecommerce.pojo.model.TopKeyword
import com.dalvivo.ecommerce.pojo.model.UnRedNotification
import com.dalvivo.ecommerce.pojo.model.User
import com.dalvivo.ecommerce.pojo.model.UserHistory
import com.dalvivo.ecommerce.pojo.model.UserSuggest
import com.dalvivo.ecommerce.pojo.repository.paramaters.SearchParameters
import com.dalvivo.ecommerce.pojo.response.PopularKeywordSearchSystem
import com.dalvivo.ecommerce.pojo.service.HomeService
import io.reactivex.rxjava3.core.Observable
import javax.inject.Inject

/**
 * Only a map stage is added to each service Observable, so scheduling, retries and errors stay
 * whatever the HomeService Observable provides.
 */
class HomeRepository @Inject constructor(
    private val homeService: HomeService) : BaseRepository() {

    /**
     * Reads the full home page from getHomePageV2; getHomePageBannerCategories further down also
     * yields a HomePage, from a different endpoint.
     */
    fun getHomePage(): Observable<HomePage> {
        return homeService.getHomePageV2().map { it.data }
    }

    /**
     * page and limit pass through unchecked, so their meaning and bounds are up to the service.
     */
    fun getProductRanking(page: Int, limit: Int): Observable<List<Product>> {
        return homeService.getProductRanking(
            page = page,
            limit = limit
        ).map { it.data }
    }

    fun getShopRanking(page: Int, limit: Int): Observable<List<Shop>> {
        return homeService.getShopRanking(
            page = page,
            limit = limit
        ).map { it.data }
    }

    /**
     * Arguments are positional, so their order must match HomeService.searchProduct: keyword,
     * categories, locations, orderBy, min and max price, gender, then size. keyword and orderBy go
     * through toString rather than the helpers used for the other fields.
     */
    fun searchProduct(
        page: Int,
        limit: Int,
        searchParameters: SearchParameters
    ): Observable<List<Product>> {

        return homeService.searchProduct(
            page,
            limit,
            searchParameters.keyword.toString(),
            toStringValue(searchParameters.categories),
            toStringValue(searchParameters.locations),
            searchParameters.orderBy.toString(),
            getDefaultToString(searchParameters.minPrice),
            getDefaultToString(searchParameters.maxPrice),
            toStringValue(searchParameters.gender),
            toStringValue(searchParameters.size)
        ).map { it.data }
    }

    /**
     * Unlike searchProduct, this sends keyword unchanged, sends style instead of categories and
     * orderBy, and puts locations last. A null data list becomes an empty list, so a search with
     * no hits emits an empty list; RxJava 3 does not let map return null, so without the fallback
     * the stream would end in an error.
     */
    fun searchProductV2(
        page: Int,
        limit: Int,
        searchParameters: SearchParameters
    ): Observable<List<Product>> {
        return homeService.searchProductV2(
            page,
            limit,
            searchParameters.keyword,
            toStringValue(searchParameters.gender),
            getDefaultToString(searchParameters.minPrice),
            getDefaultToString(searchParameters.maxPrice),
            toStringValue(searchParameters.style),
            toStringValue(searchParameters.size),
            toStringValue(searchParameters.locations)
        ).map { it.data ?: listOf()}
    }

    /**
     * Calls the same service method with the same argument order as searchProductV2 but keeps only
     * paginate, so getting both the products and the count takes two requests with identical
     * parameters.
     */
    fun searchProductCount(
        page: Int,
        limit: Int,
        searchParameters: SearchParameters
    ): Observable<Paginate> {
        return homeService.searchProductV2(
            page,
            limit,
            searchParameters.keyword,
            toStringValue(searchParameters.gender),
            getDefaultToString(searchParameters.minPrice),
            getDefaultToString(searchParameters.maxPrice),
            toStringValue(searchParameters.style),
            toStringValue(searchParameters.size),
            toStringValue(searchParameters.locations)
        ).map { it.paginate }
    }

    /**
     * The page size is fixed at 20; callers choose only the page and the keyword.
     */
    fun getProductTopSearch(
        page: Int,
        keyword: String
    ): Observable<List<Product>> {
        return homeService.productTopSearch(
            page,
            20,
            keyword
        ).map { it.data }
    }

    fun getProductSuggest(page: Int, limit: Int): Observable<List<Product>> {
        return homeService.getProductSuggest(page, limit).map { it.data }
    }

    fun getProductNewest(page: Int, limit: Int): Observable<List<Product>> {
        return homeService.getProductNewest(page, limit).map { it.data }
    }

    /**
     * Same null-to-empty fallback as searchProductV2, which getProductSuggest and getProductNewest
     * above do not apply.
     */
    fun getProductFreeShip(page: Int, limit: Int): Observable<List<Product>> {
        return homeService.getProductFreeShip(page, limit).map { it.data ?: listOf() }
    }

    fun getInternationalProductsV2(page: Int, limit: Int): Observable<List<Product>> {
        return homeService.getInternationalProductsV2(
            page,
            limit
        ).map { it.data ?: listOf() }
    }

    /**
     * Page size is fixed at 20, as in getProductTopSearch and getCategoryFromHomePage.
     */
    fun getProductBySystemCategory(id: String, page: Int): Observable<List<Product>> {
        return homeService.productBySystemCategory(
            id,
            page,
            20
        ).map { it.data }
    }

    /**
     * Here style comes before keyword, unlike searchProductV2, and the list ends with locations
     * then size; the order must track HomeService.getCategoryFromHomePage. The result is a whole
     * HomeCategory rather than a product list.
     */
    fun getCategoryFromHomePage(
        id: String,
        page: Int,
        searchParameters: SearchParameters
    ): Observable<HomeCategory> {
        return homeService.getCategoryFromHomePage(
            id,
            page,
            20,
            toStringValue(searchParameters.style),
            searchParameters.keyword,
            toStringValue(searchParameters.gender),
            getDefaultToString(searchParameters.minPrice),
            getDefaultToString(searchParameters.maxPrice),
            toStringValue(searchParameters.locations),
            toStringValue(searchParameters.size)
        ).map { it.data }
    }

    /**
     * Every filter is a nullable string forwarded unchanged, followed by the page and a fixed size
     * of 20; nothing here checks that a minimum is below its maximum.
     */
    fun getProductByGlobal(
        minAge: String?,
        maxAge: String?,
        gender: String?,
        minSize: String?,
        maxSize: String?,
        page: Int
    ): Observable<List<Product>> {
        return homeService.productByGlobal(
            minAge,
            maxAge,
            gender,
            minSize,
            maxSize,
            page,
            20
        ).map { it.data }
    }

    fun getKeywordPopularSearchSystem(): Observable<PopularKeywordSearchSystem> {
        return homeService.getKeywordPopularSearchSystem().map { it.data }
    }

    /**
     * Keeps data as returned, without the empty-list fallback that getSellerSuggestSearch applies
     * below.
     */
    fun getKeywordSuggestSearch(keyword: String): Observable<List<KeywordSuggest>> {
        return homeService.getKeywordSuggestSearch(keyword).map { it.data }
    }

    fun getSellerSuggestSearch(keyword: String): Observable<List<UserSuggest>> {
        return homeService.getSellerSuggestSearch(keyword).map { it.data ?: listOf()}
    }

    /**
     * getShopSearch and searchShop below call different service methods with the same keyword,
     * page and limit arguments; only this one swaps a null list for an empty one.
     */
    fun getShopSearch(keyword: String, page: Int, limit: Int): Observable<List<Shop>> {
        return homeService.getShopSearch(keyword, page, limit).map { it.data ?: listOf() }
    }

    fun getUserSearch(keyword: String): Observable<List<User>> {
        return homeService.getUserSearch(
            keyword
        ).map { it.data ?: listOf()}
    }

    fun getSuggestSearchKeyword(): Observable<List<SuggestKeyword>> {
        return homeService.getSuggestSearchKeyword().map { it.data ?: listOf()}
    }

    fun getCountNotificationUnRed(token: String): Observable<UnRedNotification> {
        return homeService.getCountNotificationUnRed().map { it.data }
    }

    fun searchShop(
        keyword: String,
        page: Int,
        limit: Int
    ): Observable<List<Shop>> {
        return homeService.searchShop(
            keyword,
            page,
            limit
        ).map { it.data }
    }

    fun searchUser(
        keyword: String,
        page: Int,
        limit: Int
    ): Observable<List<Shop>> {
        return homeService.searchUser(
            keyword,
            page,
            limit
        ).map { it.data }
    }

    /**
     * These getHomePage calls load the home page piece by piece, one endpoint per section, none
     * taking arguments.
     */
    fun getHomePageBannerCategories(): Observable<HomePage> {
        return homeService.getHomePageBannerCategories().map { it.data }
    }

    fun getHomePageNewestProduct(): Observable<List<Product>> {
        return homeService.getHomePageNewestProduct().map { it.data }
    }

    fun getHomePageTopKeyword(): Observable<List<TopKeyword>> {
        return homeService.getHomePageTopKeyword().map { it.data }
    }

    fun getHomePageTopShop(): Observable<List<Shop>> {
        return homeService.getHomePageTopShop().map { it.data }
    }

    /**
     * Uses its own getTopShopV2 endpoint, separate from getHomePageTopShop above, though both emit
     * a shop list.
     */
    fun getTopShopV2(): Observable<List<Shop>> {
        return homeService.getTopShopV2().map { it.data }
    }

    fun getHomePageTopProduct(): Observable<List<Product>> {
        return homeService.getHomePageTopProduct().map { it.data }
    }

    fun getHomePageGroupBuyProduct(page: Int, limit: Int): Observable<List<Product>> {
        return homeService.getHomePageGroupBuyProduct(page, limit).map { it.data }
    }

    /**
     * Emits a HomeCategory, whereas getInternationalProductsV2 emits a flat product list with an
     * empty-list fallback.
     */
    fun getInternationalProducts(page: Int, limit: Int): Observable<HomeCategory> {
        return homeService.getInternationalProducts(page, limit).map { it.data }
    }

    /**
     * categoryId comes last here, after page and limit, while the other id-based calls in this
     * class put the id first.
     */
    fun getInternationalProductsByCategory(page: Int,limit: Int,categoryId: String): Observable<HomeCategory> {
        return homeService.getInternationalProductsByCategory(page, limit, categoryId).map { it.data }
    }

    fun getTrendingSearch(): Observable<NameLocalized> {
        return homeService.getTrendingSearch().map { it.data }
    }

    fun getHomeBannerDetail(id: String): Observable<BannerDetail> {
        return homeService.getHomeBannerDetail(id).map { it.data }
    }

    /**
     * Banner products are paged by the caller's page and limit; an empty data field yields an
     * empty list.
     */
    fun getProductOfBanner(
        id: String,
        page: Int,
        limit: Int
    ): Observable<List<Product>> {
        return homeService.getProductOfBanner(
            id,
            page,
            limit
        ).map { it.data ?: listOf() }
    }

    fun getUserHistory(): Observable<UserHistory> {
        return homeService.getUserHistory().map { it.data }
    }

    /**
     * Delegates to getSeenProduct, a singular service name, and maps a missing list to an empty
     * one.
     */
    fun getSeenProducts(page: Int, limit: Int): Observable<List<Product>> {
        return homeService.getSeenProduct(
            page,
            limit
        ).map { it.data ?: listOf()}
    }

    /**
     * The id leads, then page and limit, and a null list becomes empty, as in
     * getProductBannerAccount below.
     */
    fun getTopProductByCategorySystem(id: String, page: Int, limit: Int): Observable<List<Product>> {
        return homeService.getTopProductByCategorySystem(id, page, limit).map { it.data ?: listOf()}
    }

    fun getTopSearchKeyword(): Observable<List<SuggestKeyword>> {
        return homeService.getTopSearchKeywords().map { it.data ?: listOf() }
    }

    fun getProductBannerAccount(id: String, page: Int, limit: Int): Observable<List<Product>> {
        return homeService.getProductBannerAccount(id, page, limit).map { it.data ?: listOf() }
    }

    fun getProductHomeCollection(page: Int, limit: Int): Observable<List<Product>> {
        return homeService.getProductHomeCollection(page, limit).map { it.data ?: listOf() }
    }

    fun getProductCustomCollection(page: Int, limit: Int): Observable<List<Product>> {
        return homeService.getProductCustomCollection(page, limit).map { it.data ?: listOf() }
    }

    fun getBookmarkedProducts(page: Int, limit: Int): Observable<List<Product>> {
        return homeService.getBookmarkedProduct(page, limit).map { it.data ?: listOf() }
    }

    /**
     * type defaults to "RUNNING" when the caller leaves it out; any other value is passed through
     * as given.
     */
    fun getBestPriceProducts(
        page: Int,
        limit: Int,
        type: String = "RUNNING"
    ): Observable<List<Product>> {
        return homeService.getBestPriceProduct(page, limit, type).map { it.data ?: listOf()}
    }

    fun getTrendingKeyword(): Observable<List<SuggestKeyword>> {
        return homeService.getTrendingKeyword().map { it.data ?: listOf()}
    }

    /**
     * The keyword usually comes from getTrendingKeyword above, though any string is accepted and
     * sent unchanged.
     */
    fun getTrendingKeywordProducts(keyword: String, page: Int, limit: Int): Observable<List<Product>> {
        return homeService.getTrendingKeywordProducts(keyword, page, limit).map { it.data ?: listOf()}
    }

    /**
     * Page 1 and limit 15 are fixed, so this always asks for the first 15 shops, and callers
     * cannot page further through it.
     */
    fun getHomePageShopLove(): Observable<List<Shop>> {
        return homeService.getHomePageShopLove(1, 15).map { it.data ?: listOf() }
    }

    /**
     * Takes no paging arguments and falls back to an empty list when data is null, so callers can
     * render an empty section.
     */
    fun getHomePageCollectionBlog(): Observable<List<CollectionBlog>> {
        return homeService.getHomePageCollectionBlog().map { it.data ?: listOf() }
    }

}
