package com.dalvivo.ecommerce.module.blook.adapter.viewholder

import android.view.View
import androidx.recyclerview.widget.RecyclerView
import com.google.android.material.tabs.TabLayout
import com.smarteist.autoimageslider.SliderView
import com.dalvivo.ecommerce.R
import com.dalvivo.ecommerce.module.blook.adapter.HomePageBLookBannerAdapter
import com.dalvivo.ecommerce.pojo.model.BLook

class ItemHomeBLookBannerVH(
    view: View,
    private val onItemBLookClickListener: (BLook) -> Unit
) :
    RecyclerView.ViewHolder(view) {

    private var homeBLookBannerAdapter: HomePageBLookBannerAdapter? = null

    init {
        homeBLookBannerAdapter = HomePageBLookBannerAdapter(onItemBLookClickListener)

        homeBLookBannerAdapter?.let {
            itemView.findViewById<SliderView>(R.id.svHomePageBLookBanner)?.setSliderAdapter(it)
        }
    }

    fun bind(bLookBanners: List<BLook>) {
        homeBLookBannerAdapter?.updateAdapter(bLookBanners)

        // Tabs serve as the page indicator, so tabs and auto-cycling are set up only when there is
        // more than one banner.
        // Clearing first keeps rebinding from piling up tabs, leaving exactly one tab per
        // banner when there are several, and none otherwise.
        itemView.findViewById<TabLayout>(R.id.tabLayoutBLookBanner)?.removeAllTabs()

        if (bLookBanners.size > 1) {

            for (index in bLookBanners.indices) {
                itemView.findViewById<TabLayout>(R.id.tabLayoutBLookBanner)
                    ?.addTab(itemView.findViewById<TabLayout>(R.id.tabLayoutBLookBanner).newTab())
            }

            itemView.findViewById<SliderView>(R.id.svHomePageBLookBanner)?.startAutoCycle()

            // Selects the tab whose index matches the current slide, so the indicator follows the
            // slider.
            itemView.findViewById<SliderView>(R.id.svHomePageBLookBanner)?.setCurrentPageListener {
                itemView.findViewById<TabLayout>(R.id.tabLayoutBLookBanner)?.getTabAt(it)?.select()
            }
        } else {
            stopAutoCycle()
        }
    }

    fun stopAutoCycle() {
        // Stops the running cycle and also clears the auto-cycle flag.
        itemView.findViewById<SliderView>(R.id.svHomePageBLookBanner)?.apply {
            stopAutoCycle()
            isAutoCycle = false
        }
    }
}
