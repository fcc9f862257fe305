/*
 * Card-shaped button that inflates widget_button into itself and keeps references to its leading
 * icon, trailing icon and text input. Any leading or trailing drawable given in XML attributes is
 * applied during construction.
 */
package com.dalvivo.modules.shared.widgets

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.EditText
import android.widget.ImageView
import androidx.cardview.widget.CardView
import com.dalvivo.R

class AppButton @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0
) : CardView(context, attrs, defStyleAttr) {
    var leading: ImageView
    var trailing: ImageView
    var input: EditText

    init {
        LayoutInflater.from(context).inflate(R.layout.widget_button, this)

        leading = findViewById(R.id.leading)
        trailing = findViewById(R.id.trailing)
        input = findViewById(R.id.input)

        // The leading and trailing drawables are read by their positions 1 and 2 in the AppButton
        // styleable array. A value of -1 means the attribute was not set, so that image is left as
        // the layout defines it.
        val array = context.theme.obtainStyledAttributes(attrs, R.styleable.AppButton, 0, 0)
        try {
            val leadingRes = array.getResourceId(1, -1)
            val trailingRes = array.getResourceId(2, -1)
            if (leadingRes != -1) {
                leading.setImageResource(leadingRes)
            }
            if (trailingRes != -1) {
                trailing.setImageResource(trailingRes)
            }
        } finally {
            // Recycling in finally returns the TypedArray even if setting an image throws.
            array.recycle()
        }
    }
}
