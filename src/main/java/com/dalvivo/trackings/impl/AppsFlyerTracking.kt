/*
 * Sends events to the AppsFlyer SDK by overriding only trackEventAppsFlyer; every other inherited
 * tracking call does nothing here.
 */
package com.dalvivo.trackings.impl

import android.content.Context
import android.net.Uri
import com.appsflyer.AppsFlyerLib
import com.dalvivo.models.params.AppsFlyerTrackingParam
import com.dalvivo.trackings.BEvent
import com.dalvivo.trackings.BaseTrackingManager

class AppsFlyerTracking(val context: Context) : BaseTrackingManager() {
    override fun trackEventAppsFlyer(event: BEvent) {
        appsFlyer.logEvent(context, event.name, event.data)
    }

    companion object {
        /**
         * Returns null when shortLink is null or its query lacks paramName; for example a link
         * with query "c=spring" and paramName "c" gives a param named "c" with value "spring".
         */
        fun getAppsFlyerTrackingParam(shortLink: String?, paramName: String): AppsFlyerTrackingParam? {
            return shortLink?.let {
                Uri.parse(it)?.run {
                    getQueryParameter(paramName)?.let { value ->
                        AppsFlyerTrackingParam(paramName, value)
                    }
                }
            } ?: run {
                null
            }
        }
    }

    private var appsFlyer = AppsFlyerLib.getInstance()



}
