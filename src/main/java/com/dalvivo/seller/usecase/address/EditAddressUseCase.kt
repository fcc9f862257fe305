/*
 * Use case that updates an existing address through the repository, using the current access
 * token.
 */
package com.dalvivo.seller.usecase.address

import com.dalvivo.authentication.prefs.UserPref
import com.dalvivo.authentication.prefs.accessToken
import com.dalvivo.seller.module.address.create.AddAddressRequest
import com.dalvivo.seller.pojo.repository.AddressRepository

import io.reactivex.rxjava3.core.Observable

import javax.inject.Inject

class EditAddressUseCase @Inject constructor(
    private val addressRepository: AddressRepository,
    private val userPref: UserPref,
) {
  fun execute(vararg params: Any?): Observable<Any> {
    // Expects (AddAddressRequest, String) in that order; the String is passed as the third
    // argument, and a swapped or missing argument throws.
    return addressRepository.editAddress(
        userPref.accessToken,
        params[0] as AddAddressRequest,
        params[1] as String
    )
  }
}
