/*
 * Feeds a RecyclerView of live-stream comments, each shown as "userName content". The author name
 * is tinted by whether the comment belongs to the signed-in user given as auth. Items live only in
 * this adapter's list: addComment appends one row, while addComments replaces the whole list.
 * Long-pressing someone else's comment reports it through onItemLongClickListener.
 */
package com.dalvivo.seller.module.live.comment

import android.text.Spannable
import android.text.SpannableString
import android.text.style.ForegroundColorSpan
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView
import com.dalvivo.common.ext.inflateView
import com.dalvivo.authentication.pojo.model.User
import com.dalvivo.common.ext.getDefault
import com.dalvivo.common.ext.triadOperator
import com.dalvivo.seller.R
import com.dalvivo.seller.module.base.BaseAdapter
import com.dalvivo.seller.pojo.model.Message

class LiveStreamCommentsAdapter(
    private val auth: User?,
    private val onItemLongClickListener: ((Message) -> Unit)
) : BaseAdapter<LiveStreamCommentsAdapter.ItemCommentVH>() {

    private val items = mutableListOf<Message>()

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ItemCommentVH {
        val view = parent.inflateView(R.layout.item_live_stream_comment)
        return ItemCommentVH(
            view,
            auth,
            onItemLongClickListener = onItemLongClickListener
        )
    }

    /**
     * The item is added before notifying, so lastIndex is the new row's position.
     */
    fun addComment(comment: Message) {
        items.add(comment)
        notifyItemInserted(items.lastIndex)
    }

    /**
     * Replaces, not appends, and redraws every row.
     */
    fun addComments(list: List<Message>) {
        items.clear()
        items.addAll(list)
        notifyDataSetChanged()
    }

    override fun getItemCount() = items.size

    /**
     * Picks 0 or lastIndex depending on emptiness. lastIndex alone would be -1 for an empty list.
     */
    fun getLastIndex() = items.isEmpty().triadOperator(0, items.lastIndex)

    override fun onBindViewHolder(holder: ItemCommentVH, position: Int) {
        holder.bind(items[position])
    }

    class ItemCommentVH(
        view: View,
        private val auth: User?,
        private val onItemLongClickListener: ((Message) -> Unit)
    ) : RecyclerView.ViewHolder(view) {
        fun bind(comment: Message) = with(itemView) {

            val userId = comment.user?.id
            val userName = comment.user?.userName
            val textContent = comment.content

            // Two null ids compare equal here, so a comment with no user id is colored as the
            // user's own when auth or its id is null.
            val color = if (userId == auth?.id) {
                ContextCompat.getColor(context, R.color.colorWildStrawberry)
            } else {
                ContextCompat.getColor(context, R.color.colorSilver)
            }
            // A null userName is printed as the text "null" by the string template.
            val content = SpannableString("$userName $textContent")
            // The span covers the name plus the following space. For example, userName "ann" gives
            // the range 0 to 4, which tints "ann " and leaves the content uncolored.
            content.setSpan(
                ForegroundColorSpan(color),
                0,
                userName?.length.getDefault() + 1,
                Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
            )

            findViewById<TextView>(R.id.tvComment).text = content

            // Always consumes the long press, but calls the listener only for comments whose user
            // id differs from auth's. Two null ids count as equal and trigger nothing.
            setOnLongClickListener {
                if (auth?.id != comment.user?.id) {
                    onItemLongClickListener.invoke(comment)
                }
                true
            }
        }
    }

}
