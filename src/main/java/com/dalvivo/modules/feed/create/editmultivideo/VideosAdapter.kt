/*
 * Holds the ordered list of video paths and renders each as a row that plays the file and has
 * close and edit buttons. The fragment adds paths with updateAdapter, removes them with
 * removeImage and replaces one in place with updateImage, and each call fires the matching
 * RecyclerView notification. Each VideoVH creates a LocalExoPlayerHelper on every bind and stops
 * the previous one on rebind or recycle.
 */
package com.dalvivo.modules.feed.create.editmultivideo

import android.net.Uri
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import androidx.recyclerview.widget.RecyclerView
import com.google.android.exoplayer2.ui.PlayerView
import com.dalvivo.R
import com.dalvivo.common.ext.inflateView
import com.dalvivo.modules.base.BaseAdapter
import com.dalvivo.modules.shared.LocalExoPlayerHelper
import com.dalvivo.modules.shared.utils.setOnDelayClickListener

class VideosAdapter(
    private val onClear: (String) -> Unit, private val onEdit: (String, Int) -> Unit
) : BaseAdapter<VideosAdapter.VideoVH>() {
    private val videos = mutableListOf<String>()

    fun getAdapterData(): List<String> {
        // Returns the live backing list rather than a copy.
        return videos
    }

    fun updateAdapter(videos: List<String>) {
        // Appends rather than replacing, so any paths already present stay in front.
        this.videos.addAll(videos)
        notifyDataSetChanged()
    }

    fun removeImage(path: String) {
        // The index is taken before removal so that notifyItemRemoved gets the old position. With
        // duplicate paths, only the first match is removed.
        val index = videos.indexOf(path)
        videos.remove(path)
        notifyItemRemoved(index)
    }

    fun updateImage(path: String, position: Int) {
        // Replaces the path at position, so position 1 in [a, b, c] gives [a, new, c]. The
        // position must lie within 0 until size, or removeAt throws.
        videos.removeAt(position)
        videos.add(position, path)
        notifyItemChanged(position)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): VideoVH {
        val view = parent.inflateView(R.layout.item_video)
        // Each row is the parent's measured width minus 100 pixels, so a width of 1080 gives 980.
        view.layoutParams = ViewGroup.LayoutParams(parent.measuredWidth - 100, ViewGroup.LayoutParams.WRAP_CONTENT)
        return VideoVH(view, onClear, onEdit)
    }

    override fun onBindViewHolder(holder: VideoVH, position: Int) {
        holder.bind(videos[position], position)
    }

    override fun getItemCount() = videos.size

    // A row leaving the list releases its player; bind makes a new one.
    override fun onViewRecycled(holder: VideoVH) {
        holder.localExoPlayerHelper?.stopPlayer()
    }

    class VideoVH(private val view: View, private val onClear: (String) -> Unit, private val onEdit: (String, Int) -> Unit) :
        RecyclerView.ViewHolder(view) {

        var localExoPlayerHelper: LocalExoPlayerHelper? = null

        fun bind(imagePath: String, position: Int) {
            view.run {
                // Stops the player from any earlier bind before creating a new one for this path.
                localExoPlayerHelper?.stopPlayer()
                localExoPlayerHelper = LocalExoPlayerHelper(itemView.context)
                localExoPlayerHelper?.play(findViewById<PlayerView>(R.id.playerView), Uri.parse(imagePath), true)
                findViewById<ImageView>(R.id.ivClose).setOnDelayClickListener {
                    onClear(imagePath)
                }
                findViewById<ImageView>(R.id.ivEdit).setOnDelayClickListener {
                    // The position is read at click time, so it stays correct after earlier rows
                    // have been removed.
                    onEdit(imagePath, bindingAdapterPosition)
                }
            }
        }
    }
}
