/*
 * Wraps the address calls of AddressService in Rx streams and unwraps each response so callers get
 * only its data payload. Each method passes its arguments to the matching service call and maps
 * the result once. No state is kept between calls, so they can be made in any order.
 */
package com.dalvivo.ecommerce.pojo.repository

import com.dalvivo.ecommerce.pojo.model.AddAddressRequest
import com.dalvivo.ecommerce.pojo.model.Address
import com.dalvivo.ecommerce.pojo.model.AddressDefault
import com.dalvivo.ecommerce.pojo.model.Location
import com.dalvivo.ecommerce.pojo.service.AddressService

import io.reactivex.rxjava3.core.Observable

import javax.inject.Inject

class AddressRepository @Inject constructor(private val addressService: AddressService) :
    BaseRepository() {
    /**
     * Emits the data list as it is. If data were null, RxJava 3's map would end the stream with a
     * NullPointerException instead of emitting.
     */
    fun getListAddress(token: String): Observable<List<Address>> {
        return addressService.getAddress().map {
            return@map it.data
        }
    }

    /**
     * stateId and districtId may be null and reach the service unchanged; the service decides how
     * a null affects the location list.
     */
    fun getAddressData(
        token: String,
        stateId: String?,
        districtId: String?
    ): Observable<List<Location>> {
        return addressService.getAddressData(stateId, districtId).map {
            return@map it.data
        }
    }

    fun createAddress(token: String, addressRequest: AddAddressRequest): Observable<Any> {
        return addressService.createAddress(addressRequest).map {
            return@map it.data
        }
    }

    fun deleteAddress(token: String, id: String): Observable<Any> {
        return addressService.deleteAddress(id).map {
            return@map it.data
        }
    }

    fun editAddress(token: String, addressRequest: AddAddressRequest, id: String): Observable<Any> {
        return addressService.editAddress(addressRequest, id).map {
            return@map it.data
        }
    }

    fun getDefaultAddress(): Observable<AddressDefault> {
        return addressService.getDefaultAddress().map {
            return@map it.data
        }
    }
}
