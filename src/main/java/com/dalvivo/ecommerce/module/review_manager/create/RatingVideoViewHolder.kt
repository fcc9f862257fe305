/*
 * Shows the video slot of the review media grid. bind wires a tap to add a video when the model is
 * empty and to open the viewer otherwise, and sets the add-video label. The close button resets
 * the views and passes the model to the remove listener. displayMedia switches between the empty
 * label and the thumbnail with its video icon and close button.
 */
package com.dalvivo.ecommerce.module.review_manager.create

import android.view.View
import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.AppCompatTextView
import com.dalvivo.common.ext.loadImageCommon
import com.dalvivo.common.ext.setOnDelayClickListener
import com.dalvivo.common.ext.setVisible
import com.dalvivo.ecommerce.R
import com.dalvivo.ecommerce.module.review_manager.create.model.RatingMediaModel

class RatingVideoViewHolder(
    view: View,
    private val onAddVideoListener: ((RatingMediaModel) -> Unit),
    private val onVideoClickListener: (() -> Unit),
    private val onRemoveVideoListener: ((RatingMediaModel) -> Unit)
) :
    RatingMediaViewHolder(view) {
    override fun bind(ratingMediaModel: RatingMediaModel) {
        // Config
        itemView.setOnDelayClickListener {
            // The choice depends on the model's isEmpty(), not on the blank check in displayMedia.
            if (ratingMediaModel.isEmpty()) {
                // click to add video here
                onAddVideoListener.invoke(ratingMediaModel)
            } else {
                // click to view video here
                onVideoClickListener.invoke()
            }
        }

        // Only the views are reset here; clearing the model's url is left to the remove listener.
        itemView.findViewById<AppCompatImageView>(R.id.ivCloseMedia).setOnDelayClickListener {
            displayMedia(null)
            onRemoveVideoListener.invoke(ratingMediaModel)
        }

        // Views
        itemView.findViewById<AppCompatTextView>(R.id.tvDescriptionAddMedia).text = itemView.context.getString(R.string.add_video)

        displayMedia(ratingMediaModel.url)
    }

    /**
     * A null or blank url shows only the add label. Any other url shows the thumbnail, video icon
     * and close button.
     */
    private fun displayMedia(url: String?) {
        itemView.apply {
            findViewById<AppCompatTextView>(R.id.tvDescriptionAddMedia).setVisible(url.isNullOrBlank())
            findViewById<AppCompatImageView>(R.id.ivMediaImage).apply {
                setVisible(url.isNullOrBlank().not())
                // The loader also gets a colour resource as well as the URL.
                loadImageCommon(url.orEmpty(), R.color.colorBlack)
            }

            findViewById<AppCompatImageView>(R.id.iconVideo).setVisible(url.isNullOrBlank().not())
            findViewById<AppCompatImageView>(R.id.ivCloseMedia).setVisible(url.isNullOrBlank().not())
        }
    }
}
