/*
 * Shows collection blog entries in a RecyclerView. updateData replaces the whole list.
 * onCreateViewHolder inflates item_collection_blog and sets each item's width to a fixed share of
 * the screen width. onBindViewHolder passes the model at that position to the holder. The holder
 * fills in the cover image and the name, and sends taps to the constructor's callback with the
 * collection's id and name.
 */
package com.dalvivo.ecommerce.module.home.collectionblog

import android.view.View
import android.view.ViewGroup
import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.AppCompatTextView
import androidx.recyclerview.widget.RecyclerView
import com.dalvivo.common.ext.loadImageProduct
import com.dalvivo.common.ext.setOnDelayClickListener
import com.dalvivo.core.pref.AppLanguage
import com.dalvivo.ecommerce.R
import com.dalvivo.ecommerce.module.base.BaseAdapter
import com.dalvivo.ecommerce.module.home.collectionblog.model.CollectionBlogModel

class CollectionBlogAdapter(
    private val appLanguage: AppLanguage,
    private val onItemClickListener: (collectionId: String, title: String) -> Unit
) : BaseAdapter<CollectionBlogAdapter.ItemCollectionBlogAdapterVH>() {

    private val items = mutableListOf<CollectionBlogModel>()

    fun updateData(collections: List<CollectionBlogModel>) {
        items.clear()
        items.addAll(collections)
        // The list is replaced as a whole with no diffing, so every visible row is rebound.
        notifyDataSetChanged()
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ItemCollectionBlogAdapterVH {
        val holder = ItemCollectionBlogAdapterVH(
            view = inflateView(parent, R.layout.item_collection_blog),
            appLanguage = appLanguage,
            onItemClickListener = onItemClickListener
        )
        // Multiplying before dividing keeps integer precision. For example, 1080 px gives
        // 1080*142/375 = 408 px, truncated from 408.96.
        val width = (parent.resources.displayMetrics.widthPixels * 142) / 375
        // These params replace whatever inflation set; only the height wraps its content.
        holder.itemView.layoutParams = ViewGroup.LayoutParams(width, ViewGroup.LayoutParams.WRAP_CONTENT)
        return holder
    }

    override fun getItemCount(): Int = items.size

    override fun onBindViewHolder(holder: ItemCollectionBlogAdapterVH, position: Int) {
        holder.bind(items[position])
    }

    class ItemCollectionBlogAdapterVH(
        view: View,
        private val appLanguage: AppLanguage,
        private val onItemClickListener: (collectionId: String, title: String) -> Unit
    ) : RecyclerView.ViewHolder(view) {

        fun bind(collectionModel: CollectionBlogModel) {
            itemView.findViewById<AppCompatImageView>(R.id.ivImageCover).loadImageProduct(collectionModel.image)
            itemView.findViewById<AppCompatTextView>(R.id.tvName).text = collectionModel.name
            // The listener is set again on every bind, so a recycled view reports the model it
            // currently shows.
            itemView.setOnDelayClickListener {
                onItemClickListener.invoke(collectionModel.id, collectionModel.name)
            }
        }
    }
}
