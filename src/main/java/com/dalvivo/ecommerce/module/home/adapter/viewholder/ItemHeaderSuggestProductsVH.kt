/*
 * Shows the header row above a block of suggested products. The view-more icon's click handler is
 * attached once in init and forwards to the supplied callback. Each bind only toggles the
 * visibility of the top spacing line and of that icon.
 */
package com.dalvivo.ecommerce.module.home.adapter.viewholder

import android.view.View
import android.widget.ImageView
import androidx.recyclerview.widget.RecyclerView
import com.dalvivo.common.ext.setOnDelayClickListener
import com.dalvivo.common.ext.setVisible
import com.dalvivo.ecommerce.R

class ItemHeaderSuggestProductsVH(
        view: View,
        private val onShowMoreProductsSuggestClickListener: () -> Unit
) : RecyclerView.ViewHolder(view) {
    init {
        itemView.findViewById<ImageView>(R.id.ivViewMore).setOnDelayClickListener {
            onShowMoreProductsSuggestClickListener.invoke()
        }
    }

    /**
     * Both flags default to true, so a plain bind() shows the spacing line and the icon.
     */
    fun bind(isShowSpacingTop: Boolean = true, isShowIconViewMore: Boolean = true) {
        itemView.findViewById<View>(R.id.viewLineSpacingTop).setVisible(isShowSpacingTop)
        itemView.findViewById<ImageView>(R.id.ivViewMore).setVisible(isShowIconViewMore)
    }
}
