/*
 * Holds an ordered, mutable list of image paths for a RecyclerView and renders each one with close
 * and edit buttons. Clicks are forwarded to the owner's callbacks: the clear callback receives the
 * path, and the edit callback also receives the bound position. updateImage later uses that
 * position to replace the same slot.
 */
package com.dalvivo.modules.feed.create.editmultiimage

import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import androidx.recyclerview.widget.RecyclerView
import com.dalvivo.R
import com.dalvivo.common.ext.loadImagePlaceHolderGray
import com.dalvivo.common.ext.inflateView
import com.dalvivo.modules.base.BaseAdapter
import com.dalvivo.modules.shared.utils.setOnDelayClickListener

class ImagesAdapter(
    private val onClear: (String) -> Unit,
    private val onEdit: (String, Int) -> Unit,
) :
    BaseAdapter<ImagesAdapter.ImageVH>() {

    private val images: MutableList<String> = mutableListOf()

    /**
     * Returns the live backing list, not a copy.
     */
    fun getAdapterData() = images

    /**
     * Appends to whatever is already held rather than replacing it.
     */
    fun updateAdapter(images: List<String>) {
        this.images.addAll(images)
        notifyDataSetChanged()
    }

    /**
     * Only the first matching path is removed, so one of two duplicate entries stays.
     */
    fun removeImage(path: String) {
        val index = images.indexOf(path)
        images.remove(path)
        notifyItemRemoved(index)
        // Rebind the following items so their captured positions stay current
        if (index >= 0) notifyItemRangeChanged(index, images.size - index)
    }

    /**
     * Replaces the path at position in place; a position outside 0 until size throws.
     */
    fun updateImage(path: String, position: Int) {
        images.removeAt(position)
        images.add(position, path)
        notifyItemChanged(position)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ImageVH {
        val view = parent.inflateView(R.layout.item_image)
        // Each item is 100 px narrower than the parent's measured width.
        view.layoutParams = ViewGroup.LayoutParams(parent.measuredWidth - 100, ViewGroup.LayoutParams.WRAP_CONTENT)
        return ImageVH(view, onClear, onEdit)
    }

    override fun onBindViewHolder(holder: ImageVH, position: Int) {
        holder.bind(images[position], position)
    }

    override fun getItemCount(): Int = images.size

    class ImageVH(
        private val view: View,
        private val onClear: (String) -> Unit,
        private val onEdit: (String, Int) -> Unit,
    ) : RecyclerView.ViewHolder(view) {

        /**
         * The position is captured in the edit click, so items must be rebound whenever positions
         * shift.
         */
        fun bind(imagePath: String, position: Int) {
            view.apply {
                findViewById<ImageView>(R.id.ivImage).apply {
                    loadImagePlaceHolderGray(this, imagePath)
                }
                findViewById<ImageView>(R.id.ivClose).setOnDelayClickListener {
                    onClear.invoke(imagePath)
                }
                findViewById<ImageView>(R.id.ivEdit).setOnDelayClickListener {
                    onEdit.invoke(imagePath, position)
                }
            }
        }
    }
}
