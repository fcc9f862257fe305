/*
 * Returns the default address straight from the repository. The params are ignored and no access
 * token is read or passed here.
 */
package com.dalvivo.ecommerce.usecase.address

import com.dalvivo.authentication.prefs.UserPref
import com.dalvivo.ecommerce.pojo.model.AddressDefault
import com.dalvivo.ecommerce.pojo.repository.AddressRepository
import io.reactivex.rxjava3.core.Observable
import javax.inject.Inject

class GetDefaultAddressUseCase @Inject constructor(
    private val addressRepository: AddressRepository,
    private val userPref: UserPref
) {

    fun execute(vararg params: Any): Observable<AddressDefault> {
        return addressRepository.getDefaultAddress()
    }

}
