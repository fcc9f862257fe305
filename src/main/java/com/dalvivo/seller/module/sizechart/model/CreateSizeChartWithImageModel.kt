/*
 * Holds a single image URL string that starts out empty.
 */
package com.dalvivo.seller.module.sizechart.model

data class CreateSizeChartWithImageModel(
    var imageUrl: String = ""
)
