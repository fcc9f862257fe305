/*
 * Row holding the top product list; its diff id is the TOP_PRODUCT number, shared by all.
 */
package com.dalvivo.ecommerce.module.home.systemcategory.detail

import com.dalvivo.ecommerce.pojo.model.Product

class ItemProductCategoryDetailTopProduct(var products: List<Product>) : ItemProductCategoryDetail(ProductCategoryDetailType.TOP_PRODUCT) {
    override fun getDiffUtilId(): String {
        return itemType.value.toString()
    }
}
