/*
 * Replaces the product list of a stream session. It takes the session id and product ids, reads
 * the access token from UserPref at call time, and returns the repository's
 * Observable<StreamSessions>.
 */
package com.dalvivo.seller.usecase.livestream

import com.dalvivo.authentication.prefs.UserPref
import com.dalvivo.authentication.prefs.getAccessToken
import com.dalvivo.seller.module.base.BaseUseCase
import com.dalvivo.seller.pojo.model.StreamSessions
import com.dalvivo.seller.pojo.repository.LiveStreamRepository

import io.reactivex.rxjava3.core.Observable

import javax.inject.Inject

class UpdateProductsLiveStreamUseCase @Inject constructor(
    private val userPref: UserPref,
    private val liveStreamRepository: LiveStreamRepository,
) : BaseUseCase<StreamSessions>() {

    override fun execute(vararg params: Any): Observable<StreamSessions> {
        val id = params[0] as String
        // This cast is unchecked: only the List type is verified, so a list holding non-String
        // elements passes here and fails later when an element is read.
        val productIds = params[1] as List<String>

        return liveStreamRepository.updateProductsStream(
            token = this.userPref.getAccessToken(),
            id = id,
            products = productIds,
        )
    }
}
