/*
 * Shows a list of ImageDescription entries in a RecyclerView, one inflated item_image_description
 * row per entry. Lists submitted to the ListAdapter are diffed by the callback below, and each
 * bound row loads its entry's url into the row's image view.
 */
package com.dalvivo.ecommerce.module.product.detailv2.info

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import com.dalvivo.common.ext.loadImageProduct
import com.dalvivo.ecommerce.R
import com.dalvivo.ecommerce.pojo.model.ImageDescription
import kotlinx.android.synthetic.main.item_image_description.view.*

class ImageDescriptionAdapter : ListAdapter<ImageDescription, ImageDescriptionAdapter.ImageDescriptionVH>(object :
    DiffUtil.ItemCallback<ImageDescription>() {
    // Items match only when equals() reports them equal, and DiffUtil consults areContentsTheSame
    // only for pairs that pass this check.
    override fun areItemsTheSame(oldItem: ImageDescription, newItem: ImageDescription): Boolean = oldItem == newItem

    // For matched pairs only url is compared, so a change in any other field does not trigger a
    // rebind of the row.
    override fun areContentsTheSame(
        oldItem: ImageDescription,
        newItem: ImageDescription
    ): Boolean = oldItem.url == newItem.url

}) {

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ImageDescriptionVH =
        ImageDescriptionVH(
            LayoutInflater.from(parent.context).inflate(R.layout.item_image_description, parent, false)
        )

    override fun onBindViewHolder(holder: ImageDescriptionVH, position: Int) {
        holder.bind(getItem(position))
    }

    class ImageDescriptionVH(view: View) : RecyclerView.ViewHolder(view) {

        /**
         * Rows are recycled, so the image view can still show an earlier entry's image until this
         * bind replaces or clears it.
         */
        fun bind(image: ImageDescription) {
            with(itemView) {
                // A null url skips the image load call and clears the image for this row.
                image.url?.let {
                    ivImageDescription.loadImageProduct(it)
                }
                if (image.url == null) ivImageDescription.setImageDrawable(null)
            }
        }

    }
}
