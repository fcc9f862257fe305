/*
 * Feeds the shop banner slider from its own list of image strings and gives every holder the same
 * click callback; updateAdapter replaces the whole list and redraws every slide.
 */
package com.dalvivo.ecommerce.module.shop.banner

import android.view.LayoutInflater
import android.view.ViewGroup

import com.smarteist.autoimageslider.SliderViewAdapter
import com.dalvivo.ecommerce.R

class ShopBannerAdapter(private val onItemClickListener: () -> Unit) : SliderViewAdapter<ItemShopBannerVH>() {

    /**
     * This is a separate copy, so changes to the caller's list show only after the next
     * updateAdapter call.
     */
    private val images: MutableList<String> = mutableListOf()

    override fun onCreateViewHolder(parent: ViewGroup?): ItemShopBannerVH {
        return ItemShopBannerVH(
            LayoutInflater.from(parent?.context)
                .inflate(R.layout.item_shop_banner_image, parent, false),
            onItemClickListener
        )
    }

    override fun onBindViewHolder(holder: ItemShopBannerVH, position: Int) {
        holder.bind(images[position])
    }

    override fun getCount(): Int {
        return images.size
    }

    /**
     * An empty list leaves zero slides.
     */
    fun updateAdapter(images: List<String>) {
        this.images.clear()
        this.images.addAll(images)
        notifyDataSetChanged()
    }

}
