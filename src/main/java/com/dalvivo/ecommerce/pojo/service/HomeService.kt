/*
 * Declares the Retrofit endpoints behind the mobile home feed, the product and shop listings,
 * search with keyword suggestions, and the unread notification count. Each method returns an
 * RxJava 3 Observable. With Retrofit's RxJava adapter, no request is sent until the Observable is
 * subscribed, and each subscription sends a new request. Most list endpoints page with the same
 * page and limit query pair, and the body is parsed into the BaseResponse or
 * BaseWithPaginateResponse wrapper named in the signature. Paths have no leading slash, so they
 * resolve under the base URL of the Retrofit instance that creates this interface.
 */
package com.dalvivo.ecommerce.pojo.service

import com.dalvivo.ecommerce.module.search.model.SuggestKeyword
import com.dalvivo.ecommerce.pojo.model.BannerDetail
import com.dalvivo.ecommerce.pojo.model.CollectionBlog
import com.dalvivo.ecommerce.pojo.model.HomeCategory
import com.dalvivo.ecommerce.pojo.model.HomePage
import com.dalvivo.ecommerce.pojo.model.KeywordSuggest
import com.dalvivo.ecommerce.pojo.model.NameLocalized
import com.dalvivo.ecommerce.pojo.model.Product
import com.dalvivo.ecommerce.pojo.model.Shop
import com.dalvivo.ecommerce.pojo.model.TopKeyword
import com.dalvivo.ecommerce.pojo.model.UnRedNotification
import com.dalvivo.ecommerce.pojo.model.User
import com.dalvivo.ecommerce.pojo.model.UserHistory
import com.dalvivo.ecommerce.pojo.model.UserSuggest
import com.dalvivo.ecommerce.pojo.response.BaseResponse
import com.dalvivo.ecommerce.pojo.response.BaseWithPaginateResponse
import com.dalvivo.ecommerce.pojo.response.PopularKeywordSearchSystem
import io.reactivex.rxjava3.core.Observable
import retrofit2.http.GET
import retrofit2.http.Path
import retrofit2.http.Query

interface HomeService {


    /**
     * The v1 and v2 home pages parse into the same HomePage type, so callers choose a version only
     * by which method they subscribe to.
     */
    @GET("api/v1/mobile/home")
    fun getHomePageV1(): Observable<BaseResponse<HomePage>>

    @GET("api/v2/mobile/home")
    fun getHomePageV2(): Observable<BaseResponse<HomePage>>

    /**
     * Kotlin callers that omit the argument send is_include_best_sell=true, because Retrofit
     * writes the Boolean with toString.
     */
    @GET("api/v2/mobile/home/banner-categories-v2")
    fun getHomePageBannerCategories(@Query("is_include_best_sell") isIncludeBestSell: Boolean = true): Observable<BaseResponse<HomePage>>

    /**
     * Neither paging argument has a default, so every call must supply both.
     */
    @GET("api/v2/mobile/home/suggest-group-buy")
    fun getHomePageGroupBuyProduct(
        @Query("page") page: Int,
        @Query("limit") limit: Int
    ): Observable<BaseResponse<MutableList<Product>>>

    /**
     * Takes no paging arguments, unlike getProductNewest on the v1 newest-products path. The list
     * type is nullable, so subscribers must handle a null list.
     */
    @GET("api/v2/mobile/home/newest-product")
    fun getHomePageNewestProduct(): Observable<BaseResponse<MutableList<Product>?>>

    /**
     * Uses the top-seller-revise path, while getTopShopV2 uses top-seller; both parse into the
     * same List<Shop>.
     */
    @GET("api/v2/mobile/home/top-seller-revise")
    fun getHomePageTopShop(): Observable<BaseResponse<List<Shop>>>

    @GET("api/v2/mobile/home/top-seller")
    fun getTopShopV2(): Observable<BaseResponse<List<Shop>>>

    /**
     * Only limit has a default, so getHomePageShopLove(2) sends page=2&limit=15.
     */
    @GET("api/v2/mobile/home/shop-love")
    fun getHomePageShopLove(
        @Query("page") page: Int, @Query("limit") limit: Int = 15
    ): Observable<BaseResponse<MutableList<Shop>>>

