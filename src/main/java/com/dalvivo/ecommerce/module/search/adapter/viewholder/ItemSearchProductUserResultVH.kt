/*
 * Shows a preview of up to three user or shop results inside one row of an outer list, with a
 * title, a total count and a view-all control. The isShopType flag picks the title string and is
 * passed to the user adapter. The flag is also handed back through onViewMoreUserResult when there
 * are more than three results.
 */
package com.dalvivo.ecommerce.module.search.adapter.viewholder

import android.view.View
import android.widget.LinearLayout
import android.widget.TextView
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.dalvivo.common.ext.setOnDelayClickListener
import com.dalvivo.common.ext.setVisible
import com.dalvivo.common.ext.toPx
import com.dalvivo.common.widgets.SpacingItemDecoration
import com.dalvivo.ecommerce.R
import com.dalvivo.ecommerce.module.search.adapter.UserAdapter
import com.dalvivo.ecommerce.pojo.model.User

class ItemSearchProductUserResultVH(
    view: View,
    val isShopType: Boolean,
    private val onItemUserClickListener: (String, Boolean) -> Unit,
    val onViewMoreUserResult: (Boolean) -> Unit
) : RecyclerView.ViewHolder(view) {
    /**
     * One adapter is kept for the holder's life and attached again on each bind.
     */
    private var userAdapter: UserAdapter? = UserAdapter(isShopType, onItemUserClickListener)

    init {
        with(itemView.findViewById<RecyclerView>(R.id.rvUser)) {
            layoutManager = LinearLayoutManager(this.context, RecyclerView.VERTICAL, false)
            addItemDecoration(SpacingItemDecoration(10f.toPx(this.context), false, false))
        }
    }

    fun bind(users: List<User>) {
        // Only the first three users are listed: with five users, three rows appear, while the
        // count below still reads 5.
        userAdapter?.submitList(users.take(3))
        itemView.findViewById<RecyclerView>(R.id.rvUser).adapter = userAdapter

        itemView.findViewById<TextView>(R.id.tvTitle).text =
            itemView.context.getString(if (isShopType) R.string.title_shop else R.string.title_user)

        itemView.findViewById<LinearLayout>(R.id.llViewAll).setVisible(users.size > 3)
        // The click handler on llViewAllUser checks the size again, so with three or fewer users a
        // tap does nothing.
        itemView.findViewById<LinearLayout>(R.id.llViewAllUser).setOnDelayClickListener {
            if (users.size > 3) {
                onViewMoreUserResult(isShopType)
            }
        }

        // The count uses the full list size, not the trimmed one: 0 or 1 users get the singular
        // text and 2 or more get the plural.
        itemView.findViewById<TextView>(R.id.tvResultCount).text =
            if (users.size < 2) {
                itemView.context.getString(R.string._result, users.size)
            } else {
                itemView.context.getString(R.string._results, users.size)
            }
    }
}
