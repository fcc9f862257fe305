/*
 * A single shared callback that receives the list of selected body shapes and keeps no state.
 */
package com.dalvivo.modules.feed.create

import com.dalvivo.modules.bodyshade.BodyShapeModel

object BodyShapeSelectedHandler : (List<BodyShapeModel>) -> Unit {
    override fun invoke(bodyShapeSelected: List<BodyShapeModel>) {
    }
}
