/*
 * Adapts the cart, checkout, voucher and shipping calls of CartService into Rx streams. Most
 * methods emit the response's data payload, but the quantity update and both removal methods emit
 * its success flag instead. Several methods build request bodies as string-keyed maps, so their
 * key names must match what the service calls expect. No state is held, so each call stands on its
 * own.
 */
package com.dalvivo.ecommerce.pojo.repository

import com.dalvivo.ecommerce.pojo.model.Cart
import com.dalvivo.ecommerce.pojo.model.CartCheckout
import com.dalvivo.ecommerce.pojo.model.ItemCart
import com.dalvivo.ecommerce.pojo.model.ShippingMethod
import com.dalvivo.ecommerce.pojo.repository.paramaters.AddProductToCartParam
import com.dalvivo.ecommerce.pojo.repository.paramaters.CheckoutCartParam
import com.dalvivo.ecommerce.pojo.repository.paramaters.PreviewShopParam
import com.dalvivo.ecommerce.pojo.repository.paramaters.ShopVoucherParam
import com.dalvivo.ecommerce.pojo.repository.paramaters.UpdateVariationCartParam
import com.dalvivo.ecommerce.pojo.response.CartResponse
import com.dalvivo.ecommerce.pojo.response.PreviewShopResponse
import com.dalvivo.ecommerce.pojo.response.ShopVoucherResponse
import com.dalvivo.ecommerce.pojo.response.VoucherPreview
import com.dalvivo.ecommerce.pojo.service.CartService

import io.reactivex.rxjava3.core.Observable

import javax.inject.Inject

class CartRepository @Inject constructor(private val cartService: CartService) : BaseRepository() {

    fun getCarts(): Observable<CartResponse> {
        return cartService.getListCart().map {
            return@map it.data
        }
    }

    fun getPreviewShop(previewShopParam: PreviewShopParam): Observable<List<PreviewShopResponse>> {
        return cartService.getPreviewShop(previewShopParam).map {
            return@map it.data
        }
    }

    /**
     * Builds a body where list_shops holds every shop parameter and code holds the optional
     * voucher code. A null code still goes into the map as a null value, and the service's
     * converter decides how that is written.
     */
    fun getShopVouchers(
        shopVoucherParams: List<ShopVoucherParam>,
        code: String?
    ): Observable<List<ShopVoucherResponse>> {
        return cartService.getShopVouchers(
            mapOf(
                "list_shops" to shopVoucherParams,
                "code" to code
            )
        ).map {
            return@map it.data
        }
    }

    fun getPreviewSystemVoucher(): Observable<VoucherPreview> {
        return cartService.getPreviewSystemVoucher().map {
            return@map it.data
        }
    }

    /**
     * Emits the success flag rather than data. For example, id "c1" with quantity 3 sends
     * {"quantity": 3} for cart item c1.
     */
    fun updateQuantityCart(id: String, quantity: Int): Observable<Boolean> {
        return cartService.updateQuantityCart(
            cartId = id,
            mapOf("quantity" to quantity)
        ).map { return@map it.success }
    }

    fun removeProductFromCart(id: String): Observable<Boolean> {
        return cartService.removeProductFromCart(id).map {
            return@map it.success
        }
    }

    /**
     * All ids go out in one request under cart_item_ids, so an empty list still makes a call. The
     * success flag reports the outcome for the whole batch.
     */
    fun removeManyCart(cartIds: List<String>): Observable<Boolean> {
        return cartService.removeManyCart(
            mapOf("cart_item_ids" to cartIds)
        ).map {
            return@map it.success
        }
    }

    /**
     * Takes the same CheckoutCartParam type as previewCartCheckout; only the service call differs.
     */
    fun checkoutCart(checkoutCartParam: CheckoutCartParam): Observable<CartCheckout> {
        return cartService.checkoutCart(checkoutCartParam).map {
            return@map it.data
        }
    }

    fun previewCartCheckout(checkoutCartParam: CheckoutCartParam): Observable<CartCheckout> {
        return cartService.previewCartCheckout(checkoutCartParam).map {
            return@map it.data
        }
    }

    fun addProductToCart(addProductToCartParam: AddProductToCartParam): Observable<ItemCart> {
        return cartService.addProductToCart(addProductToCartParam).map {
            return@map it.data
        }
    }

    /**
     * The item's cart id goes in the cartId argument. The variation, product and quantity are
     * copied into a map under variant_id, product_id and quantity.
     */
    fun updateVariationCart(updateVariationCartParam: UpdateVariationCartParam): Observable<Cart> {
        return cartService.updateVariationCart(
            cartId = updateVariationCartParam.itemCartId, mapOf(
                "variant_id" to updateVariationCartParam.variationId,
                "product_id" to updateVariationCartParam.productId,
                "quantity" to updateVariationCartParam.quantity
            )
        ).map {
            return@map it.data
        }
    }

    fun getShippingMethodDefaultByShop(shopId: String): Observable<List<ShippingMethod>> {
        return cartService.getShippingMethodDefaultByShop(shopId).map { return@map it.data }
    }

    fun getCartCount(): Observable<Int> {
        return cartService.getCartCount().map { return@map it.data }
    }
}
