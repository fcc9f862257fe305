/*
 * Shows the shop-voucher block of one row in an outer RecyclerView. Each holder builds one
 * AddShopVoucherAdapter from the review and select callbacks and keeps it for every later bind.
 * init sets up the nested list once, bind shows or hides the block and passes in the list, and
 * updateSelectVoucher sends a selection change to that same adapter.
 */
package com.dalvivo.modules.main.profile.voucher.adapter

import android.view.View
import android.widget.TextView
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.dalvivo.R
import com.dalvivo.common.ext.isNotNullOrEmpty
import com.dalvivo.common.ext.setVisible
import com.dalvivo.common.ext.toPx
import com.dalvivo.common.widgets.SpacingItemDecoration
import com.dalvivo.ecommerce.module.voucher.add_voucher.adapter.AddShopVoucherAdapter
import com.dalvivo.ecommerce.module.voucher.model.ShopVoucherModel

class VoucherInAccountShopVoucherVH(
    view: View,
    private val onItemVoucherReviewListener: (ShopVoucherModel) -> Unit,
    private val onItemVoucherSelectedListener: (ShopVoucherModel) -> Unit
) :
    RecyclerView.ViewHolder(view) {
    private var addShopVoucherAdapter: AddShopVoucherAdapter? = AddShopVoucherAdapter(
        onItemVoucherReviewListener,
        onItemVoucherSelectedListener,
        true
    )

    init {
        // This runs once per holder. If the spacing decoration were added in bind, each rebind
        // would stack another gap.
        itemView.findViewById<RecyclerView>(R.id.rvShopVoucher).apply {
            this.layoutManager = LinearLayoutManager(context, RecyclerView.VERTICAL, false)
            // The 12-unit gap is turned into pixels for this context before SpacingItemDecoration
            // gets it.
            val spacing = 12f.toPx(context)
            this.addItemDecoration(SpacingItemDecoration(spacing, false, true))
        }
    }

    fun bind(shopVouchers: List<ShopVoucherModel>) {
        itemView.apply {
            // The heading and the list hide together when the list is empty, so an empty section
            // takes no space.
            findViewById<TextView>(R.id.tvShopVoucher).setVisible(shopVouchers.isNotNullOrEmpty())
            findViewById<RecyclerView>(R.id.rvShopVoucher).setVisible(shopVouchers.isNotNullOrEmpty())

            // The same adapter instance is attached again on every bind, and the new list is
            // submitted to it.
            findViewById<RecyclerView>(R.id.rvShopVoucher).adapter = addShopVoucherAdapter.also {
                it?.submitList(shopVouchers)
            }
        }
    }

    fun updateSelectVoucher(voucherSelected: ShopVoucherModel) {
        addShopVoucherAdapter?.updateSelectedVoucher(voucherSelected)
    }
}
