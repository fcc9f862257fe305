/*
 * Provides a row with a name, an optional icon and a checkbox, whose initial name, icon and
 * checked state come from XML attributes. Callers read and change the state through the getters
 * and setters. setOnChangeListener wires both the checkbox and the whole row, so a tap on either
 * toggles the state and reports it through one callback.
 */
package com.dalvivo.seller.module.shared.widget

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.CheckBox
import android.widget.CompoundButton
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import com.dalvivo.common.ext.setOnDelayClickListener
import com.dalvivo.common.ext.setVisible
import com.dalvivo.seller.R

class ViewCheckboxSelectionCircle(context: Context?, attrs: AttributeSet?) :
    LinearLayout(context, attrs) {
    private var tvNameSelection: TextView? = null
    private var ivIconSelection: ImageView? = null
    private var cbSelection: CheckBox? = null

    init {
        LayoutInflater.from(context)
            .inflate(R.layout.view_checkbox_selection_pink_circle, this)
        tvNameSelection = findViewById(R.id.tvNameSelection)
        ivIconSelection = findViewById(R.id.ivIconSelection)
        cbSelection = findViewById(R.id.cbSelection)
        context?.apply {
            val attrs = obtainStyledAttributes(
                attrs,
                R.styleable.ViewCheckboxSelectionCircle,
                0,
                0
            )
            // setChecked runs before setOnChangeListener, so applying the XML checked state cannot
            // reach any callback.
            attrs?.run {
                try {
                    setChecked(
                        attrs.getBoolean(R.styleable.ViewCheckboxSelectionCircle_cbcChecked, false)
                    )
                    setName(attrs.getString(R.styleable.ViewCheckboxSelectionCircle_cbcName) ?: "")
                    val icon = attrs.getDrawable(R.styleable.ViewCheckboxSelectionCircle_cbcIcon)
                    // The icon view is shown only when an icon attribute is given.
                    ivIconSelection?.setVisible(icon != null)
                    icon?.let {
                        ivIconSelection?.setImageDrawable(it)
                    }
                    // Installing listeners with no callback still lets a row click toggle the
                    // checkbox before a caller supplies one.
                    setOnChangeListener()
                } finally {
                    recycle()
                }
            }
        }
    }

    fun setName(name: String) {
        tvNameSelection?.text = name
    }

    fun getName() = tvNameSelection?.text.toString()

    fun setChecked(isChecked: Boolean) {
        cbSelection?.isChecked = isChecked
    }

    fun getChecked() = cbSelection?.isChecked ?: false

    fun setOnChangeListener(onChange: ((isChecked: Boolean) -> Unit)? = null) {
        // Only changes made while the checkbox is pressed are reported, so programmatic setChecked
        // calls stay silent.
        cbSelection?.setOnCheckedChangeListener { compoundButton: CompoundButton, b: Boolean ->
            if (compoundButton.isPressed) {
                onChange?.invoke(b)
            }
        }
        // A row click flips the state and reports the new value, e.g. unchecked becomes checked
        // and the callback gets true. Calling this method again replaces both listeners.
        setOnDelayClickListener {
            cbSelection?.isChecked = !getChecked()
            onChange?.invoke(getChecked())
        }
    }

    interface CheckedChangeListener {
        fun onChange(isChecked: Boolean)
    }
}
