/*
 * Use case that returns the user's default address; it does not extend BaseUseCase, and its vararg
 * params are unused.
 */
package com.dalvivo.seller.usecase.address

import com.dalvivo.authentication.prefs.UserPref
import com.dalvivo.authentication.prefs.accessToken
import com.dalvivo.seller.pojo.model.AddressDefault
import com.dalvivo.seller.pojo.repository.AddressRepository

import io.reactivex.rxjava3.core.Observable

import javax.inject.Inject

class GetDefaultAddressUseCase @Inject constructor(
    private val addressRepository: AddressRepository,
    private val userPref: UserPref,
) {
  fun execute(vararg params: Any): Observable<AddressDefault> {
    return addressRepository.getDefaultAddress(userPref.accessToken)
  }
}
