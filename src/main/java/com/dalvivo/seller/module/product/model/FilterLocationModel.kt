/*
 * Couples one Location with a mutable selected flag, false by default; parceling is
 * Parcelize-generated.
 */
package com.dalvivo.seller.module.product.model

import android.os.Parcelable
import com.dalvivo.seller.pojo.model.Location
import kotlinx.parcelize.Parcelize

@Parcelize
class FilterLocationModel(
    var location: Location,
    var isSelected: Boolean = false
) : Parcelable
