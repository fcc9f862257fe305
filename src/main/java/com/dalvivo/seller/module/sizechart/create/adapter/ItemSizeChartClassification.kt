/*
 * Base for list rows. Each row kind's index also serves as the RecyclerView view type.
 */
package com.dalvivo.seller.module.sizechart.create.adapter

abstract class ItemSizeChartClassification(val classification: Classification) {
    enum class Classification(val index: Int) {
        OPTION(0), ADD_MORE(1)
    }
}
