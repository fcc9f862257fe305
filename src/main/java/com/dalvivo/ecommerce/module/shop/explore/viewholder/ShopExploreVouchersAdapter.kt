/*
 * Adapter for the voucher carousel. It keeps its own list of vouchers, inflates cards sized in
 * proportion to the parent and binds three texts plus two click handlers per card. The list starts
 * empty until updateAdapter is called.
 */
package com.dalvivo.ecommerce.module.shop.explore.viewholder

import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.cardview.widget.CardView
import androidx.recyclerview.widget.RecyclerView
import com.dalvivo.common.ext.setOnDelayClickListener
import com.dalvivo.ecommerce.R
import com.dalvivo.ecommerce.module.base.BaseAdapter
import com.dalvivo.ecommerce.pojo.model.Voucher

class ShopExploreVouchersAdapter constructor(
    private val onItemVoucherClickListener: (Voucher) -> Unit,
    private val onSaveVoucherClickListener: (Voucher) -> Unit
) : BaseAdapter<ShopExploreVouchersAdapter.ItemShopExploreVoucherVH>() {

    /**
     * Filled by copying in updateAdapter, so later changes to the caller's list do not reach the
     * adapter unnoticed.
     */
    private val items = mutableListOf<Voucher>()

    fun updateAdapter(vouchers: List<Voucher>) {
        items.clear()
        items.addAll(vouchers)
        // Refreshes the entire set, since the new list may differ in any position.
        notifyDataSetChanged()
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ItemShopExploreVoucherVH {
        return ItemShopExploreVoucherVH(
            inflateView(parent, R.layout.item_voucher_shop_explore),
            onItemVoucherClickListener,
            onSaveVoucherClickListener
        ).apply {
            // Width is parent.measuredWidth * 158 / 375 in integer math, with the multiply done
            // first. For a 1080 px parent: 170640 / 375 = 455 px. Dividing first would give 2 *
            // 158 = 316. An unmeasured parent (width 0) gives width 0.
            itemView.layoutParams = ViewGroup.LayoutParams(
                parent.measuredWidth.times(158).div(375),
                ViewGroup.LayoutParams.MATCH_PARENT
            )
        }
    }

    override fun onBindViewHolder(holder: ItemShopExploreVoucherVH, position: Int) {
        holder.bind(items[position])
    }

    override fun getItemCount(): Int = items.size

    class ItemShopExploreVoucherVH constructor(
        view: View,
        private val onItemVoucherClickListener: (Voucher) -> Unit,
        private val onSaveVoucherClickListener: (Voucher) -> Unit
    ) : RecyclerView.ViewHolder(view) {

        /**
         * Every text and listener is set on each bind, so a recycled holder shows nothing from its
         * previous voucher.
         */
        fun bind(voucher: Voucher) {
            itemView.apply {
                findViewById<TextView>(R.id.tvVoucherValue).text =
                    voucher.getVoucherValueByTypeClassify(context)
                findViewById<TextView>(R.id.tvVoucherCondition).text =
                    voucher.getVoucherConditionShort(context)
                findViewById<TextView>(R.id.tvVoucherExpTime).text = voucher.getExtTime(context)

                // The save button has its own listener. Taps elsewhere on the card reach the item
                // listener set below.
                findViewById<CardView>(R.id.viewSaveVoucher).setOnDelayClickListener {
                    onSaveVoucherClickListener(voucher)
                }

                setOnDelayClickListener {
                    onItemVoucherClickListener(voucher)
                }
            }
        }
    }
}
