/*
 * Serializable holder for one scene: a length, an optional decoration whose background colour the
 * editor applies, the elements drawn on it and a thumbnail.
 */
package com.dalvivo.modules.bbook.widgets.models

import com.dalvivo.modules.bbook.widgets.models.decorations.Decoration
import com.dalvivo.modules.bbook.widgets.models.elements.Element
import java.io.Serializable

class Scene : Serializable {
    var length = 0L
    var decoration: Decoration? = null
    var elements: List<Element>? = null
    var thumbnail: String? = null
}
