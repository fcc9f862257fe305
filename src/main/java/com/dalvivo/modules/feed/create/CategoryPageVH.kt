/*
 * Fills one page's chip group with a chip for each child of the bound category, keeps chip
 * selection and the model's pick flag in step, and passes each toggle to the listener.
 */
package com.dalvivo.modules.feed.create

import android.view.View
import androidx.recyclerview.widget.RecyclerView
import com.google.android.material.chip.ChipGroup
import com.dalvivo.R
import com.dalvivo.modules.categories.CategoryModel
import com.dalvivo.modules.shared.utils.toChip

class CategoryPageVH(view: View, private val listener: ChildCategoryPick) :
        RecyclerView.ViewHolder(view) {

    private val group = itemView.findViewById<ChipGroup>(R.id.chipGroup)

    fun bind(category: CategoryModel) {
        // Holders are reused, so chips from an earlier bind are cleared first.
        group.removeAllViews()
        category.children?.forEach { model ->
            val chip = model.toChip(itemView.context) {
                it.isSelected = !it.isSelected
                model.isPick = it.isSelected
                listener.onPick(model)
            }
            chip.isSelected = model.isPick
            group.addView(chip)
        }
    }
}
