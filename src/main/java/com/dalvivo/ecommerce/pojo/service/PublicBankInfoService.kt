/*
 * Fetches banks from the relative v2/banks path, parsed straight into BankResponse without the
 * BaseResponse wrapper.
 */
package com.dalvivo.ecommerce.pojo.service

import com.dalvivo.ecommerce.pojo.response.BankResponse
import io.reactivex.rxjava3.core.Observable
import retrofit2.http.GET

interface PublicBankInfoService {

    @GET("v2/banks")
    fun getBanks(): Observable<BankResponse>
}
