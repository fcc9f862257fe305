/*
 * Binds a list of selectable values to rows that each have an optional icon, a title, an optional
 * description and a checkbox. Every tap on a row or on its checkbox is reported to a single
 * listener. The adapter keeps its own list, and updateAdapter refills it all at once. The adapter
 * never changes the selection itself. The checked state changes only when the caller edits the
 * models' isSelected and calls updateAdapter again.
 */
package com.dalvivo.common.widgets.selections

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.CheckBox
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.dalvivo.common.R
import com.dalvivo.common.ext.imageDrawable
import com.dalvivo.common.ext.getDefault
import com.dalvivo.common.ext.setOnDelayClickListener
import com.dalvivo.common.ext.setVisible

class SelectionAdapter(
  private val onItemClickListener: (SelectionValueModel) -> Unit
) : RecyclerView.Adapter<SelectionAdapter.ItemMannerReturnOrderVH>() {

    private val items: MutableList<SelectionValueModel> = mutableListOf()

    /**
     * The values are copied into the adapter's own list after it is cleared. Because items is a
     * separate list, the caller may pass the same list on every update. notifyDataSetChanged
     * rebinds every row, since no diff is computed.
     */
    fun updateAdapter(values: List<SelectionValueModel>) {
        items.clear()
        items.addAll(values)

        notifyDataSetChanged()
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ItemMannerReturnOrderVH {
        return ItemMannerReturnOrderVH(
            LayoutInflater.from(parent.context).inflate(R.layout.item_selection_pink,parent,false),
            onItemClickListener
        )
    }

    override fun onBindViewHolder(holder: ItemMannerReturnOrderVH, position: Int) {
        holder.bind(items[position])
    }

    override fun getItemCount(): Int = items.size

    class ItemMannerReturnOrderVH(
        view: View,
        private val onItemClickListener: (SelectionValueModel) -> Unit
    ) : RecyclerView.ViewHolder(view) {

        /**
         * Every view is set on each bind because holders are recycled. The icon is shown only when
         * iconRes is non-null, and the description only when it is non-empty.
         */
        fun bind(selectionValueModel: SelectionValueModel) {
            itemView.findViewById<ImageView>(R.id.ivSelectionValue).setVisible(
                selectionValueModel.selectionValue?.iconRes != null
            )

            selectionValueModel.selectionValue?.iconRes?.let {
                itemView.findViewById<ImageView>(R.id.ivSelectionValue).imageDrawable(it.getDefault())
            }

            itemView.findViewById<TextView>(R.id.tvSelectionValue).text = selectionValueModel.selectionValue?.value
            itemView.findViewById<TextView>(R.id.tvSelectionDescription).setVisible(!selectionValueModel.selectionValue?.description.isNullOrEmpty())
            // When the description is hidden, a recycled view keeps its old description text, but
            // that text is not visible.
            if (!selectionValueModel.selectionValue?.description.isNullOrEmpty()) {
                itemView.findViewById<TextView>(R.id.tvSelectionDescription).text = selectionValueModel.selectionValue?.description
            }

            // The checkbox mirrors isSelected. After a tap, the caller's rebind sets the state
            // that is finally shown.
            itemView.findViewById<CheckBox>(R.id.cbSelection).isChecked = selectionValueModel.isSelected

            // The checkbox and the whole row both pass the same model to the listener, so either
            // tap leads to the same call.
            itemView.findViewById<CheckBox>(R.id.cbSelection).setOnDelayClickListener {
                onItemClickListener(selectionValueModel)
            }

            itemView.setOnDelayClickListener {
                onItemClickListener(selectionValueModel)
            }
        }
    }

}
