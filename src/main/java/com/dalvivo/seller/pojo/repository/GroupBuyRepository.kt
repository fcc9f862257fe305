/*
 * Connects group-buy operations to GroupBuyService. It turns CreateGroupBuyParam into request maps
 * and reduces each response to a list, a GroupBuyShop or a success flag. The two reads guard
 * against a missing data field by substituting an empty list or a default GroupBuyShop. This way
 * subscribers receive an item instead of a null, which RxJava 3 does not allow as an emitted
 * value.
 */
package com.dalvivo.seller.pojo.repository

import com.dalvivo.seller.pojo.model.GroupBuyShop
import com.dalvivo.seller.pojo.repository.paramaters.CreateGroupBuyParam
import com.dalvivo.seller.pojo.service.GroupBuyService

import io.reactivex.rxjava3.core.Observable

import javax.inject.Inject

class GroupBuyRepository @Inject constructor(
    private val groupBuyService: GroupBuyService
) : BaseRepository() {

    fun getShopGroupBuyByFilter(
        page: Int,
        limit: Int,
        filterType: String
    ): Observable<List<GroupBuyShop>> {
        // orEmpty turns a null data list into an empty one, so a page with no data emits an empty
        // list rather than failing.
        return groupBuyService.getShopGroupBuyByFilter(page, limit, filterType)
            .map { it.data.orEmpty() }
    }

    fun updateShopGroupBuy(
        id: String,
        createGroupBuyParam: CreateGroupBuyParam
    ): Observable<Boolean> {
        // The update body leaves out status, which only the create body includes. The id is passed
        // beside the map rather than inside it.
        return groupBuyService
            .updateShopGroupBuy(
                id,
                mapOf(
                    "name" to createGroupBuyParam.name,
                    "start_time" to createGroupBuyParam.startTime,
                    "end_time" to createGroupBuyParam.endTime,
                    "discount_type" to createGroupBuyParam.discountType,
                    "products" to createGroupBuyParam.products
                )
            )
            .map { it.success }
    }

    fun createShopGroupBuy(createGroupBuyParam: CreateGroupBuyParam): Observable<Boolean> {
        return groupBuyService
            .createShopGroupBuy(
                mapOf(
                    "status" to createGroupBuyParam.status,
                    "name" to createGroupBuyParam.name,
                    "start_time" to createGroupBuyParam.startTime,
                    "end_time" to createGroupBuyParam.endTime,
                    "discount_type" to createGroupBuyParam.discountType,
                    "products" to createGroupBuyParam.products
                )
            )
            .map { it.success }
    }

    fun getShopGroupBuyDetail(id: String): Observable<GroupBuyShop> {
        // A missing detail yields a GroupBuyShop built with its default constructor, not an error.
        return groupBuyService.getShopGroupBuyDetail(id)
            .map { it.data ?: GroupBuyShop() }
    }

    fun endShopGroupBuy(id: String): Observable<Boolean> {
        return groupBuyService.endShopGroupBuy(id)
            .map { it.success }
    }

    fun deleteShopGroupBuy(id: String): Observable<Boolean> {
        return groupBuyService.deleteShopGroupBuy(id)
            .map { it.success }
    }
}
