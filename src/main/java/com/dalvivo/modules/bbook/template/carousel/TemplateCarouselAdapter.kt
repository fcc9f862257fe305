/*
 * Lists template books in a RecyclerView. Each row shows a thumbnail that, when tapped, is
 * replaced by an embedded player view that plays the book, and the thumbnail returns when playback
 * reports its end. Each bind puts a recycled holder back into thumbnail mode before wiring the
 * click and end callbacks for the new item.
 */
package com.dalvivo.modules.bbook.template.carousel

import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import androidx.recyclerview.widget.RecyclerView
import com.dalvivo.R
import com.dalvivo.common.ext.loadImagePlaceHolderGray
import com.dalvivo.modules.base.BaseAdapter
import com.dalvivo.modules.bbook.BBookModel
import com.dalvivo.modules.bbook.widgets.BBookView
import com.dalvivo.modules.shared.utils.hide
import com.dalvivo.modules.shared.utils.setOnDelayClickListener
import com.dalvivo.modules.shared.utils.show

class TemplateCarouselAdapter : BaseAdapter<TemplateCarouselAdapter.ItemTemplateVH>() {

    class ItemTemplateVH(view: View) : RecyclerView.ViewHolder(view) {

        private val ivThumb = itemView.findViewById<ImageView>(R.id.ivThumb)
        private val bBookView = itemView.findViewById<BBookView>(R.id.playBBook)

        /**
         * A recycled holder may still be playing a previous item, so every bind shows the
         * thumbnail, then hides and resets the player.
         */
        fun bind(bBookModel: BBookModel) {

            ivThumb.apply {
                show()
                loadImagePlaceHolderGray(bBookModel.imageThumbnail)
            }

            bBookView.apply {
                hide()
                reset()
            }

            ivThumb.setOnDelayClickListener {
                onStartBBook(bBookModel)
            }

            bBookView.listener = object : BBookView.BBookListener {
                override fun onEnd() {
                    onEndBBook()
                }
            }
        }

        private fun onStartBBook(bBookModel: BBookModel) {
            itemView.run {
                ivThumb.hide()
                bBookView.show()
                // When bBookValue is null, the player keeps whatever bBook it already held, and
                // start still runs.
                bBookModel.bBookValue?.let { bBookView.bBook = it }
                bBookView.start()
            }
        }

        private fun onEndBBook() {
            ivThumb.show()
            bBookView.hide()
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ItemTemplateVH {
        return ItemTemplateVH(inflateView(parent, R.layout.item_template_carousel))
    }

    override fun onBindViewHolder(holder: ItemTemplateVH, position: Int) {
        holder.bind(items[position])
    }

    override fun getItemCount() = items.size

    /**
     * Setting a new list redraws every row, because the whole data set is marked as changed with
     * no per-item diffing.
     */
    var items: List<BBookModel> = listOf() // Empty.
        set(value) {
            field = value
            notifyDataSetChanged()
        }
}
