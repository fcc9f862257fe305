/*
 * Turns shop browsing requests into Observables of plain payloads. Each method passes its
 * arguments to the matching ShopExploreService call and maps the response envelope down to its
 * data field, so callers never see the envelope. The class holds no state of its own beyond the
 * injected service, so calls can be made in any order. Some methods replace a missing payload with
 * an empty list. The rest hand data on as it is, and RxJava's map turns a null mapper result into
 * an error on the stream.
 */
package com.dalvivo.ecommerce.pojo.repository

import com.dalvivo.common.ext.getDefaultToString
import com.dalvivo.common.ext.toStringValue
import com.dalvivo.ecommerce.pojo.model.Category
import com.dalvivo.ecommerce.pojo.model.GroupBuyCountDown
import com.dalvivo.ecommerce.pojo.model.OverviewProducts
import com.dalvivo.ecommerce.pojo.model.Product
import com.dalvivo.ecommerce.pojo.model.Shop
import com.dalvivo.ecommerce.pojo.model.Voucher
import com.dalvivo.ecommerce.pojo.repository.paramaters.SearchParameters
import com.dalvivo.ecommerce.pojo.service.ShopExploreService
import io.reactivex.rxjava3.core.Observable
import javax.inject.Inject

class ShopExploreRepository @Inject constructor(
    private val shopExploreService: ShopExploreService
) : BaseRepository() {
    fun getShopDetail(id: String): Observable<Shop> {
        return shopExploreService.getShopDetail(id).map { it.data }
    }

    fun getShopExploreCategory(id: String, page: Int): Observable<List<Category>> {
        return shopExploreService.getShopExploreCategory(id, page).map { it.data }
    }

    fun getShopExploreVouchers(id: String): Observable<List<Voucher>> {
        return shopExploreService.getShopExploreVouchers(id).map { it.data }
    }

    fun getShopExploreVouchersV2(id: String, filter: String): Observable<List<Voucher>> {
        return shopExploreService.getShopExploreVouchersV2(id, filter).map { it.data }
    }

    fun getShopExploreOverviewProducts(id: String): Observable<List<OverviewProducts>> {
        return shopExploreService.getShopExploreOverviewProducts(id).map { it.data }
    }

    fun getShopExploreOverviewProductsByType(
        id: String,
        type: String,
        page: Int,
        limit: Int
    ): Observable<List<Product>> {
        return shopExploreService.getShopExploreOverviewProductsByType(id, type, page, limit)
            .map { it.data }
    }

    fun getShopExploreSuggestProducts(id: String, page: Int, limit: Int): Observable<List<Product>> {
        return shopExploreService.getShopExploreSuggestProducts(id, page, limit).map { it.data }
    }

    fun getShopCategory(id: String, page: Int): Observable<List<Category>> {
        return shopExploreService.getShopCategory(id, page).map { it.data }
    }

    /**
     * Limit defaults to 6 and is passed to the service before page, unlike this method's own
     * parameter order. A caller may also pass null explicitly.
     */
    fun getShopProduct(
        id: String,
        page: Int,
        orderBy: String,
        limit: Int? = 6
    ): Observable<List<Product>> {
        return shopExploreService.getShopProduct(
            id,
            limit,
            page,
            orderBy
        ).map { it.data }

    }

    fun searchProduct(
        id: String,
        page: Int,
        limit: Int,
        searchParameters: SearchParameters
    ): Observable<List<Product>> {
        // If keyword or orderBy is null, Kotlin's toString sends the text null. The price, gender
        // and size filters go through the shared helpers before being sent.
        return shopExploreService.searchProduct(
            id,
            page,
            limit,
            searchParameters.keyword.toString(),
            searchParameters.orderBy.toString(),
            getDefaultToString(searchParameters.minPrice),
            getDefaultToString(searchParameters.maxPrice),
            toStringValue(searchParameters.gender),
            toStringValue(searchParameters.size)
        ).map { it.data }
    }

    fun getKeywordPopularSearch(id: String): Observable<List<String>> {
        // The safe call and orEmpty cover both a missing data object and a missing keyword list,
        // so either case emits an empty list.
        return shopExploreService.getKeywordPopularSearch(id)
            .map { it.data?.topKeywordShop.orEmpty() }
    }

    fun getProductByCategory(id: String, page: Int): Observable<List<Product>> {
        return shopExploreService.getProductByCategory(id, page).map { it.data }
    }

    fun getListShopExplore(page: Int, limit: Int): Observable<List<Shop>> {
        return shopExploreService.getListShopExplore(page, limit).map { it.data }
    }

    fun getGroupBuyCountDown(id: String): Observable<GroupBuyCountDown>{
        return shopExploreService.getGroupBuyCountDown(id).map { it.data }
    }

    fun getShopGroupBuyProduct(id:String, page:Int, limit:Int, category:String): Observable<List<Product>>{
        // A null payload becomes an empty list, so the stream emits an empty result instead of
        // failing in map.
        return shopExploreService.getShopGroupBuyProduct(id, page, limit, category).map { it.data ?: listOf() }
    }

    fun getListShopByType(industryType:String, page: Int, limit: Int): Observable<List<Shop>> {
        // As with the group-buy products, a null payload is emitted as an empty list rather than
        // ending the stream with an error.
        return shopExploreService.getListShopByType(industryType, page, limit).map { it.data ?: listOf() }
    }
}
