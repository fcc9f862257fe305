/*
 * Shows the system-voucher block of one outer RecyclerView row and mirrors the shop-voucher holder
 * for VoucherModel. The single AddSystemVoucherAdapter is made with isSavedVoucher = true and
 * lives as long as the holder. init fixes the layout and spacing of rvBiduVoucher, bind toggles
 * the block and submits the vouchers, and updateSelectVoucher passes a new selection to the
 * adapter.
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
import com.dalvivo.ecommerce.module.voucher.add_voucher.adapter.AddSystemVoucherAdapter
import com.dalvivo.ecommerce.module.voucher.model.VoucherModel

class VoucherInAccountSystemVoucherVH(
    view: View,
    private val onItemVoucherReviewListener: (VoucherModel) -> Unit,
    private val onItemVoucherSelectedListener: (VoucherModel) -> Unit
) :
    RecyclerView.ViewHolder(view) {
    /**
     * Built once with both callbacks, so every voucher row in the nested list reports back through
     * this holder's listeners.
     */
    private var addSystemVoucherAdapter: AddSystemVoucherAdapter? = AddSystemVoucherAdapter(
        onItemVoucherReviewListener,
        onItemVoucherSelectedListener,
        isSavedVoucher = true
    )

    init {
        // The decoration is added here because addItemDecoration appends, and rebinding a recycled
        // holder would pile up gaps.
        itemView.findViewById<RecyclerView>(R.id.rvBiduVoucher).apply {
            this.layoutManager = LinearLayoutManager(context, RecyclerView.VERTICAL, false)
            val spacing = 12f.toPx(context)
            this.addItemDecoration(SpacingItemDecoration(spacing, false, true))
        }
    }

    fun bind(vouchers: List<VoucherModel>) {
        itemView.apply {
            // An empty list hides both the title and the list, not just the list.
            findViewById<TextView>(R.id.tvBiduVoucher).setVisible(vouchers.isNotNullOrEmpty())
            findViewById<RecyclerView>(R.id.rvBiduVoucher).setVisible(vouchers.isNotNullOrEmpty())

            // also returns the adapter itself, so the same instance is set on the list after the
            // vouchers are submitted.
            findViewById<RecyclerView>(R.id.rvBiduVoucher).adapter = addSystemVoucherAdapter.also {
                it?.submitList(vouchers)
            }
        }
    }

    fun updateSelectVoucher(voucherSelected: VoucherModel) {
        addSystemVoucherAdapter?.updateSelectedVoucher(voucherSelected)
    }
}
