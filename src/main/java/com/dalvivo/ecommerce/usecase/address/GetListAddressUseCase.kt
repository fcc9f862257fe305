/*
 * Lists addresses through the BaseUseCase contract. The access token is read at each call, so a
 * token stored after construction is still used.
 */
package com.dalvivo.ecommerce.usecase.address

import com.dalvivo.authentication.prefs.UserPref
import com.dalvivo.authentication.prefs.getAccessToken
import com.dalvivo.ecommerce.module.base.BaseUseCase
import com.dalvivo.ecommerce.pojo.model.Address
import com.dalvivo.ecommerce.pojo.repository.AddressRepository
import io.reactivex.rxjava3.core.Observable
import javax.inject.Inject

class GetListAddressUseCase @Inject constructor(
    private val addressRepository: AddressRepository,
    private val userPref: UserPref
) : BaseUseCase<List<Address>>() {

    /**
     * Any params are ignored, so the token is the only input. The repository's Observable is
     * returned as it is.
     */
    override fun execute(vararg params: Any): Observable<List<Address>> {
        val accessToken = userPref.getAccessToken()
        return addressRepository.getListAddress(accessToken)
    }

}
