/*
 * Shows an image cropped to fill the frame, with a small red edit icon pinned to its top-end
 * corner. Callers set the picture through setImageResource and react to taps on the icon through
 * setEditOnClickListener. Taps elsewhere on the frame are not routed by this class.
 */
package com.dalvivo.modules.bbook.widgets.widgets.edit

import android.content.Context
import android.util.AttributeSet
import android.view.Gravity
import android.widget.FrameLayout
import android.widget.ImageView

import com.dalvivo.R
import com.dalvivo.common.ext.setTint
import com.dalvivo.utils.toPx

class EditableImageView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0) :
    FrameLayout(context, attrs, defStyleAttr) {

    var image = ImageView(context)

    var editButton = ImageView(context)

    init {
        addView(image)
        image.scaleType = ImageView.ScaleType.CENTER_CROP

        editButton.setImageResource(R.drawable.ic_edit_item)
        editButton.setTint(R.color.colorRed)
        editButton.scaleType = ImageView.ScaleType.CENTER_INSIDE

        editButton.layoutParams = LayoutParams(35F.toPx(context), 35F.toPx(context)).apply {
            this.gravity = Gravity.TOP or Gravity.END
        }
        // The icon is added after the image, so the FrameLayout draws it on top and it gets
        // touches in that corner first.
        addView(editButton)
    }

    fun setImageResource(id: Int) {
        image.setImageResource(id)
    }

    fun setEditOnClickListener(listener: OnClickListener?) {
        editButton.setOnClickListener(listener)
    }
}
