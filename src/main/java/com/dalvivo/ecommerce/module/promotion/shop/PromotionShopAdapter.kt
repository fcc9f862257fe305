/*
 * Holds an in-memory list of vouchers for a RecyclerView of ItemVoucherPromotionShopVH rows and
 * passes both click callbacks through to every holder. Pages arrive through updateAdapter, and
 * saved flags are changed in place on the stored Voucher objects.
 */
package com.dalvivo.ecommerce.module.promotion.shop

import android.view.ViewGroup
import com.dalvivo.ecommerce.R
import com.dalvivo.ecommerce.module.base.BaseAdapter
import com.dalvivo.ecommerce.pojo.model.Voucher

class PromotionShopAdapter constructor(
    private val onItemVoucherClickListener: (voucher: Voucher?) -> Unit,
    private val onSaveVoucherClickListener: (voucher: Voucher?) -> Unit
) : BaseAdapter<ItemVoucherPromotionShopVH>() {
    private val items = mutableListOf<Voucher>()

    /**
     * Force mode replaces the list and refreshes all rows, and an empty list clears it. Otherwise
     * a non-empty page is appended; for example, 10 items plus 5 gives notifyItemRangeInserted(10,
     * 5). A non-forced empty page is ignored.
     */
    fun updateAdapter(vouchers: List<Voucher>, isForceUpdate: Boolean = false) {
        if (isForceUpdate) {
            items.clear()
            items += vouchers
            notifyDataSetChanged()
        } else if (vouchers.isNotEmpty()) {
            val positionStart = items.size
            items += vouchers
            notifyItemRangeInserted(positionStart, vouchers.size)
        }
    }

    /**
     * Every matching voucher is updated, but only the index of the last match is returned, or -1
     * if none match. No notify is sent, so the caller must refresh that row.
     */
    fun findPositionAndUpdateSavedVoucher(voucherId: String, isSaved: Boolean): Int {
        var position = -1
        items.forEachIndexed { index, voucher ->
            if (voucher.id == voucherId) {
                voucher.isSaved = isSaved
                position = index
            }
        }
        return position
    }

    /**
     * Unlike the method above, this always sets saved to true and notifies each matching row
     * itself.
     */
    fun updateSavedVoucher(voucherId: String) {
        items.forEachIndexed { index, voucher ->
            if (voucher.id == voucherId) {
                voucher.isSaved = true
                notifyItemChanged(index)
            }
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ItemVoucherPromotionShopVH {
        return ItemVoucherPromotionShopVH(
            inflateView(parent, R.layout.item_voucher_ecommerce),
            onItemVoucherClickListener,
            onSaveVoucherClickListener
        )
    }

    override fun onBindViewHolder(holder: ItemVoucherPromotionShopVH, position: Int) =
        holder.bind(items[position])

    override fun getItemCount(): Int = items.size
}
