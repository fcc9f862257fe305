/*
 * Shows a list of live stream cards followed by one trailing "view more" card. The extra last
 * position is worked out from the list size by getItemCount and getItemViewType.
 * onCreateViewHolder picks the holder and its fixed width by view type, and only stream cards are
 * bound. Active sessions show a live badge and run equalizer and border animations, which are
 * applied again each time a stream card is attached to the window.
 */
package com.dalvivo.ecommerce.module.home.adapter

import com.dalvivo.common.ext.inflateView
import android.view.View
import android.view.ViewGroup
import android.view.ViewGroup.LayoutParams.MATCH_PARENT
import android.view.animation.AnimationUtils
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.airbnb.lottie.LottieAnimationView
import com.dalvivo.common.ext.loadImageAvatar
import com.dalvivo.common.ext.loadImageCommon
import com.dalvivo.common.ext.setOnDelayClickListener
import com.dalvivo.common.ext.setVisible
import com.dalvivo.common.ext.toPx
import com.dalvivo.common.widgets.CircleImageView
import com.dalvivo.ecommerce.R
import com.dalvivo.ecommerce.module.base.BaseAdapter
import com.dalvivo.ecommerce.pojo.model.StreamSessions

class HomePageLiveStreamAdapter constructor(
  private val onItemClickListener: (StreamSessions) -> Unit,
  private val onViewMoreClick: () -> Unit
) : BaseAdapter<RecyclerView.ViewHolder>() {
  /**
   * Holds only stream sessions; the view-more card has no entry and is placed by position alone.
   */
  private val items = mutableListOf<StreamSessions>()

  enum class ItemType(val value: Int) {
    ITEM_LIVE_STREAM(0), ITEM_VIEW_MORE(1)
  }

  /**
   * Replaces everything and redraws all rows; an empty list also removes the view-more card,
   * because getItemCount then returns 0.
   */
  fun updateAdapter(streamSessionsList: List<StreamSessions>) {
    items.clear()
    items.addAll(streamSessionsList)
    notifyDataSetChanged()
  }

  override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
    when (viewType) {
      ItemType.ITEM_LIVE_STREAM.value -> {
        return ItemLiveStreamVH(
          parent.inflateView(R.layout.item_home_page_live_stream),
          onItemClickListener
        ).apply {
          // Stream cards get a fixed width of 140 converted through toPx and fill the parent's
          // height.
          this.itemView.layoutParams = ViewGroup.LayoutParams(140f.toPx(parent.context), MATCH_PARENT)
        }
      }

      else -> {
        // getItemViewType only returns 0 or 1, so this branch builds the view-more card, 180 wide.
        return ItemViewMoreVH(
          parent.inflateView(R.layout.item_home_page_view_more),
          onViewMoreClick
        ).apply {
          this.itemView.layoutParams = ViewGroup.LayoutParams(180f.toPx(parent.context), MATCH_PARENT)
        }
      }
    }
  }

  // One extra trailing "view more" item when there are any streams
  override fun getItemCount(): Int {
    // For example, 4 sessions give 5 rows with position 4 as view more, while 0 sessions give 0
    // rows.
    return if (items.size == 0) 0 else items.size + 1
  }

  override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
    if (holder is ItemLiveStreamVH) {
      // The view-more holder needs no binding, because its click listener is set once in init.
      holder.bind(items[position])
    }
  }

  override fun getItemViewType(position: Int): Int {
    return if (position == items.size) ItemType.ITEM_VIEW_MORE.value else ItemType.ITEM_LIVE_STREAM.value
  }

  override fun onViewAttachedToWindow(holder: RecyclerView.ViewHolder) {
    super.onViewAttachedToWindow(holder)
    if (holder is ItemLiveStreamVH) {
      // Re-applied on attach so that an active card scrolled back into view restarts its
      // animations, not only on bind.
      holder.attachPlayAnimation()
    }
  }

  class ItemLiveStreamVH(
    view: View,
    private val onItemClickListener: (StreamSessions) -> Unit
  ) : RecyclerView.ViewHolder(view) {
    /**
     * Kept so that the click listener and attachPlayAnimation read the session most recently bound
     * to this holder.
     */
    private var streamSessions: StreamSessions? = null

    fun bind(_streamSessions: StreamSessions) {
      // Must be set before attachPlayAnimation, which reads this field.
      streamSessions = _streamSessions
      itemView.findViewById<TextView>(R.id.tvStreamName).text = streamSessions?.name ?: ""
      itemView.findViewById<TextView>(R.id.tvUserName).text = streamSessions?.user?.nameOrganizer?.userName ?: ""
      itemView.findViewById<CircleImageView>(R.id.ivUserAvatar).loadImageAvatar(streamSessions?.user?.avatar ?: "")
      itemView.findViewById<ImageView>(R.id.ivStreamImage).loadImageCommon(streamSessions?.image ?: "")
      attachPlayAnimation()
      itemView.setOnDelayClickListener {
        // Read at click time, so a recycled holder reports its current session.
        streamSessions?.let {
          onItemClickListener(it)
        }
      }
    }

    fun attachPlayAnimation() {
      // A null or false active flag hides both the badge and the equalizer, and no animation
      // starts.
      itemView.findViewById<FrameLayout>(R.id.viewLiveStreamState).setVisible(streamSessions?.active ?: false)
      itemView.findViewById<LottieAnimationView>(R.id.ivAnimationEqualizer).setVisible(streamSessions?.active ?: false)
      if (streamSessions?.active == true) {
        itemView.findViewById<LottieAnimationView>(R.id.ivAnimationEqualizer).playAnimation()
        itemView.findViewById<ImageView>(R.id.ivAnimationBorder)
          .startAnimation(AnimationUtils.loadAnimation(itemView.context, R.anim.animation_border_avatar_stream))
      }
    }
  }

  class ItemViewMoreVH(
    view: View,
    private val onViewMoreClick: () -> Unit
  ) : RecyclerView.ViewHolder(view) {
    init {
      view.findViewById<LinearLayout>(R.id.viewViewMore).setOnDelayClickListener {
        onViewMoreClick()
      }
    }
  }
}
