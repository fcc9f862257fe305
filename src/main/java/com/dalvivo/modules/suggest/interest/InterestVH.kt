/*
 * Holds one interest row. bind shows a category's title, image and pick mark. A tap on the row
 * flips that category's isPick in place, swaps the mark, and then runs the callback.
 */
package com.dalvivo.modules.suggest.interest

import android.view.View
import android.widget.ImageView
import android.widget.TextView

import androidx.recyclerview.widget.RecyclerView

import com.bidu.R
import com.dalvivo.common.ext.loadImagePlaceHolderGray
import com.dalvivo.modules.categories.CategoryModel

class InterestVH(view: View, val callBack: () -> Any): RecyclerView.ViewHolder(view) {

    private val name: TextView = itemView.findViewById(R.id.tvName)
    private val background: ImageView = itemView.findViewById(R.id.ivBackground)
    private val checker: ImageView = itemView.findViewById(com.dalvivo.R.id.ivChecked)

    /**
     * This is null until bind runs, so a tap before the first bind does nothing.
     */
    private var category: CategoryModel? = null

    init {
        itemView.setOnClickListener {
            category?.let {
                // Toggles the model object itself, so any holder of the same instance, such as the
                // view model's list, sees the change.
                it.isPick = !it.isPick
                checker.setImageResource(
                    if(it.isPick) {
                        com.dalvivo.R.drawable.ic_check
                    } else {
                        com.dalvivo.R.drawable.ic_unselect
                    }
                )
                callBack()
            }
        }
    }

    fun bind(item: CategoryModel) {
        category = item
        name.text = item.title
        background.loadImagePlaceHolderGray(item.image)
        // Sets the mark from the model on every bind, so a recycled holder does not keep the
        // previous row's state.
        checker.setImageResource(
            if(item.isPick) {
                com.dalvivo.R.drawable.ic_check
            } else {
                com.dalvivo.R.drawable.ic_unselect
            }
        )
    }
}
