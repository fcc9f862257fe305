/*
 * Requests blog entries similar to a given one, identified by its String id.
 */
package com.dalvivo.ecommerce.usecase.blook

import com.dalvivo.ecommerce.module.base.BaseUseCase
import com.dalvivo.ecommerce.pojo.model.BLook
import com.dalvivo.ecommerce.pojo.repository.BLookRepository
import io.reactivex.rxjava3.core.Observable
import javax.inject.Inject

class GetSimilarBlogUseCase @Inject constructor(
    private val bLookRepository: BLookRepository
) : BaseUseCase<List<BLook>>() {

    /**
     * The cast runs on each call, so a wrong params[0] fails immediately, before anything
     * subscribes to the returned Observable.
     */
    override fun execute(vararg params: Any): Observable<List<BLook>> {
        val blogId = params[0] as String
        return bLookRepository.getSimilar(blogId)
    }

}
