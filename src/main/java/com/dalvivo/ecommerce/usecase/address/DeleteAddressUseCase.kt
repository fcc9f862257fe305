/*
 * Deletes an address by id, pairing the id with the access token read at call time and returning
 * the repository's Observable.
 */
package com.dalvivo.ecommerce.usecase.address

import com.dalvivo.authentication.prefs.UserPref
import com.dalvivo.authentication.prefs.getAccessToken
import com.dalvivo.ecommerce.pojo.repository.AddressRepository
import io.reactivex.rxjava3.core.Observable
import javax.inject.Inject

class DeleteAddressUseCase @Inject constructor(
    private val addressRepository: AddressRepository,
    private val userPref: UserPref
) {

    /**
     * params[0] must be the address id as a String. Otherwise the cast throws synchronously
     * instead of the error reaching subscribers.
     */
    fun execute(vararg params: Any?): Observable<Any> {
        val accessToken = userPref.getAccessToken()
        val id = params[0] as String
        return addressRepository.deleteAddress(accessToken, id)
    }

}
