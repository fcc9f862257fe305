/*
 * Holds the images of a post being created and shows each one through an image holder that also
 * gets its position, the list size and whether tagging mode is on. Products are attached to an
 * image by its index, together with x and y coordinates, and stored in that image's own product
 * list before its row is redrawn. The adapter keeps a reference to the RecyclerView it is attached
 * to and clears it on detach.
 */
package com.dalvivo.modules.feed.create

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.dalvivo.R
import com.dalvivo.common.ext.getDefault
import com.dalvivo.seller.pojo.model.Product

class CreateFeedImageAdapter(
    private val onItemClick: (MediaLink, Int) -> Unit,
    private val onMediaTag: ((MediaLink, Float, Float) -> Any)? = null
) : RecyclerView.Adapter<ImageVH>() {

    /**
     * Assigning a new list redraws everything; addItem, updateData and removeItem change this list
     * in place instead.
     */
    var images = ArrayList<MediaLink>()
        set(value) {
            field = value
            notifyDataSetChanged()
        }

    fun addItem(image: MediaLink) {
        images.add(image)
        notifyItemInserted(images.size - 1)
    }

    private var isTaggingMode = false
    var recyclerView: RecyclerView? = null

    fun updateTaggingMode(tagging: Boolean) {
        isTaggingMode = tagging
        notifyDataSetChanged()
    }

    fun addProductToItem(index: Int, product: Product, x: Float, y: Float) {
        // A missing product id or name becomes an empty string, the prices go through getDefault,
        // and the image index is stored on the tag too.
        val productToImage = TagProduct(
                product.id ?: "",
                product.name ?: "",
                x,
                y,
                index,
                product.salePrice.getDefault(),
                product.beforeSalePrice.getDefault(),
                product.images
        )
        // index must be a valid position in images, otherwise this throws.
        images[index].products.add(productToImage)
        notifyItemChanged(index)
    }

    fun updateData(images: List<MediaLink>) {
        this.images.clear()
        this.images.addAll(images)
        notifyDataSetChanged()
    }

    fun removeItem(image: MediaLink) {
        val index = images.indexOf(image)
        if (index != -1) {
            images.removeAt(index)
            notifyItemRemoved(index)
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ImageVH {
        return ImageVH(
            LayoutInflater.from(parent.context)
                .inflate(R.layout.item_create_feed_image, parent, false), onItemClick, onMediaTag
        )
    }

    override fun getItemCount(): Int = images.size

    override fun onBindViewHolder(holder: ImageVH, position: Int) {
        holder.bind(images[position], position, images.size, isTaggingMode)
    }

    override fun onAttachedToRecyclerView(recyclerView: RecyclerView) {
        super.onAttachedToRecyclerView(recyclerView)
        this.recyclerView = recyclerView
    }

    override fun onDetachedFromRecyclerView(recyclerView: RecyclerView) {
        this.recyclerView = null
        super.onDetachedFromRecyclerView(recyclerView)
    }

}
