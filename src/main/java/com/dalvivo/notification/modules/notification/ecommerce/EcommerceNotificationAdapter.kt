/*
 * Shows a paged list of ecommerce notifications in a RecyclerView. updateAdapter replaces or
 * appends items, onBindViewHolder asks for the next page when the last row is bound, and
 * NotificationVH draws each item with highlighted text, a time and a background that reflects read
 * state. The isLoading flag links onBindViewHolder and updateAdapter: binding the last row calls
 * onLoadMore and sets the flag, and only the next updateAdapter call clears it, so one page is
 * requested per load. Taps on a row and on the underlined part of its text go to the two callbacks
 * given to the constructor.
 */
package com.dalvivo.notification.modules.notification.ecommerce

import android.graphics.Typeface
import android.text.method.LinkMovementMethod
import android.view.View
import android.view.ViewGroup
import androidx.core.content.ContextCompat
import androidx.core.content.res.ResourcesCompat
import androidx.recyclerview.widget.RecyclerView
import com.dalvivo.common.ext.imageDrawable
import com.dalvivo.common.ext.loadImageAvatar
import com.dalvivo.common.ext.setOnDelayClickListener
import com.dalvivo.common.ext.spannableBuilder2HighLightCustom
import com.dalvivo.common.ext.toPx
import com.dalvivo.common.ext.toPxFloat
import com.dalvivo.notification.R
import com.dalvivo.notification.base.BaseAdapter
import com.dalvivo.notification.pojo.model.EcommerceNotification
import com.dalvivo.notification.shared.utils.DateTimeUtils
import kotlinx.android.synthetic.main.item_ecommerce_notification.view.*
import java.lang.ref.WeakReference

class EcommerceNotificationAdapter(
    private val onItemClickListener: ((data: EcommerceNotification) -> Any)? = null,
    private val onHyperLinkClickListener: ((data: EcommerceNotification) -> Any)? = null,
    private val onLoadMore: (() -> Any)? = null,
) : BaseAdapter<EcommerceNotificationAdapter.NotificationVH>() {

    private val items = mutableListOf<EcommerceNotification>()
    private var isLoading = false

    /**
     * With forceUpdate the whole list is replaced and redrawn. Otherwise the notifications are
     * appended and only the new range is announced; for example, 20 existing items plus 10 new
     * ones gives notifyItemRangeInserted(20, 10). An empty append announces a range of size zero.
     * isLoading is cleared only here, so no further page is requested until this method runs
     * again.
     */
    fun updateAdapter(notifications: List<EcommerceNotification>, forceUpdate: Boolean) {
        isLoading = false
        if (forceUpdate) {
            items.clear()
            items.addAll(notifications)
            notifyDataSetChanged()
        } else {
            val size = items.size
            items.addAll(notifications)
            notifyItemRangeInserted(size, notifications.size)
        }
    }

    /**
     * Updates items in place: every item whose id matches is set to read, and only its row is
     * redrawn. An id that is not in the list changes nothing.
     */
    fun updateReadNotification(notification: EcommerceNotification) {
        items.forEachIndexed { index, item ->
            if (item.id == notification.id) {
                item.isRead = true
                notifyItemChanged(index)
            }
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): NotificationVH {
        return NotificationVH(
            inflateView(
                parent,
                R.layout.item_ecommerce_notification
            ),
            onItemClickListener,
            onHyperLinkClickListener
        )
    }

    override fun getItemCount(): Int = items.size

    override fun onBindViewHolder(holder: NotificationVH, position: Int) {
        // Request the next page once the last item is bound
        if (position >= itemCount - 1 && !isLoading) {
            onLoadMore?.invoke()
            isLoading = true
        }
        // items[position] is read after the load-more check, so the last row is still drawn while
        // the next page is being requested.
        holder.bind(items[position])
    }

    class NotificationVH(
        view: View,
        private val onItemClickListener: ((data: EcommerceNotification) -> Any)? = null,
        private val onHyperLinkClickListener: ((data: EcommerceNotification) -> Any)? = null
    ) : RecyclerView.ViewHolder(view) {

        fun bind(notification: EcommerceNotification) {
            with(itemView) {
                // Padding is reset on every bind, so a recycled holder always starts with none.
                ivAvatar.setPadding(0, 0, 0, 0)
                // When the content has an image URL it is loaded as an avatar; otherwise the
                // voucher drawable is shown.
                if (notification.content?.image != null) {
                    ivAvatar.loadImageAvatar(notification.content?.image ?: "")
                } else {
                    ivAvatar.imageDrawable(R.drawable.ic_notification_voucher)
                }

                val bold = notification.content?.boldContent
                val lightBold = notification.content?.underLined
                val textContent = notification.content?.content ?: ""

                // boldContent and underLined are the two highlight strings within content. Only
                // the second can be underlined, and only when it is non-empty. Its click calls
                // onHyperLinkClickListener, while a click on the first highlight does nothing.
                tvTitle.text = textContent.spannableBuilder2HighLightCustom(
                    bold,
                    lightBold,
                    14f.toPxFloat(context),
                    14f.toPxFloat(context),
                    ContextCompat.getColor(context, R.color.colorGrayCod),
                    ContextCompat.getColor(context, R.color.colorRoseViolet),
                    ResourcesCompat.getFont(context, R.font.lexend_semi_bold) ?: Typeface.DEFAULT,
                    ResourcesCompat.getFont(context, R.font.lexend_regular) ?: Typeface.DEFAULT,
                    isUnderlineHighLight1 = false,
                    isUnderlineHighLight2 = !lightBold.isNullOrEmpty(),
                    highLight1Click = WeakReference {
                    },
                    highLight2Click = WeakReference {
                        onHyperLinkClickListener?.invoke(notification)
                    }
                )
                // Clickable spans only receive taps when a LinkMovementMethod is set. It is
                // removed when there is no underlined text, so a recycled holder does not keep
                // link handling from an earlier item.
                if (lightBold.isNullOrEmpty()) {
                    tvTitle.movementMethod = null
                } else {
                    tvTitle.movementMethod = LinkMovementMethod.getInstance()
                }

                // A failure while parsing or formatting the date is ignored. tvTime is cleared
                // first, so it stays empty when createdAt is null or cannot be parsed.
                itemView.tvTime.text = ""
                runCatching {
                    notification.createdAt?.let {
                        DateTimeUtils.getDateFromTimeUTC(it)?.let {
                            itemView.tvTime.text = DateTimeUtils.getTimeFormatFromDate(it, context)
                        }
                    }
                }
                // Only an explicit isRead == false gives the grey unread background; true or null
                // gives white.
                itemView.setBackgroundColor(
                    ContextCompat.getColor(
                        context,
                        if (notification.isRead == false) R.color.colorGreyBackground else R.color.backgroundColorWhite
                    )
                )
                // The listener is set again on each bind, so it always refers to the notification
                // this holder currently shows.
                setOnDelayClickListener {
                    onItemClickListener?.invoke(notification)
                }
            }
        }
    }
}
