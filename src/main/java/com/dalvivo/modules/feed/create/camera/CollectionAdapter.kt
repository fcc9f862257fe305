package com.dalvivo.modules.feed.create.camera

import android.graphics.Color
import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.bumptech.glide.Glide
import java.io.File

/**
 * The gallery grid of the post picker: image or video files, square cells. A tap previews the
 * file (onClick) and selects it: alone while multiple select is off, added or removed while it is
 * on, up to imageLimit images or videoLimit videos. A selected cell shows its order number.
 */
class CollectionAdapter(
    private val imageLimit: Int,
    private val videoLimit: Int,
    private val onClick: (File) -> Unit
) : RecyclerView.Adapter<CollectionAdapter.MediaVH>() {

    private val files = ArrayList<File>()
    private var isImageType = true
    private var isMultipleSelect = false

    val selectedMedia = ArrayList<File>()

    fun isSelectedImageType(): Boolean = isImageType

    fun isEnableMultipleSelect(): Boolean = isMultipleSelect

    /** Turns multiple select on or off; turning it off keeps only the last selected file. */
    fun setMultipleSelect() {
        isMultipleSelect = !isMultipleSelect
        if (!isMultipleSelect && selectedMedia.size > 1) {
            val last = selectedMedia.last()
            selectedMedia.clear()
            selectedMedia.add(last)
        }
        notifyDataSetChanged()
    }

    /** Shows files (images when isImage, else videos); the first one starts selected. */
    fun updateAdapter(files: List<File>, isImage: Boolean) {
        this.files.clear()
        this.files.addAll(files)
        isImageType = isImage
        selectedMedia.clear()
        files.firstOrNull()?.let { selectedMedia.add(it) }
        notifyDataSetChanged()
    }

    fun resetSelectedMedia() {
        selectedMedia.clear()
        notifyDataSetChanged()
    }

    override fun getItemCount(): Int = files.size

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): MediaVH {
        val context = parent.context
        val cell = SquareFrameLayout(context)
        cell.layoutParams = RecyclerView.LayoutParams(
            ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT
        )
        val image = ImageView(context).apply {
            scaleType = ImageView.ScaleType.CENTER_CROP
            layoutParams = FrameLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT
            )
        }
        val badge = TextView(context).apply {
            setTextColor(Color.WHITE)
            setBackgroundColor(0x99000000.toInt())
            gravity = Gravity.CENTER
            layoutParams = FrameLayout.LayoutParams(
                ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT,
                Gravity.TOP or Gravity.END
            )
        }
        cell.addView(image)
        cell.addView(badge)
        return MediaVH(cell, image, badge)
    }

    override fun onBindViewHolder(holder: MediaVH, position: Int) {
        val file = files[position]
        Glide.with(holder.image).load(file).into(holder.image)
        val order = selectedMedia.indexOf(file)
        holder.badge.visibility = if (order >= 0) View.VISIBLE else View.GONE
        holder.badge.text = if (order >= 0) (order + 1).toString() else ""
        holder.itemView.setOnClickListener {
            select(file)
            onClick(file)
        }
    }

    private fun select(file: File) {
        if (!isMultipleSelect) {
            selectedMedia.clear()
            selectedMedia.add(file)
        } else if (selectedMedia.contains(file)) {
            selectedMedia.remove(file)
        } else if (selectedMedia.size < if (isImageType) imageLimit else videoLimit) {
            selectedMedia.add(file)
        }
        notifyDataSetChanged()
    }

    class MediaVH(view: View, val image: ImageView, val badge: TextView) : RecyclerView.ViewHolder(view)

    /** A cell as tall as it is wide. */
    private class SquareFrameLayout(context: android.content.Context) : FrameLayout(context) {
        override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
            super.onMeasure(widthMeasureSpec, widthMeasureSpec)
        }
    }
}
