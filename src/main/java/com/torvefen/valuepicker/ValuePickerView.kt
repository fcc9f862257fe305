package com.torvefen.valuepicker

import android.content.Context
import android.util.AttributeSet
import android.view.Gravity
import android.view.ViewGroup
import android.widget.TextView

import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.LinearSnapHelper
import androidx.recyclerview.widget.RecyclerView

import com.torvefen.valuepicker.model.Item
// RecyclerView declares an Orientation annotation of its own, which would hide the model's here.
import com.torvefen.valuepicker.model.Orientation as PickerOrientation
import com.torvefen.valuepicker.scrollerhelpers.ScrollerHelper
import com.torvefen.valuepicker.scrollerhelpers.ScrollerHelperFactory
import com.torvefen.valuepicker.valueeffects.ValueEffect
import com.torvefen.valuepicker.valueeffects.concrete.NoValueEffect

/**
 * A scrolling list of values in which the value at the centre is the selected one. Scrolling
 * snaps a value to the centre, and the listener hears of it once the scroll has stopped.
 */
class ValuePickerView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : RecyclerView(context, attrs, defStyleAttr) {

    interface OnItemSelectedListener {

        fun onItemSelected(item: Item)
    }

    private val orientation = PickerOrientation.VERTICAL
    private val isInfinite = false
    private val valueEffect: ValueEffect = NoValueEffect()

    // Each value takes one slot of ITEM_SIZE_DP; the picker shows VISIBLE_ITEM_COUNT slots.
    private val itemSize = (ITEM_SIZE_DP * resources.displayMetrics.density).toInt()

    private var items: List<Item> = emptyList()
    private val scrollerHelper: ScrollerHelper = ScrollerHelperFactory.create(isInfinite, 0)
    private var selectedItem: Item? = null
    private var onItemSelectedListener: OnItemSelectedListener? = null

    private val pickerLayoutManager = LinearLayoutManager(
        context,
        if (orientation == PickerOrientation.VERTICAL) VERTICAL else HORIZONTAL,
        false
    )
    private val snapHelper = LinearSnapHelper()

    init {
        layoutManager = pickerLayoutManager
        adapter = PickerAdapter()
        // The first and last values can reach the centre because the padding is drawn over.
        clipToPadding = false
        overScrollMode = OVER_SCROLL_NEVER
        snapHelper.attachToRecyclerView(this)
        addOnScrollListener(object : OnScrollListener() {
            override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
                applyValueEffect()
            }

            override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
                if (newState == SCROLL_STATE_IDLE) {
                    selectCentredItem()
                }
            }
        })
    }

    fun setOnItemSelectedListener(listener: OnItemSelectedListener) {
        onItemSelectedListener = listener
    }

    fun setItems(items: List<Item>) {
        this.items = items.toList()
        scrollerHelper.setDataSetItemCount(this.items.size)
        selectedItem = null
        adapter?.notifyDataSetChanged()
    }

    /**
     * Moves item to the centre and reports it as selected. An item not in the list is ignored.
     */
    fun setSelectedItem(item: Item) {
        val position = items.indexOf(item)
        if (position < 0) return
        stopScroll()
        // The padding before the first slot is the space above the centre slot, so offset 0 puts
        // the value at the centre.
        pickerLayoutManager.scrollToPositionWithOffset(
            scrollerHelper.calculateAdapterPosition(position),
            0
        )
        select(items[position])
    }

    override fun onMeasure(widthSpec: Int, heightSpec: Int) {
        val size = itemSize * VISIBLE_ITEM_COUNT
        // Along the scroll axis a size that is not exact becomes the visible slots.
        if (orientation == PickerOrientation.VERTICAL && MeasureSpec.getMode(heightSpec) != MeasureSpec.EXACTLY) {
            super.onMeasure(
                widthSpec,
                MeasureSpec.makeMeasureSpec(resolveSize(size, heightSpec), MeasureSpec.EXACTLY)
            )
        } else if (orientation == PickerOrientation.HORIZONTAL && MeasureSpec.getMode(widthSpec) != MeasureSpec.EXACTLY) {
            super.onMeasure(
                MeasureSpec.makeMeasureSpec(resolveSize(size, widthSpec), MeasureSpec.EXACTLY),
                heightSpec
            )
        } else {
            super.onMeasure(widthSpec, heightSpec)
        }
    }

    override fun onSizeChanged(w: Int, h: Int, oldw: Int, oldh: Int) {
        super.onSizeChanged(w, h, oldw, oldh)
        // Padding on the scroll axis leaves exactly one slot in the middle for the selected value.
        if (orientation == PickerOrientation.VERTICAL) {
            val padding = ((h - itemSize) / 2).coerceAtLeast(0)
            setPadding(paddingLeft, padding, paddingRight, padding)
        } else {
            val padding = ((w - itemSize) / 2).coerceAtLeast(0)
            setPadding(padding, paddingTop, padding, paddingBottom)
        }
    }

    private fun selectCentredItem() {
        val centred = snapHelper.findSnapView(pickerLayoutManager) ?: return
        val adapterPosition = getChildAdapterPosition(centred)
        if (adapterPosition == NO_POSITION || items.isEmpty()) return
        select(items[scrollerHelper.calculateDataSetPosition(adapterPosition)])
    }

    // The listener hears only of changes, not of the same value again.
    private fun select(item: Item) {
        if (item == selectedItem) return
        selectedItem = item
        onItemSelectedListener?.onItemSelected(item)
    }

    private fun applyValueEffect() {
        for (i in 0 until childCount) {
            valueEffect.applyEffect(getChildAt(i), this, orientation)
        }
    }

    private inner class PickerAdapter : Adapter<ValueViewHolder>() {

        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ValueViewHolder {
            val textView = TextView(parent.context).apply {
                gravity = Gravity.CENTER
                maxLines = 1
                layoutParams = if (orientation == PickerOrientation.VERTICAL) {
                    LayoutParams(LayoutParams.MATCH_PARENT, itemSize)
                } else {
                    LayoutParams(itemSize, LayoutParams.MATCH_PARENT)
                }
            }
            return ValueViewHolder(textView)
        }

        override fun onBindViewHolder(holder: ValueViewHolder, position: Int) {
            holder.textView.text = items[scrollerHelper.calculateDataSetPosition(position)].value
        }

        override fun getItemCount(): Int = scrollerHelper.getAdapterItemCount()
    }

    private class ValueViewHolder(val textView: TextView) : ViewHolder(textView)

    private companion object {
        const val ITEM_SIZE_DP = 44
        const val VISIBLE_ITEM_COUNT = 5
    }
}
