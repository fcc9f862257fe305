/*
 * Use case that fetches the full address list through the repository, passing only the current
 * access token.
 */
package com.dalvivo.seller.usecase.address

import com.dalvivo.authentication.prefs.UserPref
import com.dalvivo.authentication.prefs.accessToken
import com.dalvivo.seller.module.base.BaseUseCase
import com.dalvivo.seller.pojo.model.Address
import com.dalvivo.seller.pojo.repository.AddressRepository

import io.reactivex.rxjava3.core.Observable

import javax.inject.Inject

class GetListAddressUseCase @Inject constructor(
    private val addressRepository: AddressRepository,
    private val userPref: UserPref,
) : BaseUseCase<List<Address>>() {
  /**
   * params are ignored, so every call makes the same request with whatever token is stored at that
   * moment.
   */
  override fun execute(vararg params: Any): Observable<List<Address>> {
    return addressRepository.getListAddress(userPref.accessToken)
  }
}
