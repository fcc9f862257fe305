/*
 * Loads one page of live stream sessions for a viewer by handing a page number to the repository.
 */
package com.dalvivo.ecommerce.usecase.livestream

import com.dalvivo.ecommerce.module.base.BaseUseCase
import com.dalvivo.ecommerce.pojo.model.StreamSessions
import com.dalvivo.ecommerce.pojo.repository.LiveStreamRepository
import io.reactivex.rxjava3.core.Observable
import javax.inject.Inject

class GetListStreamByViewerUseCase @Inject constructor(
    private val streamRepository: LiveStreamRepository
) : BaseUseCase<List<StreamSessions>>() {
    override fun execute(vararg params: Any): Observable<List<StreamSessions>> {
        // The first param must be an Int; otherwise the cast throws before any request is made.
        val page = params[0] as Int
        return streamRepository.getLiveStreams(
            page
        )
    }
}
