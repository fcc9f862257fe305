/*
 * Feeds a slider with product cover slides from a list it owns, creating a ProductCoverVH for each
 * view and binding it to the image at the requested position. updateAdapter replaces the whole
 * list and refreshes the slider, while getItems returns the live mutable list, so edits made
 * through it skip notifyDataSetChanged.
 */
package com.dalvivo.ecommerce.module.product.detailv2.banner

import android.view.LayoutInflater
import android.view.ViewGroup
import com.smarteist.autoimageslider.SliderViewAdapter
import com.dalvivo.ecommerce.R
import com.dalvivo.ecommerce.pojo.model.CustomImage

class ProductDetailCoverAdapter(private val productBannerListener: ProductBannerListener) : SliderViewAdapter<ProductCoverVH>() {
    private val images: MutableList<CustomImage> = mutableListOf()

    /**
     * Nothing in this class assigns it after construction, so every holder is created with false.
     */
    private var displayFullImage: Boolean = false

    fun updateAdapter(banners: List<CustomImage>) {
        images.clear()
        images.addAll(banners)

        notifyDataSetChanged()
    }

    fun getNameVariant(position: Int) = images[position].variantName

    fun getItems() = images

    override fun getCount(): Int {
        return images.size
    }

    override fun onCreateViewHolder(parent: ViewGroup?): ProductCoverVH {
        val itemView = LayoutInflater.from(parent?.context)
            .inflate(R.layout.item_view_product_detail_cover, parent, false)
        return ProductCoverVH(
            itemView,
            productBannerListener,
            displayFullImage
        )
    }

    override fun onBindViewHolder(viewHolder: ProductCoverVH?, position: Int) {
        viewHolder?.bind(images[position])
    }
}
