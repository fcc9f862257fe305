/*
 * Binds one voucher row in a promotion list: bind fills the logo, value, description, expiry text
 * and save-button state from a Voucher, and routes taps on the row and on the save area to the two
 * callbacks passed in. The logo comes from the voucher's own image when there is one, otherwise
 * from a default drawable picked by its classification. updateSaveVoucherState is public, so the
 * save indicator can be refreshed on its own without rebinding the whole row.
 */
package com.dalvivo.ecommerce.module.promotion.system

import android.content.Context
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView
import com.dalvivo.common.ext.getColor
import com.dalvivo.common.ext.loadImageFromRes
import com.dalvivo.common.ext.loadImageVoucher
import com.dalvivo.common.ext.setColorText
import com.dalvivo.common.ext.setOnDelayClickListener
import com.dalvivo.ecommerce.R
import com.dalvivo.ecommerce.pojo.model.Voucher
import com.dalvivo.ecommerce.pojo.model.Voucher.TypeClassify

class ItemVoucherPromotionSystemVH(
    view: View,
    private val onItemVoucherClickListener: (Voucher?) -> Unit,
    private val onSaveVoucherClickListener: (Voucher?) -> Unit,
) : RecyclerView.ViewHolder(view) {

    /**
     * A null voucher still resets the value color, background, listeners and save indicator; the
     * value and expiry fields receive null text, and the description is left as it was.
     */
    fun bind(item: Voucher?) {
        itemView.apply {
            findViewById<TextView>(R.id.tvValue).setColorText(R.color.colorGrayCod)
            // When image is non-null, apply returns it and the elvis branch is skipped, so only a
            // null image falls through to a default: the free-shipping drawable for FREE_SHIPPING,
            // the generic voucher drawable for any other or missing classification.
            item?.image.let {
                it?.apply { findViewById<ImageView>(R.id.ivVoucherLogo).loadImageVoucher(it) }
                    ?: if (item?.typeClassify == TypeClassify.FREE_SHIPPING) {
                        findViewById<ImageView>(R.id.ivVoucherLogo).loadImageFromRes(R.drawable.freeship_voucher_default)
                    } else {
                        findViewById<ImageView>(R.id.ivVoucherLogo).loadImageFromRes(R.drawable.ic_voucher_default)
                    }
            }

            setBackgroundColor(R.color.backgroundColorWhite.getColor(context))

            findViewById<TextView>(R.id.tvValue).text = item?.getVoucherValueByTypeClassify(context)

            item?.let { displayDescriptionVoucher(it, context) }

            findViewById<TextView>(R.id.tvExpDay).text = item?.getExtTime(context)

            findViewById<LinearLayout>(R.id.llSaveVoucher).setOnDelayClickListener { onSaveVoucherClickListener.invoke(item) }

            // Both listeners pass the voucher captured at bind time, possibly null, so only a
            // rebind points them at a new item.
            setOnDelayClickListener {
                onItemVoucherClickListener.invoke(item)
            }

            // A null isSaved is shown the same as not saved.
            updateSaveVoucherState(item?.isSaved)
        }
    }

    /**
     * Builds two lines: the discount phrase followed by the minimum-spend condition, then a line
     * stating which products the voucher applies to.
     */
    private fun displayDescriptionVoucher(item: Voucher, context: Context) {
        val content = StringBuilder()

        // A missing classification is treated as DISCOUNT, and CASH_BACK_DISCOUNT reuses the
        // discount string; only classifications not listed here get the cash-back string.
        val discount = when (item.typeClassify ?: TypeClassify.DISCOUNT) {
            TypeClassify.FREE_SHIPPING -> context.getString(
                R.string.discount_s_freeship,
                item.voucherValue
            )
            TypeClassify.DISCOUNT -> context.getString(R.string.discount_s, item.voucherValue)
            TypeClassify.CASH_BACK_DISCOUNT -> context.getString(
                R.string.discount_s,
                item.voucherValue
            )
            else -> context.getString(R.string.cash_back_s, item.voucherValue)
        }
        val minimumSpendAmount = item.getVoucherConditionPrice(context)

        content.append("${discount} ")
        content.append(minimumSpendAmount)

        // Category conditions take priority over a product list: a voucher with both shows the
        // category message, and one with neither shows the all-products message.
        val suffix = if (!item.conditions?.categoryList.isNullOrEmpty()) {
            context.getString(R.string.apply_to_certain_categories_only)
        } else if (!item.products.isNullOrEmpty()) {
            context.getString(R.string.apply_for_some_product)
        } else {
            context.getString(R.string.apply_for_all_product)
        }
        content.append("\n${suffix}")
        itemView.findViewById<TextView>(R.id.tvDescription).text = content
    }

    fun updateSaveVoucherState(isSaved: Boolean?) {
        itemView.apply {

            // Only an explicit true counts as saved; false and null both show the save icon, the
            // availability label and blue text.
            val isCheck = isSaved == true
            val img = if (isCheck) R.drawable.ic_tick_pink else R.drawable.ic_save_voucher
            val label = if (isCheck) R.string.saved else R.string.availability
            val textColor = if (isCheck) R.color.colorRosePersian else R.color.colorBlueDodger

            findViewById<ImageView>(R.id.ivSaveVoucher).setBackgroundResource(img)
            findViewById<TextView>(R.id.tvVoucherStatus).apply {
                text = context.getString(label)
                setTextColor(ContextCompat.getColor(context, textColor))
            }
        }
    }

}
