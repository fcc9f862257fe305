/*
 * Shows system banners in an image slider, with a position label and a tab strip that follow the
 * current page. The constructor builds one HomePageSystemBannerAdapter and attaches it to the
 * slider. Bind then feeds it the banners and chooses between auto-cycling for several banners and
 * a still single page. A stop-music view runs the optional callback when tapped and then hides
 * itself. stopAutoCycle is public, so callers can also halt the slider outside bind.
 */
package com.dalvivo.ecommerce.module.home.adapter.viewholder

import android.view.View
import android.widget.FrameLayout
import android.widget.TextView

import androidx.recyclerview.widget.RecyclerView

import com.google.android.material.tabs.TabLayout
import com.smarteist.autoimageslider.SliderView
import com.dalvivo.common.ext.hide
import com.dalvivo.common.ext.setOnDelayClickListener
import com.dalvivo.common.ext.show
import com.dalvivo.core.pref.AppLanguage
import com.dalvivo.ecommerce.R
import com.dalvivo.ecommerce.module.home.adapter.HomePageSystemBannerAdapter
import com.dalvivo.ecommerce.pojo.model.BannerSystem

class ItemSystemBannerVH(
    view: View,
    private val appLanguage: AppLanguage,
    private val onItemBannerClickListener: (BannerSystem) -> Unit,
    private val onStopMusic: (() -> Unit)? = null,
) : RecyclerView.ViewHolder(view) {

    private var systemBannerAdapter: HomePageSystemBannerAdapter? = null

    init {
        // Created once per holder and reused across binds; only its data changes in bind.
        systemBannerAdapter = HomePageSystemBannerAdapter(appLanguage, onItemBannerClickListener)
        systemBannerAdapter?.let { adapter ->
            itemView.findViewById<SliderView>(R.id.sliderHomePagerSystemBanner)?.setSliderAdapter(adapter)
        }
    }

    fun bind(bannerSystems: List<BannerSystem>) {
        systemBannerAdapter?.updateAdapter(bannerSystems)
        // The tab strip is hidden here, and nothing in bind shows it again; tabs added below are
        // still selected as pages change.
        itemView.findViewById<TabLayout>(R.id.tabLayoutSystemBanner)?.hide()
        // The label starts at page 1 of the list size, formatted through R.string.s_s_ with two
        // string arguments.
        itemView.findViewById<TextView>(R.id.tvPositionOfBanner).text =
            itemView.context.getString(R.string.s_s_, "1", bannerSystems.size.toString())
        // With two or more banners the slider cycles and the label tracks the page; with zero or
        // one the label is hidden and cycling stops.
        if (bannerSystems.size > 1) {
            itemView.findViewById<TextView>(R.id.tvPositionOfBanner).show()
            // One tab is added per banner, so tab indexes line up with slider positions for
            // getTabAt in the page listener.
            bannerSystems.forEach { _ ->
                itemView.findViewById<TabLayout>(R.id.tabLayoutSystemBanner)
                    ?.addTab(itemView.findViewById<TabLayout>(R.id.tabLayoutSystemBanner).newTab())
            }
            itemView.findViewById<SliderView>(R.id.sliderHomePagerSystemBanner)?.startAutoCycle()
            // The slider position is zero-based, so the label uses position + 1; for example,
            // moving to position 2 of 4 banners passes "3" and "4".
            itemView.findViewById<SliderView>(R.id.sliderHomePagerSystemBanner)?.setCurrentPageListener { position ->
                itemView.findViewById<TabLayout>(R.id.tabLayoutSystemBanner)?.getTabAt(position)?.select()
                itemView.findViewById<TextView>(R.id.tvPositionOfBanner).text =
                    itemView.context.getString(R.string.s_s_, (position + 1).toString(), bannerSystems.size.toString())
            }
        } else {
            itemView.findViewById<TextView>(R.id.tvPositionOfBanner).hide()
            // Calls this holder's stopAutoCycle below rather than the slider's, so auto-cycle is
            // also switched off.
            stopAutoCycle()
        }

        // The click listener is set again on every bind.
        itemView.findViewById<FrameLayout>(R.id.viewStopMusic).setOnDelayClickListener {
            onStopMusic?.invoke()
            itemView.findViewById<FrameLayout>(R.id.viewStopMusic).hide()
        }
    }

    fun stopAutoCycle() {
        itemView.findViewById<SliderView>(R.id.sliderHomePagerSystemBanner)?.apply {
            stopAutoCycle()
            // Besides halting the current cycle, this turns off the slider's auto-cycle setting.
            setAutoCycle(false)
        }
    }
}
