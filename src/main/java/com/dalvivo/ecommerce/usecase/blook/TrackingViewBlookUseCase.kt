/*
 * Reports a view of a blog entry, given its id, to the repository and exposes the result as an
 * untyped Observable<Any>.
 */
package com.dalvivo.ecommerce.usecase.blook

import com.dalvivo.ecommerce.module.base.BaseUseCase
import com.dalvivo.ecommerce.pojo.repository.BLookRepository
import io.reactivex.rxjava3.core.Observable
import javax.inject.Inject

class TrackingViewBlookUseCase @Inject constructor(
    private val bLookRepository: BLookRepository
) : BaseUseCase<Any>() {

    /**
     * params[0] must be the String id, or the cast throws.
     */
    override fun execute(vararg params: Any): Observable<Any> {
        val id = params[0] as String
        return bLookRepository.trackingViewBlook(id)
    }

}
