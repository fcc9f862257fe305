/*
 * Use case that fetches location lists from the repository, narrowed by up to two optional String
 * arguments.
 */
package com.dalvivo.seller.usecase.address

import com.dalvivo.authentication.prefs.UserPref
import com.dalvivo.authentication.prefs.accessToken
import com.dalvivo.seller.pojo.model.Location
import com.dalvivo.seller.pojo.repository.AddressRepository

import io.reactivex.rxjava3.core.Observable

import javax.inject.Inject

class GetAddressDataUseCase @Inject constructor(
    private val addressRepository: AddressRepository,
    private val userPref: UserPref,
) {
  fun execute(vararg params: Any?): Observable<List<Location>> {
    // runCatching turns a missing, null or non-String argument into null, so execute() sends
    // (token, null, null) and execute("a") sends (token, "a", null) without throwing.
    return addressRepository.getAddressData(
        userPref.accessToken,
        runCatching { params[0] as String }.getOrNull(),
        runCatching { params[1] as String }.getOrNull()
    )
  }
}
