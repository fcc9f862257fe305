/*
 * Sends a report on a live stream to the repository and emits the repository's Boolean result.
 */
package com.dalvivo.ecommerce.usecase.livestream

import com.dalvivo.ecommerce.module.base.BaseUseCase
import com.dalvivo.ecommerce.pojo.repository.LiveStreamRepository
import io.reactivex.rxjava3.core.Observable
import javax.inject.Inject

class CreateReportLiveStreamUseCase @Inject constructor(
    private val streamRepository: LiveStreamRepository
) : BaseUseCase<Boolean>() {
    override fun execute(vararg params: Any): Observable<Boolean> {
        // Params must be, in order, a String, a List<Int?> and a String; a missing or mistyped one
        // throws before any Observable is returned.
        return streamRepository.createReportLiveStream(
            params[0] as String,
            params[1] as List<Int?>,
            params[2] as String
        )
    }
}
