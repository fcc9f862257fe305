/*
 * Shows a "suggest for" title carrying the user's name only when the user is logged in. The prefs
 * are read on every bind, so a recycled holder follows the current login state.
 */
package com.dalvivo.ecommerce.module.home.systemcategory.viewholder

import android.view.View
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.dalvivo.authentication.prefs.UserPref
import com.dalvivo.authentication.prefs.isLogged
import com.dalvivo.common.ext.hide
import com.dalvivo.common.ext.show
import com.dalvivo.ecommerce.R

class ItemSystemCategoriesHeaderProductVH(
    view: View,
    private val userPref: UserPref
) : RecyclerView.ViewHolder(view) {

    fun bind() {
        if (userPref.isLogged()) {
            // The text is set before the view is shown, so a recycled holder displays the current
            // user's name rather than a previous one.
            itemView.findViewById<TextView>(R.id.tvTitle).text =
                itemView.context.getString(
                    R.string.suggest_for_,
                    userPref.userInfo?.userName
                )
            itemView.findViewById<TextView>(R.id.tvTitle).show()
        } else {
            itemView.findViewById<TextView>(R.id.tvTitle).hide()
        }
    }
}
