/*
 * Wraps a SizeChart so it can be passed as a Parcelable and exposes its fields as non-null values,
 * with missing strings read as empty strings.
 */
package com.dalvivo.ecommerce.module.product.size_chart

import android.os.Parcel
import android.os.Parcelable
import com.dalvivo.common.ext.equalValue
import com.dalvivo.ecommerce.pojo.model.SizeChart

class SizeChartModel(private val sizeChart: SizeChart) : Parcelable {

    companion object CREATOR : Parcelable.Creator<SizeChartModel> {
        override fun createFromParcel(parcel: Parcel): SizeChartModel {
            // Reading delegates to SizeChart's own parcel format, which matches writeToParcel
            // below, so a round trip rebuilds the same wrapped SizeChart.
            return SizeChartModel(SizeChart.CREATOR.createFromParcel(parcel))
        }

        override fun newArray(size: Int): Array<SizeChartModel?> {
            return arrayOfNulls(size)
        }
    }

    val name: String get() = sizeChart.name ?: ""

    val image: String get() = sizeChart.imageUrl ?: ""

    val previewHtml: String get() = sizeChart.previewHtml ?: ""

    // Unknown type names fall back to IMAGE
    val type: SizeChart.Type
        get() = SizeChart.Type.values()
            .firstOrNull { it.typeName.equalValue(sizeChart.type) }
            ?: SizeChart.Type.IMAGE

    /**
     * Prefers id, then sizeChartId, then empty; for example a null id with sizeChartId "7" gives
     * "7".
     */
    val id: String get() = sizeChart.id ?: sizeChart.sizeChartId ?: ""

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        sizeChart.writeToParcel(parcel, flags)
    }
}
