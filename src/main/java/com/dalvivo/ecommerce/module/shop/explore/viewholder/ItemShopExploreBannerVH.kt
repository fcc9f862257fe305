/*
 * Renders a shop-explore banner cell that switches between an upload placeholder and the banner
 * image, depending on whether a banner value is present. When a banner exists, the edit icon is
 * shown only if the holder was built as editable, and tapping the icon calls the edit callback.
 */
package com.dalvivo.ecommerce.module.shop.explore.viewholder

import android.view.View
import android.widget.ImageView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.RecyclerView
import com.dalvivo.common.ext.loadImageBanner
import com.dalvivo.common.ext.setOnDelayClickListener
import com.dalvivo.common.ext.setVisible
import com.dalvivo.ecommerce.R

class ItemShopExploreBannerVH constructor(
    view: View,
    private val editable: Boolean = false,
    private val onEditBannerClickListener: () -> Unit
) : RecyclerView.ViewHolder(view) {

    fun bind(banner: String?) {

        // Null and "" both count as no banner. For example, banner = "" shows only the upload
        // layout and skips the image branch below.
        val showUploadImageLayout = banner.isNullOrEmpty()
        itemView.findViewById<ConstraintLayout>(R.id.viewUploadImageShopExploreBanner)
            .setVisible(showUploadImageLayout)

        itemView.findViewById<ConstraintLayout>(R.id.viewShopExploreBanner)
            .setVisible(!showUploadImageLayout)
        if (showUploadImageLayout.not()) {
            itemView.apply {
                // The branch runs only for a non-empty banner, so orEmpty just satisfies the
                // non-null parameter type.
                findViewById<ImageView>(R.id.ivShopExploreBanner).loadImageBanner(banner.orEmpty())

                findViewById<ImageView>(R.id.ivEditShopExploreBanner).setVisible(editable)
                // editable is fixed at construction, so a recycled holder keeps the same choice on
                // every bind.
                if (editable) {
                    findViewById<ImageView>(R.id.ivEditShopExploreBanner).setOnDelayClickListener {
                        onEditBannerClickListener()
                    }
                }
            }
        }
    }
}
