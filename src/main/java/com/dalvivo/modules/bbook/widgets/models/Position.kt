package com.dalvivo.modules.bbook.widgets.models

import java.io.Serializable

/**
 * x and y are fractions of the container, not pixels.
 */
class Position : Serializable {
    var x: Float = 0f
    var y: Float = 0f

    companion object {
        /**
         * The top left corner.
         */
        val Default = Position()
    }
}
