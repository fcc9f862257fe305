/*
 * Pairs a product with a selection flag and optional group-buy quantity and variations. Being
 * Parcelable lets it pass between Android components, and the select adapter changes selected in
 * place.
 */
package com.dalvivo.seller.module.product.select

import android.os.Parcelable

import com.dalvivo.seller.pojo.model.Product
import com.dalvivo.seller.pojo.model.VariationGroup

import kotlinx.parcelize.Parcelize

@Parcelize
data class SelectProductModel(
    val product: Product,
    var selected: Boolean = false,
    var groupBuyQuantity: Int? = null,
    var groupBuyVariations: List<VariationGroup>? = null,
) : Parcelable
