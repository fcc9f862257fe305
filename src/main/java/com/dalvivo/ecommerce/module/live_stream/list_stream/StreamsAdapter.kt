/*
 * Shows a paged list of stream sessions and asks its owner for the next page as the user scrolls
 * near the end. The caller feeds pages through updateAdapter, either appending them or replacing
 * the list, and the adapter's own items list is the only source for counts and binding.
 * onBindViewHolder calls onLoadMore once and sets isLoading, which stays set until updateAdapter
 * delivers the next page.
 */
package com.dalvivo.ecommerce.module.live_stream.list_stream

import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.dalvivo.common.ext.getDefault
import com.dalvivo.common.ext.formatToString
import com.dalvivo.common.ext.loadImageAvatar
import com.dalvivo.common.ext.loadImageCommon
import com.dalvivo.common.ext.setOnDelayClickListener
import com.dalvivo.common.ext.setVisible
import com.dalvivo.ecommerce.R
import com.dalvivo.ecommerce.module.base.BaseAdapter
import com.dalvivo.ecommerce.pojo.model.StreamSessions
import kotlinx.android.synthetic.main.item_live_stream.view.*

class StreamsAdapter(
    private val onLoadMore: () -> Unit,
    private val onStreamClicked: (StreamSessions) -> Unit,
) :
    BaseAdapter<StreamsAdapter.StreamVH>() {
    private val items = mutableListOf<StreamSessions>()

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): StreamVH {
        return StreamVH(
            inflateView(parent, R.layout.item_live_stream),
            onStreamClicked
        )
    }

    override fun getItemCount() = items.size

    // With forceUpdate the list is replaced and fully redrawn. Otherwise the page is appended and
    // only the new range is announced: 10 existing items plus 5 new ones gives
    // notifyItemRangeInserted(10, 5).
    fun updateAdapter(streams: List<StreamSessions>, forceUpdate: Boolean = false) {
        if (forceUpdate) {
            items.clear()
            items.addAll(streams)
            notifyDataSetChanged()
        } else {
            val size = items.size
            items.addAll(streams)
            notifyItemRangeInserted(size, streams.size)
        }
        // Clearing the flag here lets the next scroll near the end request another page.
        isLoading = false
    }

    fun replaceAdapterItems(items: List<StreamSessions>) {
        this.items.clear()
        this.items.addAll(items)
        notifyDataSetChanged()
    }

    // Returns a copy, so callers cannot change the adapter's list without the matching
    // notifications.
    fun getStreams() = ArrayList(items)

    private var isLoading: Boolean = false
    override fun onBindViewHolder(holder: StreamVH, position: Int) {
        holder.bind(items[position])
        // Request the next page once binding gets close to the end of a full list
        if (!isLoading && items.size >= 10 && (position + 2) == items.lastIndex) {
            isLoading = true
            onLoadMore.invoke()
        }
    }

    class StreamVH(view: View, private val onStreamClicked: (StreamSessions) -> Unit) :
        RecyclerView.ViewHolder(view) {
        fun bind(streamSessions: StreamSessions) {
            itemView.run {
                ivUserAvatar.loadImageAvatar(streamSessions.user?.avatar ?: "")
                tvUserName.text = streamSessions.user?.nameOrganizer?.userName
                tvStreamName.text = streamSessions.name ?: ""
                ivStreamImage.loadImageCommon(streamSessions.image ?: "")
                tvViewCountStream.text =
                    context.getString(R.string.s_view, formatToString(streamSessions.view.getDefault()))
                // A null active flag hides the watch-live marker.
                viewWatchLive.setVisible(streamSessions.active ?: false)
                setOnDelayClickListener {
                    onStreamClicked.invoke(streamSessions)
                }
            }
        }
    }
}
