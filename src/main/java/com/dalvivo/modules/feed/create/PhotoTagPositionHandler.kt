/*
 * Handles a tap at x, y on a photo by logging it and then, only in product-tagging mode,
 * forwarding it to chooseProduct.
 */
package com.dalvivo.modules.feed.create

import timber.log.Timber

class PhotoTagPositionHandler(private val fragment: Step2ContentFragment) :
    (MediaLink, Float, Float) -> Unit {
    override fun invoke(item: MediaLink, x: Float, y: Float) {
        Timber.d(">> $item - $x - $y")
        if (!fragment.isTaggingProductMode) return
        fragment.chooseProduct(item, x, y)
    }
}
