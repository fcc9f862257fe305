/*
 * A slider view holder that loads one image URL into its ImageView.
 */
package com.dalvivo.ecommerce.module.image

import android.view.View
import android.widget.ImageView
import com.smarteist.autoimageslider.SliderViewAdapter
import com.dalvivo.common.ext.loadImageHighQuality
import com.dalvivo.ecommerce.R

class ImageVH(view : View) : SliderViewAdapter.ViewHolder(view) {


    fun bind(imageUrl: String) {
        // The view is looked up again on every bind.
        val image = itemView.findViewById<ImageView>(R.id.image)
        image.loadImageHighQuality(imageUrl)
    }
}
