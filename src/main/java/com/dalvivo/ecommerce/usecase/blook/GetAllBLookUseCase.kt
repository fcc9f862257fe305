/*
 * Pages through blog entries. Unlike the BaseUseCase classes, execute accepts nullable params but
 * still casts them as non-null.
 */
package com.dalvivo.ecommerce.usecase.blook

import com.dalvivo.ecommerce.pojo.model.BLook
import com.dalvivo.ecommerce.pojo.repository.BLookRepository
import io.reactivex.rxjava3.core.Observable
import javax.inject.Inject

class GetAllBLookUseCase @Inject constructor(
    private val bLookRepository: BLookRepository
) {

    /**
     * params[0] is the Int page and params[1] is a String that the repository receives as
     * hashtagId. A null in either throws.
     */
    fun execute(vararg params: Any?): Observable<List<BLook>> {
        val page = params[0] as Int
        val size = params[1] as String
        return bLookRepository.getAllBlog(
            page = page,
            hashtagId = size
        )
    }

}
