/*
 * A RecyclerView adapter that lists albums. Each row shows the first file as a cover, the album
 * name and the file count. Tapping the cover reports the row's adapter position to the callback
 * given to the constructor. setData replaces the whole list and redraws every row.
 */
package com.dalvivo.seller.module.pick_image_library

import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.dalvivo.common.ext.loadImageCommon
import com.dalvivo.common.ext.setOnDelayClickListener
import com.dalvivo.seller.R
import com.dalvivo.seller.module.base.BaseAdapter
import kotlinx.android.synthetic.main.item_album_gallery.view.*

class AlbumGalleryAdapter(val onItemClick: (position: Int) -> Unit) :
    BaseAdapter<AlbumGalleryAdapter.AlbumGalleryViewHolder>() {


    inner class AlbumGalleryViewHolder(
        view: View,
        onItemClick: (position: Int) -> Unit
    ) : RecyclerView.ViewHolder(view) {
        fun bind(
            album: Album
        ) {
            itemView.run {
                // An album with no files loads no cover image.
                if (album.files.size > 0) {
                    imgGallery.loadImageCommon(album.files.first().path)
                }
                tvNameAlbum.text = album.name
                tvCountImage.text = album.files.size.toString()

                imgGallery.setOnDelayClickListener {
                    // The position is read when the click happens, not at bind time, so it follows
                    // later moves of the row.
                    onItemClick.invoke(absoluteAdapterPosition)
                }
            }
        }
    }

    private var listAlbums = listOf<Album>()

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): AlbumGalleryViewHolder {
        val view = inflateView(parent, R.layout.item_album_gallery)
        return AlbumGalleryViewHolder(view, onItemClick)
    }

    override fun getItemCount(): Int {
        return listAlbums.size
    }

    override fun onBindViewHolder(holder: AlbumGalleryViewHolder, position: Int) {
        holder.bind(listAlbums[position])
    }

    fun setData(items: List<Album>) {
        // The list is kept by reference rather than copied.
        listAlbums = items
        notifyDataSetChanged()
    }
}
