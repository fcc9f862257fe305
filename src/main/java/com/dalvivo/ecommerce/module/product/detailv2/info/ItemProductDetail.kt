/*
 * Base type for detail list items, whose subclasses each pass their fixed itemType.
 */
package com.dalvivo.ecommerce.module.product.detailv2.info

open class ItemProductDetail(val itemType: ItemProductDetailInfoType)
