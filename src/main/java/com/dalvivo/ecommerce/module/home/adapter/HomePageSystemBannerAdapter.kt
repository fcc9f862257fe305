/*
 * Supplies BannerSystem images to an auto-scrolling image slider through SliderViewAdapter. It
 * keeps its own list that updateAdapter replaces as a whole. The isInputSearchBanner flag, fixed
 * at construction, makes each holder use the language's detail image with center-crop scaling.
 * Otherwise the holder uses the top image.
 */
package com.dalvivo.ecommerce.module.home.adapter

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import com.smarteist.autoimageslider.SliderViewAdapter
import com.dalvivo.common.ext.loadImageBanner
import com.dalvivo.common.ext.setOnDelayClickListener
import com.dalvivo.core.pref.AppLanguage
import com.dalvivo.ecommerce.R
import com.dalvivo.ecommerce.pojo.model.BannerSystem
import kotlinx.android.synthetic.main.item_home_page_banner.view.*

class HomePageSystemBannerAdapter(
    private val appLanguage: AppLanguage,
    private val onItemClickListener: (bannerSystem: BannerSystem) -> Unit,
    private val isInputSearchBanner: Boolean = false
) :
    SliderViewAdapter<HomePageSystemBannerAdapter.ItemHomePageSystemBannerVH>() {

    private val items = mutableListOf<BannerSystem>()

    // The banners are copied in, so later changes to the caller's list have no effect until this
    // is called again.
    fun updateAdapter(bannerSystems: List<BannerSystem>) {
        this.items.clear()
        this.items.addAll(bannerSystems)
        notifyDataSetChanged()
    }

    class ItemHomePageSystemBannerVH(
        view: View,
        private val appLanguage: AppLanguage,
        private val onItemClickListener: (bannerSystem: BannerSystem) -> Unit,
        private val isInputSearchBanner: Boolean = false
    ) : ViewHolder(view) {

        fun bind(bannerSystem: BannerSystem) {
            // scaleType is set only in this branch. Holders built without the flag keep whatever
            // scale type the layout gives the image view.
            val image = if (isInputSearchBanner) {
                itemView.ivImageBanner.scaleType = ImageView.ScaleType.CENTER_CROP
                bannerSystem.getImagesByLanguage(appLanguage)?.detail

            } else {
                bannerSystem.getImagesByLanguage(appLanguage)?.top
            }

            // A missing image set or image becomes an empty string before loading.
            itemView.ivImageBanner.loadImageBanner(image.orEmpty())

            // The whole item view is clickable and reports the bound banner.
            itemView.setOnDelayClickListener {
                onItemClickListener.invoke(bannerSystem)
            }
        }
    }

    // The slider passes a nullable parent here. Its context is read with a safe call.
    override fun onCreateViewHolder(parent: ViewGroup?): ItemHomePageSystemBannerVH {
        val view = LayoutInflater.from(parent?.context)
            .inflate(R.layout.item_home_page_banner, parent, false)
        return ItemHomePageSystemBannerVH(
            view = view,
            appLanguage = appLanguage,
            onItemClickListener = onItemClickListener,
            isInputSearchBanner = isInputSearchBanner
        )
    }

    override fun onBindViewHolder(holder: ItemHomePageSystemBannerVH, position: Int) {
        holder.bind(items[position])
    }

    // The slider uses this count to decide how many pages to show.
    override fun getCount(): Int {
        return items.size
    }

}
