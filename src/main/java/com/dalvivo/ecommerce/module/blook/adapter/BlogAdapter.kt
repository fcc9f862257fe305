/*
 * Shows a flat list of blogs, each with an image, a title and up to two hashtags, and reports taps
 * through the given callback. updateAdapter replaces the whole list and redraws every row. Each
 * holder wraps its BLook in a BLookModel for display. When isSingleLine is set, every item gets a
 * fixed width of 164 converted to pixels, with wrap-content height, at creation time.
 */
package com.dalvivo.ecommerce.module.blook.adapter

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.dalvivo.common.ext.isNotNullOrEmpty
import com.dalvivo.common.ext.loadImageBanner
import com.dalvivo.common.ext.hide
import com.dalvivo.common.ext.show
import com.dalvivo.common.ext.setOnDelayClickListener
import com.dalvivo.common.ext.toPx
import com.dalvivo.ecommerce.R
import com.dalvivo.ecommerce.module.base.BaseAdapter
import com.dalvivo.ecommerce.pojo.model.BLook
import com.dalvivo.ecommerce.pojo.model.BLookModel

class BlogAdapter(
    private val onItemBlogClickListener: (BLook) -> Unit,
    private val isSingleLine: Boolean = false
) : BaseAdapter<BlogAdapter.ItemBlogVH>() {

    private var items = mutableListOf<BLook>()

    /**
     * Clears and refills the same list, then notifyDataSetChanged rebinds all rows. Passing an
     * empty list empties the view.
     */
    fun updateAdapter(blogs: List<BLook>) {
        items.clear()
        items.addAll(blogs)
        notifyDataSetChanged()
    }

    class ItemBlogVH(view: View, private val onItemBlogClickListener: (BLook) -> Unit) :
        RecyclerView.ViewHolder(view) {
        /**
         * Each call looks up the views by id again and resets the click listener, so a recycled
         * holder always reports the BLook it was last bound to.
         */
        fun bind(bLook: BLook) = with(itemView) {
            val model = BLookModel(bLook)
            // When images is null, the ImageView keeps whatever this holder showed before.
            model.images?.let {
                findViewById<ImageView>(R.id.ivBlogImage).loadImageBanner(it)
            }
            findViewById<TextView>(R.id.tvBlogName).text = model.title
            if (model.hashTags.isNotNullOrEmpty()) {
                findViewById<TextView>(R.id.tvHashtag).show()
                // Only the first two hashtags are shown
                var hashtag = ""
                // For tags [a, b, c] the text becomes "#a #b", because indexes above 1 match no
                // branch and are skipped. A single tag gives "#a".
                model.hashTags?.forEachIndexed { index, hashTagDetail ->
                    when (index) {
                        0 -> {
                            hashtag = "#${hashTagDetail.name}"
                        }

                        1 -> {
                            hashtag += " #${hashTagDetail.name}"
                        }
                    }
                }
                findViewById<TextView>(R.id.tvHashtag).text = hashtag
            } else {
                findViewById<TextView>(R.id.tvHashtag).hide()
            }
            setOnDelayClickListener {
                onItemBlogClickListener.invoke(bLook)
            }
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ItemBlogVH {
        val view =
            LayoutInflater.from(parent.context).inflate(R.layout.item_blog, parent, false)
        val itemBlogVH = ItemBlogVH(view, onItemBlogClickListener)
        if (isSingleLine) {
            // The new LayoutParams object replaces whatever params the inflated layout had, so
            // only the width and height given here apply.
            val itemWidth = 164f.toPx(parent.context)
            itemBlogVH.itemView.layoutParams = ViewGroup.LayoutParams(
                itemWidth,
                ViewGroup.LayoutParams.WRAP_CONTENT
            )
        }
        return itemBlogVH
    }

    override fun getItemCount(): Int {
        return items.size
    }

    override fun onBindViewHolder(holder: ItemBlogVH, position: Int) {
        holder.bind(items[position])
    }
}
