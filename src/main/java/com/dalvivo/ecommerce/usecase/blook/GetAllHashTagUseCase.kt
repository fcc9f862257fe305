/*
 * Loads hashtag details through the BaseUseCase contract, passing a numeric hashtag id to the
 * repository.
 */
package com.dalvivo.ecommerce.usecase.blook

import com.dalvivo.ecommerce.module.base.BaseUseCase
import com.dalvivo.ecommerce.pojo.model.HashTagDetail
import com.dalvivo.ecommerce.pojo.repository.BLookRepository
import io.reactivex.rxjava3.core.Observable
import javax.inject.Inject

class GetAllHashTagUseCase @Inject constructor(
    private val bLookRepository: BLookRepository
) : BaseUseCase<List<HashTagDetail>>() {

    /**
     * The id must be an Int here, not a String as in the other blog use cases. A Long or a String
     * in params[0] throws.
     */
    override fun execute(vararg params: Any): Observable<List<HashTagDetail>> {
        val hashTagId = params[0] as Int
        return bLookRepository.getAllHashTag(hashTagId)
    }

}
