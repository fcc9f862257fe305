/*
 * Shows one image slot of a review's media grid and sends its clicks back to the adapter. bind
 * first wires the taps: on an empty slot, a tap asks to add an image; on a filled slot, it opens
 * the viewer at the slot's URL. bind then sets the label and shows either the "add" label or the
 * thumbnail with its close button. Close hides the thumbnail at once and tells the listener which
 * model to remove.
 */
package com.dalvivo.ecommerce.module.review_manager.create

import android.view.View
import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.AppCompatTextView
import com.dalvivo.common.ext.hide
import com.dalvivo.common.ext.loadImageCommon
import com.dalvivo.common.ext.setOnDelayClickListener
import com.dalvivo.common.ext.setVisible
import com.dalvivo.ecommerce.R
import com.dalvivo.ecommerce.module.review_manager.create.model.RatingMediaModel

class RatingImageViewHolder(
    view: View,
    private val onAddImageClickListener: ((RatingMediaModel) -> Unit),
    private val onImageClickListener: ((String) -> Unit),
    private val onRemoveImageListener: ((RatingMediaModel) -> Unit)
) : RatingMediaViewHolder(view) {

    override fun bind(ratingMediaModel: RatingMediaModel) {
        // Config
        itemView.setOnDelayClickListener {
            // The branch follows the model's own isEmpty(), not the URL check that displayMedia
            // uses.
            if (ratingMediaModel.isEmpty()) {
                // click to add image here
                onAddImageClickListener.invoke(ratingMediaModel)
            } else {
                // click to view image here
                onImageClickListener.invoke(ratingMediaModel.url.orEmpty())
            }
        }

        // Close resets only the views; the model's url is left for the remove listener to handle.
        itemView.findViewById<AppCompatImageView>(R.id.ivCloseMedia).setOnDelayClickListener {
            displayMedia(null)
            onRemoveImageListener.invoke(ratingMediaModel)
        }

        // Views
        itemView.findViewById<AppCompatTextView>(R.id.tvDescriptionAddMedia).text = itemView.context.getString(R.string.add_image)
        // The layout is shared with the video slot, so the video icon has to be hidden here.
        itemView.findViewById<AppCompatImageView>(R.id.iconVideo).hide()
        displayMedia(ratingMediaModel.url)
    }

    /**
     * A null or empty url gives the empty look: label shown, image and close button hidden. Any
     * other url shows the image and close button and hides the label.
     */
    private fun displayMedia(url: String?) {
        itemView.apply {
            findViewById<AppCompatTextView>(R.id.tvDescriptionAddMedia).setVisible(url.isNullOrEmpty())
            findViewById<AppCompatImageView>(R.id.ivMediaImage).apply {
                setVisible(url.isNullOrEmpty().not())
                loadImageCommon(url.orEmpty())
            }
            findViewById<AppCompatImageView>(R.id.ivCloseMedia).setVisible(url.isNullOrEmpty().not())
        }
    }
}
