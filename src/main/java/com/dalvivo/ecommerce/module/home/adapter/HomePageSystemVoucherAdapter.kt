/*
 * Feeds banner slides to an image slider library. updateAdapter swaps in a new list and tells the
 * slider to redraw. Each slide inflates the banner layout, and bind picks the banner image for the
 * current language before loading it and sending clicks to the caller's listener.
 */
package com.dalvivo.ecommerce.module.home.adapter

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import com.smarteist.autoimageslider.SliderViewAdapter
import com.dalvivo.common.ext.loadImageBanner
import com.dalvivo.common.ext.setOnDelayClickListener
import com.dalvivo.core.pref.AppLanguage
import com.dalvivo.ecommerce.R
import com.dalvivo.ecommerce.pojo.model.BannerSystem
import kotlinx.android.synthetic.main.item_home_page_banner.view.*

class HomePageSystemVoucherAdapter(
    private val appLanguage: AppLanguage,
    private val onItemClickListener: (BannerSystem) -> Unit
) : SliderViewAdapter<HomePageSystemVoucherAdapter.ItemHomePageSystemVoucherVH>() {
    private val items: MutableList<BannerSystem> = mutableListOf()

    fun updateAdapter(voucherSystems: List<BannerSystem>) {
        items.clear()
        items.addAll(voucherSystems)
        notifyDataSetChanged()
    }

    // The slide is inflated with attachToRoot false, so the slider, not the inflater, adds it to
    // the parent.
    override fun onCreateViewHolder(parent: ViewGroup?): ItemHomePageSystemVoucherVH {
        return ItemHomePageSystemVoucherVH(
            LayoutInflater.from(parent?.context)
                .inflate(
                    R.layout.item_home_page_banner,
                    parent,
                    false
                ), appLanguage, onItemClickListener
        )
    }

    override fun getCount(): Int = items.size

    override fun onBindViewHolder(holder: ItemHomePageSystemVoucherVH, position: Int) {
        holder.bind(items[position])
    }

    class ItemHomePageSystemVoucherVH(
        view: View,
        private val appLanguage: AppLanguage,
        private val onItemClickListener: (BannerSystem) -> Unit
    ) : SliderViewAdapter.ViewHolder(view) {
        fun bind(bannerSystem: BannerSystem) {
            with(itemView) {
                // Uses the middle-size image for the current language. If there are no images for
                // that language, an empty URL is passed to the banner loader.
                val imageUrl = bannerSystem.getImagesByLanguage(appLanguage)?.middle.orEmpty()
                ivImageBanner.loadImageBanner(imageUrl)
                setOnDelayClickListener {
                    onItemClickListener.invoke(bannerSystem)
                }
            }
        }
    }
}
