/*
 * Use case that lists the pickup addresses the repository returns as valid for a given String
 * argument, together with the access token.
 */
package com.dalvivo.seller.usecase.address

import com.dalvivo.authentication.prefs.UserPref
import com.dalvivo.authentication.prefs.accessToken
import com.dalvivo.seller.module.base.BaseUseCase
import com.dalvivo.seller.pojo.model.Address
import com.dalvivo.seller.pojo.repository.AddressRepository

import io.reactivex.rxjava3.core.Observable

import javax.inject.Inject

class GetListAddressPickupValidByOrderUseCase @Inject constructor(
    private val addressRepository: AddressRepository,
    private val userPref: UserPref
) : BaseUseCase<List<Address>>() {
  override fun execute(vararg params: Any): Observable<List<Address>> {
    // params[0] must be a String; an empty call or a non-String value throws before any request is
    // made.
    return addressRepository.getAddressPickupValidByOrder(userPref.accessToken, params[0] as String)
  }
}
