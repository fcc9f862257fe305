/*
 * Wraps the address endpoints of the injected service so that callers receive plain payloads. Each
 * method forwards its arguments to one service call and maps the response envelope to its data
 * field. Results stay cold Observables, so nothing is requested until a caller subscribes, and
 * service errors pass downstream unchanged.
 */
package com.dalvivo.seller.pojo.repository

import com.dalvivo.seller.module.address.create.AddAddressRequest
import com.dalvivo.seller.pojo.model.Address
import com.dalvivo.seller.pojo.model.AddressDefault
import com.dalvivo.seller.pojo.model.Location
import com.dalvivo.seller.pojo.service.AddressService
import io.reactivex.rxjava3.core.Observable
import javax.inject.Inject

class AddressRepository @Inject constructor(
    private val addressService: AddressService
) : BaseRepository() {

    fun getListAddress(token: String): Observable<List<Address>> {
        return addressService
            .getAddress()
            .map { it.data }
    }

    fun getAddressPickupDefault(token: String): Observable<Address> {
        return addressService
            .getAddressPickupDefault()
            .map { it.data }
    }

    /**
     * Either id may be null, and both are forwarded as given to the service call.
     */
    fun getAddressData(token: String, stateId: String?, districtId: String?): Observable<List<Location>> {
        return addressService
            .getAddressData(stateId, districtId)
            .map { it.data }
    }

    fun createAddress(token: String, addressRequest: AddAddressRequest): Observable<Any> {
        return addressService
            .createAddress(addressRequest)
            .map { it.data }
    }

    /**
     * The id selects the stored address to change, and the request body has the same type as the
     * one used for creation.
     */
    fun editAddress(token: String, addressRequest: AddAddressRequest, id: String): Observable<Any> {
        return addressService
            .editAddress(addressRequest, id)
            .map { it.data }
    }

    fun getAddressPickupValidByOrder(token: String, id: String): Observable<List<Address>> {
        return addressService
            .getAddressPickupValidByOrder(id)
            .map { it.data }
    }

    fun getDefaultAddress(token: String): Observable<AddressDefault> {
        return addressService
            .getDefaultAddress()
            .map { it.data }
    }
}
