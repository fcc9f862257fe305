/*
 * Wraps a size chart with a mutable selection flag, unselected by default.
 */
package com.dalvivo.seller.module.sizechart.select

import com.dalvivo.seller.module.sizechart.model.SizeChartModel

data class SelectSizeChartModel(
        val sizeChartModel: SizeChartModel,
        var isSelected: Boolean = false
)
