/*
 * Shows device gallery images as a numbered multi-select list. Tapping an image flips its
 * isSelected flag and records it in selectedItem in tap order, up to maxSelectedImage. Each change
 * is reported to selectItemChange as the new selection count, and the affected rows are refreshed.
 * bind shows each selected image's 1-based place in that order.
 */
package com.dalvivo.modules.bbook.template.carousel.pickgallery

import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.dalvivo.R
import com.dalvivo.common.ext.loadImageUri
import com.dalvivo.modules.base.BaseAdapter
import com.dalvivo.modules.shared.utils.setVisible

class VideoAdapter(val selectItemChange: (Int) -> Any) :
    BaseAdapter<VideoAdapter.VH>() {
    /**
     * Replacing the list redraws every row but leaves selectedItem as it was.
     */
    var items: ArrayList<DeviceGallery.Image> = arrayListOf()
        set(value) {
            field = value
            notifyDataSetChanged()
        }
    /**
     * Upper bound on selectedItem.size that the click handler enforces.
     */
    var maxSelectedImage: Int = 5
    /**
     * Kept in tap order, so an image's index here plus one is the number drawn on it.
     */
    val selectedItem: ArrayList<DeviceGallery.Image> = arrayListOf()

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) = VH(
        inflateView(parent, R.layout.item_gallery_image)
    ) {
        // The flag is flipped first and undone at the cap: with 5 of 5 selected, tapping a sixth
        // image leaves it unselected, with no callback and no refresh.
        it.isSelected = !it.isSelected
        if (it.isSelected) {
            when {
                selectedItem.size >= maxSelectedImage -> {
                    it.isSelected = false
                }
                else -> {
                    selectedItem.add(it)
                    selectItemChange(selectedItem.size)
                    // The click handler receives the image rather than its position, so the row is
                    // found by lookup, and an image missing from items is skipped.
                    val index = items.indexOf(it)
                    if (index != -1) {
                        notifyItemChanged(index)
                    }
                }
            }
        } else {
            // Removing the first of A, B, C makes B and C move from 2 and 3 to 1 and 2.
            selectedItem.remove(it)
            selectItemChange(selectedItem.size)
            val index = items.indexOf(it)
            if (index != -1) {
                notifyItemChanged(index)
            }

            // Remaining selections are renumbered, so refresh each of them
            selectedItem.forEach { image ->
                val position = items.indexOf(image)
                if (position != -1) {
                    notifyItemChanged(position)
                }
            }
        }
    }

    override fun onBindViewHolder(holder: VH, position: Int) {
        val item = items[position]
        // An unselected image gets -1 here, which makes its text "0", but tvNumber is hidden when
        // the image is not selected.
        holder.bind(item, selectedItem.indexOf(item))
    }

    override fun getItemCount(): Int {
        return items.size
    }

    class VH(view: View, val callback: (DeviceGallery.Image) -> Any) :
        RecyclerView.ViewHolder(view) {
        private val ivThumb = itemView.findViewById<ImageView>(R.id.ivThumb)
        private val tvNumber = itemView.findViewById<TextView>(R.id.tvNumber)
        fun bind(item: DeviceGallery.Image, selectPosition: Int) {
            // The listener is set on every bind, so a recycled row reports the image it currently
            // shows.
            itemView.setOnClickListener {
                callback(item)
            }
            ivThumb.loadImageUri(item.uri)
            tvNumber.setVisible(item.isSelected)
            tvNumber.text = "${selectPosition + 1}"
        }
    }
}
