/*
 * Lists categories for management, where each row can be tapped, deleted or dragged to a new
 * place. Drag mode is switched on for all rows by enableMoveItem, which sets isMove on every model
 * and redraws so the move handle appears. A touch-down on the handle then calls onStartDragging
 * with that holder. moveItem reorders the backing list, and getCategoryIds reads the ids back in
 * the current order.
 */
package com.dalvivo.seller.module.category.manager

import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.dalvivo.common.ext.inflateView
import com.dalvivo.common.ext.setOnDelayClickListener
import com.dalvivo.common.ext.setVisible
import com.dalvivo.seller.R
import com.dalvivo.seller.module.base.BaseAdapter
import kotlinx.android.synthetic.main.item_category_manager.view.*
import timber.log.Timber

class CategoryManagerAdapter(private val onStartDragging: ((holder: RecyclerView.ViewHolder) -> Unit),
                             private val onClickItemListener: (categoryMoveModel: CategoryMoveModel) -> Unit,
                             private val onDeleteCategoryListener: (category: CategoryMoveModel) -> Unit)
    : BaseAdapter<CategoryManagerAdapter.ItemCategoryVH>() {

    class ItemCategoryVH(view: View,
                         private val onStartDragging: ((holder: RecyclerView.ViewHolder) -> Unit),
                         private val onClickItemListener: (categoryMoveModel: CategoryMoveModel) -> Unit,
                         private val onDeleteCategoryListener: (category: CategoryMoveModel) -> Unit
    ) : RecyclerView.ViewHolder(view) {

        fun bind(categoryMoveModel: CategoryMoveModel) {
            val category = categoryMoveModel.category
            itemView.tvCategoryName.text = category.name
            itemView.tvTotalProduct.text =
                itemView.context.getString(R.string.d_product, category.products?.size ?: 0)
            // The move handle shows only in move mode.
            itemView.ivMove.setVisible(categoryMoveModel.isMove)

            itemView.ivRemove.setOnDelayClickListener {
                onDeleteCategoryListener.invoke(categoryMoveModel)
            }

            itemView.setOnDelayClickListener {
                onClickItemListener.invoke(categoryMoveModel)
            }

            // Dragging starts on touch down only while moving is enabled
            itemView.ivMove.setOnTouchListener { _, event ->
                if (event.actionMasked == MotionEvent.ACTION_DOWN && categoryMoveModel.isMove) {
                    // isMove is read at touch time from the same model object that enableMoveItem
                    // changes, so the current flag applies.
                    onStartDragging.invoke(this)
                }
                // The handle consumes every touch event, even when move mode is off.
                return@setOnTouchListener true
            }
        }
    }

    private val items: MutableList<CategoryMoveModel> = mutableListOf()

    fun updateAdapter(categoryMoveModels: List<CategoryMoveModel>) {
        this.items.clear()
        this.items.addAll(categoryMoveModels)
        notifyDataSetChanged()
    }

    /**
     * Matches by equals; an unknown model is ignored, otherwise one row is removed.
     */
    fun removeItem(categoryMoveModel: CategoryMoveModel) {
        val index = items.indexOf(categoryMoveModel)
        if (index != -1) {
            items.removeAt(index)
            notifyItemRemoved(index)
        }
    }

    /**
     * Removes the item, then inserts it at the target index, so with [A, B, C], from=0 and to=2
     * gives [B, C] and then [B, C, A]. Indexes outside the list throw. No notify call is made
     * here.
     */
    fun moveItem(from: Int, to: Int) {
        val categoryMoveModel = this.items[from]
        this.items.removeAt(from)
        this.items.add(to, categoryMoveModel)
        Timber.d("/// from=$from to=$to")
        Timber.d("/// ${this.items.map { it.category.name }}")
    }

    fun getCategoryIds(): List<String> {
        // Ids follow the current row order, so a reorder done by moveItem shows up here. A null id
        // is mapped to an empty string.
        return this.items.map { it.category.id ?: "" }
    }

    fun enableMoveItem(isEnable: Boolean) {
        // Changes the flag on the models themselves, not on copies.
        items.forEach {
            it.isMove = isEnable
        }
        notifyDataSetChanged()
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ItemCategoryVH {
        return ItemCategoryVH(
            view = parent.inflateView(R.layout.item_category_manager),
            onStartDragging = onStartDragging,
            onClickItemListener = onClickItemListener,
            onDeleteCategoryListener = onDeleteCategoryListener
        )
    }

    override fun getItemCount(): Int {
        return items.size
    }

    override fun onBindViewHolder(holder: ItemCategoryVH, position: Int) {
        holder.bind(items[position])
    }
}
