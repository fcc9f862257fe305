/*
 * Binds one voucher to a recycled list row: logo, value text, a composed description, expiry text
 * and a saved or available badge. bind resets colours, reinstalls both click listeners and then
 * calls updateSaveVoucherState. That method stays public so the badge can be switched on its own
 * after a save. The click listeners pass the voucher captured at bind time to the callbacks
 * supplied by the adapter.
 */
package com.dalvivo.ecommerce.module.promotion.shop

import android.content.Context
import android.view.View
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView
import com.dalvivo.common.ext.getColor
import com.dalvivo.common.ext.loadImageVoucher
import com.dalvivo.common.ext.setColorText
import com.dalvivo.common.ext.setOnDelayClickListener
import com.dalvivo.ecommerce.R
import com.dalvivo.ecommerce.pojo.model.Voucher
import kotlinx.android.synthetic.main.item_voucher_ecommerce.view.*

class ItemVoucherPromotionShopVH(
    view: View,
    private val onItemVoucherClickListener: (voucher: Voucher?) -> Unit,
    private val onSaveVoucherClickListener: (voucher: Voucher?) -> Unit
) : RecyclerView.ViewHolder(view) {

    fun bind(voucher: Voucher?) {
        val urlImageVoucher = voucher?.image
        // Colours and background are set on every bind because a row view is reused for other
        // vouchers.
        itemView.run {
            tvValue.setColorText(R.color.colorGrayCod)
            setBackgroundColor(R.color.backgroundColorWhite.getColor(context))
            // Any non-null url, even an empty one, goes to the image loader; only a null url falls
            // back to the default drawable below.
            urlImageVoucher?.let {
                ivVoucherLogo.loadImageVoucher(it)
            }
            if (urlImageVoucher == null) {
                ivVoucherLogo.setImageDrawable(
                    ContextCompat.getDrawable(itemView.context, R.drawable.iv_default_voucher)
                )
            }
            tvValue.text = voucher?.getVoucherValueByTypeClassify(context)
            // With a null voucher this call is skipped, so tvDescription keeps whatever text it
            // already had.
            voucher?.displayDescriptionVoucher(context)
            tvExpDay.text = voucher?.getExtTime(context)

            // Both listeners are replaced on each bind so they hand back the voucher now shown,
            // not one from an earlier bind.
            llSaveVoucher.setOnDelayClickListener {
                onSaveVoucherClickListener.invoke(voucher)
            }

            setOnDelayClickListener {
                onItemVoucherClickListener.invoke(voucher)
            }

            // A null isSaved shows the unsaved state, the same as false.
            updateSaveVoucherState(voucher?.isSaved)
        }
    }

    private fun Voucher.displayDescriptionVoucher(context: Context) {
        val description = StringBuilder()
        // A null typeClassify is treated as DISCOUNT. CASH_BACK_DISCOUNT shares the discount
        // string, and only the remaining types use the cash-back string.
        val titleDiscount = when (typeClassify ?: Voucher.TypeClassify.DISCOUNT) {
            Voucher.TypeClassify.FREE_SHIPPING -> context.getString(
                R.string.discount_s_freeship,
                voucherValue
            )
            Voucher.TypeClassify.DISCOUNT -> context.getString(
                R.string.discount_s,
                voucherValue
            )
            Voucher.TypeClassify.CASH_BACK_DISCOUNT -> context.getString(
                R.string.discount_s,
                voucherValue
            )
            else -> context.getString(R.string.cash_back_s, voucherValue)
        }
        val conditionPriceStr = getVoucherConditionPrice(context)
        // The result has two lines: the title, a space and the condition price, then a newline and
        // the scope text.
        description.append("$titleDiscount ")
        description.append(conditionPriceStr)
        // Scope is chosen in order: a non-empty category list in the conditions wins over a
        // non-empty product list. Only when both are empty is the voucher shown as applying to all
        // products.
        val strDescription = if (!conditions?.categoryList.isNullOrEmpty()) {
            context.getString(R.string.apply_to_certain_categories_only)
        } else if (!products.isNullOrEmpty()) {
            context.getString(R.string.apply_for_some_product)
        } else {
            context.getString(R.string.apply_for_all_product)
        }
        description.apply {
            append("\n")
            append(strDescription)
        }
        itemView.tvDescription.text = description
    }

    fun updateSaveVoucherState(isSaved: Boolean?) {
        // Only true counts as saved; false and null both show the availability badge in blue.
        if (isSaved == true) {
            itemView.ivSaveVoucher.setBackgroundResource(R.drawable.ic_tick_pink)
            itemView.tvVoucherStatus.run {
                text = context.getString(R.string.saved)
                setTextColor(ContextCompat.getColor(context, R.color.colorRosePersian))
            }
        } else {
            itemView.ivSaveVoucher.setBackgroundResource(R.drawable.ic_save_voucher)
            itemView.tvVoucherStatus.run {
                text = context.getString(R.string.availability)
                setTextColor(ContextCompat.getColor(context, R.color.colorBlueDodger))
            }
        }
    }
}
