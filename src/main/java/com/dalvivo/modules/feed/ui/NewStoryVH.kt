/*
 * Row view holder whose whole item view, when clicked, runs the optional addStory callback; bind
 * only keeps the given user model in a private field.
 */
package com.dalvivo.modules.feed.ui

import android.view.View
import androidx.recyclerview.widget.RecyclerView
import com.dalvivo.modules.me.UserModel

class NewStoryVH(view: View, private val addStory: (() -> Any)? = null) : RecyclerView.ViewHolder(view) {

    init {
        itemView.setOnClickListener {
            addStory?.invoke()
        }
    }

    private var userModel: UserModel? = null

    fun bind(userModel: UserModel) {
        this.userModel = userModel
    }

}
