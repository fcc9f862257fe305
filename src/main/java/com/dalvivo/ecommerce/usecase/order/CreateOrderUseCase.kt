/*
 * Places an order by passing the first execute argument, which must be an OrderParam, to
 * OrderRepository.createOrder; the result is an Observable of an OrderGroup rather than of a
 * single Order.
 */
package com.dalvivo.ecommerce.usecase.order

import com.dalvivo.ecommerce.module.base.BaseUseCase
import com.dalvivo.ecommerce.pojo.model.OrderGroup
import com.dalvivo.ecommerce.pojo.repository.OrderRepository
import com.dalvivo.ecommerce.pojo.repository.paramaters.OrderParam
import io.reactivex.rxjava3.core.Observable
import javax.inject.Inject

class CreateOrderUseCase @Inject constructor(
  private val orderRepository: OrderRepository
) : BaseUseCase<OrderGroup>() {

  override fun execute(vararg params: Any): Observable<OrderGroup> {
    return orderRepository.createOrder(params[0] as OrderParam)
  }

}
