/*
 * Shows a bottom sheet where the user scrolls through the given strings and confirms one,
 * reporting its list index to onSubmitCallback. init() fills in the title and the action text, and
 * wires the close icon and the picker. The picker's selection listener keeps currentItem up to
 * date. The action button then looks that item up in pickerItems to turn it back into a position.
 * Items are built from stringValues in order, so a picker item's id and its list position are the
 * same.
 */
package com.dalvivo.common.widgets

import android.os.Bundle
import android.widget.ImageView
import android.widget.TextView
import com.torvefen.valuepicker.ValuePickerView
import com.torvefen.valuepicker.model.Item
import com.torvefen.valuepicker.model.PickerItem
import com.dalvivo.common.R
import com.dalvivo.common.ext.setOnDelayClickListener
import com.dalvivo.common.utils.applyGradientColorPink
import com.dalvivo.core.ui.TransparentBottomSheetFragment

class ValuePickerBottomSheetFragment(
    private val title: String = "",
    private val action: String = "",
    private val stringValues: List<String> = emptyList(),
    private val positionDefault: Int = 0,
    private val onSubmitCallback: ((Int) -> Unit)? = null,
    private val onCancelCallback: (() -> Unit)? = null
) : TransparentBottomSheetFragment() {

    /**
     * Last item reported by the picker's listener. It stays null until the listener fires, and
     * while it is null the action button only dismisses, without calling onSubmitCallback.
     */
    private var currentItem: Item? = null
    /**
     * The same list handed to the picker, kept so that a selected Item can be mapped back to its
     * index.
     */
    private val pickerItems = mutableListOf<Item>()

    override fun setLayoutId(): Int {
        return R.layout.bottom_sheet_value_picker
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Re-created by the system (rotation, process restore): its values and callbacks are gone.
        if (savedInstanceState != null) dismiss()
    }

    override fun init() {

        requireView().findViewById<TextView>(R.id.tvTitle).apply {
            text = title
        }

        requireView().findViewById<TextView>(R.id.tvAction).apply {
            text = action
            applyGradientColorPink()

            setOnDelayClickListener {
                currentItem?.let {
                    // indexOf finds the position by equality, so picking the third string gives 2.
                    // The sheet is dismissed whether or not a position was submitted.
                    val position = pickerItems.indexOf(it)
                    onSubmitCallback?.invoke(position)
                }
                dismiss()
            }
        }

        requireView().findViewById<ImageView>(R.id.ivClose).setOnDelayClickListener {
            onCancelCallback?.invoke()
            dismiss()
        }

        requireView().findViewById<ValuePickerView>(R.id.valuePickerView).apply {
            setOnItemSelectedListener(object : ValuePickerView.OnItemSelectedListener {
                override fun onItemSelected(item: Item) {
                    currentItem = item
                }
            })
            // Cleared before refilling, so running init() again does not append a second copy of
            // the items.
            pickerItems.clear()
            pickerItems.addAll(getPickerItems())
            setItems(pickerItems)
            // A default at or past the end falls back to the first item: with three values, a
            // positionDefault of 5 selects index 0.
            if (positionDefault < pickerItems.size) {
                setSelectedItem(pickerItems[positionDefault])
            } else {
                setSelectedItem(pickerItems[0])
            }
        }

    }

    /**
     * Builds one PickerItem per string with its list index as the id, so ["A", "B"] becomes
     * PickerItem(0, "A") and PickerItem(1, "B").
     */
    private fun getPickerItems(): List<Item> {
        val pickerItems = mutableListOf<Item>()
        stringValues.forEachIndexed { index, value ->
            pickerItems.add(PickerItem(index, value))
        }
        return pickerItems
    }
}
