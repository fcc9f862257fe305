/*
 * Shows shop vouchers as RecyclerView rows with a logo, value, description, expiry, selection
 * checkbox and saved marker. The adapter builds each holder with the two callbacks and the
 * isSavedVoucher flag, and bind fills a row from one ShopVoucherModel. Row taps go to the review
 * callback. Checkbox changes write isSelected onto the model in the current list, then call the
 * selection callback. updateSelectedVoucher then clears and redraws the other vouchers of that
 * shop, so the selection state lives on the list's models rather than in the adapter.
 */
package com.dalvivo.ecommerce.module.voucher.add_voucher.adapter

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.CheckBox
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import com.dalvivo.common.ext.getColor
import com.dalvivo.common.ext.loadImageVoucher
import com.dalvivo.common.ext.setOnDelayClickListener
import com.dalvivo.common.ext.setVisible
import com.dalvivo.ecommerce.R
import com.dalvivo.ecommerce.module.voucher.model.ShopVoucherModel
import com.dalvivo.ecommerce.pojo.model.Voucher

class AddShopVoucherAdapter(
    private val onItemVoucherReviewListener: (ShopVoucherModel) -> Unit,
    private val onItemVoucherSelectedListener: (ShopVoucherModel) -> Unit,
    private val isSavedVoucher: Boolean = false
) :
    ListAdapter<ShopVoucherModel, AddShopVoucherAdapter.AddShopVoucherVH>(object : DiffUtil.ItemCallback<ShopVoucherModel>() {
        /**
         * Both checks compare whole items with ==, so an item whose fields change counts as a
         * removal plus an insertion, not an in-place change.
         */
        override fun areItemsTheSame(oldItem: ShopVoucherModel, newItem: ShopVoucherModel): Boolean {
            return oldItem == newItem
        }

        override fun areContentsTheSame(oldItem: ShopVoucherModel, newItem: ShopVoucherModel): Boolean {
            return oldItem == newItem
        }
    }) {


    // Changes models in place without submitting a new list. Every other voucher with the same
    // voucherModelShopId but a different voucher.id is unselected and rebound, whether or not it
    // was checked. Example: if shop 5 lists vouchers A and B and B is passed in, A gets isSelected
    // = false and its row redraws unchecked.
    fun updateSelectedVoucher(voucherSelected: ShopVoucherModel) {
        currentList.forEachIndexed { index, voucher ->
            if (voucher.voucherModelShopId == voucherSelected.voucherModelShopId && voucher.voucher.id != voucherSelected.voucher.id) {
                voucher.isSelected = false
                notifyItemChanged(index)
            }
        }
    }


    // Holds the adapter's callbacks and flag so bind can attach them to each row it fills.
    class AddShopVoucherVH(view: View, private val onItemVoucherReviewListener: (ShopVoucherModel) -> Unit, private val onItemVoucherSelectedListener: (ShopVoucherModel) -> Unit, private val isSavedVoucher: Boolean = false) : RecyclerView.ViewHolder(view) {
        fun bind(shopVoucherModel: ShopVoucherModel) {
            // add logo voucher
            itemView.findViewById<ImageView>(R.id.ivVoucherLogo).setImageDrawable(null)
            // Uses the model's own image and falls back to the shop avatar when the image is null.
            shopVoucherModel.image?.let { itemView.findViewById<ImageView>(R.id.ivVoucherLogo).loadImageVoucher(it) }
                ?: kotlin.run { shopVoucherModel.voucher.shop?.avatar?.let { itemView.findViewById<ImageView>(R.id.ivVoucherLogo).loadImageVoucher(it) } }


            // Resets the background each bind so a recycled row starts from white.
            itemView.setBackgroundColor(getColor(R.color.backgroundColorWhite, itemView.context))
            itemView.findViewById<TextView>(R.id.tvValue).text = shopVoucherModel.getVoucherValueByTypeClassify(itemView.context)
            // add description voucher
            displayDescriptionVoucher(shopVoucherModel, itemView.context)
            // add exp day voucher
            itemView.findViewById<TextView>(R.id.tvExpDay).text = shopVoucherModel.getExtTime(itemView.context)

            // A tap anywhere on the row opens the voucher for review, separate from the checkbox.
            itemView.setOnDelayClickListener {
                onItemVoucherReviewListener.invoke(shopVoucherModel)
            }

            // detach the listener of a recycled binding before restoring the checked state
            itemView.findViewById<CheckBox>(R.id.cbSelectVoucher).setOnCheckedChangeListener(null)
            itemView.findViewById<CheckBox>(R.id.cbSelectVoucher).isChecked = shopVoucherModel.isSelected
            // Writes the new state to the model before the callback, so later rebinds and
            // updateSelectedVoucher see it. The callback also fires on uncheck.
            itemView.findViewById<CheckBox>(R.id.cbSelectVoucher).setOnCheckedChangeListener { _, b ->
                shopVoucherModel.isSelected = b
                onItemVoucherSelectedListener.invoke(
                    shopVoucherModel
                )
            }
            // available must be exactly true (null hides it), and saved lists never show the
            // checkbox.
            itemView.findViewById<CheckBox>(R.id.cbSelectVoucher).setVisible(shopVoucherModel.voucher.available == true && !isSavedVoucher)
            // saved marker is shown only for saved vouchers
            itemView.findViewById<LinearLayout>(R.id.llSaved).setVisible(isSavedVoucher)
        }

        private fun displayDescriptionVoucher(voucher: ShopVoucherModel, context: Context) {
            val descriptionVoucher = StringBuilder()
            // A null typeClassify is treated as DISCOUNT. CASH_BACK_DISCOUNT shares the discount
            // text, and any other type gets the cash-back text.
            val value: String = when (voucher.voucher.typeClassify ?: Voucher.TypeClassify.DISCOUNT) {
                Voucher.TypeClassify.FREE_SHIPPING -> context.getString(
                    R.string.discount_s_freeship, voucher.voucher.voucherValue
                )

                Voucher.TypeClassify.DISCOUNT -> context.getString(R.string.discount_s,
                    voucher.voucher.voucherValue)

                Voucher.TypeClassify.CASH_BACK_DISCOUNT -> context.getString(R.string.discount_s,
                    voucher.voucher.voucherValue)

                else -> context.getString(R.string.cash_back_s,
                    voucher.voucher.voucherValue)
            }

            val price = voucher.voucher.getVoucherConditionPrice(context)
            descriptionVoucher.append(value).append(" ").append(price)
            // Category conditions win over the product list. A voucher with both categories and
            // products shows only the category message, and one with neither applies to all
            // products.
            val description = if (voucher.voucher.conditions?.categoryList.isNullOrEmpty().not()) {
                context.getString(R.string.apply_to_certain_categories_only)
            } else {
                if (voucher.voucher.products.isNullOrEmpty().not()) {
                    context.getString(R.string.apply_for_some_product)
                } else {
                    context.getString(R.string.apply_for_all_product)
                }
            }
            // The result is two lines: value with the condition price, then the scope it applies
            // to.
            descriptionVoucher.append("\n").append(description)
            itemView.findViewById<TextView>(R.id.tvDescription).text = descriptionVoucher
        }

    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): AddShopVoucherVH {
        val view = LayoutInflater.from(parent.context).inflate(R.layout.item_add_voucher_ecommerce, parent, false)
        return AddShopVoucherVH(view, onItemVoucherReviewListener, onItemVoucherSelectedListener, isSavedVoucher)
    }

    override fun onBindViewHolder(holder: AddShopVoucherVH, position: Int) {
        holder.bind(currentList[position])
    }
}
