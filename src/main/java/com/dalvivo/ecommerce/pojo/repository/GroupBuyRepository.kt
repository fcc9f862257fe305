/*
 * Reads group-buy product lists and categories from GroupBuyService, unwrapping each response to
 * its data list. Paging is passed straight through as page and limit.
 */
package com.dalvivo.ecommerce.pojo.repository

import com.dalvivo.ecommerce.pojo.model.Category
import com.dalvivo.ecommerce.pojo.model.Product
import com.dalvivo.ecommerce.pojo.service.GroupBuyService
import io.reactivex.rxjava3.core.Observable
import javax.inject.Inject

class GroupBuyRepository @Inject constructor(
    private val groupBuyService: GroupBuyService
) : BaseRepository() {

    /**
     * Date is forwarded as given, with no conversion here, so its unit is whatever the service
     * expects.
     */
    fun getGroupBuyProductInWeek(date: Long, page: Int, limit: Int): Observable<List<Product>> {
        return groupBuyService.getGroupBuyProductInWeek(date, page, limit).map { it.data }
    }

    fun getGroupBuyProduct(type: String, categoryId: String, page: Int, limit: Int): Observable<List<Product>> {
        return groupBuyService.getGroupBuyProduct(type, categoryId, page, limit).map { it.data }
    }

    fun getGroupBuyCategories(
        type: String
    ):Observable<List<Category>>{
        return groupBuyService.getGroupBuyCategories(type).map { it.data }
    }

}
