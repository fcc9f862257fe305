/*
 * Resolves a shortened link by sending it to ShortenLinkService in a single-entry map under the
 * key link. The response's data is emitted as the ShortenLinkDetail.
 */
package com.dalvivo.ecommerce.pojo.repository

import com.dalvivo.ecommerce.pojo.model.ShortenLinkDetail
import com.dalvivo.ecommerce.pojo.service.ShortenLinkService
import io.reactivex.rxjava3.core.Observable
import javax.inject.Inject

class ShortenLinkRepository @Inject constructor(
    private val shortenLinkService: ShortenLinkService
) : BaseRepository() {
    fun getShortenLinkDetail(shortenLink: String): Observable<ShortenLinkDetail> {
        return shortenLinkService.getShortenLinkDetail(
            mapOf("link" to shortenLink)
        ).map { it.data }
    }
}
