/*
 * Adapter for a RecyclerView that shows a list of image paths followed by a single trailing "add
 * image" cell. It chooses the view type by comparing the position with the list size, and the item
 * count is always one more than the number of images. Each image cell reports its taps to the
 * constructor callbacks, passing its path, and the edit tap also passes the cell's current
 * position. Callers change the list through updateAdapter, removeImage and updateImage, and read
 * it back with getAdapterData. Cell widths come from the parent's measured width, so sizes are
 * fixed when each holder is created.
 */
package com.dalvivo.seller.module.image.edit

import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.dalvivo.common.ext.loadImageCommon
import com.dalvivo.common.ext.setOnDelayClickListener
import com.dalvivo.common.ext.toPx
import com.dalvivo.seller.R
import com.dalvivo.seller.module.base.BaseAdapter
import kotlinx.android.synthetic.main.item_edit_image.view.*

class EditImagesAdapter(
    private val onItemClickListener: (String) -> Unit,
    private val onItemRemoveClickListener: (String) -> Unit,
    private val onItemEditClickListener: (String, Int) -> Unit,
    private val onItemAddImageClickListener: () -> Unit
) : BaseAdapter<RecyclerView.ViewHolder>() {

    companion object {
        private const val TYPE_IMAGE = 0
        private const val TYPE_ADD_IMAGE = 1
    }

    // Holds only the paths, not the add cell. Duplicate paths are allowed.
    private val images: MutableList<String> = mutableListOf()

    // The last position is always the "add image" item
    override fun getItemViewType(position: Int): Int {
        return if (position == images.size) {
            TYPE_ADD_IMAGE
        } else {
            TYPE_IMAGE
        }
    }

    fun updateAdapter(images: List<String>) {
        // The new paths are added after the existing ones, so passing the same list twice shows
        // each image twice.
        this.images.addAll(images)
        notifyDataSetChanged()
    }

    fun getAdapterData(): List<String> {
        // Returns the adapter's own list, not a copy, so later adapter changes show up in the
        // returned list.
        return images
    }

    fun removeImage(path: String) {
        // indexOf finds the first matching path, and an absent path changes nothing. The list
        // index equals the adapter position because the add cell is last.
        val position = images.indexOf(path)
        if (position != -1) {
            images.removeAt(position)
            notifyItemRemoved(position)
        }
    }

    fun updateImage(path: String, position: Int) {
        // position must be in 0 until images.size, otherwise removeAt throws
        // IndexOutOfBoundsException.
        images.removeAt(position)
        images.add(position, path)
        notifyItemChanged(position)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        if (viewType == TYPE_IMAGE) {
            return ImageVH(
                view = inflateView(parent, R.layout.item_edit_image),
                onItemClickListener = onItemClickListener,
                onItemRemoveClickListener = onItemRemoveClickListener,
                onItemEditClickListener = onItemEditClickListener
            ).apply {
                // The width is the parent's measured width minus 24F run through toPx. If toPx
                // gives 72, a 1080px parent gives a 1008px cell.
                itemView.layoutParams =
                    ViewGroup.LayoutParams(parent.measuredWidth - 24F.toPx(parent.context), ViewGroup.LayoutParams.MATCH_PARENT)
            }
        }
        // Every view type other than TYPE_IMAGE falls through to the add cell.
        return AddImageVH(
            view = inflateView(parent, R.layout.item_add_image_circle),
            onItemAddImageClickListener = onItemAddImageClickListener
        ).apply {
            itemView.layoutParams =
                ViewGroup.LayoutParams(parent.measuredWidth - 159F.toPx(parent.context), ViewGroup.LayoutParams.MATCH_PARENT)
        }
    }

    // The +1 is the add cell. With 3 images, positions 0..2 are images and 3 is the add cell, and
    // an empty list still shows one item.
    override fun getItemCount(): Int = images.size + 1

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        if (holder is ImageVH) {
            // Indexing images directly is valid because ImageVH only appears at positions below
            // images.size.
            holder.bind(images[position], position)
        } else if (holder is AddImageVH) {
            holder.bind()
        }
    }

    class ImageVH(
        private val view: View,
        private val onItemClickListener: (String) -> Unit,
        private val onItemRemoveClickListener: (String) -> Unit,
        private val onItemEditClickListener: (String, Int) -> Unit
    ) : RecyclerView.ViewHolder(view) {

        fun bind(imagePath: String, position: Int) {
            view.apply {
                ivImage.loadImageCommon(imagePath)
                // The listeners are set again on every bind, so each one captures the path of the
                // latest bind.
                ivClose.setOnDelayClickListener {
                    onItemRemoveClickListener.invoke(imagePath)
                }
                ivEdit.setOnDelayClickListener {
                    // bindingAdapterPosition is read when the tap happens, not at bind time, so it
                    // reflects shifts from removals. It is RecyclerView.NO_POSITION while the
                    // holder is detached.
                    onItemEditClickListener.invoke(imagePath, bindingAdapterPosition)
                }
                setOnDelayClickListener {
                    onItemClickListener.invoke(imagePath)
                }
            }
        }
    }

    class AddImageVH(
        view: View,
        private val onItemAddImageClickListener: () -> Unit
    ) : RecyclerView.ViewHolder(view) {

        fun bind() {
            // The callback itself is installed as the click action and takes no item data.
            itemView.setOnDelayClickListener(onItemAddImageClickListener)
        }
    }
}
