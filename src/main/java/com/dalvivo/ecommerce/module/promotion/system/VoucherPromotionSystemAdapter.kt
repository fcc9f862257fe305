/*
 * Shows vouchers from its own list, which a caller either replaces or extends through
 * updateAdapter. The view holders get both click callbacks.
 */
package com.dalvivo.ecommerce.module.promotion.system

import android.view.ViewGroup
import com.dalvivo.ecommerce.R
import com.dalvivo.ecommerce.module.base.BaseAdapter
import com.dalvivo.ecommerce.pojo.model.Voucher

class VoucherPromotionSystemAdapter(
    private val onItemVoucherClickListener: (Voucher?) -> Unit,
    private val onSaveVoucherClickListener: (Voucher?) -> Unit
) : BaseAdapter<ItemVoucherPromotionSystemVH>() {
    private val items: MutableList<Voucher> = mutableListOf()

    /**
     * A forced update replaces everything, even with an empty list, and redraws all rows.
     * Otherwise an empty list is ignored and a non-empty one is appended. Example: with 20 items,
     * appending 20 notifies an insert of 20 rows at position 20.
     */
    fun updateAdapter(vouchers: List<Voucher>, isForceUpdate: Boolean = false) {
        if (isForceUpdate) {
            items.clear()
            items.addAll(vouchers)
            notifyDataSetChanged()
        } else if (vouchers.isNotEmpty()) {
            items.run {
                val currentSize = size
                addAll(vouchers)
                notifyItemRangeInserted(currentSize, vouchers.size)
            }
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ItemVoucherPromotionSystemVH =
        ItemVoucherPromotionSystemVH(
            inflateView(parent, R.layout.ecommerce_item_voucher),
            onItemVoucherClickListener,
            onSaveVoucherClickListener
        )

    override fun onBindViewHolder(holder: ItemVoucherPromotionSystemVH, position: Int) {
        holder.bind(items[position])
    }

    override fun getItemCount(): Int = items.size
}
