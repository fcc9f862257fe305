/*
 * Serializable description of one scene element: EditSceneView picks the view to build from type,
 * takes media, text, size and position from item, and shows the edit button only when canEdit is
 * true.
 */
package com.dalvivo.modules.bbook.widgets.models.elements

import com.dalvivo.modules.bbook.widgets.models.Position
import com.dalvivo.modules.bbook.widgets.models.animators.Animator
import com.dalvivo.modules.bbook.widgets.models.decorations.Decoration
import com.dalvivo.modules.bbook.widgets.models.items.Item
import java.io.Serializable

class Element : Serializable {
    /**
     * Defaults to 0, so a "view" element with no alpha given is drawn fully transparent.
     */
    var alpha = 0f
    var anims: List<Animator>? = null
    var decoration: Decoration? = null
    var item: Item? = null
    var name = ""
    var type = ""
    var canEdit = true
    var position = Position.Companion.Default
    var items = listOf<Item>()
}
