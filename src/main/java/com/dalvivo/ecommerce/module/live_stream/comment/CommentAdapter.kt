/*
 * Shows live stream comments one per line, with the author's name tinted by role and followed by
 * the text. The parent adds comments in batches through updateAdapter, or one at a time at the top
 * through addItemToFirst. The two ids given to the adapter are handed to each view holder to pick
 * the colour.
 */
package com.dalvivo.ecommerce.module.live_stream.comment

import android.text.Spannable
import android.text.SpannableString
import android.text.style.ForegroundColorSpan
import android.view.View
import android.view.ViewGroup
import android.widget.TextView

import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView

import com.dalvivo.common.ext.getDefault
import com.dalvivo.ecommerce.R
import com.dalvivo.ecommerce.module.base.BaseAdapter
import com.dalvivo.ecommerce.pojo.model.Message

class CommentAdapter(
        private val authUserId: String?,
        private val shopUserId: String?
):
    BaseAdapter<CommentAdapter.CommentVH>() {

    class CommentVH(view: View, private val authUserId: String?, private val shopUserId: String?):
        RecyclerView.ViewHolder(view) {

        fun bind(comment: Message) {
            val userId = comment.userId
            val userName = comment.user?.userName
            val commentContent = comment.content
            // Branches are tried in order, so when the shop user and the signed-in user have the
            // same id, the shop colour wins; everyone else gets silver.
            val commentColor = when(userId) {
                shopUserId -> {
                    ContextCompat.getColor(itemView.context, R.color.colorWildStrawberry)
                }
                authUserId -> {
                    ContextCompat.getColor(itemView.context, R.color.colorAquamarine)
                }
                else -> {
                    ContextCompat.getColor(itemView.context, R.color.colorSilver)
                }
            }
            val spannableStr = SpannableString("$userName $commentContent").apply {
                // Only the name and the space after it are coloured: for userName "ann" and
                // content "hi" the text is "ann hi", and the span runs from 0 to 4.
                setSpan(ForegroundColorSpan(commentColor), 0, getDefault(userName?.length) + 1, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
            }
            itemView.findViewById<TextView>(R.id.tvComment).text = spannableStr
        }

    }

    private val items = mutableListOf<Message>()

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): CommentVH {
        return CommentVH(inflateView(parent, R.layout.item_live_stream_comment), authUserId, shopUserId)
    }

    override fun getItemCount(): Int = items.size

    override fun onBindViewHolder(holder: CommentVH, position: Int) {
        holder.bind(items[position])
    }

    /**
     * An empty list is ignored, so even a forced update never clears the items. Otherwise
     * forceUpdate replaces everything, while an append with 5 items held and 3 new reports inserts
     * at positions 5 to 7.
     */
    fun updateAdapter(comments: List<Message>, forceUpdate: Boolean = false) {
        if (comments.isNotEmpty()) {
            if (forceUpdate) {
                items.clear()
                items.addAll(comments)
                notifyDataSetChanged()
            } else {
                val startPosition = items.size
                items.addAll(comments)
                notifyItemRangeInserted(startPosition, comments.size)
            }
        }
    }

    fun addItemToFirst(comment: Message?) {
        comment?.let {
            items.add(0, it)
            notifyItemInserted(0)
        }
    }

    /**
     * Returns 0 both when the list is empty and when it holds one item.
     */
    fun getLastIndex() = if (items.isEmpty()) 0 else items.lastIndex

}
