/*
 * Shows a paged list of notifications. updateAdapter either replaces the list or appends a page,
 * and binding the last row asks the caller for the next page through onLoadMore. The isLoading
 * flag links the two: it is set when a page is requested and cleared on any update. Each row shows
 * the creator's avatar, the name followed by the content with the name styled, a formatted time,
 * and a background that marks unread items.
 */
package com.dalvivo.modules.notification

import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView
import com.dalvivo.R
import com.dalvivo.common.ext.centerInside
import com.dalvivo.common.ext.inflateView
import com.dalvivo.common.ext.loadImagePlaceHolderGray
import com.dalvivo.modules.base.BaseAdapter
import com.dalvivo.modules.shared.utils.DateTimeUtils
import com.dalvivo.modules.shared.utils.spannableBuilder
import com.dalvivo.modules.shared.utils.toPx

class NotificationAdapter(
    private val onTapItem: ((NotificationModel) -> Any?)? = null,
    private val onLoadMore: (() -> Any?)? = null
) :
    BaseAdapter<NotificationAdapter.NotificationVH>() {
    /**
     * The adapter owns this list. Callers hand pages in and their elements are added here, so
     * later changes to the caller's list do not show up.
     */
    private val items: MutableList<NotificationModel> = mutableListOf()

    private var isLoading = false

    /**
     * forceUpdate clears and replaces everything. Otherwise the page is appended; for example, 20
     * existing items plus 10 new ones notify an insert at start 20 with count 10. The flag is
     * cleared in both branches, even for an empty page, which lets the next bind of the last row
     * request again.
     */
    fun updateAdapter(notifications: List<NotificationModel>, forceUpdate: Boolean) {
        isLoading = false
        when {
            forceUpdate -> {
                items.clear()
                items.addAll(notifications)
                notifyDataSetChanged()
            }
            else -> {
                val start = items.size
                items.addAll(notifications)
                notifyItemRangeInserted(start, notifications.size)
            }
        }
    }

    class NotificationVH(view: View, private val onTapItem: ((NotificationModel) -> Any?)? = null) :
        RecyclerView.ViewHolder(view) {

        private val avatar = itemView.findViewById<ImageView>(com.bidu.R.id.ivAvatar)
        private val title = itemView.findViewById<TextView>(com.bidu.R.id.tvTitle)
        private val timeCreateAt = itemView.findViewById<TextView>(R.id.tvTime)
        private val item = itemView.findViewById<ConstraintLayout>(R.id.itemNotification)

        fun bind(notification: NotificationModel) {
            avatar.centerInside().loadImagePlaceHolderGray(notification.avatarUserCreate)
            // The time text is cleared when the timestamp cannot be parsed.
            timeCreateAt.text = DateTimeUtils.getDateFromTimeUTC(notification.timeCreateAt)?.let {
                DateTimeUtils.getTimeFormatFromDate(it, itemView.context)
            } ?: ""

            // The creator's name is prepended and also passed as the text to style. That part gets
            // a size of 14 converted by toPx and the colorBlack80 color, while the content keeps
            // the default style.
            title.text = "${notification.userNameUserCreate} ${notification.content}".spannableBuilder(
                notification.userNameUserCreate,
                textSize = toPx(14f, itemView.context).toFloat(),
                color = ContextCompat.getColor(
                    itemView.context,
                    R.color.colorBlack80
                )
            )

            // Both branches set a color, so a recycled row never keeps the previous row's read or
            // unread background.
            item.setBackgroundColor(
                ContextCompat.getColor(
                    itemView.context,
                    if (notification.stateRead.not()) R.color.colorGreyBackground else R.color.colorWhite
                )
            )

            // The listener is replaced on every bind, so a recycled holder reports the
            // notification it currently shows.
            itemView.setOnClickListener { onTapItem?.invoke(notification) }
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): NotificationVH {
        // Each holder receives the tap callback and invokes it with its bound notification.
        return NotificationVH(
            parent.inflateView(
                R.layout.item_community_notification
            ), onTapItem
        )
    }

    override fun getItemCount(): Int = items.size

    override fun onBindViewHolder(holder: NotificationVH, position: Int) {
        // Request the next page once the last item is bound
        if (position >= itemCount - 1 && !isLoading) {
            // With 15 items, binding position 14 fires this. The flag then stops later binds of
            // the last row from repeating the request until updateAdapter clears it.
            onLoadMore?.invoke()
            isLoading = true
        }
        holder.bind(items[position])
    }
}
