/*
 * Shows shop banners in an image slider, with a label built from the current page number and the
 * banner count, and a tab strip that follows the pages. The slider adapter is made once in init.
 * bind hands it the list and resets the label to the first page. Only when there is more than one
 * banner does it build one tab per banner, start auto-cycling and track page changes to move the
 * selected tab and the label.
 */
package com.dalvivo.modules.main.profile.shop.adapter.viewholder

import android.view.View
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.google.android.material.tabs.TabLayout
import com.smarteist.autoimageslider.SliderView
import com.dalvivo.R
import com.dalvivo.authentication.pojo.model.Banner
import com.dalvivo.modules.shared.utils.hide
import com.dalvivo.modules.shared.utils.show
import com.dalvivo.seller.module.home.MyShopBannerAdapter

class ItemShopProfileBannerVH(
    view: View,
    private val onItemBannerClickListener: (String, String, Banner.Type) -> Unit
) : RecyclerView.ViewHolder(view) {
    private var myShopBannerAdapter: MyShopBannerAdapter? = null

    init {
        myShopBannerAdapter = MyShopBannerAdapter(onItemBannerClickListener)
        myShopBannerAdapter?.let { adapter ->
            itemView.findViewById<SliderView>(R.id.svShopProfileBanner)?.setSliderAdapter(adapter)
        }
    }

    fun bind(shopProfileBanners: List<Banner>) {
        myShopBannerAdapter?.updateAdapter(shopProfileBanners)

        // The label starts at page 1 on every bind; for an empty list it reads 1 against 0, but
        // the else branch below hides it.
        itemView.findViewById<TextView>(R.id.tvPositionOfBanner).text = itemView.context.getString(
            R.string.s_s, "1", shopProfileBanners.size.toString()
        )

        // Tabs, auto-cycling and the page listener are set up only when there is more than one
        // banner. Tabs are cleared first so a rebind does not append to the old set, nor keep it
        // for one banner. One tab per banner keeps tab indices equal to slider positions.
        itemView.findViewById<TabLayout>(R.id.tabLayoutShopProfile)?.removeAllTabs()
        if (shopProfileBanners.size > 1) {
            itemView.findViewById<TextView>(R.id.tvPositionOfBanner).show()
            shopProfileBanners.forEach { _ ->
                itemView.findViewById<TabLayout>(R.id.tabLayoutShopProfile)
                    ?.addTab(itemView.findViewById<TabLayout>(R.id.tabLayoutShopProfile).newTab())
            }

            itemView.findViewById<SliderView>(R.id.svShopProfileBanner)?.startAutoCycle()
            // Positions are zero-based, so position 2 of 5 selects tab 2 and shows 3 against 5.
            // The listener captures this bind's list, so the count it shows matches the tabs built
            // above.
            itemView.findViewById<SliderView>(R.id.svShopProfileBanner)?.setCurrentPageListener { position ->
                itemView.findViewById<TabLayout>(R.id.tabLayoutShopProfile)?.getTabAt(position)?.select()
                itemView.findViewById<TextView>(R.id.tvPositionOfBanner).text = itemView.context.getString(
                    R.string.s_s, (position + 1).toString(), shopProfileBanners.size.toString()
                )
            }
        } else {
            itemView.findViewById<TextView>(R.id.tvPositionOfBanner).hide()
            // With one banner or none, cycling is stopped so a holder reused from a multi-banner
            // row does not keep sliding.
            stopAutoCycle()
        }
    }

    /**
     * Public so callers can halt cycling; it both stops the running cycle and clears the
     * auto-cycle flag.
     */
    fun stopAutoCycle() {
        itemView.findViewById<SliderView>(R.id.svShopProfileBanner).stopAutoCycle()
        itemView.findViewById<SliderView>(R.id.svShopProfileBanner).isAutoCycle = false
    }
}
