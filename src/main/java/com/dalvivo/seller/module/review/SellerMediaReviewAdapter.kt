/*
 * Shows a review's media as fixed-size image and video thumbnails in a RecyclerView, backed by one
 * ordered list. addVideo and addImages insert into that list and refresh every row.
 * getItemViewType and the view holders then follow each entry's Media subtype. A tap passes all
 * URLs, collected at tap time, plus the tapped URL to the matching constructor callback.
 */
package com.dalvivo.seller.module.review

import android.view.View
import android.view.ViewGroup
import android.widget.ImageView

import androidx.recyclerview.widget.RecyclerView

import com.dalvivo.common.ext.hide
import com.dalvivo.common.ext.loadImageCommon
import com.dalvivo.common.ext.setOnDelayClickListener
import com.dalvivo.common.ext.toPx
import com.dalvivo.seller.R
import com.dalvivo.seller.module.base.BaseAdapter

class SellerMediaReviewAdapter(
    private val onItemImageClickListener: (List<String>, String) -> Unit,
    private val onItemVideoClickListener: (List<String>, String) -> Unit
) : BaseAdapter<RecyclerView.ViewHolder>() {

    /**
     * Entries in display order; addVideo puts a video at index 0 and addImages keeps such a
     * leading video first.
     */
    private val selectedItems = mutableListOf<Media>()

    companion object {
        private const val TYPE_IMAGE = 0
        private const val TYPE_VIDEO = 1
    }

    sealed class Media {
        class Video(val url: String) : Media()
        class Image(val url: String) : Media()
    }

    class ReviewVideoVH(view: View, private val onVideoClick: (String) -> Unit) : RecyclerView.ViewHolder(view) {
        fun bind(media: Media.Video) = with(itemView) {
            findViewById<ImageView>(R.id.ivCloseVideo).hide()

            findViewById<ImageView>(R.id.ivVideo).loadImageCommon(media.url)
            setOnDelayClickListener {
                onVideoClick(media.url)
            }
        }
    }

    class ReviewImageVH(view: View, private val onImageClick: (String) -> Unit) : RecyclerView.ViewHolder(view) {
        fun bind(media: Media.Image) = with(itemView) {
            findViewById<ImageView>(R.id.ivImage).loadImageCommon(media.url)
            findViewById<ImageView>(R.id.ivCloseImage).hide()

            setOnDelayClickListener {
                onImageClick(media.url)
            }
        }
    }

    /**
     * Flattens entries to URLs in display order, so [Video v, Image a] gives [v, a].
     */
    fun getMediaUrls(): List<String> {
        val output = mutableListOf<String>()
        selectedItems.forEach { media ->
            when (media) {
                is Media.Image -> output.add(media.url)
                is Media.Video -> output.add(media.url)
            }
        }
        return output
    }

    fun addImages(urls: List<String>) {
        // After a leading video, new images go at index 1, otherwise at the front; either way they
        // precede older images, so existing [a] plus [b, c] gives [b, c, a].
        if (selectedItems.isNotEmpty() && selectedItems[0] is Media.Video) {
            selectedItems.addAll(1, urls.map { Media.Image(it) })
        } else {
            selectedItems.addAll(0, urls.map { Media.Image(it) })
        }
        notifyDataSetChanged()
    }

    fun addVideo(url: String) {
        // Inserts at index 0 without removing any existing entry.
        selectedItems.add(0, Media.Video(url))
        notifyDataSetChanged()
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        return if (viewType == TYPE_IMAGE) {
            // getMediaUrls runs at tap time, so the list includes entries added after this holder
            // was created.
            ReviewImageVH(inflateView(parent, R.layout.seller_item_review_image)) { imageUrl ->
                onItemImageClickListener(getMediaUrls(), imageUrl)
            }.apply {
                // Overrides the inflated layout params with an 80 by 80 size converted by toPx.
                itemView.layoutParams = ViewGroup.LayoutParams(80f.toPx(parent.context), 80f.toPx(parent.context))
            }
        } else {
            ReviewVideoVH(inflateView(parent, R.layout.seller_item_review_video)) { videoUrl ->
                onItemVideoClickListener(getMediaUrls(), videoUrl)
            }.apply {
                itemView.layoutParams = ViewGroup.LayoutParams(80f.toPx(parent.context), 80f.toPx(parent.context))
            }
        }
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        // The safe cast skips binding when the entry's subtype does not match the holder.
        when (holder) {
            is ReviewImageVH -> {
                (selectedItems[position] as? Media.Image)?.let { holder.bind(it) }
            }

            is ReviewVideoVH -> {
                (selectedItems[position] as? Media.Video)?.let { holder.bind(it) }
            }
        }
    }

    override fun getItemViewType(position: Int): Int {
        return when (selectedItems[position]) {
            is Media.Image -> TYPE_IMAGE
            is Media.Video -> TYPE_VIDEO
        }
    }

    override fun getItemCount(): Int {
        return selectedItems.size
    }
}
