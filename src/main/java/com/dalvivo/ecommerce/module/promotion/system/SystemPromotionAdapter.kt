/*
 * Shows vouchers in a ListAdapter whose diffing treats items with the same id as one item and
 * compares contents with equals, and lets callers mark a voucher as saved in place. Both click
 * callbacks are passed through to each view holder.
 */
package com.dalvivo.ecommerce.module.promotion.system

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.ListAdapter
import com.dalvivo.ecommerce.R
import com.dalvivo.ecommerce.pojo.model.Voucher

class SystemPromotionAdapter(
    private val onItemVoucherClickListener: (Voucher?) -> Unit,
    private val onSaveVoucherClickListener: (Voucher?) -> Unit
) : ListAdapter<Voucher, ItemVoucherPromotionSystemVH>(object :
    DiffUtil.ItemCallback<Voucher>() {
    override fun areItemsTheSame(
        oldItem: Voucher,
        newItem: Voucher
    ) = oldItem.id == newItem.id

    override fun areContentsTheSame(oldItem: Voucher, newItem: Voucher) = oldItem == newItem
}) {
    // The voucher is changed in place, so the list's diffing cannot see the change, and
    // notifyItemChanged is needed to redraw each matching row.
    fun updateSavedVoucher(voucherId: String) {
        currentList.forEachIndexed { index, voucher ->
            if (voucher.id == voucherId) {
                voucher.isSaved = true
                notifyItemChanged(index)
            }
        }
    }

    // Sets isSaved on every voucher with the id but does not redraw. Returns the last matching
    // index, or -1 if none matches, and the caller must notify that position.
    fun findPositionAndUpdateSavedVoucher(voucherId: String, isSaved: Boolean): Int {
        var result = -1
        currentList.forEachIndexed { index, voucher ->
            if (voucher.id == voucherId) {
                voucher.isSaved = isSaved
                result = index
            }
        }
        return result
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ItemVoucherPromotionSystemVH =
        ItemVoucherPromotionSystemVH(
            LayoutInflater.from(parent.context).inflate(R.layout.item_voucher_ecommerce, parent, false)
            ,
            onItemVoucherClickListener,
            onSaveVoucherClickListener
        )

    override fun onBindViewHolder(holder: ItemVoucherPromotionSystemVH, position: Int) {
        holder.bind(currentList[position])
    }
}
