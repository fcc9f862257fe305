/*
 * Shows a flat list of promotion banners, one image per row. updateAdapter replaces the whole list
 * and redraws every row. Each holder binds one banner by loading its top image for the current
 * language and wiring a click that passes the banner back through the callback.
 */
package com.dalvivo.ecommerce.module.hamburger.adapter

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.widget.AppCompatImageView
import androidx.recyclerview.widget.RecyclerView
import com.dalvivo.common.ext.loadImageBanner
import com.dalvivo.common.ext.setOnDelayClickListener
import com.dalvivo.core.pref.AppLanguage
import com.dalvivo.ecommerce.R
import com.dalvivo.ecommerce.module.base.BaseAdapter
import com.dalvivo.ecommerce.pojo.model.BannerSystem

class PromotionAdapter(
    private val appLanguage: AppLanguage,
    private val onItemClickListener: (BannerSystem) -> Unit
) : BaseAdapter<PromotionAdapter.ItemPromotionVH>() {

    private val items = mutableListOf<BannerSystem>()

    fun updateAdapter(bannerSystems: List<BannerSystem>) {
        // The list is cleared and then refilled, so the adapter holds its own list and an empty
        // input leaves no rows.
        items.clear()
        items.addAll(bannerSystems)
        notifyDataSetChanged()
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ItemPromotionVH {
        val root = LayoutInflater.from(parent.context).inflate(R.layout.item_promotion_banner, parent, false)
        return ItemPromotionVH(root, appLanguage, onItemClickListener)
    }

    override fun getItemCount(): Int = items.size

    override fun onBindViewHolder(holder: ItemPromotionVH, position: Int) {
        holder.bind(items[position])
    }

    class ItemPromotionVH(
        view: View,
        private val appLanguage: AppLanguage,
        private val onItemClickListener: (BannerSystem) -> Unit
    ) : RecyclerView.ViewHolder(view) {

        fun bind(bannerSystem: BannerSystem) {
            // If the banner has no images for the language, the null becomes an empty URL before
            // loading.
            val url = bannerSystem.getImagesByLanguage(appLanguage)?.top.orEmpty()
            itemView.findViewById<AppCompatImageView>(R.id.ivImageBanner).loadImageBanner(url)
            // The listener is set again on every bind, so a recycled view reports the banner it
            // currently shows.
            itemView.setOnDelayClickListener {
                onItemClickListener.invoke(bannerSystem)
            }
        }

    }

}
