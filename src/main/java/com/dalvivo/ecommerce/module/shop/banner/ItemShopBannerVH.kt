/*
 * Shows one slide of the shop banner slider: bind loads the image string into ivImageBanner and
 * makes the whole slide fire the shared callback, which takes no arguments, so the handler isn't
 * told which slide was tapped.
 */
package com.dalvivo.ecommerce.module.shop.banner

import android.view.View
import android.widget.ImageView

import com.smarteist.autoimageslider.SliderViewAdapter
import com.dalvivo.common.ext.loadImageBanner
import com.dalvivo.common.ext.setOnDelayClickListener
import com.dalvivo.ecommerce.R

class ItemShopBannerVH(view: View, private val onItemClickListener: () -> Unit) : SliderViewAdapter.ViewHolder(view) {

    fun bind(image: String) {
        with(itemView) {
            findViewById<ImageView>(R.id.ivImageBanner).loadImageBanner(image)
            setOnDelayClickListener {
                onItemClickListener()
            }
        }
    }

}
