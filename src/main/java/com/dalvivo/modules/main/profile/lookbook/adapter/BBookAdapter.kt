/*
 * Shows a list of look books, each drawn by BBookVH, and in edit mode adds a create tile at the
 * end. The adapter keeps its own copy of the list: updateAdapter replaces it all, and
 * removeLookBook drops one entry. getItemViewType picks which holder onCreateViewHolder builds.
 * onBindViewHolder then branches on the holder class, so only item holders read a list index.
 */
package com.dalvivo.modules.main.profile.lookbook.adapter

import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.dalvivo.R
import com.dalvivo.modules.base.BaseAdapter
import com.dalvivo.modules.shared.utils.DeviceUtils
import com.dalvivo.modules.shared.utils.getInt
import com.dalvivo.pojo.models.LookBook

class BBookAdapter(
    private val deviceUtils: DeviceUtils,
    private val onCreateLookBookClick: () -> Unit,
    private val onEditLookBookClick: (LookBook) -> Unit,
    val isEnableEdit: Boolean
) : BaseAdapter<RecyclerView.ViewHolder>() {

    companion object {
        private const val TYPE_ITEM = 0
        private const val TYPE_CREATE = 1
    }

    private var showTooltips: Boolean = false

    private val lookBooks = mutableListOf<LookBook>()

    fun setTooltips(tooltips: Boolean) {
        // The flag can only be true while the list is empty; once items are loaded, this call
        // stores false.
        this.showTooltips = tooltips && lookBooks.isEmpty()
        notifyDataSetChanged()
    }

    fun updateAdapter(lookBooks: List<LookBook>) {
        // Clearing before copying means the adapter holds its own list; later changes to the
        // caller's list are not seen until the next call.
        this.lookBooks.clear()
        this.lookBooks.addAll(lookBooks)

        notifyDataSetChanged()
    }

    fun removeLookBook(lookBook: LookBook) {
        // The index is read before removal because notifyItemRemoved needs the old position.
        val position = lookBooks.indexOf(lookBook)
        lookBooks.remove(lookBook)

        notifyItemRemoved(position)
    }

    // In edit mode an extra "create" item follows the look books
    override fun getItemCount() =
        if (isEnableEdit) {
            lookBooks.size + 1
        } else {
            lookBooks.size
        }

    override fun getItemViewType(position: Int) =
        if (!isEnableEdit) {
            TYPE_ITEM
        } else {
            // The create tile sits at index lookBooks.size; with 3 books, positions 0–2 are items
            // and 3 is create.
            if (lookBooks.isEmpty() || position == lookBooks.size) {
                TYPE_CREATE
            } else {
                TYPE_ITEM
            }
        }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        return if (viewType == TYPE_ITEM) {
            inflateView(
                parent,
                R.layout.item_look_book
            ).apply {
                layoutParams = ViewGroup.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT,
                    deviceUtils.getScreenHeight() * context.getInt(R.integer.lookbook_height_percent) / 100
                )
            }.let {
                BBookVH(
                    itemView = it,
                    onEditClicked = onEditLookBookClick,
                    isEnableEdit = isEnableEdit,
                    deviceUtils = deviceUtils
                )
            }
        } else {
            inflateView(
                parent,
                R.layout.item_look_book_create
            ).let {
                CreateBBookVH(
                    it,
                    onCreateLookBookClick
                )
            }
        }
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        if (holder is BBookVH) {
            // Only item holders get here, and their positions are below lookBooks.size.
            val bindingItem = lookBooks[position]
            holder.bind(bindingItem)
        } else if (holder is CreateBBookVH) {
            holder.bind()
        }
    }


}
