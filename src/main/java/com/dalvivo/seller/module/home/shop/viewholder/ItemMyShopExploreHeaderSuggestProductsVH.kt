/*
 * Header row above suggested products. The view-more listener is attached once in init because it
 * needs no bound data, so bind only toggles the top spacer line and the icon's visibility.
 */
package com.dalvivo.seller.module.home.shop.viewholder

import android.view.View
import android.widget.ImageView
import androidx.recyclerview.widget.RecyclerView
import com.dalvivo.common.ext.setOnDelayClickListener
import com.dalvivo.common.ext.setVisible
import com.dalvivo.seller.R

class ItemMyShopExploreHeaderSuggestProductsVH(
    view: View,
    private val onShowMoreProductsSuggestClickListener: () -> Unit,
) : RecyclerView.ViewHolder(view) {

    init {
        itemView.findViewById<ImageView>(R.id.ivViewMore).setOnDelayClickListener {
            onShowMoreProductsSuggestClickListener.invoke()
        }
    }

    /**
     * With both defaults true, the spacer and the icon are both shown.
     */
    fun bind(isShowSpacingTop: Boolean = true, isShowIconViewMore: Boolean = true) = itemView.run {
        findViewById<View>(R.id.viewLineSpacingTop).setVisible(isShowSpacingTop)
        findViewById<ImageView>(R.id.ivViewMore).setVisible(isShowIconViewMore)
    }
}
