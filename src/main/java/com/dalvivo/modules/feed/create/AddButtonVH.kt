/*
 * Binds the add-button row of a list: a tap on its image runs the callback given at construction,
 * which the owning adapter supplies.
 */
package com.dalvivo.modules.feed.create

import android.view.View
import android.widget.ImageView
import androidx.recyclerview.widget.RecyclerView
import com.dalvivo.R
import com.dalvivo.modules.shared.utils.setOnDelayClickListener

class AddButtonVH(view: View, val onAddClick: () -> Any) :
        RecyclerView.ViewHolder(view) {

    private val ivAdd = itemView.findViewById<ImageView>(R.id.ivAdd)

    init {
        ivAdd.setOnDelayClickListener {
            onAddClick()
        }
    }
}
