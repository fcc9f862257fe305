/*
 * Shows up to four thumbnails of the images and videos picked for a review, while keeping the full
 * list of picked media behind them. addImages and addVideo change the backing list and redraw
 * everything. getItemViewType picks one of four cell kinds from each item's type and position,
 * onCreateViewHolder builds the matching holder, and onBindViewHolder fills it. Each click hands
 * the caller the tapped URL plus the URLs of every stored item, not only the four visible.
 */
package com.dalvivo.ecommerce.module.review.order

import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.dalvivo.common.ext.hide
import com.dalvivo.common.ext.inflateView
import com.dalvivo.common.ext.loadImageCommon
import com.dalvivo.common.ext.setOnDelayClickListener
import com.dalvivo.common.ext.setVisible
import com.dalvivo.common.ext.toPx
import com.dalvivo.ecommerce.R
import com.dalvivo.ecommerce.module.base.BaseAdapter

/**
 * Both callbacks receive (all stored URLs, tapped URL); the list mixes images and videos because
 * getMediaUrls does not filter by type.
 */
class MediaReviewV2Adapter(
    private val onItemImageClickListener: (listImage: List<String>, imageUrl: String) -> Unit,
    private val onItemVideoClickListener: (listVideo: List<String>, videoUrl: String) -> Unit,
) : BaseAdapter<RecyclerView.ViewHolder>() {

    sealed class Media {
        class Image(val url: String) : Media()
        class Video(val url: String) : Media()
    }

    companion object {
        private const val TYPE_IMAGE = 0
        private const val TYPE_VIDEO = 1
        private const val TYPE_IMAGE_HAVE_MORE = 2
        private const val TYPE_VIDEO_HAVE_MORE = 3
    }
    /**
     * Backing store in display order; it may hold more than four items, and the extra ones only
     * feed the "+N" count and the click lists.
     */
    private val selectedItems = mutableListOf<Media>()

    /**
     * Copies every stored URL in list order, so [video, image, image] yields three URLs with the
     * video first.
     */
    fun getMediaUrls(): List<String> {
        val mediaList = mutableListOf<String>()
        selectedItems.forEach { media ->
            when (media) {
                is Media.Image -> {
                    mediaList.add(media.url)
                }

                is Media.Video -> {
                    mediaList.add(media.url)
                }
            }
        }
        return mediaList
    }

    /**
     * Every branch overrides the inflated layout's size with a square of 80 converted by toPx; the
     * click lambdas call getMediaUrls at tap time, so they see the list as it is then.
     */
    override fun onCreateViewHolder(
        parent: ViewGroup,
        viewType: Int,
    ): RecyclerView.ViewHolder = when (viewType) {
        TYPE_IMAGE -> ReviewImageVH(parent.inflateView(R.layout.item_review_image)) { url ->
            onItemImageClickListener.invoke(getMediaUrls(), url)
        }.apply {
            this.itemView.layoutParams =
                ViewGroup.LayoutParams(80f.toPx(parent.context), 80f.toPx(parent.context))
        }

        TYPE_VIDEO -> ReviewVideoVH(parent.inflateView(R.layout.item_review_video)) { url ->
            onItemVideoClickListener.invoke(getMediaUrls(), url)
        }.apply {
            this.itemView.layoutParams =
                ViewGroup.LayoutParams(80f.toPx(parent.context), 80f.toPx(parent.context))
        }

        TYPE_IMAGE_HAVE_MORE -> ReviewImageHaveMoreMediaVH(parent.inflateView(R.layout.item_review_image_have_more_media)) { url ->
            onItemImageClickListener.invoke(getMediaUrls(), url)
        }.apply {
            this.itemView.layoutParams =
                ViewGroup.LayoutParams(80f.toPx(parent.context), 80f.toPx(parent.context))
        }

        else -> ReviewVideoHaveMoreMediaVH(parent.inflateView(R.layout.item_review_image_have_more_media)) { url ->
            onItemVideoClickListener.invoke(getMediaUrls(), url)
        }.apply {
            this.itemView.layoutParams =
                ViewGroup.LayoutParams(80f.toPx(parent.context), 80f.toPx(parent.context))
        }
    }

    /**
     * The safe casts leave a holder unbound if the item at that position is not the Media subtype
     * it expects.
     */
    override fun onBindViewHolder(
        holder: RecyclerView.ViewHolder,
        position: Int,
    ) {
        when (holder) {
            is ReviewImageVH -> (selectedItems[position] as? Media.Image)?.let { holder.bind(it) }
            is ReviewVideoVH -> (selectedItems[position] as? Media.Video)?.let { holder.bind(it) }
            is ReviewImageHaveMoreMediaVH -> (selectedItems[position] as? Media.Image)?.let {
                // Hidden count is the total minus the four shown: with 7 items the fourth cell
                // shows "+ 3"; with exactly 4 it is 0 and the overlay stays hidden.
                holder.bind(
                    it,
                    selectedItems.size - 4
                )
            }

            is ReviewVideoHaveMoreMediaVH -> (selectedItems[position] as? Media.Video)?.let {
                holder.bind(
                    it,
                    selectedItems.size - 4
                )
            }
        }
    }

    // The fourth cell carries the overlay with the count of media not shown.
    override fun getItemViewType(position: Int): Int = when {
        // Position 3 exists only when at least four items are stored, because getItemCount caps at
        // four.
        position == 3 -> {
            if (selectedItems[position] is Media.Image) TYPE_IMAGE_HAVE_MORE else TYPE_VIDEO_HAVE_MORE
        }

        else -> {
            if (selectedItems[position] is Media.Image) TYPE_IMAGE else TYPE_VIDEO
        }
    }


    // At most four cells are shown.
    override fun getItemCount(): Int = if (selectedItems.size <= 4) selectedItems.size else 4

    /**
     * Plain image cell; the close button is hidden, so this cell offers no remove action.
     */
    class ReviewImageVH(
        view: View,
        private val onImageClick: (url: String) -> Unit,
    ) : RecyclerView.ViewHolder(view) {

        fun bind(media: Media.Image) {
            itemView.findViewById<ImageView>(R.id.ivImage).loadImageCommon(media.url)
            itemView.findViewById<ImageView>(R.id.ivCloseImage).hide()
            itemView.setOnDelayClickListener { onImageClick.invoke(media.url) }
        }
    }

    class ReviewVideoVH(
        view: View,
        private val onVideoClick: (url: String) -> Unit,
    ) : RecyclerView.ViewHolder(view) {

        fun bind(media: Media.Video) {
            itemView.findViewById<ImageView>(R.id.ivCloseVideo).hide()
            itemView.findViewById<ImageView>(R.id.ivVideo)
                .loadImageCommon(media.url, R.color.colorBlack)
            itemView.setOnDelayClickListener { onVideoClick.invoke(media.url) }
        }
    }

    class ReviewImageHaveMoreMediaVH(
        view: View, private val onImageClick: (url: String) -> Unit,
    ) : RecyclerView.ViewHolder(view) {
        /**
         * The "+ N" text and its frame are shown only when N is above zero.
         */
        fun bind(media: Media.Image, mediaCount: Int) {
            itemView.findViewById<ImageView>(R.id.ivCloseImageHaveMoreMedia).hide()
            itemView.findViewById<ImageView>(R.id.ivImageHaveMoreMedia)
                .loadImageCommon(media.url)
            itemView.setOnDelayClickListener { onImageClick.invoke(media.url) }
            itemView.findViewById<TextView>(R.id.tvCountImage).text = "+ ${mediaCount}"
            itemView.findViewById<TextView>(R.id.tvCountImage).setVisible(mediaCount > 0)
            itemView.findViewById<FrameLayout>(R.id.viewCountImage).setVisible(mediaCount > 0)
        }
    }

    class ReviewVideoHaveMoreMediaVH(
        view: View,
        private val onVideoClick: (url: String) -> Unit,
    ) : RecyclerView.ViewHolder(view) {

        /**
         * Same as the image variant, but clicks go to the video callback; the thumbnail is loaded
         * from the video URL.
         */
        fun bind(media: Media.Video, mediaCount: Int) {
            itemView.findViewById<ImageView>(R.id.ivCloseImageHaveMoreMedia).hide()
            itemView.findViewById<ImageView>(R.id.ivImageHaveMoreMedia)
                .loadImageCommon(media.url)
            itemView.setOnDelayClickListener { onVideoClick.invoke(media.url) }
            itemView.findViewById<TextView>(R.id.tvCountImage).text = "+ ${mediaCount}"
            itemView.findViewById<TextView>(R.id.tvCountImage).setVisible(mediaCount > 0)
            itemView.findViewById<FrameLayout>(R.id.viewCountImage).setVisible(mediaCount > 0)

        }
    }



    /**
     * Inserts the batch as one block in its own order, ahead of older images but behind a leading
     * video: [V, I1] plus [I2, I3] gives [V, I2, I3, I1]. With no leading video the batch goes to
     * index 0. notifyDataSetChanged then rebinds every cell, which also refreshes the overlay
     * count.
     */
    fun addImages(urls: List<String>) {
        if (selectedItems.isNotEmpty() && selectedItems[0] is Media.Video) {
            selectedItems.addAll(1, urls.map { Media.Image(it) })
        } else {
            selectedItems.addAll(0, urls.map { Media.Image(it) })
        }
        notifyDataSetChanged()
    }

    /**
     * Always inserts at index 0, so the newest video becomes the first cell, ahead of any images.
     */
    fun addVideo(url: String) {
        selectedItems.add(0, Media.Video(url))
        notifyDataSetChanged()
    }


}
