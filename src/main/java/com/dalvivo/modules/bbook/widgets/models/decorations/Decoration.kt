/*
 * Styles a book item's text and background, with colors and alignment held as strings.
 */
package com.dalvivo.modules.bbook.widgets.models.decorations

import java.io.Serializable

class Decoration : Serializable {
    var backgroundColor: String? = null
    var textColor: String? = null
    var textAlignment: String? = null
    /**
     * In sp.
     */
    var textSize = 14f
    var maxLength = 0
}
