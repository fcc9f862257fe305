/*
 * Shows system banner promotions as a vertical nested list. A PromotionAdapter built once per
 * holder with the app language and click callback drives the list. init hides viewTop and sets the
 * layout manager and 12-unit spacing once. bind gives the new list to the adapter and then
 * attaches it to the RecyclerView.
 */
package com.dalvivo.ecommerce.module.promotion.system

import android.view.View
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.dalvivo.common.ext.hide
import com.dalvivo.common.ext.toPx
import com.dalvivo.common.widgets.SpacingItemDecoration
import com.dalvivo.core.pref.AppLanguage
import com.dalvivo.ecommerce.R
import com.dalvivo.ecommerce.module.hamburger.adapter.PromotionAdapter
import com.dalvivo.ecommerce.pojo.model.BannerSystem

class ItemSystemBannerPromotionVH(
    view: View,
    private val appLanguage: AppLanguage,
    private val onItemClickListener: (BannerSystem) -> Unit
) :
    RecyclerView.ViewHolder(view) {

    private var promotionAdapter: PromotionAdapter? = null

    init {
        promotionAdapter = PromotionAdapter(appLanguage, onItemClickListener)
        itemView.findViewById<View>(R.id.viewTop).hide()
        itemView.findViewById<RecyclerView>(R.id.rvPromotions).apply {
            layoutManager = LinearLayoutManager(context, RecyclerView.VERTICAL, false)
            // Like the layout manager, this spacing is set up once in init, so rebinding does not
            // stack decorations.
            addItemDecoration(SpacingItemDecoration(12f.toPx(context), false, true))
        }
    }

    fun bind(bannerSystems: List<BannerSystem>) {
        promotionAdapter?.updateAdapter(bannerSystems)
        itemView.findViewById<RecyclerView>(R.id.rvPromotions).adapter = promotionAdapter
    }
}
