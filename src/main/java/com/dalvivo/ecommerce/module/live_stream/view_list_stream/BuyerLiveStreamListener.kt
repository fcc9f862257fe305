/*
 * Declares a single back-press callback whose Boolean is passed as isNeedFinish.
 */
package com.dalvivo.ecommerce.module.live_stream.view_list_stream

interface BuyerLiveStreamListener {
    fun onBackPressed(isNeedFinish: Boolean)
}
