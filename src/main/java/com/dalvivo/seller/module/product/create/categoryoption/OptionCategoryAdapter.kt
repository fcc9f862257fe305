/*
 * Shows option strings in a list, with either a single-select or a multi-select checkbox on each
 * row, fixed when the adapter is built. updateAdapter replaces the whole list. A tap on the row or
 * on either checkbox passes that row's OptionModel to the listener. onSelectOptionItem marks one
 * option checked directly, without calling the listener.
 */
package com.dalvivo.seller.module.product.create.categoryoption

import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.dalvivo.common.ext.setOnDelayClickListener
import com.dalvivo.common.ext.setVisible
import com.dalvivo.seller.R
import com.dalvivo.seller.module.base.BaseAdapter
import kotlinx.android.synthetic.main.item_option_category_info.view.*

class OptionCategoryAdapter(
    private val isAllowMultipleSelect: Boolean = false,
    private val onCheckOptionListener: (optionModel: OptionModel) -> Unit
) :
    BaseAdapter<OptionCategoryAdapter.ItemOptionVH>() {
    // The list itself is owned here, but it holds the caller's OptionModel objects, so isChecked
    // changes made here also show up in the caller's objects.
    private val items: MutableList<OptionModel> = mutableListOf()


    fun updateAdapter(options: List<OptionModel>) {
        items.clear()
        items.addAll(options)
        notifyDataSetChanged()
    }

    // Marks a single choice: only items equal in option to the given one stay checked, and every
    // row is redrawn.
    fun onSelectOptionItem(optionModel: OptionModel) {
        items.forEach {
            it.isChecked = it.option == optionModel.option
            // indexOf finds the first equal item, so two identical OptionModel entries both notify
            // the first position.
            notifyItemChanged(items.indexOf(it))
        }
    }


    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ItemOptionVH =
        ItemOptionVH(
            inflateView(parent, R.layout.item_option_category_info),
            isAllowMultipleSelect,
            onCheckOptionListener
        )

    override fun getItemCount(): Int = items.size

    override fun onBindViewHolder(holder: ItemOptionVH, position: Int) {
        holder.bind(items[position])
    }


    class ItemOptionVH(
        view: View,
        private val isAllowMultipleSelect: Boolean,
        private val onCheckOptionListener: (optionModel: OptionModel) -> Unit
    ) :
        RecyclerView.ViewHolder(view) {
        fun bind(optionModel: OptionModel) {
            itemView.tvValue.text = optionModel.option
            // Only one checkbox is shown per row, chosen by isAllowMultipleSelect, but both
            // checkboxes receive the checked state.
            itemView.cbSelectionSingle.setVisible(!isAllowMultipleSelect)
            itemView.cbSelectionMulti.setVisible(isAllowMultipleSelect)
            itemView.cbSelectionSingle.isChecked = optionModel.isChecked
            itemView.cbSelectionMulti.isChecked = optionModel.isChecked

            // When a row is rebound, the previous listener is still attached while isChecked is
            // set above. The isPressed check keeps those changes made in code from reaching the
            // callback.
            itemView.cbSelectionSingle?.setOnCheckedChangeListener { compoundButton, b ->
                if (compoundButton.isPressed) {
                    onCheckOptionListener.invoke(optionModel)
                }
            }
            itemView.cbSelectionSingle.setOnDelayClickListener {
                itemView.cbSelectionSingle.isChecked = !itemView.cbSelectionSingle.isChecked
                onCheckOptionListener.invoke(optionModel)
            }
            itemView.cbSelectionMulti?.setOnCheckedChangeListener { compoundButton, b ->
                if (compoundButton.isPressed) {
                    onCheckOptionListener.invoke(optionModel)
                }
            }
            itemView.cbSelectionMulti.setOnDelayClickListener {
                itemView.cbSelectionMulti.isChecked = !itemView.cbSelectionMulti.isChecked
                onCheckOptionListener.invoke(optionModel)
            }


            // A tap anywhere on the row reports the same model that the checkboxes report.
            itemView.setOnDelayClickListener {
                onCheckOptionListener.invoke(optionModel)
            }
        }
    }
}
