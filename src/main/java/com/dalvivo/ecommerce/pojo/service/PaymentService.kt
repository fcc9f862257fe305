/*
 * Declares the Retrofit calls for payments: listing methods, adding, using and deleting stored
 * VNPay cards, creating payment URLs, checking a VNPay payment, and switching an order's payment
 * method. Bodies are typed Any and serialized by the converter, and each Observable sends its
 * request on subscription.
 */
package com.dalvivo.ecommerce.pojo.service

import com.dalvivo.ecommerce.pojo.model.AddVNPayCard
import com.dalvivo.ecommerce.pojo.model.MOMOPaymentMethod
import com.dalvivo.ecommerce.pojo.model.PaymentMethod
import com.dalvivo.ecommerce.pojo.model.PaymentVNPayResponse
import com.dalvivo.ecommerce.pojo.model.VNPAYCardPaymentMethod
import com.dalvivo.ecommerce.pojo.model.VNPAYPaymentMethod
import com.dalvivo.ecommerce.pojo.response.BaseResponse
import io.reactivex.rxjava3.core.Observable
import retrofit2.http.Body
import retrofit2.http.GET
import retrofit2.http.HTTP
import retrofit2.http.POST
import retrofit2.http.PUT
import retrofit2.http.Path
import retrofit2.http.Query

interface PaymentService {

    /**
     * Omitting the argument sends is_group_buy=false.
     */
    @GET("api/v2/mobile/payment-methods/get-all")
    fun getPaymentMethod(@Query("is_group_buy") isGroupBuy: Boolean = false):
            Observable<BaseResponse<MutableList<PaymentMethod>>>

    @POST("api/v1/mobile/payments/vnpay/create-token")
    fun addVNPayCard(@Body json: Any): // New credit card is added
            Observable<BaseResponse<AddVNPayCard>>

    @PUT("api/v1/mobile/orders/{id}/update-payment-method")
    fun changePaymentMethod(@Path("id") id: String, @Body json: Any):
            Observable<BaseResponse<Any>>

    @POST("api/v1/mobile/payments/vnpay/check-payment")
    fun checkPaymentVNPay(@Body json: Any):
            Observable<BaseResponse<PaymentVNPayResponse>>

    /**
     * createMOMOPaymentURL, createVNPayCardPaymentURL and createVNPayPaymentURL post to the same
     * path and differ only in the declared response type, so choosing one decides only how the
     * reply JSON is parsed.
     */
    @POST("api/v1/mobile/payments/create-payment-url")
    fun createMOMOPaymentURL(@Body json: Any):
            Observable<BaseResponse<MOMOPaymentMethod>>

    @POST("api/v1/mobile/payments/create-payment-url")
    fun createVNPayCardPaymentURL(@Body json: Any): // Use the previously stored credit card
            Observable<BaseResponse<VNPAYCardPaymentMethod>>

    @POST("api/v1/mobile/payments/create-payment-url")
    fun createVNPayPaymentURL(@Body json: Any):
            Observable<BaseResponse<VNPAYPaymentMethod>>

    @HTTP(method = "DELETE", path = "api/v1/mobile/payments/vnpay/delete-token", hasBody = true)
    fun removeVNPayCard(@Body json: Any):
            Observable<BaseResponse<Any>>
}
