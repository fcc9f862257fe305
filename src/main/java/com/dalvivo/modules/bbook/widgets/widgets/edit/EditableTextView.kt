/*
 * Shows a text label centred in the frame, with a smaller red edit icon over its top-end corner.
 * Callers can restyle the label from a Decoration or outline it with a thin red border. Both
 * fields are public, so the setters are conveniences, and setDecoration and setBorder change only
 * the label, never the icon.
 */
package com.dalvivo.modules.bbook.widgets.widgets.edit

import android.content.Context
import android.graphics.Color
import android.util.AttributeSet
import android.view.Gravity
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.TextView

import androidx.core.content.ContextCompat
import androidx.core.view.ViewCompat

import com.google.android.material.shape.MaterialShapeDrawable
import com.dalvivo.R
import com.dalvivo.common.ext.setTint
import com.dalvivo.modules.bbook.widgets.models.decorations.Decoration
import com.dalvivo.utils.toPx

class EditableTextView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0) :
    FrameLayout(context, attrs, defStyleAttr) {

     var text = TextView(context)

    var editButton = ImageView(context)

    init {
        addView(text)
        text.gravity = Gravity.CENTER

        editButton.setImageResource(R.drawable.ic_edit_item)
        editButton.setTint(R.color.colorRed)
        editButton.scaleType = ImageView.ScaleType.CENTER_INSIDE

        // The icon is 20 after toPx, smaller than the 35 used by the image and video variants, and
        // it is added last so it draws above the label.
        editButton.layoutParams = LayoutParams(20F.toPx(context), 20F.toPx(context)).apply {
            this.gravity = Gravity.TOP or Gravity.END
        }
        addView(editButton)
    }

    fun setText(value: String) {
        text.text = value
    }

    fun setEditOnClickListener(listener: OnClickListener?) {
        editButton.setOnClickListener(listener)
    }

    fun setBorder() {
        // The transparent fill keeps the frame behind the label visible, so only the 1-pixel
        // colorRed stroke shows; this drawable replaces any background the label had.
        val bg = MaterialShapeDrawable().apply {
            fillColor =  ContextCompat.getColorStateList(context, android.R.color.transparent)
            setStroke(1F, ContextCompat.getColor(context, R.color.colorRed))
        }
        ViewCompat.setBackground(text, bg)
    }

    fun setDecoration(decoration: Decoration) {
        // textSize is read by TextView as sp. A null textColor or textAlignment leaves the current
        // value in place; a colour string that Color.parseColor cannot read throws
        // IllegalArgumentException.
        text.textSize = decoration.textSize

        decoration.textColor?.let {
            text.setTextColor(Color.parseColor(it))
        }

        decoration.textAlignment?.let {
            // Matching is case-sensitive, so any value other than exactly Left, Right or Center
            // keeps the previous gravity, which starts as CENTER from init.
            when (it) {
                "Left" -> text.gravity = Gravity.START
                "Right" -> text.gravity = Gravity.END
                "Center" -> text.gravity = Gravity.CENTER
            }
        }
    }
}
