/*
 * Use case that loads the default pickup address through the repository, using the stored access
 * token.
 */
package com.dalvivo.seller.usecase.address

import com.dalvivo.authentication.prefs.UserPref
import com.dalvivo.authentication.prefs.accessToken
import com.dalvivo.seller.module.base.BaseUseCase
import com.dalvivo.seller.pojo.model.Address
import com.dalvivo.seller.pojo.repository.AddressRepository

import io.reactivex.rxjava3.core.Observable

import javax.inject.Inject

class GetAddressPickupDefaultUseCase @Inject constructor(
    private val userPref: UserPref,
    private val addressRepository: AddressRepository
) : BaseUseCase<Address>() {

  /**
   * params are ignored; the token is read on each call rather than captured at construction.
   */
  override fun execute(vararg params: Any): Observable<Address> {
    return addressRepository.getAddressPickupDefault(userPref.accessToken)
  }

}
