/*
 * Wraps a size chart record with read-only accessors that supply defaults, and parcels it by
 * delegating entirely to the wrapped record.
 */
package com.dalvivo.seller.module.sizechart.model

import android.os.Parcel
import android.os.Parcelable
import com.dalvivo.common.ext.equalValue
import com.dalvivo.seller.pojo.model.size_chart.SizeChart

class SizeChartModel(
    private val sizeChart: SizeChart
) : Parcelable {

    val name: String get() = sizeChart.name.orEmpty()

    val image: String get() = sizeChart.imageUrl.orEmpty()

    val previewHtml: String get() = sizeChart.previewHtml.orEmpty()

    /**
     * Picks the first enum entry whose typeName matches the stored type through equalValue; if
     * none matches, it falls back to IMAGE.
     */
    val type: SizeChart.Type
        get() = SizeChart.Type.values()
            .firstOrNull { it.typeName.equalValue(sizeChart.type) } ?: SizeChart.Type.IMAGE

    /**
     * Uses id first and sizeChartId only when id is null; when both are null, the result is an
     * empty string.
     */
    val id get() = sizeChart.id ?: sizeChart.sizeChartId.orEmpty()

    fun isSameSizeChart(id: String?): Boolean {
        return this.id.equalValue(id)
    }

    override fun describeContents(): Int = 0

    override fun writeToParcel(dest: Parcel, flags: Int) {
        sizeChart.writeToParcel(dest, flags)
    }

    /**
     * Naming the companion CREATOR makes it the static creator field that Android looks up.
     */
    companion object CREATOR : Parcelable.Creator<SizeChartModel> {

        override fun createFromParcel(source: Parcel): SizeChartModel {
            return SizeChartModel(
                SizeChart.CREATOR.createFromParcel(source)
            )
        }

        override fun newArray(size: Int): Array<SizeChartModel?> {
            return arrayOfNulls(size)
        }
    }
}
