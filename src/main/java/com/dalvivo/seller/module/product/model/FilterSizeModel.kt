/*
 * Size filter option: string name, string value and an initially false selection flag.
 */
package com.dalvivo.seller.module.product.model

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

@Parcelize
class FilterSizeModel(
    var sizeName: String,
    var sizeValue: String,
    var isSelected: Boolean = false
) : Parcelable
