/*
 * Builds a count of orders for each of six OrderManagerPagerAdapter tab types. It makes one
 * paginated, filtered request per tab and keeps only each result's totalRecord. combineLatest
 * joins the six streams into a map keyed by TabType. A map is emitted only after every request has
 * produced a value, and again whenever any of them emits later. An error from any one request ends
 * the combined stream.
 */
package com.dalvivo.seller.usecase.order

import com.dalvivo.authentication.prefs.UserPref
import com.dalvivo.authentication.prefs.getAccessToken
import com.dalvivo.common.ext.getDefault
import com.dalvivo.seller.module.base.BaseUseCase
import com.dalvivo.seller.module.order.manager.OrderManagerPagerAdapter
import com.dalvivo.seller.pojo.model.Paginate
import com.dalvivo.seller.pojo.repository.OrderRepository

import io.reactivex.rxjava3.core.Observable
import io.reactivex.rxjava3.functions.Function6

import javax.inject.Inject

class GetOrderCountsByFilterUseCase @Inject constructor(
    private val userPref: UserPref,
    private val orderRepository: OrderRepository
) : BaseUseCase<Map<OrderManagerPagerAdapter.TabType, Int>>() {
    /**
     * Params are ignored, and each getPaginate call reads the current access token on its own.
     */
    override fun execute(vararg params: Any?): Observable<Map<OrderManagerPagerAdapter.TabType, Int>> {
        // The lambda's t1 to t6 arrive in the same order as the six getPaginate calls, so t1 must
        // stay paired with TYPE_PENDING and so on; reordering one list without the other mislabels
        // the counts.
        return Observable.combineLatest(
            getPaginate(OrderManagerPagerAdapter.TabType.TYPE_PENDING.tabCode),
            getPaginate(OrderManagerPagerAdapter.TabType.TYPE_WAIT_TO_PICK.tabCode),
            getPaginate(OrderManagerPagerAdapter.TabType.TYPE_SHIPPING.tabCode),
            getPaginate(OrderManagerPagerAdapter.TabType.TYPE_SHIPPED.tabCode),
            getPaginate(OrderManagerPagerAdapter.TabType.TYPE_CANCEL.tabCode),
            getPaginate(OrderManagerPagerAdapter.TabType.TYPE_RETURN.tabCode),
            Function6 { t1, t2, t3, t4, t5, t6 ->
                mapOf(
                    OrderManagerPagerAdapter.TabType.TYPE_PENDING to t1.totalRecord.getDefault(),
                    OrderManagerPagerAdapter.TabType.TYPE_WAIT_TO_PICK to t2.totalRecord.getDefault(),
                    OrderManagerPagerAdapter.TabType.TYPE_SHIPPING to t3.totalRecord.getDefault(),
                    OrderManagerPagerAdapter.TabType.TYPE_SHIPPED to t4.totalRecord.getDefault(),
                    OrderManagerPagerAdapter.TabType.TYPE_CANCEL to t5.totalRecord.getDefault(),
                    OrderManagerPagerAdapter.TabType.TYPE_RETURN to t6.totalRecord.getDefault()
                )
            }
        )
    }

    private fun getPaginate(filterType: String): Observable<Paginate> {
        // Requests page 1 with size 20, using the tab's tabCode as the filter, only to read the
        // total. The count comes from totalRecord rather than the page length, so 45 matching
        // orders still report 45.
        return orderRepository.getPaginateOrdersWithFilter(userPref.getAccessToken(), 1, 20, filterType)
    }
}
