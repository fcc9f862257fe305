/*
 * Shows a voucher row as a vertical nested list, backed by one SystemPromotionAdapter per holder.
 * init sets the layout manager and spacing once. bind submits the vouchers and attaches the
 * adapter. updateSavedVoucher passes a saved voucher's id to the adapter.
 */
package com.dalvivo.ecommerce.module.promotion.system

import android.view.View
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.dalvivo.common.ext.toPx
import com.dalvivo.common.widgets.SpacingItemDecoration
import com.dalvivo.ecommerce.R
import com.dalvivo.ecommerce.pojo.model.Voucher

class ItemPromotionSystemVoucherVH(
    view: View,
    private val onItemVoucherClickListener: (Voucher?) -> Unit,
    private val onSaveVoucherClickListener: (Voucher?) -> Unit
) :
    RecyclerView.ViewHolder(view) {

    private var systemPromotionAdapter: SystemPromotionAdapter? = null

    init {
        systemPromotionAdapter = SystemPromotionAdapter(onItemVoucherClickListener, onSaveVoucherClickListener)
        itemView.findViewById<RecyclerView>(R.id.rvVoucher).apply {
            layoutManager = LinearLayoutManager(context, RecyclerView.VERTICAL, false)
            // The decoration is added only here, because each addItemDecoration call adds one more
            // spacing decoration.
            addItemDecoration(SpacingItemDecoration(16f.toPx(context), false, false))
        }
    }

    fun bind(vouchers: List<Voucher>) {
        // The list is submitted before the adapter is attached to the RecyclerView.
        systemPromotionAdapter?.submitList(vouchers)
        itemView.findViewById<RecyclerView>(R.id.rvVoucher).adapter = systemPromotionAdapter
    }

    fun updateSavedVoucher(voucherId: String) {
        systemPromotionAdapter?.updateSavedVoucher(voucherId)
    }
}
