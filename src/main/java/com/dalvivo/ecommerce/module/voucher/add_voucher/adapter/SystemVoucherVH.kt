/*
 * Shows the system-voucher section as a header plus a nested vertical list backed by
 * AddSystemVoucherAdapter. The layout manager and decoration are set up once in init, and the
 * nested adapter lives as long as the holder. Each bind feeds the new voucher list into that
 * adapter, so a recycled holder keeps its setup.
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
import com.dalvivo.ecommerce.module.voucher.model.VoucherModel

class SystemVoucherVH(
    view: View,
    private val onItemVoucherReviewListener: ((VoucherModel) -> Unit),
    private val onItemVoucherSelectedListener: ((VoucherModel) -> Unit)
) :
    RecyclerView.ViewHolder(view) {

    private val addSystemVoucherAdapter = AddSystemVoucherAdapter(
        onItemVoucherReviewListener = onItemVoucherReviewListener,
        onItemVoucherSelectedListener = onItemVoucherSelectedListener
    )

    init {
        itemView.findViewById<RecyclerView>(R.id.rvBiduVoucher).apply {
            layoutManager = LinearLayoutManager(context, RecyclerView.VERTICAL, false)
            // The spacing is 12 converted by toPx; adding it here rather than in bind keeps one
            // decoration per list.
            val offset = 12f.toPx(context)!!
            addItemDecoration(SpacingItemDecoration(offset, false, true))
        }
    }

    /**
     * The header and list are toggled together by isNotNullOrEmpty on vouchers, but the list is
     * still submitted.
     */
    fun bind(vouchers: List<VoucherModel>) {
        this.itemView.findViewById<TextView>(R.id.tvBiduVoucher)
            .setVisible(isVisible = vouchers.isNotNullOrEmpty())
        this.itemView.findViewById<RecyclerView>(R.id.rvBiduVoucher)
            .setVisible(isVisible = vouchers.isNotNullOrEmpty())
        this.itemView.findViewById<RecyclerView>(R.id.rvBiduVoucher)
            .apply {
                addSystemVoucherAdapter.submitList(vouchers)
                adapter = addSystemVoucherAdapter
            }
    }

    /**
     * Updates one voucher's selection through the nested adapter without resubmitting the list.
     */
    fun updateSelectVoucher(voucherSelected: VoucherModel) {
        addSystemVoucherAdapter.updateSelectedVoucher(voucherSelected)
    }
}
