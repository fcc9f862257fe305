/*
 * Shows a user's bBooks as a grid of thumbnail tiles, with an extra create tile at the end when
 * editing is enabled. updateAdapter fills items and removeLookBook shrinks it. getItemCount and
 * getItemViewType count the create tile only when isEnableEdit is set, so that tile always sits at
 * position items.size. onBindViewHolder sizes each thumbnail through calculateLayout before
 * binding, and clicks go back to the caller through the three listener lambdas.
 */
package com.dalvivo.modules.main.profile.bbook

import android.view.View
import android.view.ViewGroup
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.RecyclerView
import com.dalvivo.R
import com.dalvivo.modules.base.BaseAdapter
import com.dalvivo.modules.bbook.widgets.models.BBook
import com.dalvivo.modules.main.profile.lookbook.adapter.CreateBBookVH
import com.dalvivo.modules.shared.utils.DeviceUtils
import com.dalvivo.modules.shared.utils.toPx

class BBookAdapter(
    private val deviceUtils: DeviceUtils,
    private val isEnableEdit: Boolean = false,
    private val onCreateBBookClickListener: () -> Unit,
    private val onEditBBookClickListener: (bBook: BBook) -> Unit,
    private val onPlayBBookClickListener: (bBook: BBook) -> Unit
) : BaseAdapter<RecyclerView.ViewHolder>() {
    companion object {
        private const val TYPE_ITEM = 0
        private const val TYPE_CREATE = 1
    }

    private val items = ArrayList<BBook>()

    override fun onCreateViewHolder(
        parent: ViewGroup,
        viewType: Int
    ): RecyclerView.ViewHolder {
        lateinit var holder: RecyclerView.ViewHolder
        if (viewType == TYPE_ITEM) {
            val view = inflateView(parent, R.layout.item_user_bbook)
            holder = BBookVH(
                itemView = view,
                deviceUtils = deviceUtils,
                isEnableEdit = isEnableEdit,
                onEditBBookClickListener = onEditBBookClickListener,
                onPlayBBookClickListener = onPlayBBookClickListener
            )
        } else {
            val view = inflateView(parent, R.layout.item_look_book_create)
            holder = CreateBBookVH(
                itemView = view,
                onCreateLookBookClick = onCreateBBookClickListener
            )
        }

        return holder
    }

    /**
     * With editing on and three bBooks this returns 4, and the last position is the create tile.
     */
    override fun getItemCount() = if (isEnableEdit) items.size + 1 else items.size

    fun updateAdapter(bBooks: List<BBook>, forceUpdate: Boolean = false) {
        // Without forceUpdate the new bBooks are appended to the existing ones, so repeated calls
        // accumulate pages.
        if (forceUpdate) {
            items.clear()
        }
        items.addAll(bBooks)
        notifyDataSetChanged()
    }

    fun removeLookBook(bBook: BBook){
        // The index is taken before removal, since indexOf would no longer find the bBook
        // afterwards.
        val index = items.indexOf(bBook)
        items.remove(bBook)
        notifyItemRemoved(index)
    }

    override fun getItemViewType(position: Int): Int {
        return if(isEnableEdit) {
            // With an empty list, position 0 equals items.size, so the only tile shown is the
            // create tile.
            if(items.isEmpty() || position == items.size) {
                TYPE_CREATE
            }
            else {
                TYPE_ITEM
            }
        }
        else {
            TYPE_ITEM
        }
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        if(holder is BBookVH){
            // Only reached for item positions, which are below items.size, so the create tile
            // never indexes items.
            val book = items[position]
            // position 1 and every further multiple of 3 get a double-height tile
            calculateLayout(
                holder.ivThumbnail,
                if(position != 0 && (position == 1 || position % 3 == 0)){
                    true
                }else{
                    false
                }
            )
            holder.bind(book)
        }
        else if(holder is CreateBBookVH){
            holder.bind()
        }
    }

    private fun calculateLayout(
        view: View,
        isExpandItem: Boolean
    ){
        val context = view.context
        // Two columns share the screen width minus 32dp of padding. An expanded tile spans two
        // rows plus a 4dp gap, so 480px tiles become 960px plus toPx(4f) tall.
        val itemWithPaddings = (deviceUtils.getScreenWidth() - toPx(32f, context)) / 2
        val heightItem = if(isExpandItem){
            itemWithPaddings * 2 + toPx(4f, context)
        }
        else{
            itemWithPaddings
        }
        view.layoutParams = ConstraintLayout.LayoutParams(itemWithPaddings, heightItem)
    }
}
