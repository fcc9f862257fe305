/*
 * Shows a list of stream sessions followed by one extra "view more" cell, and sends clicks back
 * through the two constructor callbacks. updateAdapter replaces the backing list and redraws.
 * getItemViewType marks the position equal to the list size as the extra cell, and
 * onCreateViewHolder builds the matching holder with a fixed width of 100 passed through toPx.
 * Binding a stream holder stores its session, fills in the name, view count and image, and toggles
 * the live animation. onViewAttachedToWindow runs that toggle again, so an active cell plays its
 * animation whenever it comes back on screen.
 */
package com.dalvivo.modules.main.discovery

import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import androidx.recyclerview.widget.RecyclerView.ViewHolder
import com.airbnb.lottie.LottieAnimationView
import com.dalvivo.R
import com.dalvivo.common.ext.formatToString
import com.dalvivo.common.ext.getDefault
import com.dalvivo.common.ext.loadImageCommon
import com.dalvivo.common.ext.setVisible
import com.dalvivo.common.ext.toPx
import com.dalvivo.ecommerce.module.home.adapter.HomePageLiveStreamAdapter
import com.dalvivo.ecommerce.pojo.model.StreamSessions
import com.dalvivo.common.ext.inflateView
import com.dalvivo.modules.base.BaseAdapter
import com.dalvivo.modules.shared.utils.setOnDelayClickListener
import com.dalvivo.modules.shared.widgets.CircleImageView

class DiscoveryLiveStreamAdapter(
    private val onItemClickListener: (stream: StreamSessions?) -> Unit,
    private val onViewMoreClickListener: () -> Unit
) : BaseAdapter<ViewHolder>() {

    /**
     * Only updateAdapter changes this list, so positions 0 until items.size map straight to
     * sessions.
     */
    private val items = mutableListOf<StreamSessions>()

    companion object {
        private const val TYPE_LIVESTREAM = 0
        private const val TYPE_VIEW_MORE = 1
    }

    /**
     * Copies the elements into items instead of keeping the caller's list, so later changes to
     * that list show only after the next call. notifyDataSetChanged redraws every cell because no
     * diff is computed.
     */
    fun updateAdapter(streamSessionsList: List<StreamSessions>) {
        items.apply {
            clear()
            addAll(streamSessionsList)
        }
        notifyDataSetChanged()
    }


    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        // Any view type that does not equal this item-type value falls through to the view-more
        // branch.
        if (viewType == HomePageLiveStreamAdapter.ItemType.ITEM_LIVE_STREAM.value) {
            val livestreamVH =
                ItemLiveStreamVH(
                    parent.inflateView(R.layout.item_discovery_live_stream),
                    onItemClickListener = onItemClickListener
                )
            // Replaces the inflated layout params: the width is 100 converted by toPx for the
            // parent's context, and the height matches the parent.
            livestreamVH.itemView.layoutParams = ViewGroup.LayoutParams(100f.toPx(parent.context), ViewGroup.LayoutParams.MATCH_PARENT)
            return livestreamVH
        } else {
            val viewMoreVH =
                ItemViewMoreVH(
                    parent.inflateView(R.layout.item_discovery_view_more),
                    onViewMoreClicked = onViewMoreClickListener
                )
            viewMoreVH.itemView.layoutParams = ViewGroup.LayoutParams(100f.toPx(parent.context), ViewGroup.LayoutParams.MATCH_PARENT)
            return viewMoreVH
        }
    }

    /** One extra slot for the trailing "view more" item when there are streams **/
    override fun getItemCount() = if (items.size == 0) 0 else items.size + 1

    /**
     * The holder's class decides what is bound, not the position. A stream holder uses position as
     * an index into items, which works because the other type only appears at position items.size.
     */
    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        (holder as? ItemLiveStreamVH)?.bind(items[position])
        (holder as? ItemViewMoreVH)?.bind()
    }

    /**
     * With 3 streams, positions 0 to 2 give TYPE_LIVESTREAM and position 3 gives TYPE_VIEW_MORE.
     * With an empty list getItemCount is 0, so this is never asked.
     */
    override fun getItemViewType(position: Int) =
        if (position == items.size) {
            TYPE_VIEW_MORE
        } else {
            TYPE_LIVESTREAM
        }

    /**
     * A holder can be attached again without being rebound, so visibility and playback are
     * refreshed here as well as in bind.
     */
    override fun onViewAttachedToWindow(holder: ViewHolder) {
        super.onViewAttachedToWindow(holder)
        (holder as? ItemLiveStreamVH)?.attachPlayAnimation()
    }

    /** Stream viewHolder **/
    class ItemLiveStreamVH(
        view: View,
        private val onItemClickListener: (stream: StreamSessions?) -> Unit
    ) : RecyclerView.ViewHolder(view) {

        /**
         * Holds the session from the last bind and is null before the first one. The click handler
         * and attachPlayAnimation both read it.
         */
        var streamSessions: StreamSessions? = null
        fun bind(_streamSessions: StreamSessions) {
            streamSessions = _streamSessions
            val streamImageUrl = _streamSessions.image ?: ""
            val userName = _streamSessions.user?.nameOrganizer?.userName
            // An active session shows view and any other shows viewMax, each passed through
            // getDefault before it is formatted into the s_view string.
            val view = if (streamSessions?.active == true) _streamSessions.view.getDefault() else _streamSessions.viewMax.getDefault()

            with(itemView) {
                findViewById<TextView>(R.id.tvUserName).text = userName
                findViewById<TextView>(R.id.tvViewCount).text = context.getString(R.string.s_view, view.formatToString())
                findViewById<CircleImageView>(R.id.ivStreamImage).loadImageCommon(streamImageUrl)
                attachPlayAnimation()
                // The lambda reads streamSessions when the click happens, not at bind time, so a
                // recycled holder reports the session it holds at that moment.
                setOnDelayClickListener {
                    onItemClickListener.invoke(streamSessions)
                }
            }
        }

        /**
         * The frame and the equalizer are visible only for an active session and hidden otherwise,
         * including before any bind. Playback starts only in the active case.
         */
        fun attachPlayAnimation() {
            itemView.findViewById<FrameLayout>(R.id.viewAnimationLiveStream).setVisible(streamSessions?.active == true)
            itemView.findViewById<LottieAnimationView>(R.id.ivAnimationEqualizer).setVisible(streamSessions?.active == true)
            if (streamSessions?.active == true) {
                itemView.findViewById<LottieAnimationView>(R.id.ivAnimationEqualizer).playAnimation()
            }
        }
    }

    /** View more viewHolder **/
    class ItemViewMoreVH(
        view: View,
        private val onViewMoreClicked: () -> Unit
    ) : RecyclerView.ViewHolder(view) {
        /**
         * The click listener is set again on every bind. This holder stores no data of its own.
         */
        fun bind() {
            itemView.setOnDelayClickListener {
                onViewMoreClicked()
            }
        }
    }
}
