/*
 * Shows a vertical list of vouchers inside one row. init creates the adapter and the list setup
 * once. bind then supplies the vouchers and attaches the adapter. updateSavedVoucher passes a
 * saved voucher's id to the adapter, so the row can show it as saved without a full bind.
 */
package com.dalvivo.modules.main.profile.shop.adapter.viewholder

import android.view.View
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.dalvivo.R
import com.dalvivo.ecommerce.pojo.model.Voucher
import com.dalvivo.modules.main.profile.shop.adapter.VoucherAdapter
import com.dalvivo.modules.shared.utils.SpacingItemDecoration
import com.dalvivo.modules.shared.utils.toPx

class ItemShopProfileVoucherVH(
    view: View,
    private val onSaveVoucherClickListener: (Voucher) -> Unit,
    private val onOpenVoucherScreenListener: () -> Unit
) : RecyclerView.ViewHolder(view) {

    private var voucherAdapter: VoucherAdapter? = null

    init {
        // Both callbacks go straight to the adapter; this holder handles no clicks itself.
        voucherAdapter = VoucherAdapter(onSaveVoucherClickListener, onOpenVoucherScreenListener)
        itemView.findViewById<RecyclerView>(R.id.rvVoucher).apply {
            layoutManager =
                LinearLayoutManager(context, LinearLayoutManager.VERTICAL, false)
            // The 4dp spacing is added only here, so recycling the row does not add it again.
            addItemDecoration(
                SpacingItemDecoration(4f.toPx(context), false, false)
            )
        }
    }

    fun bind(vouchers: List<Voucher>) {
        voucherAdapter?.updateAdapter(vouchers)
        itemView.findViewById<RecyclerView>(R.id.rvVoucher).adapter = voucherAdapter
    }

    fun updateSavedVoucher(voucherId: String) {
        // Does nothing if the adapter is null; any state change is left to the adapter.
        voucherAdapter?.updateSavedVoucher(voucherId)
    }
}
