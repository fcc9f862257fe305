/*
 * Feeds banners to an image slider. One item layout is inflated per page, and each ShopBannerVH
 * receives the same click callback. The adapter owns its banner list, and updateAdapter replaces
 * that list as a whole.
 */
package com.dalvivo.seller.module.home

import android.view.LayoutInflater
import android.view.ViewGroup

import com.smarteist.autoimageslider.SliderViewAdapter
import com.dalvivo.authentication.pojo.model.Banner
import com.dalvivo.seller.R

class MyShopBannerAdapter(private val onItemClickListener: (id: String, url: String, type: Banner.Type) -> Unit): SliderViewAdapter<ShopBannerVH>() {

    private val banners = mutableListOf<Banner>()

    /**
     * Copies the items into the adapter's own list, so later edits to the caller's list are not
     * shown until the next call; then it redraws everything.
     */
    fun updateAdapter(banners: List<Banner>) {
        this.banners.clear()
        this.banners.addAll(banners)
        notifyDataSetChanged()
    }

    override fun onCreateViewHolder(parent: ViewGroup?): ShopBannerVH {
        val inflate = LayoutInflater.from(parent?.context)
            .inflate(R.layout.item_my_shop_banner_image, parent, false)
        return ShopBannerVH(inflate, onItemClickListener)
    }

    override fun onBindViewHolder(holder: ShopBannerVH, position: Int) {
        holder.bind(banners[position])
    }

    override fun getCount(): Int {
        return banners.size
    }
}
