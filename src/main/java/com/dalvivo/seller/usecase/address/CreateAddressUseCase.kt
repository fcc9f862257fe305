/*
 * Use case that creates an address by passing the stored access token and an AddAddressRequest to
 * the address repository.
 */
package com.dalvivo.seller.usecase.address

import com.dalvivo.authentication.prefs.UserPref
import com.dalvivo.authentication.prefs.accessToken
import com.dalvivo.seller.module.address.create.AddAddressRequest
import com.dalvivo.seller.pojo.repository.AddressRepository

import io.reactivex.rxjava3.core.Observable

import javax.inject.Inject

class CreateAddressUseCase @Inject constructor(
    private val addressRepository: AddressRepository,
    private val userPref: UserPref,
) {
  fun execute(vararg params: Any?): Observable<Any> {
    // params[0] must be an AddAddressRequest; an empty call throws an index error, and a wrong
    // type throws a ClassCastException.
    return addressRepository.createAddress(userPref.accessToken, params[0] as AddAddressRequest)
  }
}
