/*
 * Shows a set of system banners in an image slider, with a tab strip that acts as page dots. The
 * constructor builds one HomePageSystemBannerAdapter from the language, the click callback and the
 * flag, and attaches it to the slider once. bind gives that adapter the list, and only when there
 * is more than one banner does it add dots, start auto-cycling and link slider pages to tabs.
 * stopAutoCycle halts the slider and is left to the owner to call.
 */
package com.dalvivo.ecommerce.module.search.adapter.viewholder

import android.view.View

import androidx.recyclerview.widget.RecyclerView

import com.google.android.material.tabs.TabLayout
import com.smarteist.autoimageslider.SliderView
import com.dalvivo.common.ext.hide
import com.dalvivo.core.pref.AppLanguage
import com.dalvivo.ecommerce.R
import com.dalvivo.ecommerce.module.home.adapter.HomePageSystemBannerAdapter
import com.dalvivo.ecommerce.pojo.model.BannerSystem

class ItemInputSearchBannerVH(
  view: View,
  private val appLanguage: AppLanguage,
  private val onItemBannerClickListener: (BannerSystem) -> Unit,
  private val isInputSearchBanner: Boolean = true
) : RecyclerView.ViewHolder(view) {

  /**
   * Assigned in init before bind can run, so the slider and bind share this one adapter instance.
   */
  private var systemBannerAdapter: HomePageSystemBannerAdapter? = null

  init {
    systemBannerAdapter = HomePageSystemBannerAdapter(
      appLanguage,
      onItemBannerClickListener,
      isInputSearchBanner
    )

    view.apply {
      systemBannerAdapter?.let {
        // If the layout has no slider, the safe call leaves the adapter unattached instead of
        // throwing.
        findViewById<SliderView>(R.id.sliderInputSearchSystemBanner)?.setSliderAdapter(it)
      }
    }
  }

  fun bind(bannerSystems: List<BannerSystem>) {
    itemView.apply {
      systemBannerAdapter?.updateAdapter(bannerSystems)

      // The strip is hidden on every bind, whatever the list size.
      findViewById<TabLayout>(R.id.tabLayoutInputSearchSystemBanner)?.hide()
      // With 3 banners, three tabs are added and cycling starts. With 0 or 1 banners, this call
      // adds no tabs, starts no cycle and sets no page listener.
      if (bannerSystems.size > 1) {
        // One indicator tab per banner
        bannerSystems.forEach {
          // Skips this banner when the strip is absent, so the unchecked calls below never run on
          // null.
          findViewById<TabLayout>(R.id.tabLayoutInputSearchSystemBanner) ?: return@forEach
          val tabDot: TabLayout.Tab = findViewById<TabLayout>(R.id.tabLayoutInputSearchSystemBanner).newTab()
          findViewById<TabLayout>(R.id.tabLayoutInputSearchSystemBanner).addTab(tabDot)
        }

        findViewById<SliderView>(R.id.sliderInputSearchSystemBanner)?.startAutoCycle()
        // Keeps the dot in step with the slider: when page 2 shows, tab 2 is selected. getTabAt
        // returns null for a position beyond the added tabs.
        findViewById<SliderView>(R.id.sliderInputSearchSystemBanner)?.setCurrentPageListener { position ->
          findViewById<TabLayout>(R.id.tabLayoutInputSearchSystemBanner)?.getTabAt(position)?.select()
        }
      }
    }
  }

  fun stopAutoCycle() {
    itemView.apply {
      findViewById<SliderView>(R.id.sliderInputSearchSystemBanner)?.let { slider ->
        slider.stopAutoCycle()
        // Clears the auto-cycle setting as well as stopping the cycle now running.
        slider.isAutoCycle = false
      }
    }
  }

}
