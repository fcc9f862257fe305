/*
 * Fetches the details of one stream session by its id through the live-stream repository.
 */
package com.dalvivo.ecommerce.usecase.livestream

import com.dalvivo.ecommerce.module.base.BaseUseCase
import com.dalvivo.ecommerce.pojo.model.StreamSessions
import com.dalvivo.ecommerce.pojo.repository.LiveStreamRepository
import io.reactivex.rxjava3.core.Observable
import javax.inject.Inject

class GetStreamDetailUseCase @Inject constructor(
    private val streamRepository: LiveStreamRepository
) : BaseUseCase<StreamSessions>() {
    override fun execute(vararg params: Any): Observable<StreamSessions> {
        // The first param must be the stream id as a String; a wrong type or empty params throws
        // from execute itself.
        val streamId = params[0] as String
        return streamRepository.getLiveStreamDetail(
            streamId
        )
    }
}
