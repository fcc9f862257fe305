/*
 * Lists BBookModel entries as clickable thumbnails. Each row loads the item's thumbnail with a
 * gray placeholder and shows a download icon only while the item is not loaded. Taps pass the
 * bound model to onItemClick.
 */
package com.dalvivo.modules.bbook.template.store

import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.ProgressBar
import androidx.recyclerview.widget.RecyclerView
import com.dalvivo.R
import com.dalvivo.common.ext.loadImagePlaceHolderGray
import com.dalvivo.modules.base.BaseAdapter
import com.dalvivo.modules.bbook.BBookModel
import com.dalvivo.modules.shared.utils.setVisible

class BBookAdapter(val onItemClick: (BBookModel) -> Any) : BaseAdapter<BBookAdapter.VH>() {
    /**
     * Setting a new list redraws every row.
     */
    var items: List<BBookModel> = emptyList()
        set(value) {
            field = value
            notifyDataSetChanged()
        }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) =
        VH(inflateView(parent, R.layout.item_bbook), onItemClick)

    override fun getItemCount() = items.size
    override fun onBindViewHolder(holder: VH, position: Int) = holder.bind(items[position])

    /**
     * Row holder that receives the click callback from the adapter.
     */
    class VH(view: View, val onItemClick: (BBookModel) -> Any) : RecyclerView.ViewHolder(view) {
        private val ivThumb = itemView.findViewById<ImageView>(R.id.ivThumb)
        private val ivDownload = itemView.findViewById<ImageView>(R.id.ivDownload)
        private val progress = itemView.findViewById<ProgressBar>(com.bidu.R.id.progress)

        fun bind(item: BBookModel) {
            // The listener is set on every bind, so a recycled row reports the model it currently
            // shows.
            itemView.setOnClickListener { onItemClick(item) }
            ivThumb.loadImagePlaceHolderGray(item.imageThumbnail)
            // The icon shows only while isLoaded is false.
            ivDownload.setVisible(!item.isLoaded)
        }
    }
}
