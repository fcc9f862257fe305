/*
 * Pairs a Location with a mutable enabled flag for address selection.
 */
package com.dalvivo.ecommerce.module.address

import com.dalvivo.ecommerce.pojo.model.Location

class LocationModel(
    val location: Location,
    var isEnable: Boolean
)
