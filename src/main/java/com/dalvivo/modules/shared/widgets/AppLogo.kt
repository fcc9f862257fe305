/*
 * Image view that always shows the launcher icon and gives itself a fixed square size when it is
 * constructed.
 */
package com.dalvivo.modules.shared.widgets

import android.content.Context
import android.util.AttributeSet
import android.view.ViewGroup
import androidx.appcompat.widget.AppCompatImageView
import com.dalvivo.R
import com.dalvivo.modules.shared.utils.dpToPx

class AppLogo @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0
) : AppCompatImageView(context, attrs, defStyleAttr) {
    init {
        setImageResource(R.drawable.ic_app_launcher)
        // Width and height are both 110 dp, converted to pixels through dpToPx with this context.
        layoutParams = ViewGroup.LayoutParams(110f.dpToPx(context), 110f.dpToPx(context))
    }
}
