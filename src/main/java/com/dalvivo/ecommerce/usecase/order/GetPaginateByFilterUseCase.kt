/*
 * Builds an order count for each of six TabType tabs. One page-1 request per tab code goes to
 * OrderRepository.getPaginateOrdersByFilter. The totalRecord of each Paginate, passed through
 * getDefault, becomes the map value for its tab. execute ignores its arguments.
 */
package com.dalvivo.ecommerce.usecase.order

import com.dalvivo.common.ext.getDefault
import com.dalvivo.ecommerce.module.base.BaseUseCase
import com.dalvivo.ecommerce.module.order.manager.OrderManagerPagerAdapter
import com.dalvivo.ecommerce.pojo.model.Paginate
import com.dalvivo.ecommerce.pojo.repository.OrderRepository
import io.reactivex.rxjava3.core.Observable
import javax.inject.Inject

class GetPaginateByFilterUseCase @Inject constructor( private val orderRepository: OrderRepository): BaseUseCase<Map<OrderManagerPagerAdapter.TabType, Int>>() {
    override fun execute(vararg params: Any): Observable<Map<OrderManagerPagerAdapter.TabType, Int>> {
        // combineLatest emits only after all six sources have emitted, and again whenever any of
        // them emits later; if one source errors the error is passed on, and if one completes
        // without emitting no map is produced.
        return Observable.combineLatest(
            getPaginate(OrderManagerPagerAdapter.TabType.TYPE_PENDING.getTabCode()),
            getPaginate(OrderManagerPagerAdapter.TabType.TYPE_WAIT_TO_PICK.getTabCode()),
            getPaginate(OrderManagerPagerAdapter.TabType.TYPE_SHIPPING.getTabCode()),
            getPaginate(OrderManagerPagerAdapter.TabType.TYPE_SHIPPED.getTabCode()),
            getPaginate(OrderManagerPagerAdapter.TabType.TYPE_CANCEL.getTabCode()),
            getPaginate(OrderManagerPagerAdapter.TabType.TYPE_RETURN.getTabCode())
        )
        { pendingPaginate,
          waitToPickPaginate,
          shippingPaginate,
          shippedPaginate,
          cancelPaginate,
          returnPaginate,
            ->

            return@combineLatest mapOf(
                OrderManagerPagerAdapter.TabType.TYPE_PENDING to pendingPaginate.totalRecord.getDefault(),
                OrderManagerPagerAdapter.TabType.TYPE_WAIT_TO_PICK to waitToPickPaginate.totalRecord.getDefault(),
                OrderManagerPagerAdapter.TabType.TYPE_SHIPPING to shippingPaginate.totalRecord.getDefault(),
                OrderManagerPagerAdapter.TabType.TYPE_SHIPPED to shippedPaginate.totalRecord.getDefault(),
                OrderManagerPagerAdapter.TabType.TYPE_CANCEL to cancelPaginate.totalRecord.getDefault(),
                OrderManagerPagerAdapter.TabType.TYPE_RETURN to returnPaginate.totalRecord.getDefault()
            )

        }
    }

    /**
     * Only page 1 is requested because this class reads just the totalRecord of the result, not
     * the orders themselves.
     */
    private fun getPaginate(filterType: String): Observable<Paginate> {
        return orderRepository.getPaginateOrdersByFilter(page = 1, filterType = filterType)
    }

}
