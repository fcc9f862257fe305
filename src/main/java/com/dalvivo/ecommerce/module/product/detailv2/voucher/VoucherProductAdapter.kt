/*
 * Feeds a RecyclerView one title row followed by one row for each voucher. Positions are offset by
 * one. Position 0 is always the title type, and position n binds items[n-1], so four vouchers give
 * five rows. updateAdapter replaces the whole list and redraws every row. A tap on a voucher row
 * or its condition text goes to onItemClickListener, and a tap on its save button goes to
 * onSaveClickListener.
 */
package com.dalvivo.ecommerce.module.product.detailv2.voucher

import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.cardview.widget.CardView
import androidx.recyclerview.widget.RecyclerView
import com.dalvivo.common.ext.setOnDelayClickListener
import com.dalvivo.ecommerce.R
import com.dalvivo.ecommerce.module.base.BaseAdapter
import com.dalvivo.ecommerce.pojo.model.Voucher

class VoucherProductAdapter(
    private val onItemClickListener: (Voucher) -> Unit,
    private val onSaveClickListener: (Voucher) -> Unit
) : BaseAdapter<RecyclerView.ViewHolder>() {

    companion object {
        const val TYPE_ITEM_TITLE = 0
        const val TYPE_ITEM_VOUCHER = 1
    }

    /**
     * Owned by the adapter. updateAdapter copies the caller's vouchers into it, so later changes
     * to the caller's list do not show here.
     */
    private val items = mutableListOf<Voucher>()

    fun updateAdapter(vouchers: List<Voucher>) {
        this.items.clear()
        this.items.addAll(vouchers)
        // With no diffing, every row is rebound, including the title.
        notifyDataSetChanged()
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        // Any view type other than TYPE_ITEM_VOUCHER builds the title holder.
        return if (viewType == TYPE_ITEM_VOUCHER) {
            ItemVoucherProductVH(inflateView(parent, R.layout.item_voucher_product), onItemClickListener, onSaveClickListener)
        } else {
            ItemVoucherProductTitleVH(inflateView(parent, R.layout.item_voucher_product_title))
        }
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        if (holder is ItemVoucherProductTitleVH) {
            holder.bind()
        } else if (holder is ItemVoucherProductVH) {
            // The index shifts back past the title row. For example, position 3 binds items[2].
            // Position 0 never reaches this branch because it always holds the title holder.
            holder.bind(items[position.minus(1)])
        }
    }

    // The first position is taken by the title row
    override fun getItemCount(): Int = items.size.plus(1)

    override fun getItemViewType(position: Int): Int {
        return if (position == 0) TYPE_ITEM_TITLE
        else TYPE_ITEM_VOUCHER
    }

    class ItemVoucherProductVH(
        view: View,
        private val onItemClickListener: (Voucher) -> Unit,
        private val onSaveClickListener: (Voucher) -> Unit
    ) : RecyclerView.ViewHolder(view) {

        /**
         * Listeners are set again on every bind, so a recycled holder reports the voucher it
         * currently shows, not one from an earlier position.
         */
        fun bind(voucher: Voucher) = with(itemView) {
            findViewById<TextView>(R.id.tvVoucherValue).text = voucher.getVoucherValueDiscount(context)
            findViewById<TextView>(R.id.tvVoucherDescription).text = voucher.getVoucherConditionPrice(context)
            findViewById<TextView>(R.id.tvVoucherTime).text = voucher.getExtTime(context)

            setOnDelayClickListener {
                onItemClickListener.invoke(voucher)
            }

            findViewById<TextView>(R.id.tvCondition).setOnDelayClickListener {
                onItemClickListener.invoke(voucher)
            }

            findViewById<CardView>(R.id.btSaveVoucher).setOnDelayClickListener {
                onSaveClickListener.invoke(voucher)
            }
        }
    }

    class ItemVoucherProductTitleVH(
        view: View,
    ) : RecyclerView.ViewHolder(view) {

        /**
         * The title row carries no data, so bind leaves the inflated layout as it is.
         */
        fun bind() = with(itemView) {

        }
    }
}
