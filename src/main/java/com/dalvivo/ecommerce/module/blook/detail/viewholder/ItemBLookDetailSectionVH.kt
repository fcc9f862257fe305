/*
 * Shows the sections of a BLook detail as a nested vertical list inside one row. A single
 * SectionAdapter, made when the holder is built, receives the product and bookmark click
 * callbacks. bind fills that adapter and attaches it to the inner list, and
 * updateProductBookmarkState later pushes a bookmark change into rows already laid out.
 */
package com.dalvivo.ecommerce.module.blook.detail.viewholder

import android.view.View

import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.dalvivo.authentication.prefs.UserPref
import com.dalvivo.ecommerce.R
import com.dalvivo.ecommerce.pojo.model.Product
import com.dalvivo.ecommerce.pojo.model.Section

class ItemBLookDetailSectionVH(
    view: View,
    private val userPref: UserPref,
    private val onItemProductClickListener: (Product) -> Unit,
    private val onItemBookmarkClickListener: (Product) -> Unit,
    private val onActionBestPriceProductClickListener: (Product) -> Unit,
    private val onTagBestPriceProductClickListener: (Product) -> Unit,
    private val onComparePriceBestPriceProductClickListener: (Product) -> Unit
) : RecyclerView.ViewHolder(view) {

    private var sectionAdapter: SectionAdapter? = null

    /**
     * The adapter lives as long as the holder, so every bind reuses the same callbacks and the
     * same adapter instance.
     */
    init {
        sectionAdapter = SectionAdapter(
            userPref = userPref,
            onItemProductClickListener = onItemProductClickListener,
            onItemBookmarkClickListener = onItemBookmarkClickListener,
            onActionBestPriceProductClickListener = onActionBestPriceProductClickListener,
            onTagBestPriceProductClickListener = onTagBestPriceProductClickListener,
            onComparePriceBestPriceProductClickListener = onComparePriceBestPriceProductClickListener
        )
    }

    /**
     * The sections go into the adapter before it is attached, and a new LinearLayoutManager is set
     * on every bind.
     */
    fun bind(sections: List<Section>) {
        itemView.run {
            sectionAdapter?.updateAdapter(sections)
            val rvSection = findViewById<RecyclerView>(R.id.rvSection)
            rvSection.adapter = sectionAdapter
            rvSection.layoutManager = LinearLayoutManager(rvSection.context)
        }
    }

    fun updateProductBookmarkState(productId: String, isBookmarked: Boolean) {
        itemView.run {
            // Each returned position that has a bound ItemSectionVH is updated in place. A
            // position with no holder is marked changed so it redraws when it appears. A holder of
            // another type gets nothing, and nothing runs while the adapter is null.
            sectionAdapter?.findPositionAndUpdateBookmarked(productId, isBookmarked)?.forEach {
                findViewById<RecyclerView>(R.id.rvSection).findViewHolderForAdapterPosition(it)?.apply {
                    if (this is SectionAdapter.ItemSectionVH) {
                        updateProductBookmarkState(productId, isBookmarked)
                    }
                } ?: sectionAdapter?.notifyItemChanged(it)
            }
        }
    }
}
