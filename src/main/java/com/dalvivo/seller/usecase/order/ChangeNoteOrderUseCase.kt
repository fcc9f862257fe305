/*
 * Changes an order's note by passing the stored access token and two String params to
 * OrderRepository.changeNoteOrder, and emits its Boolean result.
 */
package com.dalvivo.seller.usecase.order

import com.dalvivo.authentication.prefs.UserPref
import com.dalvivo.authentication.prefs.getAccessToken
import com.dalvivo.seller.module.base.BaseUseCase
import com.dalvivo.seller.pojo.repository.OrderRepository

import io.reactivex.rxjava3.core.Observable

import javax.inject.Inject

class ChangeNoteOrderUseCase @Inject constructor(
    private val userPref: UserPref,
    private val orderRepository: OrderRepository
) : BaseUseCase<Boolean>() {
    override fun execute(vararg params: Any): Observable<Boolean> {
        // Callers must keep this order and these types, because both params are cast to String and
        // a mismatch throws an exception before the repository call.
        return orderRepository.changeNoteOrder(userPref.getAccessToken(), params[0] as String, params[1] as String)
    }
}
