/*
 * Backs the promotion screen with at most two sections, one voucher section and one banner
 * section, each holding a whole list that its own view holder renders. The update methods either
 * refresh the existing section in place or insert a new one, keeping the voucher section ahead of
 * the banners whichever list arrives first. getItemViewType and onCreateViewHolder map each
 * section to its holder. findAndUpdateSavedVoucher writes a changed save flag into the stored
 * voucher and reports where that voucher sits.
 */
package com.dalvivo.ecommerce.module.promotion.system

import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView.ViewHolder
import com.dalvivo.core.pref.AppLanguage
import com.dalvivo.ecommerce.R
import com.dalvivo.ecommerce.module.base.BaseAdapter
import com.dalvivo.ecommerce.pojo.model.BannerSystem
import com.dalvivo.ecommerce.pojo.model.Voucher

class PromotionSystemAdapter(
    private val appLanguage: AppLanguage,
    private val onItemVoucherClickListener: (Voucher?) -> Unit,
    private val onSaveVoucherClickListener: (Voucher?) -> Unit,
    private val onItemClickListener: (BannerSystem) -> Unit
) : BaseAdapter<ViewHolder>() {

    private val items = mutableListOf<ItemPromotionSystem>()

    /**
     * Returns the first voucher section or null; the update methods insert at most one, so it is
     * also the only one.
     */
    fun getItemVoucher(): ItemPromotionSystemVoucher? {
        return items.find { it is ItemPromotionSystemVoucher } as? ItemPromotionSystemVoucher
    }

    fun getItemBanner(): ItemSystemBannerPromotion? {
        return items.find { it is ItemSystemBannerPromotion } as? ItemSystemBannerPromotion
    }

    /**
     * If the section exists, its list is swapped in place and only that position is redrawn;
     * otherwise a new section goes to position 0.
     */
    fun updatePromotionSystemVoucher(vouchers: List<Voucher>) {
        val item = getItemVoucher()
        if (item != null) {
            val index = items.indexOf(item)
            (items[index] as? ItemPromotionSystemVoucher)?.vouchers = vouchers
            notifyItemChanged(index)
        } else {
            items.add(0, ItemPromotionSystemVoucher(vouchers))
            notifyItemInserted(0)
        }
    }

    fun updatePromotionSystemBanner(bannerSystems: List<BannerSystem>) {
        val item = getItemBanner()
        if (item != null) {
            val index = items.indexOf(item)
            (items[index] as? ItemSystemBannerPromotion)?.let {
                it.bannerSystems = bannerSystems
            }
            notifyItemChanged(index)
        } else {
            // Banners sit right after the voucher section. Example: banners that arrive first go
            // to 0, and vouchers inserted later at 0 push them to 1; if vouchers are already
            // present, banners go straight to 1.
            val index = if (getItemVoucher() != null) {
                1
            } else {
                0
            }
            items.add(index, ItemSystemBannerPromotion(bannerSystems))
            notifyItemInserted(index)
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        // The voucher holder is created only when viewType equals TYPE_VOUCHER.value, so that
        // value has to match the 0 that getItemViewType returns; every other type gets a banner
        // holder.
        return if (viewType == ItemPromotionSystemType.TYPE_VOUCHER.value) {
            ItemPromotionSystemVoucherVH(
                inflateView(parent, R.layout.item_promotion_system_voucher),
                onItemVoucherClickListener,
                onSaveVoucherClickListener
            )
        } else {
            ItemSystemBannerPromotionVH(
                inflateView(parent, R.layout.item_hamburger_promotion),
                appLanguage,
                onItemClickListener
            )
        }
    }

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        // The casts and type checks skip binding if a holder and the item at its position ever
        // disagree, and a voucher holder is bound only when its list is non-null.
        when (holder) {
            is ItemPromotionSystemVoucherVH -> {
                val item = items[position] as? ItemPromotionSystemVoucher
                item?.vouchers?.let { holder.bind(it) }
            }
            is ItemSystemBannerPromotionVH -> {
                if (items[position] is ItemSystemBannerPromotion) {
                    holder.bind((items[position] as ItemSystemBannerPromotion).bannerSystems )
                }
            }
        }
    }

    override fun getItemViewType(position: Int): Int {
        return if (items[position] is ItemPromotionSystemVoucher) {
            0
        } else {
            1
        }
    }

    /**
     * Returns (section index, voucher index inside that section). With no voucher section, both
     * are -1. With a section but no voucher of the same id, the result is (section index, -1) and
     * nothing changes. Vouchers are matched by id, and only isSaved is copied from the argument.
     */
    fun findAndUpdateSavedVoucher(voucher: Voucher): Pair<Int,Int> {
        var parentSelect = -1
        var childSelect = -1
        items.forEach { item ->
            when(item.itemType) {
                ItemPromotionSystemType.TYPE_VOUCHER -> {
                    val childItem = (item as? ItemPromotionSystemVoucher)
                    childItem?.let {
                        parentSelect = items.indexOf(it)
                        val item = it.vouchers.find { v -> v.id == voucher.id }
                        item?.let { found ->
                            childSelect = it.vouchers.indexOf(found)
                            if (childSelect != -1) {
                                it.vouchers[childSelect].isSaved = voucher.isSaved
                            }
                        }
                    }
                }
                else -> {

                }
            }
        }
        return Pair(parentSelect, childSelect)
    }

    override fun getItemCount(): Int {
        return items.size
    }
}
