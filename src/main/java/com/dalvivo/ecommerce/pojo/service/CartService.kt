/*
 * Declares the Retrofit endpoints for the shopping cart, from listing and counting items through
 * editing, vouchers, shipping defaults and checkout. Item edits put the cart id in the path and
 * take an untyped body that the configured converter serializes. Checkout, shop vouchers and the
 * checkout preview sit under the api/v2 prefix, while the other calls use api/v1. Every method
 * returns an RxJava Observable of a BaseResponse, and the request is sent when that Observable is
 * subscribed.
 */
package com.dalvivo.ecommerce.pojo.service

import com.dalvivo.ecommerce.pojo.model.Cart
import com.dalvivo.ecommerce.pojo.model.CartCheckout
import com.dalvivo.ecommerce.pojo.model.ItemCart
import com.dalvivo.ecommerce.pojo.model.ShippingMethod
import com.dalvivo.ecommerce.pojo.response.BaseResponse
import com.dalvivo.ecommerce.pojo.response.CartResponse
import com.dalvivo.ecommerce.pojo.response.PreviewShopResponse
import com.dalvivo.ecommerce.pojo.response.ShopVoucherResponse
import com.dalvivo.ecommerce.pojo.response.VoucherPreview
import io.reactivex.rxjava3.core.Observable
import retrofit2.http.Body
import retrofit2.http.DELETE
import retrofit2.http.GET
import retrofit2.http.PATCH
import retrofit2.http.POST
import retrofit2.http.PUT
import retrofit2.http.Path

interface CartService {
    @GET("api/v1/mobile/carts/all")
    fun getListCart(): Observable<BaseResponse<CartResponse>>

    /**
     * The count arrives as a bare Int inside BaseResponse, not as a list.
     */
    @GET("api/v1/mobile/carts/count")
    fun getCartCount(): Observable<BaseResponse<Int>>

    @POST("api/v1/mobile/carts")
    fun addProductToCart(@Body json: Any?): Observable<BaseResponse<ItemCart>>

    @DELETE("api/v1/mobile/carts/{id}")
    fun removeProductFromCart(@Path("id") id: String?): Observable<BaseResponse<Any>>

    @PUT("api/v1/mobile/carts/{id}/quantities")
    fun updateQuantityCart(
        @Path("id") cartId: String?,
        @Body json: Any?
    ): Observable<BaseResponse<Any>>

    @PATCH("api/v1/mobile/carts/{id}/change-variants")
    fun updateVariationCart(
        @Path("id") cartId: String?,
        @Body json: Any?
    ): Observable<BaseResponse<Cart>>

    /**
     * Bulk removal is a POST that carries the selection in its body, unlike the single removal,
     * which is a DELETE with the id in the path.
     */
    @POST("api/v1/mobile/carts/delete-many")
    fun removeManyCart(@Body json: Any?): Observable<BaseResponse<Any>>

    @POST("api/v1/mobile/carts/preview-shop")
    fun getPreviewShop(@Body json: Any?): Observable<BaseResponse<List<PreviewShopResponse>>>

    /**
     * Takes no arguments, so this POST goes out without any caller-supplied body.
     */
    @POST("api/v1/mobile/carts/preview-system-voucher")
    fun getPreviewSystemVoucher(): Observable<BaseResponse<VoucherPreview>>

    @GET("api/v1/mobile/carts/shipping-method-default/{id}")
    fun getShippingMethodDefaultByShop(@Path("id") id: String?): Observable<BaseResponse<List<ShippingMethod>>>

    @POST("api/v2/mobile/carts/checkout")
    fun checkoutCart(@Body json: Any?): Observable<BaseResponse<CartCheckout>>

    @POST("api/v2/mobile/carts/shop-vouchers")
    fun getShopVouchers(@Body json: Any?): Observable<BaseResponse<List<ShopVoucherResponse>>>

    /**
     * Posts to preview-cart-checkout and parses the reply into the same CartCheckout type that
     * checkoutCart returns.
     */
    @POST("api/v2/mobile/carts/preview-cart-checkout")
    fun previewCartCheckout(@Body json: Any?): Observable<BaseResponse<CartCheckout>>
}
