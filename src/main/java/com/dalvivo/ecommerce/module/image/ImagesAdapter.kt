/*
 * A slider adapter over its own list of image URLs, which updateAdapter replaces as a whole.
 */
package com.dalvivo.ecommerce.module.image

import android.view.LayoutInflater
import android.view.ViewGroup
import com.smarteist.autoimageslider.SliderViewAdapter
import com.dalvivo.ecommerce.R

class ImagesAdapter : SliderViewAdapter<ImageVH>() {
    private val images = mutableListOf<String>()

    /**
     * Copies the URLs into the adapter's own list, so later changes to the caller's list don't
     * reach the slider, then redraws.
     */
    fun updateAdapter(images: List<String>){
        this.images.clear()
        this.images.addAll(images)
        this.notifyDataSetChanged()
    }


    override fun onCreateViewHolder(parent: ViewGroup?): ImageVH {
        val view = LayoutInflater.from(parent?.context).inflate(R.layout.item_image, parent, false)
        return ImageVH(view)
    }

    override fun onBindViewHolder(holder: ImageVH, position: Int) {
        holder.bind(images[position])
    }

    override fun getCount(): Int {
        return images.size
    }
}
