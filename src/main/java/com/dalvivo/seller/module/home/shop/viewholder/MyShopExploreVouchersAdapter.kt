/*
 * Displays vouchers as cards in a RecyclerView, each sized to a share of the parent width and
 * showing value, short condition and expiry time. Taps on the whole card and on its save button go
 * to two separate callbacks. updateAdapter copies the given list into the adapter's own list,
 * which onBindViewHolder reads by position; each view holder gets both callbacks at creation and
 * rewires them to its current voucher on every bind.
 */
package com.dalvivo.seller.module.home.shop.viewholder

import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.cardview.widget.CardView
import androidx.recyclerview.widget.RecyclerView
import com.dalvivo.common.ext.setOnDelayClickListener
import com.dalvivo.seller.R
import com.dalvivo.seller.module.base.BaseAdapter
import com.dalvivo.seller.pojo.model.Voucher

class MyShopExploreVouchersAdapter(
    private val onItemVoucherClickListener: (voucher: Voucher) -> Unit,
    private val onSaveVoucherClickListener: (voucher: Voucher) -> Unit
) : BaseAdapter<MyShopExploreVouchersAdapter.ItemMyShopExploreVoucherVH>() {

    private val items = mutableListOf<Voucher>()

    /**
     * Replaces the whole list and redraws every row, so callers must pass the complete set each
     * time.
     */
    fun updateAdapter(vouchers: List<Voucher>) {
        items.clear()
        items.addAll(vouchers)
        notifyDataSetChanged()
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ItemMyShopExploreVoucherVH {
        val vh = ItemMyShopExploreVoucherVH(
            inflateView(parent, R.layout.item_voucher_my_shop_explore),
            onItemVoucherClickListener,
            onSaveVoucherClickListener
        )
        // Item width is 158 units of a 375-unit wide design, scaled to the parent width
        val maxWidth = 158 * parent.measuredWidth / 375
        vh.itemView.layoutParams = ViewGroup.LayoutParams(maxWidth, ViewGroup.LayoutParams.MATCH_PARENT)
        return vh
    }

    override fun onBindViewHolder(holder: ItemMyShopExploreVoucherVH, position: Int) {
        holder.bind(items[position])
    }

    override fun getItemCount() = items.size

    class ItemMyShopExploreVoucherVH(
        view: View,
        private val onItemVoucherClickListener: (voucher: Voucher) -> Unit,
        private val onSaveVoucherClickListener: (voucher: Voucher) -> Unit
    ) : RecyclerView.ViewHolder(view) {

        /**
         * Listeners are set again on every bind so that a recycled holder reports the voucher it
         * now shows, not the one it showed before.
         */
        fun bind(voucher: Voucher) {
            itemView.findViewById<TextView>(R.id.tvVoucherValue).text = voucher.getVoucherValue(itemView.context)
            itemView.findViewById<TextView>(R.id.tvVoucherCondition).text =
                voucher.getVoucherConditionShort(itemView.context)
            itemView.findViewById<TextView>(R.id.tvVoucherExpTime).text = voucher.getExtTime(itemView.context)

            itemView.findViewById<CardView>(R.id.viewSaveVoucher)
                .setOnDelayClickListener { onSaveVoucherClickListener.invoke(voucher) }

            itemView.setOnDelayClickListener { onItemVoucherClickListener.invoke(voucher) }
        }

    }
}
