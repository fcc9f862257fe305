/*
 * Marks the trailing add-more row and carries a mutable flag that its holder reads.
 */
package com.dalvivo.seller.module.sizechart.create.adapter

class ItemSizeChartAddMore(var isAddCategory: Boolean) : ItemSizeChartClassification(Classification.ADD_MORE)
