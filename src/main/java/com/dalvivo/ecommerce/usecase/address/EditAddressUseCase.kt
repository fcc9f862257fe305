/*
 * Updates an existing address: the access token is read on each call and passed to the repository
 * with the new request body and the target id.
 */
package com.dalvivo.ecommerce.usecase.address

import com.dalvivo.authentication.prefs.UserPref
import com.dalvivo.authentication.prefs.getAccessToken
import com.dalvivo.ecommerce.pojo.model.AddAddressRequest
import com.dalvivo.ecommerce.pojo.repository.AddressRepository
import io.reactivex.rxjava3.core.Observable
import javax.inject.Inject

class EditAddressUseCase @Inject constructor(
    private val addressRepository: AddressRepository,
    private val userPref: UserPref
) {

    /**
     * Order matters: params[0] is the AddAddressRequest and params[1] is the String id. Swapping
     * them, or passing fewer than two, throws at a cast.
     */
    fun execute(vararg params: Any?): Observable<Any> {
        val accessToken = userPref.getAccessToken()
        val addressRequest = params[0] as AddAddressRequest
        val id = params[1] as String
        return addressRepository.editAddress(accessToken, addressRequest, id)
    }

}
