/*
 * Hosts a horizontal voucher carousel inside the shop-explore list. The adapter and RecyclerView
 * are set up once in init, and bind only swaps the voucher list. Taps on a card or on its save
 * button go to the two callbacks given at construction.
 */
package com.dalvivo.ecommerce.module.shop.explore.viewholder

import android.view.View
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.dalvivo.common.ext.toPx
import com.dalvivo.common.widgets.SpacingItemDecoration
import com.dalvivo.ecommerce.R
import com.dalvivo.ecommerce.pojo.model.Voucher

class ItemShopExploreVouchersVH constructor(
    view: View,
    private val onItemVoucherClickListener: (Voucher) -> Unit,
    private val onSaveVoucherClickListener: (Voucher) -> Unit
) : RecyclerView.ViewHolder(view) {

    /**
     * Created in init and reused for every bind of this holder.
     */
    private var shopExploreVouchersAdapter: ShopExploreVouchersAdapter? = null

    init {
        shopExploreVouchersAdapter =
            ShopExploreVouchersAdapter(onItemVoucherClickListener, onSaveVoucherClickListener)
        itemView.findViewById<RecyclerView>(R.id.rvShopExploreVouchers).apply {
            adapter = shopExploreVouchersAdapter
            layoutManager =
                LinearLayoutManager(context, RecyclerView.HORIZONTAL, false)
            // Adds 4 units of spacing between voucher cards, converted to pixels.
            addItemDecoration(
                SpacingItemDecoration(4f.toPx(context), false, false)
            )
            setHasFixedSize(true)
        }
    }

    fun bind(vouchers: List<Voucher>) {
        // Replaces the whole list, so an empty list clears the carousel.
        shopExploreVouchersAdapter?.updateAdapter(vouchers)
    }
}
