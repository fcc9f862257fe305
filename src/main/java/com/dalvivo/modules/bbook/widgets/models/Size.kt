/*
 * Serializable pair of float width and height, with a factory that sets both and a shared default
 * of 1 by 1.
 */
package com.dalvivo.modules.bbook.widgets.models

import java.io.Serializable

class Size : Serializable {
    var height: Float = 0f
    var width: Float = 0f

    companion object {
        fun make(width: Float, height: Float): Size {
            return Size().apply {
                this.width = width
                this.height = height
            }
        }

        /**
         * One shared instance whose fields are var, so a write to it is seen through every
         * reference to Default.
         */
        val Default = Size().apply {
            this.height = 1f
            this.width = 1f
        }
    }
}