    // api : /api/v1/mobile/home/suggest-products
    @GET("api/v1/mobile/home/suggest-products")
    fun getProductSuggest(
        @Query("page") page: Int,
        @Query("limit") limit: Int,
    ): Observable<BaseResponse<MutableList<Product>?>>

    @GET("api/v1/mobile/home/newest-products")
    fun getProductNewest(
        @Query("page") page: Int,
        @Query("limit") limit: Int,
    ): Observable<BaseResponse<MutableList<Product>?>>

    /**
     * The see-now-buy-now, free-ship and valentine-collection methods take the same page and limit
     * pair and return the same nullable product list, so they differ only in path.
     */
    @GET("api/v2/mobile/home/see-now-buy-now")
    fun getProductHomeCollection(
        @Query("page") page: Int,
        @Query("limit") limit: Int,
    ): Observable<BaseResponse<MutableList<Product>?>>

    @GET("api/v2/mobile/home/free-ship")
    fun getProductFreeShip(
        @Query("page") page: Int,
        @Query("limit") limit: Int,
    ): Observable<BaseResponse<MutableList<Product>?>>

    @GET("api/v2/mobile/home/valentine-collection")
    fun getProductCustomCollection(
        @Query("page") page: Int,
        @Query("limit") limit: Int,
    ): Observable<BaseResponse<MutableList<Product>?>>

    /**
     * type has a default but comes before page and limit, so a Kotlin caller that keeps the
     * default must name the later arguments. For example, getProductRanking(page = 1, limit = 20)
     * sends type=PRODUCT&page=1&limit=20.
     */
    @GET("api/v1/mobile/home/ranking")
    fun getProductRanking(
        @Query("type") type: String = "PRODUCT",
        @Query("page") page: Int,
        @Query("limit") limit: Int,
    ): Observable<BaseResponse<MutableList<Product>?>>

    /**
     * Shares the ranking path with getProductRanking. Its default type is SELLER and the items
     * parse as Shop rather than Product.
     */
    @GET("api/v1/mobile/home/ranking")
    fun getShopRanking(
        @Query("type") type: String = "SELLER",
        @Query("page") page: Int,
        @Query("limit") limit: Int,
    ): Observable<BaseResponse<MutableList<Shop>?>>

    /**
     * The id fills {banner_id}, and Retrofit URL-encodes it because encoded is not set.
     */
    @GET("api/v1/mobile/banners/{banner_id}/shop-banner-products")
    fun getProductBannerAccount(
        @Path("banner_id") id: String,
        @Query("page") page: Int,
        @Query("limit") limit: Int,
    ): Observable<BaseResponse<MutableList<Product>?>>

    /**
     * Looks up banner products under the v2 products path with {id}, not the v1 banners path used
     * by getProductBannerAccount.
     */
    @GET("api/v2/mobile/products/banner-product/{id}")
    fun getProductOfBanner(
        @Path("id") id: String,
        @Query("page") page: Int,
        @Query("limit") limit: Int,
    ): Observable<BaseResponse<MutableList<Product>?>>


    @GET("api/v1/mobile/home/{id}/products-of-system-category")
    fun productBySystemCategory(
        @Path("id") id: String,
        @Query("page") page: Int,
        @Query("limit") limit: Int,
    ): Observable<BaseResponse<MutableList<Product>?>>

    /**
     * Every filter except keyword is a non-null String, so each is always sent. A null keyword is
     * left out. The result is a single HomeCategory, not a list.
     */
    @GET("api/v2/mobile/categories/{id}/products-of-system-category")
    fun getCategoryFromHomePage(
        @Path("id") id: String,
        @Query("page") page: Int,
        @Query("limit") limit: Int,
        @Query("style") style: String,
        @Query("keyword") keyword: String?,
        @Query("gender") gender: String,
        @Query("price_min") priceMin: String,
        @Query("price_max") priceMax: String,
        @Query("location") location: String,
        @Query("size") size: String,
    ): Observable<BaseResponse<HomeCategory>>

