/*
 * Fetches a single blog entry by its String id and returns the repository's Observable without
 * mapping.
 */
package com.dalvivo.ecommerce.usecase.blook

import com.dalvivo.ecommerce.module.base.BaseUseCase
import com.dalvivo.ecommerce.pojo.model.BLook
import com.dalvivo.ecommerce.pojo.repository.BLookRepository
import io.reactivex.rxjava3.core.Observable
import javax.inject.Inject

class GetBlogDetailUseCase @Inject constructor(
    private val bLookRepository: BLookRepository
) : BaseUseCase<BLook>() {

    /**
     * Requires at least one param, and the first must be a String. Otherwise execute throws rather
     * than the Observable emitting an error.
     */
    override fun execute(vararg params: Any): Observable<BLook> {
        val blogId = params[0] as String
        return bLookRepository.getBLogDetail(blogId)
    }

}
