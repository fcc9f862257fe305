/*
 * Fetches a list of Location entries by passing the access token and two optional ids to the
 * address repository.
 */
package com.dalvivo.ecommerce.usecase.address

import com.dalvivo.authentication.prefs.UserPref
import com.dalvivo.authentication.prefs.getAccessToken
import com.dalvivo.ecommerce.pojo.model.Location
import com.dalvivo.ecommerce.pojo.repository.AddressRepository
import io.reactivex.rxjava3.core.Observable
import javax.inject.Inject

class GetAddressDataUseCase @Inject constructor(
    private val addressRepository: AddressRepository,
    private val userPref: UserPref
) {

    /**
     * Each cast is wrapped in runCatching, so a missing, null or non-String argument becomes null
     * instead of throwing. For example, execute("12") yields areaId "12" and parentId null.
     */
    fun execute(vararg params: Any?): Observable<List<Location>> {
        val accessToken = userPref.getAccessToken()
        val areaId = runCatching { params[0] as String }.getOrElse { null }
        val parentId = runCatching { params[1] as String }.getOrElse { null }
        return addressRepository.getAddressData(accessToken, areaId, parentId)
    }

}
