/*
 * Callback a banner page calls with its media string when tapped.
 */
package com.dalvivo.seller.module.media

interface BannerListener {
    fun onClickBannerImage(image: String)
}
