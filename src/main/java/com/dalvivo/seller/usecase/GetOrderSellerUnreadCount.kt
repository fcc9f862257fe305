/*
 * Use case that returns the repository's per-type unread order counts for the seller, unchanged.
 */
package com.dalvivo.seller.usecase

import com.dalvivo.seller.module.base.BaseUseCase
import com.dalvivo.seller.pojo.model.UnreadCountOrderSeller
import com.dalvivo.seller.pojo.repository.OrderRepository

import io.reactivex.rxjava3.core.Observable

import javax.inject.Inject

class GetOrderSellerUnreadCount @Inject constructor(
    private val orderRepository: OrderRepository
) : BaseUseCase<List<UnreadCountOrderSeller>>() {
  /**
   * params are ignored, so it can be called with no arguments.
   */
  override fun execute(vararg params: Any): Observable<List<UnreadCountOrderSeller>> {
    return orderRepository.getOrderSellerUnreadCount()
  }
}
