/*
 * Content type values for app events; one is defined, for products.
 */
package com.dalvivo.trackings.impl

object PixelAppEventContentType {
    const val PRODUCT = "product"
}
