package com.dalvivo.seller.pojo.service

import com.dalvivo.seller.pojo.model.Address
import com.dalvivo.seller.pojo.model.AddressDefault
import com.dalvivo.seller.pojo.model.Location
import com.dalvivo.seller.pojo.response.BaseResponse

import io.reactivex.rxjava3.core.Observable

import retrofit2.http.Body
import retrofit2.http.GET
import retrofit2.http.POST
import retrofit2.http.PUT
import retrofit2.http.Path
import retrofit2.http.Query

/**
 * ## AddressService
 *
 * Retrofit interface for address management.
 *
 * ### 1. getAddress
 * Get list of seller's addresses.
 *
 * **Endpoint:** GET {baseUrl}api/v1/mobile/addresses
 * **Response:** BaseResponse<List<Address>>
 *
 * ### 2. getDefaultAddress
 * Get seller's default address info.
 *
 * **Endpoint:** GET {baseUrl}api/v1/mobile/addresses/check-address
 * **Response:** BaseResponse<AddressDefault>
 *
 * ### 3. createAddress
 * Create a new address.
 *
 * **Endpoint:** POST {baseUrl}api/v1/mobile/addresses
 * **Body:** Any
 * **Response:** BaseResponse<Any>
 *
 * ### 4. editAddress
 * Edit existing address.
 *
 * **Endpoint:** PUT {baseUrl}api/v1/mobile/addresses/{id}
 * **Body:** Any
 * **Response:** BaseResponse<Any>
 *
 * ### 5. getAddressData (data/all)
 * Load location data.
 *
 * **Endpoint:** GET {baseUrl}api/v1/mobile/addresses/data/all
 * **Query:** state_id, district_id
 * **Response:** BaseResponse<List<Location>>
 *
 * ### 6. getAddressPickupDefault
 * Get default pickup address.
 *
 * **Endpoint:** GET {baseUrl}api/v1/mobile/addresses/seller/pick-address-default
 * **Response:** BaseResponse<Address>
 *
 * ### 7. getAddressPickupValidByOrder
 * Get valid pickup addresses by order id.
 *
 * **Endpoint:** GET {baseUrl}api/v1/mobile/addresses/seller/{id}/address-valid
 * **Path:** id order id
 * **Response:** BaseResponse<List<Address>>
 */
interface AddressService {

    /**
     * Get list of seller's addresses.
     */
    @GET("api/v1/mobile/addresses")
    fun getAddress(): Observable<BaseResponse<List<Address>>>

    /**
     * Get seller's default address.
     */
    @GET("api/v1/mobile/addresses/check-address")
    fun getDefaultAddress(): Observable<BaseResponse<AddressDefault>>

    /**
     * Create a new address.
     */
    @POST("api/v1/mobile/addresses")
    fun createAddress(@Body body: Any): Observable<BaseResponse<Any>>

    /**
     * Edit existing address.
     */
    @PUT("api/v1/mobile/addresses/{id}")
    fun editAddress(@Body body: Any, @Path("id") id: String): Observable<BaseResponse<Any>>

    /**
     * Load location data.
     *
     * @param stateId state id
     * @param districtId district id
     */
    @GET("api/v1/mobile/addresses/data/all")
    fun getAddressData(
        @Query("state_id") stateId: String?,
        @Query("district_id") districtId: String?
    ): Observable<BaseResponse<List<Location>>>

    /**
     * Get default pickup address.
     */
    @GET("api/v1/mobile/addresses/seller/pick-address-default")
    fun getAddressPickupDefault(): Observable<BaseResponse<Address>>

    /**
     * Get valid pickup addresses by order id.
     *
     * @param id order id
     */
    @GET("api/v1/mobile/addresses/seller/{id}/address-valid")
    fun getAddressPickupValidByOrder(@Path("id") id: String): Observable<BaseResponse<List<Address>>>
}
