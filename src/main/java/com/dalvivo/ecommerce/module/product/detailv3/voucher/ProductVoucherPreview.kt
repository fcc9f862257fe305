/*
 * Pairs a Voucher with a category Type so that a list row can show the voucher's discount and
 * minimum-spend strings, tint the discount text and draw the save toggle. Type carries the row's
 * background and icon drawables. FREE_SHIP gets a single-color custom gradient, and the other
 * types get the pink one.
 */
package com.dalvivo.ecommerce.module.product.detailv3.voucher

import android.content.Context
import android.widget.TextView
import com.dalvivo.common.ext.capitalizeFirstLetter
import com.dalvivo.common.ext.getDefault
import com.dalvivo.common.ext.setColorText
import com.dalvivo.common.ext.setDrawableCompat
import com.dalvivo.common.utils.GradientCustomColor
import com.dalvivo.common.utils.applyGradientColorPink
import com.dalvivo.common.utils.applyGradientCustomColor
import com.dalvivo.ecommerce.R
import com.dalvivo.ecommerce.pojo.model.Voucher

data class ProductVoucherPreview(val voucher: Voucher, val type: Type) {

    /**
     * The voucher value is put into a formatted string resource as is, with no formatting of its
     * own.
     */
    fun getVoucherValue(context: Context) = context.getString(R.string.discount_s, voucher.voucherValue)

    fun getVoucherMinLimit(context: Context) = context.getString(R.string.voucher_condition_from, voucher.voucherMinLimit)

    fun applyTextDiscount(textView: TextView) {
        if (type == Type.FREE_SHIP) {
            // Both gradient stops are the same color, so the text gets a flat tint through the
            // gradient path.
            textView.applyGradientCustomColor(GradientCustomColor("#00A762", "#00A762"))
        } else {
            textView.applyGradientColorPink()
        }
    }

    fun setSaveStateText(textView: TextView) {
        // Each of the three steps reads isSaved on its own. A saved voucher loses the end icon and
        // shows the saved label in dusty gray, while an unsaved one shows the save icon and label
        // in darker gray.
        textView.setDrawableCompat(drawableEndCompat = if (voucher.isSaved.getDefault()) null else R.drawable.ic_save_voucher_black)
        textView.text = textView.context.getString(if (voucher.isSaved.getDefault()) R.string.saved else R.string.save).capitalizeFirstLetter()
        textView.setColorText(if (voucher.isSaved.getDefault()) R.color.colorGrayDusty else R.color.colorGrayCod)
    }

    /**
     * SYSTEM and SHOP carry the same drawables, so only FREE_SHIP rows look different.
     */
    enum class Type(val backgroundRes: Int, val iconRes: Int) {
        SYSTEM(R.drawable.bg_voucher_pink, R.drawable.ic_voucher_discount),
        SHOP(R.drawable.bg_voucher_pink, R.drawable.ic_voucher_discount),
        FREE_SHIP(R.drawable.bg_voucher_green, R.drawable.ic_voucher_freeship),
    }

}
