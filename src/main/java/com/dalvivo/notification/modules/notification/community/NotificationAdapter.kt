/*
 * Shows community notifications in a RecyclerView list and asks for the next page when the last
 * row is bound. updateAdapter either replaces the list or appends a page, and it clears the
 * isLoading flag that onBindViewHolder sets when it calls onLoadMore. A new load request can only
 * start after the next updateAdapter call. updateReadNotification changes the read flag on the
 * wrapped notification in place and redraws the matching rows. Each row binds avatar, badges,
 * time, title, background and click handling from one NotificationModel.
 */
package com.dalvivo.notification.modules.notification.community

import android.graphics.Typeface
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.AppCompatTextView
import androidx.core.content.ContextCompat
import androidx.core.content.res.ResourcesCompat
import androidx.recyclerview.widget.RecyclerView
import com.dalvivo.common.ext.loadImageAvatar
import com.dalvivo.common.ext.setOnDelayClickListener
import com.dalvivo.common.ext.setVisible
import com.dalvivo.common.ext.spannableBuilderV2
import com.dalvivo.common.ext.toPx
import com.dalvivo.common.widgets.CircleImageView
import com.dalvivo.notification.R
import com.dalvivo.notification.base.BaseAdapter
import com.dalvivo.notification.shared.utils.DateTimeUtils

class NotificationAdapter(
    private val onTapItem: ((NotificationModel) -> Any)? = null,
    private val onLoadMore: (() -> Any)? = null
) : BaseAdapter<NotificationAdapter.NotificationVH>() {

    /**
     * Set when onLoadMore is called and cleared only by updateAdapter, so binding the last row
     * again does not ask for the same page twice.
     */
    private var isLoading = false

    private val items = mutableListOf<NotificationModel>()

    fun updateAdapter(notifications: List<NotificationModel>, forceUpdate: Boolean) {
        isLoading = false
        // A forced update replaces the whole list, so every row is redrawn with
        // notifyDataSetChanged.
        if (forceUpdate) {
            items.apply {
                clear()
                addAll(notifications)
            }
            notifyDataSetChanged()
        } else {
            // Appending inserts after the existing rows: with 20 rows and 10 new ones, the
            // inserted range starts at 20 and has 10 items.
            val oldPosition = items.size
            items.addAll(notifications)
            notifyItemRangeInserted(oldPosition, notifications.size)
        }
    }

    fun updateReadNotification(notificationModel: NotificationModel) {
        // Every item with a matching id is updated, not just the first. Setting isRead here flips
        // stateRead, so the redrawn row gets the read background.
        items.forEachIndexed { index, i ->
            if (i.notification.id == notificationModel.notification.id) {
                i.notification.isRead = true
                notifyItemChanged(index)
            }
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): NotificationVH {
        return NotificationVH(
            inflateView(
                parent,
                R.layout.item_community_notification
            ), onTapItem
        )
    }

    override fun getItemCount(): Int = items.size

    override fun onBindViewHolder(holder: NotificationVH, position: Int) {
        // Request the next page once the last item is bound
        if (position >= itemCount - 1 && isLoading.not()) {
            onLoadMore?.invoke()
            isLoading = true
        }
        holder.bind(items[position])
    }

    class NotificationVH(
        view: View,
        private val onTapItem: ((NotificationModel) -> Any)? = null
    ) :
        RecyclerView.ViewHolder(view) {

        fun bind(notification: NotificationModel) {
            itemView.apply {
                findViewById<CircleImageView>(R.id.ivAvatar).loadImageAvatar(
                    notification.avatarUserCreate
                )
                // setVisible receives the model's flags, so a recycled row shows badges only when
                // the current item has them.
                findViewById<AppCompatImageView>(R.id.ivBestBrand).setVisible(notification.isBestSeller)
                findViewById<AppCompatTextView>(R.id.tvOfficial).setVisible(notification.isOfficial)
                // tvTime is cleared when the UTC timestamp cannot be parsed.
                findViewById<TextView>(R.id.tvTime).text = DateTimeUtils.getDateFromTimeUTC(notification.timeCreateAt)?.let {
                    // A parseable timestamp is turned into display text using the row's context.
                    DateTimeUtils.getTimeFormatFromDate(it, context)
                } ?: ""
                (notification.userNameUserCreate + " " + notification.content).apply {
                    findViewById<TextView>(R.id.tvTitle).text = spannableBuilderV2(
                        notification.userNameUserCreate,
                        toPx(14f, context).toFloat(),
                        ContextCompat.getColor(
                            context,
                            R.color.colorGrayCod
                        ),
                        ResourcesCompat.getFont(
                            context,
                            R.font.lexend_semi_bold
                        ) ?: Typeface.DEFAULT
                    )
                }
                setBackgroundColor(
                    ContextCompat.getColor(
                        context,
                        if (notification.stateRead.not()) R.color.colorGreyBackground else R.color.backgroundColorWhite
                    )
                )
                // The listener is set again on every bind, so a recycled view reports the item it
                // currently shows.
                setOnDelayClickListener {
                    onTapItem?.invoke(notification)
                }
            }

        }
    }
}
