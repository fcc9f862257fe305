/*
 * Shows the shop banner slot of a list row in one of two states, chosen by whether banner is null
 * or empty. With no banner, the upload placeholder shows and the whole row is clickable. With a
 * banner, the image is loaded and an edit icon shows only when editable. Both states report taps
 * through onEditBannerClickListener with the bound banner value.
 */
package com.dalvivo.seller.module.home.shop.viewholder

import android.view.View
import android.widget.ImageView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.RecyclerView
import com.dalvivo.common.ext.loadImageCommon
import com.dalvivo.common.ext.setOnDelayClickListener
import com.dalvivo.common.ext.setVisible
import com.dalvivo.seller.R

class ItemMyShopExploreBannerVH(
    view: View,
    private val editable: Boolean = false,
    private val onEditBannerClickListener: (banner: String?) -> Unit,
) : RecyclerView.ViewHolder(view) {
    fun bind(banner: String?) = itemView.run {
        findViewById<ConstraintLayout>(R.id.viewUploadImageShopExploreBanner).setVisible(banner.isNullOrEmpty())
        findViewById<ConstraintLayout>(R.id.viewShopExploreBanner).setVisible(!banner.isNullOrEmpty())
        if (!banner.isNullOrEmpty()) {
            // Clears any row-wide listener left by an earlier empty-banner bind, because
            // RecyclerView reuses this holder for other positions.
            setOnClickListener(null)
            findViewById<ImageView>(R.id.ivShopExploreBanner).loadImageCommon(imageLink = banner)
            findViewById<ImageView>(R.id.ivEditShopExploreBanner).setVisible(editable)
            if (editable) {
                findViewById<ImageView>(R.id.ivEditShopExploreBanner).setOnDelayClickListener {
                    onEditBannerClickListener.invoke(banner)
                }
            }
        } else {
            // Null or empty banner: a tap anywhere on the row calls the callback with that null or
            // empty value unchanged.
            setOnDelayClickListener {
                onEditBannerClickListener.invoke(banner)
            }
        }
    }
}
