/*
 * Shows shop vouchers in a RecyclerView as a flat list, with each shop's name header followed by
 * that shop's voucher rows. updateAdapter turns the server responses into that list and sets which
 * vouchers start selected. onSelectedVoucher then changes that selection, and
 * getShopVoucherSelected reads it back. Clicks are only reported to the two callbacks. Rows change
 * their selected state only when one of these methods runs and the list is redrawn.
 */
package com.dalvivo.ecommerce.module.voucher.shop_voucher

import android.view.View
import android.view.ViewGroup
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView
import com.dalvivo.common.ext.getDefault
import com.dalvivo.common.ext.getColor
import com.dalvivo.common.ext.loadImageAvatar
import com.dalvivo.common.ext.setColorText
import com.dalvivo.common.ext.setOnDelayClickListener
import com.dalvivo.common.ext.setVisible
import com.dalvivo.ecommerce.R
import com.dalvivo.ecommerce.module.base.BaseAdapter
import com.dalvivo.ecommerce.module.voucher.ShopVoucherModel
import com.dalvivo.ecommerce.pojo.model.Voucher
import com.dalvivo.ecommerce.pojo.response.ShopVoucherResponse
import kotlinx.android.synthetic.main.item_select_voucher.view.cbSelectVoucher
import kotlinx.android.synthetic.main.item_select_voucher.view.ivLogo
import kotlinx.android.synthetic.main.item_select_voucher.view.tvCode
import kotlinx.android.synthetic.main.item_select_voucher.view.tvCondition
import kotlinx.android.synthetic.main.item_select_voucher.view.tvDescription
import kotlinx.android.synthetic.main.item_select_voucher.view.tvExpDay
import kotlinx.android.synthetic.main.item_select_voucher.view.tvValue
import kotlinx.android.synthetic.main.item_voucher_type.view.tvHeaderTitle
import kotlinx.android.synthetic.main.item_voucher_type.view.viewLine

