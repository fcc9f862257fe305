/*
 * Pairs a Location with a mutable flag that AddressDataAdapter clears to hide it while filtering.
 */
package com.dalvivo.seller.module.address.create

import com.dalvivo.seller.pojo.model.Location

class LocationModel(val location: Location, var isEnable: Boolean)
