/*
 * Floating action button whose setImageResource skips the parent's own override. It hands the
 * resource id directly to the private imageHelper, an AppCompatImageHelper, which it reaches
 * through reflection.
 */
package com.dalvivo.modules.shared.widgets

import android.content.Context
import android.util.AttributeSet
import androidx.appcompat.widget.AppCompatImageHelper
import com.google.android.material.floatingactionbutton.FloatingActionButton
import java.lang.reflect.Field

class AppFab @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0
) : FloatingActionButton(context, attrs, defStyleAttr) {

    // Sets the image through FloatingActionButton's private imageHelper via reflection
    override fun setImageResource(resId: Int) {
        // Throws NoSuchFieldException if FloatingActionButton has no field declared with exactly
        // this name.
        val field: Field = FloatingActionButton::class.java.getDeclaredField("imageHelper")
        // The field is private, so without this call field.get throws IllegalAccessException.
        field.setAccessible(true)
        val helper = field.get(this)
        (helper as AppCompatImageHelper).setImageResource(resId)
    }
}
