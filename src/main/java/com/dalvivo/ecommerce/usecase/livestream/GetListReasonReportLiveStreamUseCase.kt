/*
 * Fetches the reasons a live stream can be reported for, returning the repository's Observable as
 * it is.
 */
package com.dalvivo.ecommerce.usecase.livestream

import com.dalvivo.ecommerce.module.base.BaseUseCase
import com.dalvivo.ecommerce.pojo.model.ReasonReport
import com.dalvivo.ecommerce.pojo.repository.LiveStreamRepository
import io.reactivex.rxjava3.core.Observable
import javax.inject.Inject

class GetListReasonReportLiveStreamUseCase @Inject constructor(
    private val streamRepository: LiveStreamRepository
) : BaseUseCase<List<ReasonReport>>() {
    /**
     * Takes no params; any passed in are ignored.
     */
    override fun execute(vararg params: Any): Observable<List<ReasonReport>> {
        return streamRepository.getListReportReasonLiveStream()
    }
}
