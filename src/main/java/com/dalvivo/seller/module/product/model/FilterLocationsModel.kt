/*
 * Wraps parcelable location filter entries, exposing a four-item collapsed list and the full list.
 */
package com.dalvivo.seller.module.product.model

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

@Parcelize
class FilterLocationsModel(
    var locationModels: List<FilterLocationModel>? = null,
    var isShowMore: Boolean = false
) : Parcelable {

    val canShowMore: Boolean
        get() = (locationModels ?: emptyList()).size > 4


    /**
     * take(4) returns every entry when there are four or fewer, and null gives an empty list.
     */
    val locationListShowLess: List<FilterLocationModel>
        get() = locationModels?.take(4) ?: emptyList()


    val locationListShowMore: List<FilterLocationModel>
        get() = locationModels ?: emptyList()
}
