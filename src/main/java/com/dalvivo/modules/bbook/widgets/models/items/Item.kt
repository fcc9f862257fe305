/*
 * A placed book element holding media or text value, decoration, size, position and optional
 * alpha, all serializable.
 */
package com.dalvivo.modules.bbook.widgets.models.items

import com.dalvivo.modules.bbook.widgets.models.Position
import com.dalvivo.modules.bbook.widgets.models.Size
import com.dalvivo.modules.bbook.widgets.models.decorations.Decoration
import java.io.Serializable

class Item : Serializable {
    var media: String? = null
    var value: String? = null
    var decoration: Decoration? = null
    var size = Size.Default
    /**
     * Starts as the single shared Position.Default object, the same instance in every new Item.
     */
    var position = Position.Default
    var alpha: Float? = null
}
