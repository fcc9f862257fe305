/*
 * Shows the shop-voucher section as a header plus a nested vertical list driven by
 * AddShopVoucherAdapter. The nested adapter and the list's layout are created once per holder.
 * Each bind then pushes the new list into that same adapter, so a recycled holder reuses both. The
 * selection callbacks pass straight through to the nested adapter.
 */
package com.dalvivo.ecommerce.module.voucher.add_voucher.adapter

import android.view.View
import android.widget.TextView
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.dalvivo.common.ext.isNotNullOrEmpty
import com.dalvivo.common.ext.setVisible
import com.dalvivo.common.ext.toPx
import com.dalvivo.common.widgets.SpacingItemDecoration
import com.dalvivo.ecommerce.R
import com.dalvivo.ecommerce.module.voucher.model.ShopVoucherModel

class ShopVoucherVH(
    view: View,
    private val onItemVoucherReviewListener: ((ShopVoucherModel) -> Unit),
    private val onItemVoucherSelectedListener: ((ShopVoucherModel) -> Unit)
) :
    RecyclerView.ViewHolder(view) {

    private val addShopVoucherAdapter = AddShopVoucherAdapter(
        onItemVoucherReviewListener = onItemVoucherReviewListener,
        onItemVoucherSelectedListener = onItemVoucherSelectedListener
    )

    init {
        itemView.findViewById<RecyclerView>(R.id.rvShopVoucher).apply {
            layoutManager = LinearLayoutManager(context, RecyclerView.VERTICAL, false)
            // The spacing is 12 converted by toPx, and it is added in init so that rebinding never
            // stacks extra decorations.
            val offset = 12f.toPx(context)!!
            addItemDecoration(SpacingItemDecoration(offset, false, true))
        }
    }

    /**
     * Header and list visibility both follow isNotNullOrEmpty on shopVouchers; the list is
     * submitted even when empty.
     */
    fun bind(shopVouchers: List<ShopVoucherModel>) {
        this.itemView.findViewById<TextView>(R.id.tvShopVoucher)
            .setVisible(isVisible = shopVouchers.isNotNullOrEmpty())
        this.itemView.findViewById<RecyclerView>(R.id.rvShopVoucher)
            .setVisible(isVisible = shopVouchers.isNotNullOrEmpty())
        this.itemView.findViewById<RecyclerView>(R.id.rvShopVoucher)
            .apply {
                addShopVoucherAdapter.submitList(shopVouchers)
                adapter = addShopVoucherAdapter
            }
    }

    /**
     * Sends a selection change to the nested adapter directly, without rebinding the whole
     * section.
     */
    fun updateSelectVoucher(voucherSelected: ShopVoucherModel) {
        addShopVoucherAdapter.updateSelectedVoucher(voucherSelected)
    }
}
