/*
 * Backs a list of image paths with an add tile placed after the last image while fewer than limit
 * paths are held. For example, with limit 3, two paths give three rows with the add tile at
 * position 2, and three paths give three image rows and no tile. Row clicks, remove clicks and add
 * clicks are passed to the host through the constructor callbacks. The add, remove and update
 * methods change items themselves and send matching notifications, so the host must not call the
 * notify methods separately.
 */
package com.dalvivo.seller.module.product.create.image

import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.dalvivo.common.ext.inflateView
import com.dalvivo.common.ext.loadImageCommon
import com.dalvivo.common.ext.setOnDelayClickListener
import com.dalvivo.common.ext.setVisible
import com.dalvivo.common.widgets.ViewMotionImageView
import com.dalvivo.seller.R
import com.dalvivo.seller.module.base.BaseAdapter

class SelectImageAdapter(
    private val limit: Int,
    private val onItemClickListener: (data: String) -> Unit,
    private val onRemoveClickListener: (data: String) -> Unit,
    private val onAddClickListener: () -> Unit
) : BaseAdapter<RecyclerView.ViewHolder>() {
    /**
     * Single source of truth for the image rows. Position i maps to items[i].
     */
    private val items = mutableListOf<String>()

    fun updateAdapter(medias: List<String>) {
        this.items.clear()
        this.items.addAll(medias)
        notifyDataSetChanged()
        // Rebinds the row just after the last image, which is the add tile while under limit.
        notifyItemChanged(items.size)
    }

    fun addItem(media: String) {
        this.items.add(media)
        // Reaching limit turns the old add-tile row into the new image, so it is changed, not
        // inserted. With limit 3, going from 2 to 3 paths keeps three rows, and row 2 switches
        // from the add tile to an image.
        if (this.items.size == limit)
            notifyItemChanged(this.items.lastIndex)
        else
            notifyItemInserted(this.items.lastIndex)
        notifyItemChanged(items.size)
    }

    fun removeItem(media: String) {
        // The index is taken before removal. Both indexOf and remove act on the first matching
        // path, so duplicates stay consistent.
        val index = this.items.indexOf(media)
        this.items.remove(media)
        notifyItemRemoved(index)
        // Falling from limit to limit-1 brings the add tile back at the end. With limit 3, going
        // from 3 to 2 paths removes one row and inserts the tile at row 2.
        if (this.items.size == limit - 1)
            notifyItemInserted(this.items.size)
        notifyItemChanged(items.size)
    }

    override fun onCreateViewHolder(
        parent: ViewGroup,
        viewType: Int
    ): RecyclerView.ViewHolder {
        return if (viewType == ItemType.TYPE_IMAGE.value) {
            ItemImageVH(
                parent.inflateView(R.layout.item_image_create_product),
                onItemClickListener = onItemClickListener,
                onRemoveClickListener = onRemoveClickListener
            )
        } else {
            ItemAddVH(parent.inflateView(R.layout.item_add_image_create_product), onAddClickListener)
        }
    }

    override fun getItemCount(): Int {
        // The extra row is the add tile. It is dropped once limit paths are held.
        return if (items.size < limit) items.size + 1 else items.size
    }

    override fun getItemViewType(position: Int): Int {
        // The position just past the images is the add tile. An empty list yields only that tile
        // at position 0.
        return if (items.isEmpty() || position == items.size) {
            ItemType.TYPE_ADD.value
        } else {
            ItemType.TYPE_IMAGE.value
        }
    }

    enum class ItemType(val value: Int) {
        TYPE_IMAGE(0),
        TYPE_ADD(1)
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        when (holder) {
            is ItemImageVH -> holder.bind(items[position])
            is ItemAddVH -> holder.bind(items)
        }
    }

    class ItemImageVH(
        view: View,
        private val onItemClickListener: (String) -> Unit,
        private val onRemoveClickListener: (String) -> Unit
    ) : RecyclerView.ViewHolder(view) {
        fun bind(path: String) {
            // The cover label is always hidden for image rows.
            itemView.findViewById<TextView>(R.id.viewCoverImage).setVisible(false)
            itemView.findViewById<ViewMotionImageView>(R.id.ivImage).loadImageCommon(path)
            itemView.findViewById<ImageView>(R.id.ivRemoveImage).setOnDelayClickListener {
                onRemoveClickListener(path)
            }

            itemView.setOnDelayClickListener {
                onItemClickListener(path)
            }
        }
    }

    class ItemAddVH(
        view: View,
        private val onAddClickListener: () -> Unit
    ) : RecyclerView.ViewHolder(view) {
        fun bind(paths: List<String>) {
            itemView.findViewById<TextView>(R.id.tvDescriptionAddImage).text =
                itemView.context.getString(R.string.add_image)
            itemView.setOnDelayClickListener {
                onAddClickListener()
            }
        }
    }
}
