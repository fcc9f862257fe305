/*
 * Binds one banner in an image slider: loads its image, shows its name and toggles the view-more
 * and buy-now rows. A click is wired only when the banner has products, and it reports the
 * banner's id, name and type to the callback given at construction.
 */
package com.dalvivo.seller.module.home

import android.view.View
import android.widget.LinearLayout
import android.widget.TextView
import androidx.appcompat.widget.AppCompatImageView
import com.smarteist.autoimageslider.SliderViewAdapter
import com.dalvivo.authentication.pojo.model.Banner
import com.dalvivo.common.ext.loadImageBanner
import com.dalvivo.common.ext.setOnDelayClickListener
import com.dalvivo.common.ext.setVisible
import com.dalvivo.seller.R

class ShopBannerVH(
    view: View,
    internal val onItemClickListener: ((String, String, Banner.Type) -> Unit)
) :
    SliderViewAdapter.ViewHolder(view) {

    fun bind(banner: Banner) {
        with(itemView) {
            banner.image?.let { findViewById<AppCompatImageView>(R.id.ivImageBanner).loadImageBanner(it) }
            if ((banner.products ?: listOf()).isNotEmpty()) {
                setOnDelayClickListener {
                    // Clicks are ignored when id or name is null, so the callback always gets
                    // non-null strings.
                    if (banner.id != null && banner.name != null)
                        onItemClickListener.invoke(banner.id!!, banner.name!!, banner.type)
                }
            } else {
                // Clearing the listener stops one set by an earlier bind from firing.
                setOnClickListener(null)
            }
            findViewById<TextView>(R.id.tvBannerName).text = banner.name ?: ""

            // With products and no collection, view more shows and the name gets one line. A
            // collection shows buy now and two lines instead.
            val showViewMore =
                (banner.products ?: listOf()).isNotEmpty() && !banner.isCollection
            findViewById<TextView>(R.id.tvViewMore).setVisible(showViewMore)
            findViewById<LinearLayout>(R.id.viewBuyNow).setVisible(banner.isCollection)
            findViewById<TextView>(R.id.tvBannerName).minLines = if (showViewMore) 1 else 2
        }
    }
}
