/*
 * Shows blocked users in a RecyclerView, one row each with a name and a remove-block label.
 * Tapping the label passes that row's user to the constructor callback, and the owner later calls
 * removeUser to drop the row.
 */
package com.dalvivo.modules.settings.block

import android.view.View
import android.view.ViewGroup
import android.widget.TextView

import androidx.recyclerview.widget.RecyclerView

import com.dalvivo.R
import com.dalvivo.common.ext.inflateView
import com.dalvivo.modules.base.BaseAdapter
import com.dalvivo.modules.me.UserModel

class BlockListAdapter(val callBack: (UserModel) -> Any) : BaseAdapter<BlockListAdapter.VH>() {
    /**
     * Assigning a new list redraws every row. Changing the list in place sends no notice, so
     * removeUser pairs its removal with notifyItemRemoved.
     */
    var items: ArrayList<UserModel> = arrayListOf()
        set(value) {
            field = value
            notifyDataSetChanged()
        }

    /**
     * Finds the row with indexOf, so it matches on the model's equality. A user not in the list
     * (index -1) is ignored.
     */
    fun removeUser(item: UserModel) {
        val index = items.indexOf(item)
        if (index > -1) {
            items.removeAt(index)
            notifyItemRemoved(index)
        }
    }

    class VH(view: View, val callBack: (UserModel) -> Any) : RecyclerView.ViewHolder(view) {
        private val tvName: TextView = itemView.findViewById(com.bidu.R.id.tvUserName)
        private val tvRemoveBlock: TextView = itemView.findViewById(R.id.tvRemoveBlock)

        fun bind(item: UserModel) {
            tvName.text = item.userName
            // The listener is set again on every bind, so a recycled holder reports the user it
            // now shows.
            tvRemoveBlock.setOnClickListener { callBack.invoke(item) }
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): VH {
        return VH(
            parent.inflateView(R.layout.item_user_blocked),
            callBack
        )
    }

    override fun onBindViewHolder(holder: VH, position: Int) {
        holder.bind(items[position])
    }

    override fun getItemCount(): Int {
        return items.size
    }
}
