/*
 * Keeps an ordered list of review media (images and videos) for a RecyclerView and draws each item
 * as a square tile sized from 95 through toPx, with its close icon hidden. addVideo and addImages
 * insert at the front, and the view type comes from the Media subclass at each position. Tapping a
 * tile passes the current list from getMediaUrls, plus the tapped URL, to the image or video
 * callback given to the constructor.
 */
package com.dalvivo.ecommerce.module.product.detail.rating

import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import androidx.recyclerview.widget.RecyclerView
import com.dalvivo.common.ext.hide
import com.dalvivo.common.ext.loadImageCommon
import com.dalvivo.common.ext.setOnDelayClickListener
import com.dalvivo.common.ext.toPx
import com.dalvivo.ecommerce.R
import com.dalvivo.ecommerce.module.base.BaseAdapter

class RatingMediaFeedbackAdapter(
    private val onItemImageClickListener: (List<String>, String) -> Unit,
    private val onItemVideoClickListener: (List<String>, String) -> Unit
) : BaseAdapter<RecyclerView.ViewHolder>() {

    companion object {
        private const val TYPE_IMAGE = 0
        private const val TYPE_VIDEO = 1
    }

    sealed class Media {
        class Image(val url: String) : Media()
        class Video(val url: String) : Media()
    }

    /**
     * Order defines adapter positions: a video added last sits at index 0, followed by the newest
     * image batch.
     */
    private val selectedItems = mutableListOf<Media>()

    /**
     * The result has one URL per item, in list order, so the clicked URL can be located in it.
     */
    fun getMediaUrls(): List<String> {
        return selectedItems.mapNotNull {
            when (it) {
                is Media.Image -> it.url
                is Media.Video -> it.url
                else -> null
            }
        }
    }

    fun addImages(urls: List<String>) {
        // Images go after a leading video, otherwise to the front. For example, [v, a] plus [b, c]
        // gives [v, b, c, a], and [a] plus [b] gives [b, a].
        if (selectedItems.isNotEmpty() && selectedItems[0] is Media.Video) {
            selectedItems.addAll(1, urls.map { Media.Image(it) })
        } else {
            selectedItems.addAll(0, urls.map { Media.Image(it) })
        }
        // A full refresh is used because inserting at the front shifts every later position.
        notifyDataSetChanged()
    }

    fun addVideo(url: String) {
        // Only index 0 is checked later, so [v2, v1, a] plus images [b] gives [v2, b, v1, a].
        selectedItems.add(0, Media.Video(url))
        notifyDataSetChanged()
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        return when (viewType) {
            TYPE_IMAGE -> {
                ReviewImageVH(inflateView(parent, R.layout.item_review_image)) {
                    // The URL list is built when the tap happens, so it reflects items added after
                    // the holder was created.
                    onItemImageClickListener.invoke(getMediaUrls(), it)
                }.apply {
                    itemView.layoutParams = ViewGroup.LayoutParams(95f.toPx(parent.context), 95f.toPx(parent.context))
                }
            }
            else -> {
                ReviewVideoVH(inflateView(parent, R.layout.item_review_video)) {
                    onItemVideoClickListener.invoke(getMediaUrls(), it)
                }.apply {
                    itemView.layoutParams = ViewGroup.LayoutParams(95f.toPx(parent.context), 95f.toPx(parent.context))
                }
            }
        }

    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        // The as? casts skip binding if the item at this position does not match the holder's
        // type.
        if (holder is ReviewImageVH) {
            (selectedItems[position] as? Media.Image)?.let { holder.bind(it) }
        } else
            if (holder is ReviewVideoVH) {
                (selectedItems[position] as? Media.Video)?.let { holder.bind(it) }
            }
    }

    override fun getItemViewType(position: Int): Int = when (selectedItems[position]) {
        is Media.Image -> TYPE_IMAGE
        else -> TYPE_VIDEO
    }

    override fun getItemCount(): Int = selectedItems.size

    class ReviewImageVH(
        view: View,
        private val onImageClick: (String) -> Unit
    ) : RecyclerView.ViewHolder(view) {
        fun bind(media: Media.Image) {
            itemView.findViewById<ImageView>(R.id.ivImage).loadImageCommon(media.url)
            // The close icon is hidden, so tiles here can only be tapped, not removed.
            itemView.findViewById<ImageView>(R.id.ivCloseImage).hide()
            itemView.setOnDelayClickListener {
                onImageClick.invoke(media.url)
            }
        }
    }


    class ReviewVideoVH(
        view: View,
        private val onVideoClick: (String) -> Unit
    ) : RecyclerView.ViewHolder(view) {
        fun bind(media: Media.Video) {
            itemView.findViewById<ImageView>(R.id.ivCloseVideo).hide()
            // The video URL itself is passed to loadImageCommon to fill the tile image.
            itemView.findViewById<ImageView>(R.id.ivVideo).loadImageCommon(media.url)
            itemView.setOnDelayClickListener {
                onVideoClick.invoke(media.url)
            }
        }
    }
}
