/*
 * Parcelable option with a nullable name and image string; every field is mutable, and isSelected
 * defaults to false.
 */
package com.dalvivo.seller.module.product.create.variation

import android.os.Parcelable
import kotlinx.android.parcel.Parcelize

@Parcelize
data class VariationOption(
    var id: String? = null,
    var nameOption: String? = null,
    var imageOption: String? = null,
    var isSelected: Boolean = false
) : Parcelable
