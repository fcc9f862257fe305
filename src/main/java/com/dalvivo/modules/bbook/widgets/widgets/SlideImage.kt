/*
 * Image view whose init paints a red background and switches to centre-crop scaling.
 */
package com.dalvivo.modules.bbook.widgets.widgets

import android.content.Context
import android.graphics.Color
import android.util.AttributeSet
import android.widget.ImageView
import androidx.appcompat.widget.AppCompatImageView
import com.dalvivo.modules.bbook.widgets.models.items.Item

class SlideImage @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0) : AppCompatImageView(context, attrs, defStyleAttr) {
    fun init(item: Item) {
        setBackgroundColor(Color.RED)
        // CENTER_CROP fills the bounds while keeping the aspect ratio, trimming whatever
        // overflows.
        scaleType = ImageView.ScaleType.CENTER_CROP
    }
}
