/*
 * Looks up the details of a shortened link by its key and returns the repository's stream for it.
 */
package com.dalvivo.ecommerce.usecase.shortenlink

import com.dalvivo.ecommerce.module.base.BaseUseCase
import com.dalvivo.ecommerce.pojo.model.ShortenLinkDetail
import com.dalvivo.ecommerce.pojo.repository.ShortenLinkRepository
import io.reactivex.rxjava3.core.Observable
import javax.inject.Inject

class GetShortenLinkDetailUseCase @Inject constructor(
    private val shortenLinkRepository: ShortenLinkRepository
) : BaseUseCase<ShortenLinkDetail>() {

    override fun execute(vararg params: Any?): Observable<ShortenLinkDetail> {
        // The first param must be a String. A missing or differently typed argument throws before
        // any repository call is made.
        val shortKey = params[0] as String
        return shortenLinkRepository.getShortenLinkDetail(shortKey)
    }
}