    /**
     * Every filter is nullable, and Retrofit drops null query values. For example, setting only
     * gender sends gender, page and limit.
     */
    @GET("api/v1/mobile/home/international-products")
    fun productByGlobal(
        @Query("min_age") minAge: String?,
        @Query("max_age") maxAge: String?,
        @Query("gender") gender: String?,
        @Query("min_size") minSize: String?,
        @Query("max_size") maxSize: String?,
        @Query("page") page: Int,
        @Query("limit") limit: Int,
    ): Observable<BaseResponse<MutableList<Product>?>>

    @GET("api/v2/mobile/home/products-international")
    fun getInternationalProductsV2(
        @Query("page") page: Int,
        @Query("limit") limit: Int
    ): Observable<BaseResponse<MutableList<Product>?>>

    /**
     * getInternationalProductsByCategory calls the same path, adding subcategory from its
     * categoryId argument; both parse into HomeCategory.
     */
    @GET("api/v2/mobile/home/international-products")
    fun getInternationalProducts(
        @Query("page") page: Int,
        @Query("limit") limit: Int
    ): Observable<BaseResponse<HomeCategory>>

    @GET("api/v2/mobile/home/international-products")
    fun getInternationalProductsByCategory(
        @Query("page") page: Int,
        @Query("limit") limit: Int,
        @Query("subcategory") categoryId: String
    ): Observable<BaseResponse<HomeCategory>>

    /**
     * A null keyword is omitted from the query, leaving only page and limit.
     */
    @GET("api/v1/mobile/product-explores/keyword")
    fun productTopSearch(
        @Query("page") page: Int,
        @Query("limit") limit: Int,
        @Query("keyword") keyword: String?,
    ): Observable<BaseResponse<MutableList<Product>?>>

    /**
     * The categories argument is sent under the singular name category, and the sort key under the
     * camel-case orderBy. All filters except keyword are non-null and always sent.
     */
    @GET("api/v1/mobile/home/search")
    fun searchProduct(
        @Query("page") page: Int,
        @Query("limit") limit: Int,
        @Query("keyword") keyword: String?,
        @Query("category") categories: String,
        @Query("location") location: String,
        @Query("orderBy") orderBy: String,
        @Query("price_min") priceMin: String,
        @Query("price_max") priceMax: String,
        @Query("gender") gender: String,
        @Query("size_type") sizeType: String,
    ): Observable<BaseResponse<MutableList<Product>?>>


    /**
     * Unlike the v1 search, this one filters by style and size instead of category, orderBy and
     * size_type, and parses into BaseWithPaginateResponse.
     */
    @GET("api/v2/mobile/home/search")
    fun searchProductV2(
        @Query("page") page: Int,
        @Query("limit") limit: Int,
        @Query("keyword") keyword: String?,
        @Query("gender") gender: String,
        @Query("price_min") priceMin: String,
        @Query("price_max") priceMax: String,
        @Query("style") style: String,
        @Query("size") size: String,
        @Query("location") location: String,
    ): Observable<BaseWithPaginateResponse<MutableList<Product>?>>

    /**
     * searchUser and searchShop both send the term as search rather than keyword and both parse as
     * Shop. Only the user or seller path differs.
     */
    @GET("api/v1/mobile/home/search-user")
    fun searchUser(
        @Query("search") search: String,
        @Query("page") page: Int,
        @Query("limit") limit: Int,
    ): Observable<BaseResponse<MutableList<Shop>?>>

    @GET("api/v1/mobile/home/search-seller")
    fun searchShop(
        @Query("search") search: String,
        @Query("page") page: Int,
        @Query("limit") limit: Int,
    ): Observable<BaseResponse<MutableList<Shop>?>>


    @GET("api/v1/mobile/home/suggest-keyword-searching")
    fun getKeywordSuggestSearch(
        @Query("keyword") keyword: String?,
    ): Observable<BaseResponse<List<KeywordSuggest>?>>

    /**
     * getShopSearch uses the same sellers path but adds page and limit and parses as Shop, while
     * this method sends no paging and parses as UserSuggest.
     */
    @GET("api/v2/mobile/home/search/sellers")
    fun getSellerSuggestSearch(
        @Query("keyword") keyword: String?,
    ): Observable<BaseResponse<List<UserSuggest>?>>

