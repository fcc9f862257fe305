package com.dalvivo.ecommerce.module.product.detailv3

import com.dalvivo.ecommerce.module.product.ProductModel
import com.dalvivo.ecommerce.pojo.model.ExpectedShippingFee
import com.dalvivo.ecommerce.pojo.model.Product
import com.dalvivo.ecommerce.pojo.model.ShippingMethod
import kotlin.collections.listOf

/**
 * @de: Sets the expected shipping fee from the selected shipping method and redisplays the shipping info.
 * */
class SetEventListenerShippingFee(private val product: Product, private val fragment: ProductDetailV3Fragment) : (ShippingMethod) -> Unit {
    override fun invoke(shippingMethod: ShippingMethod) {
        // Replaces any earlier expected fees with one entry named after the chosen method; both
        // fee amounts are fixed here.
        product.expectedShippingFee = listOf(ExpectedShippingFee(shippingMethod.name, 16000f, 35000f))
        fragment.displayShippingInfoV2(ProductModel(product))
    }

}
