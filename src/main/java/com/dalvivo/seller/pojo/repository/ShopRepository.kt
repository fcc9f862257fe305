/*
 * Adapts ShopService's Observable responses into the shop models used by the seller code. It
 * covers shop details and settings, statistics, shipping, refunds, country and the shop-explore
 * listings. Most methods forward their arguments to one service call and map the response envelope
 * to its data field. createShop and settingRefundConditions map to the success flag instead. Write
 * calls build small maps whose keys are the JSON field names sent to the service. The three
 * user-trend methods share one endpoint and differ only in the class the injected Gson decodes
 * into, while getShopStaticSection rebuilds loosely typed section payloads into typed sections.
 */
package com.dalvivo.seller.pojo.repository

import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import com.dalvivo.authentication.pojo.model.Shop
import com.dalvivo.seller.pojo.model.ActiveShippingMethod
import com.dalvivo.seller.pojo.model.BannerStaticData
import com.dalvivo.seller.pojo.model.BannerStaticSection
import com.dalvivo.seller.pojo.model.Category
import com.dalvivo.seller.pojo.model.OverviewProducts
import com.dalvivo.seller.pojo.model.Product
import com.dalvivo.seller.pojo.model.ShopSetting
import com.dalvivo.seller.pojo.model.StaticSection
import com.dalvivo.seller.pojo.model.StaticSectionType
import com.dalvivo.seller.pojo.model.StatisticsData
import com.dalvivo.seller.pojo.model.UserStaticData
import com.dalvivo.seller.pojo.model.UserStaticSection
import com.dalvivo.seller.pojo.model.Voucher
import com.dalvivo.seller.pojo.model.shop_statistics.ProductRankStatistics
import com.dalvivo.seller.pojo.model.shop_statistics.UserTrendAgeGender
import com.dalvivo.seller.pojo.model.shop_statistics.UserTrendLiveStream
import com.dalvivo.seller.pojo.model.shop_statistics.UserTrendRegularCustomer
import com.dalvivo.seller.pojo.service.ShopService
import io.reactivex.rxjava3.core.Observable
import javax.inject.Inject

/**
 * Keeps no state of its own besides the injected service and Gson, so its methods can be called in
 * any order.
 */
