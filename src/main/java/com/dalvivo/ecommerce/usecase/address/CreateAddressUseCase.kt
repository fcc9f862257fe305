/*
 * Creates an address by reading the stored access token on each call and passing it, with the
 * caller's request, to the address repository. The repository's Observable is returned unchanged.
 */
package com.dalvivo.ecommerce.usecase.address

import com.dalvivo.authentication.prefs.UserPref
import com.dalvivo.authentication.prefs.getAccessToken
import com.dalvivo.ecommerce.pojo.model.AddAddressRequest
import com.dalvivo.ecommerce.pojo.repository.AddressRepository
import io.reactivex.rxjava3.core.Observable
import javax.inject.Inject

class CreateAddressUseCase @Inject constructor(
    private val addressRepository: AddressRepository,
    private val userPref: UserPref
) {

    /**
     * params[0] must be an AddAddressRequest. An empty call or another type throws here, before
     * any Observable exists.
     */
    fun execute(vararg params: Any?): Observable<Any> {
        val accessToken = userPref.getAccessToken()
        val addressRequest = params[0] as AddAddressRequest
        return addressRepository.createAddress(accessToken, addressRequest)
    }

}
