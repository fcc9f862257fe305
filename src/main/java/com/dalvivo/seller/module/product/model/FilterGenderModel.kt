/*
 * A gender filter option with name, integer value and selection flag, initially unselected.
 */
package com.dalvivo.seller.module.product.model

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

@Parcelize
class FilterGenderModel(
    var genderName: String,
    var genderValue: Int,
    var isSelected: Boolean = false
) : Parcelable
