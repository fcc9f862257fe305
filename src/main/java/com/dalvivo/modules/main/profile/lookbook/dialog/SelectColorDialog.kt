/*
 * Shows a color picker and, on confirm, stores the picked color as a hex string in selectedColor,
 * passes it to onColorSelected and dismisses. selectedColor holds "FFFFFF" until a pick happens or
 * an outside caller assigns it.
 */
package com.dalvivo.modules.main.profile.lookbook.dialog

import android.app.Dialog
import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import com.google.android.material.button.MaterialButton
import com.skydoves.colorpickerview.ColorPickerView
import com.dalvivo.R

class SelectColorDialog(context: Context, private val onColorSelected: (String) -> (Unit)) : Dialog(context) {

    var selectedColor: String = "FFFFFF"

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val view = LayoutInflater.from(context).inflate(R.layout.dialog_select_color, null, false)
        setContentView(view)
        // Clears the window background so only the inflated layout's own background is drawn.
        window?.setBackgroundDrawableResource(android.R.color.transparent)
        
        findViewById<MaterialButton>(R.id.btSelect).setOnClickListener {
            // The picker's ARGB int becomes lowercase hex without '#' and without zero padding;
            // opaque red 0xFFFF0000 gives "ffff0000".
            val color = Integer.toHexString(findViewById<ColorPickerView>(R.id.colorPickerView).color)
            selectedColor = color
            onColorSelected.invoke(color)
            dismiss()
        }
    }
}
