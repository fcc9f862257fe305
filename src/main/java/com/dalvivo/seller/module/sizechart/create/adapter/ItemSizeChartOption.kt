/*
 * List row that wraps one chosen size option and its measurements.
 */
package com.dalvivo.seller.module.sizechart.create.adapter

import com.dalvivo.seller.module.sizechart.model.SizeChartOptionInfo

class ItemSizeChartOption(val optionInfo: SizeChartOptionInfo) : ItemSizeChartClassification(Classification.OPTION)