class ShopRepository @Inject constructor(
    private val shopService: ShopService,
    private val gson: Gson
) : BaseRepository() {

    fun getShopDetail(shopId: String): Observable<Shop> {
        return shopService.getShopDetail(shopId)
            .map { it.data }
    }

    /**
     * Only shopType and pauseMode are sent, under the keys shop_type and pause_mode; the updated
     * Shop from the response is returned.
     */
    fun updateShopSetting(shopSetting: ShopSetting): Observable<Shop> {
        return shopService.updateShopSetting(
            mapOf(
                "shop_type" to shopSetting.shopType,
                "pause_mode" to shopSetting.pauseMode
            )
        )
            .map { it.data }
    }

    /**
     * Turns each raw section into a typed one by encoding its untyped data back to JSON and
     * decoding it as the class the section's type calls for: one UserStaticData for user sections,
     * a list of BannerStaticData for banner sections. Sections of any other type, and sections
     * whose data decodes to null, are dropped. The rest keep the response order; their order field
     * is copied but not used for sorting. A null data list gives an empty result.
     */
    fun getShopStaticSection(id: String): Observable<List<StaticSection>> {
        return shopService.getShopStaticSection(id)
            .map { staticSectionResponse ->

                val data = mutableListOf<StaticSection>()

                // return@forEach skips just the current section, not the whole mapping.
                staticSectionResponse.data?.forEach {
                    if (it.type == StaticSectionType.TYPE_USER.getValue()) {
                        // Re-encoding it.data lets fromJson bind it to UserStaticData's fields
                        // even though it is held without that class; if it.data is null, toJson
                        // yields the JSON null, fromJson returns null and the section is skipped.
                        val dataItem = Gson().fromJson(
                            Gson().toJson(it.data),
                            UserStaticData::class.java
                        ) ?: return@forEach

                        data.add(
                            UserStaticSection(
                                type = it.type,
                                order = it.order,
                                data = dataItem
                            )
                        )
                    } else if (it.type == StaticSectionType.TYPE_BANNER.getValue()) {
                        // A TypeToken carries the generic List<BannerStaticData> type to Gson,
                        // which a plain class literal cannot do because of type erasure; without
                        // it the elements would not be decoded as BannerStaticData.
                        val type =
                            object : TypeToken<List<BannerStaticData>>() {}.type

                        val dataItem =
                            Gson().fromJson<List<BannerStaticData>>(
                                Gson().toJson(it.data),
                                type
                            ) ?: return@forEach

                        data.add(
                            BannerStaticSection(
                                type = it.type,
                                order = it.order,
                                data = dataItem
                            )
                        )
                    }
                }

                data
            }
    }

    fun getListSystemCategoryThatIncludeInShop(): Observable<List<Category>> {
        return shopService.getListSystemCategoryThatIncludeInShop()
            .map { it.data }
    }

    fun getGeneralStatistics(): Observable<StatisticsData> {
        return shopService.getGeneralStatistics()
            .map { it.data }
    }

    /**
     * A null sort falls back to desc; timeBegin and timeEnd are passed on as given, null included.
     */
    fun getUserTrendStatistics(
        trendType: String,
        timeRange: String,
        timeBegin: Long?,
        timeEnd: Long?,
        sort: String?
    ): Observable<UserTrendAgeGender> {
        return shopService.getUserTrends(
            trendType,
            timeRange,
            timeBegin,
            timeEnd,
            sort ?: "desc"
        ).map {
            // The class decoded here is the only difference between the three trend methods, which
            // all call getUserTrends with the same arguments.
            gson.fromJson(
                it.data,
                UserTrendAgeGender::class.java
            )
        }
    }

    /**
     * Same request as getUserTrendStatistics, including the desc default for sort; the payload is
     * read as UserTrendRegularCustomer.
     */
    fun getUserTrendRegularCustomerStatistics(
        trendType: String,
        timeRange: String,
        timeBegin: Long?,
        timeEnd: Long?,
        sort: String?
    ): Observable<UserTrendRegularCustomer> {
        return shopService.getUserTrends(
            trendType,
            timeRange,
            timeBegin,
            timeEnd,
            sort ?: "desc"
        ).map {
            gson.fromJson(
                it.data,
                UserTrendRegularCustomer::class.java
            )
        }
    }

    /**
     * Same request as getUserTrendStatistics, including the desc default for sort; the payload is
     * read as UserTrendLiveStream.
     */
    fun getUserTrendLiveStreamStatistics(
        trendType: String,
        timeRange: String,
        timeBegin: Long?,
        timeEnd: Long?,
        sort: String?
    ): Observable<UserTrendLiveStream> {
        return shopService.getUserTrends(
            trendType,
            timeRange,
            timeBegin,
            timeEnd,
            sort ?: "desc"
        ).map {
            gson.fromJson(
                it.data,
                UserTrendLiveStream::class.java
            )
        }
    }

    /**
     * Unlike the trend methods, a null sort is forwarded as null rather than replaced with desc;
     * categoryId and page may likewise be null.
     */
    fun getProductRanking(
        rankingType: String,
        timeRange: String,
        timeBegin: Long?,
        timeEnd: Long?,
        categoryId: String?,
        page: Int?,
        sort: String?
    ): Observable<List<ProductRankStatistics>> {
        return shopService.getProductRanking(
            rankingType,
            timeRange,
            timeBegin,
            timeEnd,
            categoryId,
            page,
            sort
        ).map { it.data }
    }

    fun getGeneralAndChartStatistics(
        timeRange: String,
        timeBegin: Long?,
        timeEnd: Long?
    ): Observable<StatisticsData> {
        return shopService.getGeneralAndChartStatistics(
            timeRange,
            timeBegin,
            timeEnd
        ).map { it.data }
    }

    /**
     * Sends is_active in the body for the shipping method with this id, so the same call both
     * enables and disables it.
     */
    fun activeShippingMethod(
        shippingMethodId: String,
        isActive: Boolean
    ): Observable<ActiveShippingMethod> {
        return shopService.activeShippingMethod(
            shippingMethodId,
            mapOf("is_active" to isActive)
        ).map { it.data }
    }

    /**
     * Returns only the response's success flag; no shop data is read.
     */
    fun createShop(): Observable<Boolean> {
        return shopService.createShop()
            .map { it.success }
    }

    fun getProductByCategory(
        id: String,
        page: Int?
    ): Observable<List<Product>> {
        return shopService.getProductByCategory(id, page)
            .map { it.data }
    }

    /**
     * The condition ids go as a list under active_conditions, so listOf(1, 3) becomes
     * {"active_conditions": [1, 3]} when serialised as JSON; the result is the success flag.
     */
    fun settingRefundConditions(
        conditions: List<Int>
    ): Observable<Boolean> {
        val body = mapOf("active_conditions" to conditions)
        return shopService.settingRefundConditions(body)
            .map { it.success }
    }

    /**
     * Sends the country under shop_country; initShopCountry builds the same body and differs only
     * in the service call it makes.
     */
    fun updateShopCountry(shopCountry: String): Observable<Shop> {
        return shopService.updateShopCountry(mapOf("shop_country" to shopCountry))
            .map { it.data }
    }

    fun initShopCountry(shopCountry: String): Observable<Shop> {
        return shopService.initShopCountry(mapOf("shop_country" to shopCountry))
            .map { it.data }
    }

    fun getShopExploreVouchers(id: String): Observable<List<Voucher>> {
        return shopService.getShopExploreVouchers(id)
            .map { it.data }
    }

    fun getShopExploreOverviewProducts(id: String): Observable<List<OverviewProducts>> {
        return shopService.getShopExploreOverviewProducts(id)
            .map { it.data }
    }

    fun getShopExploreOverviewProductsByType(
        id: String, type: String, page: Int?, limit: Int?
    ): Observable<List<Product>> {
        return shopService.getShopExploreOverviewProductsByType(id, type, page, limit)
            .map { it.data }
    }

    fun getShopExploreSuggestProducts(
        id: String,
        page: Int?,
        limit: Int?
    ): Observable<List<Product>> {
        return shopService.getShopExploreSuggestProducts(id, page, limit)
            .map { it.data }
    }

    fun getShopExploreCategory(
        id: String,
        page: Int?
    ): Observable<List<Category>> {
        return shopService.getShopExploreCategory(id, page)
            .map { it.data }
    }

    fun getShopExploreAllCategory(
        id: String,
        page: Int?
    ): Observable<List<Category>> {
        return shopService.getShopExploreAllCategory(id, page)
            .map { it.data }
    }

    fun getShopExploreProduct(
        id: String,
        page: Int?,
        orderBy: String
    ): Observable<List<Product>> {
        return shopService.getShopExploreProduct(id, page, orderBy)
            .map { it.data }
    }

    fun getMyVoucherDetail(
        id: String
    ): Observable<Voucher> {
        return shopService.getMyVoucherDetail(id)
            .map { it.data }
    }

    /**
     * url may be null; it is put in the map under middle_banner either way, and the updated Shop
     * is returned.
     */
    fun updateMiddleBannerShopExplore(
        id: String, url: String?
    ): Observable<Shop> {
        return shopService.updateMiddleBannerShopExplore(id, mapOf("middle_banner" to url))
            .map { it.data }
    }
}
