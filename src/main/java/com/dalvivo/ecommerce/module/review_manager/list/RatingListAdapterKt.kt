@file:JvmName("RatingListAdapterKt")

package com.dalvivo.ecommerce.module.review_manager.list

import android.graphics.Paint
import android.view.View
import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.AppCompatTextView
import androidx.constraintlayout.widget.Group
import com.dalvivo.common.ext.loadImageCommon
import com.dalvivo.common.ext.setVisible
import com.dalvivo.common.utils.applyGradientColorPink
import com.dalvivo.ecommerce.R
import com.dalvivo.ecommerce.module.review_manager.model.RatingProductInfo

/**
 * Fills the product fields shared by both tabs; the layout must hold every id looked up here.
 */
fun View.displayData(ratingModel: RatingProductInfo) {
    this.findViewById<AppCompatImageView>(R.id.ivProductImage)
        .loadImageCommon(ratingModel.productImage)
    this.findViewById<AppCompatTextView>(R.id.tvProductName).text = ratingModel.productName

    this.findViewById<AppCompatTextView>(R.id.tvDiscountPercent)
        .applyGradientColorPink()
    this.findViewById<AppCompatTextView>(R.id.tvDiscountPercent).text = "${ratingModel.discountPercent}%"
    // The text is always set, but the label shows only for a discount above zero.
    this.findViewById<AppCompatTextView>(R.id.tvDiscountPercent).setVisible(ratingModel.discountPercent > 0)

    this.findViewById<AppCompatTextView>(R.id.tvTotalPrice).text = ratingModel.totalPrice
    this.findViewById<AppCompatTextView>(R.id.tvTotalPrice).setVisible(ratingModel.isShowTotalPrice)
    // The strike-through flag is only ever added, so re-binding a reused view keeps it set.
    this.findViewById<AppCompatTextView>(R.id.tvTotalPrice).paintFlags = this.findViewById<AppCompatTextView>(R.id.tvTotalPrice).paintFlags or Paint.STRIKE_THRU_TEXT_FLAG
    this.findViewById<AppCompatTextView>(R.id.tvFinalPrice).text = ratingModel.finalPrice
    this.findViewById<Group>(R.id.groupVariant2).setVisible(ratingModel.variants.size >= 2)
    // Only the first two variants are shown; with one variant the second group is hidden, and with
    // none the first label is blank.
    if (ratingModel.variants.size >= 2) {
        this.findViewById<AppCompatTextView>(R.id.tvVariant1).text = ratingModel.variants.first()
        this.findViewById<AppCompatTextView>(R.id.tvVariant2).text = ratingModel.variants[1]
    } else {
        this.findViewById<AppCompatTextView>(R.id.tvVariant1).text = ratingModel.variants.firstOrNull() ?: ""
    }
}
