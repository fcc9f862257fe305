/*
 * Shows albums as RecyclerView rows, each with a thumbnail from its first file, the album name and
 * the file count. setData replaces the whole list and redraws every row. A tap on a thumbnail
 * reports the row's adapter position through onItemClick, and the caller maps that position back
 * to an album in the list it passed.
 */
package com.dalvivo.modules.feed.create.camera

import android.annotation.SuppressLint
import android.view.View
import android.view.ViewGroup

import androidx.recyclerview.widget.RecyclerView

import com.dalvivo.R
import com.dalvivo.common.ext.loadImagePlaceHolderGray
import com.dalvivo.common.ext.inflateView
import com.dalvivo.modules.base.BaseAdapter
import com.dalvivo.modules.shared.utils.setOnDelayClickListener
import kotlinx.android.synthetic.main.item_album_gallery.view.*

class AlbumGalleryAdapter(
        val onItemClick: (itemPosition: Int) -> Unit
) : BaseAdapter<AlbumGalleryAdapter.AlbumGalleryViewHolder>() {
    // Starts empty, so no rows show until setData is called.
    private var listAlbums: List<Album> = emptyList()

    @SuppressLint("NotifyDataSetChanged")
    fun setData(items: List<Album>) {
        listAlbums = items
        notifyDataSetChanged()
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): AlbumGalleryViewHolder {
        return AlbumGalleryViewHolder(parent.inflateView(R.layout.item_album_gallery), onItemClick)
    }

    override fun onBindViewHolder(holder: AlbumGalleryViewHolder, position: Int) {
        val item = listAlbums[position]
        holder.bind(item)
    }

    override fun getItemCount() = listAlbums.size

    inner class AlbumGalleryViewHolder(view: View, onItemClick: (itemPosition: Int) -> Unit) : RecyclerView.ViewHolder(view) {
        fun bind(album: Album) {
            itemView.run {
                // An empty album clears the image, so a recycled row doesn't keep another album's
                // thumbnail.
                if (album.files.isNotEmpty()) {
                    imgGallery.loadImagePlaceHolderGray(album.files.first().path)
                } else {
                    imgGallery.setImageDrawable(null)
                }
                tvNameAlbum.text = album.name
                tvCountImage.text = album.files.size.toString()
                imgGallery.setOnDelayClickListener {
                    // The position is read at tap time, not bind time, so it stays current after
                    // moves. It can be NO_POSITION while the row is being removed.
                    onItemClick(absoluteAdapterPosition)
                }
            }
        }
    }
}
