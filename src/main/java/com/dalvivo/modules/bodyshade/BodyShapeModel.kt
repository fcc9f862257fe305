/*
 * Wraps a BodyShape for list display: it returns its optional fields as non-null strings,
 * defaulting to empty, and adds a mutable selection flag.
 */
package com.dalvivo.modules.bodyshade

import com.dalvivo.pojo.models.BodyShape

class BodyShapeModel(val body: BodyShape) {
  val id: String
    get() = body.id.orEmpty()

  val name: String
    get() = body.bodyTypeName.orEmpty()

  val image: String
    get() = body.image.orEmpty()

  val selectImage: String
    get() = body.icon?.iconSelected.orEmpty()

  val unSelectImage: String
    get() = body.icon?.iconUnSelected.orEmpty()

  /**
   * The selection flag is not used in equality.
   */
  var isPick = false

  override fun equals(other: Any?): Boolean {
    // Equality compares ids only, so two shapes with null ids both compare as "" and count as
    // equal.
    val cast = other as? BodyShapeModel ?: return false
    return id == cast.id
  }


}
