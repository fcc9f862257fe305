/*
 * Holds the review form's media slots: slot 0 is for a video, and the slots after it are for
 * images. updateData rebuilds the slots from saved URLs. updateVideo and updateImage fill slots
 * after the user picks files. getMedias and getImageEmptyCount read the current state back for the
 * view holders' callbacks. The view type of each item picks a video or image holder, and both
 * inflate the same square layout.
 */
package com.dalvivo.ecommerce.module.review_manager.create

import android.view.LayoutInflater
import android.view.ViewGroup
import com.dalvivo.common.ext.getDefault
import com.dalvivo.common.utils.VideoUtils
import com.dalvivo.ecommerce.R
import com.dalvivo.ecommerce.module.base.BaseAdapter
import com.dalvivo.ecommerce.module.review_manager.create.model.RatingMediaModel

class RatingMediaAdapter(
    private val onSelectImageClickListener: ((ratingMediaModel: RatingMediaModel, imageCount: Int) -> Unit),
    private val onSelectVideoClickListener: ((ratingMediaModel: RatingMediaModel) -> Unit),
    private val onViewMediaClickListener: ((medias: List<String>, position: Int) -> Unit),
    private val onRemoveMediaListener: ((ratingMediaModel: RatingMediaModel) -> Unit)
) : BaseAdapter<RatingMediaViewHolder>() {

    private val items: MutableList<RatingMediaModel> = mutableListOf()

    fun updateData(data: List<String>, orderItemID: String) {
        items.clear()
        items.addAll(RatingMediaModel.getListMedia(orderItemID))

        // Splits the URLs by isVideo. Either side is null when no URL falls into it.
        val (listVideo, listImage) = data.groupBy { VideoUtils.isVideo(it) }.run {
            get(true) to get(false)
        }

        // Only the first video is kept; with no video, slot 0 is set to null.
        items[0].url = listVideo?.firstOrNull()
        // Images 0–4 go to slots 1–5, and any further images are dropped. For example, with 7
        // images the last 2 are ignored.
        listImage.orEmpty().forEachIndexed { index, imageUrl ->
            if (index <= 4) {
                items[index.inc()].url = imageUrl
            }
        }

        notifyDataSetChanged()
    }

    /**
     * Returns 0, the changed position, for a video path. Anything else returns null and changes
     * nothing.
     */
    fun updateVideo(filePath: String): Int? {
        if (VideoUtils.isVideo(filePath)) {
            items[0].url = filePath
            notifyItemChanged(0)

            return 0
        }

        return null
    }

    /**
     * Fills blank image slots in order from slot 1 with the picked files until the files run out.
     * Files left over are ignored. Returns the first empty image slot found before filling, or
     * null.
     */
    fun updateImage(files: List<String>): Int? {
        if (files.isNullOrEmpty()) return null

        // This is taken before the loop fills anything. It is null when no image slot is empty.
        val index = items.withIndex().drop(1).firstOrNull { it.value.isEmpty() }?.index

        val iterator = files.iterator()

        items.forEachIndexed { index, ratingMediaModel ->
            // Skip index 0, which holds the video
            if (ratingMediaModel.url.isNullOrBlank() && index > 0 && iterator.hasNext()) {
                ratingMediaModel.url = iterator.next()
                notifyItemChanged(index)
            }
        }

        return index
    }

    /**
     * Lists the non-blank URLs in slot order, so a video, when present, is at position 0.
     */
    fun getMedias(): List<String> = items.map { it.url?.takeIf { s -> s.isNotBlank() } }.filterNotNull()

    /**
     * Counts empty image slots, skipping the video slot, so the picker knows how many images still
     * fit.
     */
    fun getImageEmptyCount(): Int {
        return items.drop(1).count { it.isEmpty() }
    }

    override fun getItemCount(): Int = items.size

    override fun getItemViewType(position: Int): Int {
        return items[position].type.value
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RatingMediaViewHolder {
        // View type 0 comes from the model type and selects the video holder.
        val holder = if (viewType == 0) {
            val view = LayoutInflater.from(parent.context).inflate(R.layout.item_add_media_gray_4dp, parent, false)

            RatingVideoViewHolder(
                view = view,
                onAddVideoListener = onSelectVideoClickListener,
                onVideoClickListener = {
                    onViewMediaClickListener(getMedias(), 0)
                },
                onRemoveVideoListener = onRemoveMediaListener
            )
        } else {
            val view = LayoutInflater.from(parent.context).inflate(R.layout.item_add_media_gray_4dp, parent, false)

            RatingImageViewHolder(
                view = view,
                onAddImageClickListener = {
                    onSelectImageClickListener(it, getImageEmptyCount())
                },
                onImageClickListener = { url ->
                    val index = getMedias().indexOfFirst { it == url }.takeIf { it >= 0 }.getDefault()

                    onViewMediaClickListener(getMedias(), index)
                },
                onRemoveImageListener = onRemoveMediaListener
            )
        }

        // Makes a square cell 106/375 of the screen width. For example, 1080 px × 106 / 375 gives
        // 305 px, after integer division.
        val width = parent.context.resources.displayMetrics.widthPixels * 106 / 375

        holder.itemView.layoutParams = ViewGroup.LayoutParams(width, width)

        return holder
    }

    override fun onBindViewHolder(holder: RatingMediaViewHolder, position: Int) {
        val item = items[position]

        holder.bind(item)
    }
}
