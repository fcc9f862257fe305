/*
 * Serializable animation description: a type string, a from/to pair of longs, and start and end
 * values for alpha, position and rotation degrees.
 */
package com.dalvivo.modules.bbook.widgets.models.animators

import com.dalvivo.modules.bbook.widgets.models.Position
import java.io.Serializable

class Animator : Serializable {
    var type = ""
    var from = 0L
    var to = 0L
    var alphaFrom = 0f
    var alphaTo = 1f
    var start = Position.Default
    var end = Position.Default
    var degreeFrom = 0f
    var degreeTo = 0f
}