    @GET("api/v2/mobile/home/search/sellers")
    fun getShopSearch(
        @Query("keyword") keyword: String?,
        @Query("page") page: Int,
        @Query("limit") limit: Int,
    ): Observable<BaseResponse<List<Shop>?>>

    @GET("api/v2/mobile/home/search/users")
    fun getUserSearch(
        @Query("keyword") keyword: String?,
    ): Observable<BaseResponse<List<User>?>>

    @GET("api/v2/mobile/home/top-product")
    fun getHomePageTopProduct(): Observable<BaseResponse<MutableList<Product>?>>


    @GET("api/v1/mobile/product-explores/bookmarked")
    fun getBookmarkedProduct(
        @Query("page") page: Int,
        @Query("limit") limit: Int
    ): Observable<BaseResponse<MutableList<Product>?>>

    @GET("api/v1/mobile/product-explores/all-seen")
    fun getSeenProduct(
        @Query("page") page: Int,
        @Query("limit") limit: Int
    ): Observable<BaseResponse<MutableList<Product>?>>

    /**
     * type has no default and must be supplied on every call.
     */
    @GET("api/v1/mobile/group-buy")
    fun getBestPriceProduct(
        @Query("page") page: Int,
        @Query("limit") limit: Int,
        @Query("type") type: String,
    ): Observable<BaseResponse<MutableList<Product>?>>

    @GET("api/v1/mobile/user/history")
    fun getUserHistory(): Observable<BaseResponse<UserHistory>>

    @GET("api/v2/mobile/home/top-keyword")
    fun getHomePageTopKeyword(): Observable<BaseResponse<List<TopKeyword>?>>

    @GET("api/v2/mobile/categories/{category_id}/top-products-category")
    fun getTopProductByCategorySystem(
        @Path("category_id") id: String,
        @Query("page") page: Int,
        @Query("limit") limit: Int,
    ): Observable<BaseResponse<MutableList<Product>?>>

    /**
     * Takes no paging arguments, yet parses into the paginated wrapper.
     */
    @GET("api/v2/mobile/home/collections")
    fun getHomePageCollectionBlog(
        ): Observable<BaseWithPaginateResponse<MutableList<CollectionBlog>?>>

    @GET("api/v2/mobile/home/trending-search")
    fun getTrendingSearch(
        ): Observable<BaseResponse<NameLocalized>>

    @GET("api/v1/mobile/home/popular-search")
    fun getKeywordPopularSearchSystem(
    ): Observable<BaseResponse<PopularKeywordSearchSystem>>

    @GET("api/v2/mobile/home/search/suggest-search-keywords")
    fun getSuggestSearchKeyword(
    ): Observable<BaseResponse<MutableList<SuggestKeyword>?>>

    /**
     * getTrendingKeyword below sends the identical request with the same result type.
     */
    @GET("api/v2/mobile/home/search/top-search-keywords")
    fun getTopSearchKeywords(
    ): Observable<BaseResponse<MutableList<SuggestKeyword>?>>

    @GET("api/v2/mobile/home/search/top-search-keywords")
    fun getTrendingKeyword(
    ): Observable<BaseResponse<MutableList<SuggestKeyword>?>>


    @GET("api/v2/mobile/home/keyword-trending")
    fun getTrendingKeywordProducts(
        @Query("keyword") keyword: String?,
        @Query("page") page: Int,
        @Query("limit") limit: Int,
    ): Observable<BaseResponse<MutableList<Product>?>>

    /**
     * The id fills the {id} path segment, and the response is one BannerDetail.
     */
    @GET("api/v2/mobile/home/banner-detail/{id}")
    fun getHomeBannerDetail(@Path("id") id: String): Observable<BaseResponse<BannerDetail>>

    /**
     * Returns the unread count wrapped in UnRedNotification.
     */
    @GET("api/v1/mobile/notification-buyer/unread-count")
    fun getCountNotificationUnRed(): Observable<BaseResponse<UnRedNotification>>
}