class ShopVoucherAdapter(
        private val onItemVoucherClickListener: (Voucher) -> Unit,
        private val onItemConditionClickListener: (Voucher) -> Unit) : BaseAdapter<RecyclerView.ViewHolder>() {

    private var recyclerView: RecyclerView? = null

    /**
     * Flat row list that every adapter method indexes by position; a header always comes before
     * its shop's voucher rows.
     */
    private val items: MutableList<ItemShopVoucherModel> = mutableListOf()

    override fun getItemViewType(position: Int): Int = items[position].itemType.value

    override fun getItemCount(): Int = items.size

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        // Only the header type gets the header holder; any other view type gets a voucher holder.
        return if (viewType == ShopVoucherItemType.ITEM_HEADER.value)
            ItemHeaderShopVoucherVH(inflateView(parent, R.layout.item_voucher_type))
        else
            ItemVoucherShopVoucherVH(inflateView(parent, R.layout.item_select_voucher), onItemVoucherClickListener, onItemConditionClickListener)
    }

    override fun onAttachedToRecyclerView(recyclerView: RecyclerView) {
        this.recyclerView = recyclerView
        super.onAttachedToRecyclerView(recyclerView)
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        // The safe casts stop a crash if a row does not match its holder: a header then shows an
        // empty name, and a voucher row gets null, so its bind returns without doing anything.
        when (holder) {
            is ItemHeaderShopVoucherVH -> holder.bind((items[position] as? ItemShopVoucherHeader)?.shopName
                    ?: "", position)
            is ItemVoucherShopVoucherVH -> holder.bind((items[position] as? ItemShopVoucher)?.voucherModel,
                    (items[position] as? ItemShopVoucher)?.shopAvatar)
        }
    }

    /**
     * Two shops with 2 and 1 vouchers give five rows, [H, V, V, H, V]. A shop whose vouchers list
     * is null gives only its header.
     */
    fun updateAdapter(previewShopVouchers: List<ShopVoucherResponse>, voucherIdSelected: List<String>) {
        items.clear()

        previewShopVouchers.forEach { response ->
            items.add(ItemShopVoucherHeader(response.name ?: ""))
            response.vouchers?.forEach { voucher ->
                val selected = voucher.available.getDefault() && voucherIdSelected.contains(voucher.id ?: "")
                items.add(ItemShopVoucher(ShopVoucherModel(voucher, selected), response.avatar ?: ""))
            }
        }

        notifyDataSetChanged()
    }

    class ItemHeaderShopVoucherVH(view: View) : RecyclerView.ViewHolder(view) {
        fun bind(shopName: String, position: Int) {
            itemView.apply {
                // Hides the divider on the first row only, so only headers after the first are
                // split from the content above them.
                viewLine.setVisible(position > 0)
                tvHeaderTitle.text = shopName
            }
        }
    }

    class ItemVoucherShopVoucherVH(view: View,
                                   val onItemVoucherClickListener: (Voucher) -> Unit,
                                   private val onItemConditionClickListener: (Voucher) -> Unit)
        : RecyclerView.ViewHolder(view) {

        /**
         * Sets every visual property on each call, because recycled views would otherwise keep the
         * look of an earlier voucher.
         */
        fun bind(shopVoucherModel: ShopVoucherModel?, avatarURL: String?) {
            val voucher = shopVoucherModel?.itemVoucher ?: return
            itemView.apply {
                val available = voucher.available.getDefault()

                // Unavailable vouchers lose the checkbox, show a half-faded logo and grey text,
                // and their clicks do nothing.
                cbSelectVoucher.setVisibility(if (available) View.VISIBLE else View.GONE)
                ivLogo.alpha = if (available) 1f else 0.5f
                tvCode.setColorText(if (available) R.color.colorGrayCod else R.color.staticColorGrayDusty)
                tvValue.setColorText(if (available) R.color.colorGrayCod else R.color.staticColorGrayDusty)
                tvCondition.setColorText(R.color.colorBlueDodger)
                this.setBackgroundColor(getColor(R.color.backgroundColorWhite, itemView.context))

                if (!avatarURL.isNullOrEmpty()) {
                    ivLogo.loadImageAvatar(avatarURL)
                } else {
                    ivLogo.setImageDrawable(ContextCompat.getDrawable(itemView.context, R.drawable.ic_voucher_discount))
                    ivLogo.setBorderColorResource(R.color.staticColorWhite)
                }

                tvCode.text = voucher.voucherCode
                tvValue.text = voucher.getVoucherValueByTypeClassify(itemView.context)
                tvDescription.text = voucher.getVoucherCondition(itemView.context)
                tvExpDay.text = voucher.getExtTime(itemView.context)

                // The listener from the view's earlier binding is still attached at this point.
                // Its isPressed check stops this programmatic change from firing a click callback.
                cbSelectVoucher.isChecked = shopVoucherModel.isSelected
                cbSelectVoucher.setOnCheckedChangeListener { compoundButton, b ->
                    if (compoundButton.isPressed && available) {
                        onItemVoucherClickListener.invoke(voucher)
                    }
                }

                tvCondition.setOnDelayClickListener { onItemConditionClickListener.invoke(voucher) }
                // A tap on the whole row reports the same callback as the checkbox, but only when
                // the voucher is available.
                setOnDelayClickListener {
                    if (available) {
                        onItemVoucherClickListener.invoke(voucher)
                    }
                }
            }
        }
    }

    /**
     * Works only on vouchers from the same shop as shopVoucher. The matching id is toggled, or set
     * to true when forceSelected is true, and every other voucher of that shop is cleared.
     * Vouchers of other shops are left as they are. For example, with a1 selected in shop A,
     * calling this with a2 selects a2 and clears a1. Calling it with a2 again clears a2, unless
     * forceSelected is true.
     */
    fun onSelectedVoucher(shopVoucher: Voucher, forceSelected: Boolean = false) {
        items.forEach { item ->
            if (item is ItemShopVoucher) {
                if (shopVoucher.shopId == item.voucherModel.itemVoucher.shopId) {
                    if (item.voucherModel.itemVoucher.id == shopVoucher.id) {
                        if (forceSelected) {
                            item.voucherModel.isSelected = true
                        } else {
                            item.voucherModel.isSelected = !item.voucherModel.isSelected
                        }
                    }
                    else {

                        item.voucherModel.isSelected = false
                    }
                }
            }
        }

        notifyDataSetChanged()
    }

    /**
     * Returns the selected vouchers in list order, so they are grouped shop by shop.
     */
    fun getShopVoucherSelected(): List<Voucher> = items.filterIsInstance<ItemShopVoucher>().filter { it.voucherModel.isSelected }.map { it.voucherModel.itemVoucher }
}
