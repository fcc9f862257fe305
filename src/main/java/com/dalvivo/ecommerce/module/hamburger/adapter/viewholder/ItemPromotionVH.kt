/*
 * Shows promotion banners as a nested vertical list inside one row; init creates the adapter and
 * layout once, and bind hands each banner list to that adapter, forwarding taps to the callback.
 */
package com.dalvivo.ecommerce.module.hamburger.adapter.viewholder

import android.view.View
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.dalvivo.common.ext.toPx
import com.dalvivo.common.widgets.SpacingItemDecoration
import com.dalvivo.core.pref.AppLanguage
import com.dalvivo.ecommerce.R
import com.dalvivo.ecommerce.module.hamburger.adapter.PromotionAdapter
import com.dalvivo.ecommerce.pojo.model.BannerSystem

class ItemPromotionVH(view: View,
                      private val appLanguage: AppLanguage,
                      private val onItemClickListener: (BannerSystem) -> Unit) : RecyclerView.ViewHolder(view){
    private var promotionAdapter: PromotionAdapter? = null

    init {
        promotionAdapter = PromotionAdapter(appLanguage = appLanguage, onItemClickListener = onItemClickListener)
        itemView.findViewById<RecyclerView>(R.id.rvPromotions).apply {
            layoutManager = LinearLayoutManager(context, RecyclerView.VERTICAL, false)
            // Kept in init so rebinding a recycled holder does not stack another 12-unit spacing
            // decoration.
            addItemDecoration(SpacingItemDecoration(12f.toPx(context), false, true))
        }
    }

    fun bind(bannerSystems: List<BannerSystem>) {
        promotionAdapter?.updateAdapter(bannerSystems)
        // Sets the same adapter made in init again on each bind, after its data has been updated.
        itemView.findViewById<RecyclerView>(R.id.rvPromotions).adapter = promotionAdapter
    }
}
