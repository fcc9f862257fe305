/*
 * Row holding a product list; its diff id is the ITEM_PRODUCT number, shared by all such rows.
 */
package com.dalvivo.ecommerce.module.home.systemcategory.detail

import com.dalvivo.ecommerce.pojo.model.Product

class ItemProductCategoryDetailProduct(var products: List<Product>) : ItemProductCategoryDetail(ProductCategoryDetailType.ITEM_PRODUCT) {
    override fun getDiffUtilId(): String {
        return itemType.value.toString()
    }
}
