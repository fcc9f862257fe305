/*
 * Fills a ranked list of live stream sessions, numbering rows from 1 in list order. updateAdapter
 * replaces the whole list, and each bind call gets the row's rank and whether to draw a divider
 * under it. Row clicks hand the bound session to the callback given to the constructor.
 */
package com.dalvivo.seller.module.statistics.user_trend

import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.dalvivo.common.ext.inVisible
import com.dalvivo.common.ext.loadImageCommon
import com.dalvivo.common.ext.setColorText
import com.dalvivo.common.ext.setOnDelayClickListener
import com.dalvivo.common.ext.setVisible
import com.dalvivo.common.ext.show
import com.dalvivo.common.utils.DateTimeUtils
import com.dalvivo.seller.R
import com.dalvivo.seller.module.base.BaseAdapter
import com.dalvivo.seller.pojo.model.StreamSessions
import kotlinx.android.synthetic.main.item_user_trend_livestream.view.*

class UserTrendLiveStreamAdapter(
    private val onStreamClicked : (StreamSessions) -> Unit
) : BaseAdapter<UserTrendLiveStreamAdapter.ProductRankVH>() {

    // The adapter keeps its own list, so later changes to the list passed to updateAdapter do not
    // show until updateAdapter is called again.
    private val items = mutableListOf<StreamSessions>()

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ProductRankVH {
        return ProductRankVH(
            inflateView(
                parent,
                R.layout.item_user_trend_livestream
            ), onStreamClicked = onStreamClicked
        )
    }

    fun updateAdapter(streamSessions: List<StreamSessions>) {
        this.items.clear()
        this.items.addAll(streamSessions)
        // Redraws every row, because a full replace gives no per-item change positions.
        notifyDataSetChanged()
    }

    override fun getItemCount(): Int {
        return items.size
    }

    override fun onBindViewHolder(holder: ProductRankVH, position: Int) {
        // With three items, position 2 binds as rank 3 and hides its divider, because it is the
        // last index.
        holder.bind(items[position], position + 1, position != items.lastIndex)
    }

    class ProductRankVH(
        view: View,
        private val onStreamClicked: (StreamSessions) -> Unit
    ) : RecyclerView.ViewHolder(view) {

        fun bind(stream: StreamSessions, rank: Int, isShowItemDecoration: Boolean) {
            itemView.run {
                tvProductName.text = stream.name
                tvRank.text = rank.toString()
                stream.image?.let { ivProductAvatar.loadImageCommon(it) }
                tvViewCount.text = context.getString(R.string.live_stream_view_count, stream.view.toString())
                // A missing start time sets the text to null, which clears any time left from an
                // earlier bind.
                tvTime.text = stream.timeWillStart?.let {
                    DateTimeUtils.convertUTCToDateString(
                        it,
                        "yyyy-MM-dd HH:mm"
                    )
                }
                // The listener captures this stream, so a recycled row that is bound again reports
                // its new session.
                setOnDelayClickListener { onStreamClicked.invoke(stream) }
                viewLine.setVisible(isShowItemDecoration)
                // Ranks 1 to 3 show the top badge with white text, and all lower ranks show the
                // other badge with black text. Both branches set every view, so a recycled row
                // does not keep the previous rank's look.
                if (rank <= 3) {
                    ivTopRank.show()
                    ivOtherRank.inVisible()
                    tvRank.setColorText(R.color.colorWhite)
                } else {
                    ivTopRank.inVisible()
                    ivOtherRank.show()
                    tvRank.setColorText(R.color.colorBlack)
                }
            }
        }
    }
}
