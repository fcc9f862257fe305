/*
 * Passes straight through to OrderRepository.getUnreadCountOrder and returns its Observable of
 * UnreadCountOrder entries with no filtering or mapping; execute ignores any arguments it is
 * given.
 */
package com.dalvivo.ecommerce.usecase.order

import com.dalvivo.ecommerce.module.base.BaseUseCase
import com.dalvivo.ecommerce.pojo.model.UnreadCountOrder
import com.dalvivo.ecommerce.pojo.repository.OrderRepository
import io.reactivex.rxjava3.core.Observable
import javax.inject.Inject

class GetUnreadCountOrderUseCase @Inject constructor(
    private val orderRepository: OrderRepository
) : BaseUseCase<List<UnreadCountOrder>>() {

    override fun execute(vararg params: Any): Observable<List<UnreadCountOrder>> {
        return orderRepository.getUnreadCountOrder()
    }

}
