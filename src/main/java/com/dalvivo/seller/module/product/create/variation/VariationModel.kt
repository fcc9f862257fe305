/*
 * Parcelable variation holding its option list and two mutable flags, editState and enableImages,
 * which both default to false.
 */
package com.dalvivo.seller.module.product.create.variation

import android.os.Parcelable
import kotlinx.android.parcel.Parcelize

@Parcelize
data class VariationModel(
    var id: String? = null,
    var name: String? = null,
    var options: List<VariationOption>? = null,
    var editState: Boolean = false,
    var enableImages: Boolean = false
) : Parcelable
