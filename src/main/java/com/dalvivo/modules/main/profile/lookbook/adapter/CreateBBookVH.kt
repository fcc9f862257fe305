/*
 * Holds the trailing create tile. bind sets a click listener on the whole item view, which runs
 * the create callback passed down from the adapter.
 */
package com.dalvivo.modules.main.profile.lookbook.adapter

import android.view.View
import android.widget.ImageView
import androidx.recyclerview.widget.RecyclerView
import com.dalvivo.R
import com.dalvivo.modules.shared.utils.setOnDelayClickListener

class CreateBBookVH(
    itemView: View,
    private val onCreateLookBookClick: () -> Unit
) : RecyclerView.ViewHolder(itemView) {

    private val ivCreate: ImageView = itemView.findViewById(R.id.ivCreateLookBook)

    fun bind() {
        itemView.setOnDelayClickListener {
            onCreateLookBookClick()
        }
    }
}
