/*
 * Keeps an ordered list of image and video media for a review and shows each item as a fixed 100
 * by 100 row of the matching type. Callers add items through addImages and addVideo, which reorder
 * the list and redraw every row. A tap on any row passes the full URL list from getMediaUrls, plus
 * the tapped URL, to the image or video callback given to the constructor.
 */
package com.dalvivo.ecommerce.module.review.order

import android.view.View
import android.view.ViewGroup
import android.widget.ImageView

import androidx.recyclerview.widget.RecyclerView

import com.dalvivo.common.ext.loadImageCommon
import com.dalvivo.common.ext.setOnDelayClickListener
import com.dalvivo.common.ext.hide
import com.dalvivo.common.ext.toPx
import com.dalvivo.ecommerce.R
import com.dalvivo.ecommerce.module.base.BaseAdapter

class MediaReviewAdapter(private val onItemImageClickListener: (List<String>, String) -> Unit, private val onItemVideoClickListener: (List<String>, String) -> Unit) :
    BaseAdapter<RecyclerView.ViewHolder>() {

    sealed class Media {
        class Image(val url: String) : Media()
        class Video(val url: String) : Media()
    }

    companion object {
        private const val TYPE_IMAGE = 0
        private const val TYPE_VIDEO = 1
    }

    /**
     * Display order for every position-based method below, so item count, view type, binding and
     * the URL list all read from this one list.
     */
    private val selectedItems = mutableListOf<Media>()

    /**
     * URLs in display order with images and videos mixed, e.g. [Video v, Image a] gives [v, a].
     */
    fun getMediaUrls(): List<String> {
        return selectedItems.map {
            when (it) {
                is Media.Image -> it.url
                is Media.Video -> it.url
            }
        }
    }

    fun addImages(urls: List<String>) {
        val newImages = urls.map { Media.Image(it) }

        // A video, if present, always stays in the first position
        if (selectedItems.isNotEmpty() && selectedItems[0] is Media.Video) {
            // Example: [Video v, Image a] plus [b, c] gives [v, b, c, a], so newer images go
            // before older ones.
            selectedItems.addAll(1, newImages)
        } else {
            selectedItems.addAll(0, newImages)
        }

        // A full refresh is needed because the insertion shifts the position of every earlier row.
        notifyDataSetChanged()
    }

    fun addVideo(url: String) {
        val newVideo = Media.Video(url)

        // Each new video goes to index 0, ahead of all images, which is what addImages checks for.
        selectedItems.add(0, newVideo)

        notifyDataSetChanged()
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        // Any view type other than TYPE_IMAGE gets a video holder.
        return if (viewType == TYPE_IMAGE) {
            ReviewImageVH(
                view = inflateView(parent, R.layout.item_review_image),
                onImageClick = { url ->
                    onItemImageClickListener(getMediaUrls(), url)
                }
            ).apply {
                // 100 is converted to pixels for this screen, giving every cell the same square
                // size.
                itemView.layoutParams = ViewGroup.LayoutParams(100f.toPx(parent.context),
                    100f.toPx(parent.context)
                )
            }
        } else {
            ReviewVideoVH(view = inflateView(parent, R.layout.item_review_video), onVideoClick = { url ->
                onItemVideoClickListener(getMediaUrls(), url)
            })
                .apply {
                    itemView.layoutParams = ViewGroup.LayoutParams(100f.toPx(parent.context), 100f.toPx(parent.context))
                }
        }
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        // If the item type does not match the holder type, the safe cast skips binding and the row
        // keeps whatever it showed before.
        when (holder) {
            is ReviewImageVH -> (selectedItems[position] as? Media.Image)?.let { holder.bind(it) }
            is ReviewVideoVH -> (selectedItems[position] as? Media.Video)?.let { holder.bind(it) }
        }
    }

    override fun getItemViewType(position: Int): Int {
        return when (selectedItems[position]) {
            is Media.Image -> TYPE_IMAGE
            is Media.Video -> TYPE_VIDEO
        }
    }

    override fun getItemCount() = selectedItems.size

    class ReviewImageVH(
        view: View,
        private val onImageClick: (String) -> Unit
    ) : RecyclerView.ViewHolder(view) {

        fun bind(media: Media.Image) {
            itemView.apply {
                findViewById<ImageView>(R.id.ivImage).loadImageCommon(media.url)
                findViewById<ImageView>(R.id.ivCloseImage).hide()
                // The listener is replaced on each bind, so a recycled row reports its current
                // URL.
                setOnDelayClickListener {
                    onImageClick(media.url)
                }
            }
        }
    }

    class ReviewVideoVH(
        view: View,
        private val onVideoClick: (String) -> Unit
    ) : RecyclerView.ViewHolder(view) {

        fun bind(media: Media.Video) {
            itemView.apply {
                findViewById<ImageView>(R.id.ivCloseVideo).hide()
                // The video URL goes through the same image loader as a still preview.
                findViewById<ImageView>(R.id.ivVideo).loadImageCommon(media.url)

                setOnDelayClickListener {
                    onVideoClick(media.url)
                }
            }
        }
    }
}
