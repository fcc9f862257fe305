/*
 * Lists body shape tiles followed by one extra custom tile. Tapping a shape first calls the
 * caller's callback and then makes it the only picked shape. It clears the previous model's
 * isPick, sets the new one, and redraws everything. setData swaps in a new list without touching
 * activeItem.
 */
package com.dalvivo.modules.bodyshade.init

import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.RecyclerView
import com.dalvivo.R
import com.dalvivo.common.ext.loadImagePlaceHolderGray
import com.dalvivo.common.ext.setInVisible
import com.dalvivo.modules.base.BaseAdapter
import com.dalvivo.modules.bodyshade.BodyShapeModel
import com.dalvivo.modules.shared.utils.setOnDelayClickListener

class BodyShapeAdapter(
  private val onItemPicked: ((BodyShapeModel) -> Any)? = null,
  private val onCustomPressed: () -> Unit
) : BaseAdapter<RecyclerView.ViewHolder>() {

  private var items = listOf<BodyShapeModel>()
  /**
   * The most recently picked model, whose isPick is cleared when another is picked.
   */
  var activeItem: BodyShapeModel? = null

  fun setData(datas: List<BodyShapeModel>) {
    this.items = datas
    // A full redraw is needed because the item count and the custom tile's position both depend on
    // the list size.
    notifyDataSetChanged()
  }


  class BodyShapeVH(
    view: View,
    private val onItemPicked: ((BodyShapeModel) -> Any)? = null,
  ) : RecyclerView.ViewHolder(view) {

    private val name: TextView = itemView.findViewById(com.bidu.R.id.tvName)
    private val background: ImageView = itemView.findViewById(com.bidu.R.id.ivBackground)
    private val checker: ImageView = itemView.findViewById(R.id.ivCheckedFollow)
    /**
     * Set by bind, so a tap before the first bind does nothing.
     */
    private var body: BodyShapeModel? = null

    init {
      itemView.setOnDelayClickListener {
        body?.run {
          onItemPicked?.invoke(this)
        }
      }
    }

    fun bind(item: BodyShapeModel) {
      body = item
      name.text = item.name
      loadImagePlaceHolderGray(background, item.image)
      checker.setInVisible(item.isPick)
      checker.setImageResource(R.drawable.ic_check)
    }
  }

  class CustomBodyShapeVH(
    view: View,
    private val onCustomPressed: () -> Unit
  ) : RecyclerView.ViewHolder(view) {
    /**
     * Sets a new click listener on every bind, replacing the old one.
     */
    fun bind() {
      val clParent = itemView.findViewById<ConstraintLayout>(R.id.clParent)

      clParent.setOnDelayClickListener {
        onCustomPressed.invoke()
      }
    }
  }

  /**
   * If A is picked and then B is tapped, A.isPick becomes false and B.isPick becomes true, and the
   * full redraw rebinds both checkers.
   */
  private fun changeActiveItem(item: BodyShapeModel) {
    activeItem?.isPick = false
    activeItem = item
    item.isPick = true
    notifyDataSetChanged()
  }

  override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
    return if (viewType == TYPE_ITEM) {
      // The wrapper calls the outer callback before changing the selection, and it ignores that
      // callback's return value.
      BodyShapeVH(
        inflateView(parent, R.layout.item_body_shape),
        onItemPicked = {
          onItemPicked?.invoke(it)
          changeActiveItem(it)
        }
      )
    } else {
      CustomBodyShapeVH(
        inflateView(parent, R.layout.item_custom_body_shape),
        onCustomPressed = onCustomPressed
      )
    }
  }

  override fun getItemCount(): Int {
    // The extra slot is the custom tile, so an empty list still shows one item.
    return items.size + 1
  }

  override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
    when (holder) {
      is BodyShapeVH -> holder.bind(items[position])
      is CustomBodyShapeVH -> holder.bind()
    }
  }

  override fun getItemViewType(position: Int): Int {
    // With 3 shapes, positions 0 to 2 are shape tiles and position 3 is the custom tile.
    return if (position == items.size) TYPE_CUSTOM else TYPE_ITEM
  }

  companion object {
    private const val TYPE_ITEM = 0
    private const val TYPE_CUSTOM = 1
  }
}
