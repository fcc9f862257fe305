/*
 * Handles a broadcast that carries a ComponentName extra and maps its package name to one of a few
 * known app names. It logs that name and hands it to a callback. Register the callback with
 * setOnReceive before the broadcast arrives, or the result is only logged. A missing or unreadable
 * extra is reported as Unknown.
 */
package com.dalvivo.utils

import android.content.BroadcastReceiver
import android.content.ComponentName
import android.content.Context
import android.content.Intent

import com.dalvivo.common.ext.getParcelableExtra

import timber.log.Timber

class ApplicationSelectorReceiver : BroadcastReceiver() {

    companion object {
        const val ACTION = "com.bidu.CHOOSER_ACTION"

    }

    /**
     * appName is the label that gets reported, and its lowercase form is the text searched for in
     * package names.
     */
    enum class SelectedAppName(val appName: String) {
        FACEBOOK("Facebook"),
        SKYPE("Skype"),
        TWITTER("Twitter"),
        ZALO("Zalo"),
        INSTAGRAM("Instagram"),
        UNKNOWN("Unknown")
    }

    private var onReceive: ((String) -> Unit)? = null

    fun setOnReceive(onReceive: (String) -> Unit) {
        this.onReceive = onReceive
    }

    /**
     * The checks run in the order Facebook, Zalo, Instagram, Skype, Twitter, and the first match
     * wins. For example, a package name containing "zalo" gives "Zalo".
     */
    private fun getAppName(componentInfo: ComponentName): String {
        componentInfo.packageName.apply {
            return when {
                contains(SelectedAppName.FACEBOOK.appName.lowercase()) -> {
                    SelectedAppName.FACEBOOK.appName
                }
                contains(SelectedAppName.ZALO.appName.lowercase()) -> {
                    SelectedAppName.ZALO.appName
                }
                contains(SelectedAppName.INSTAGRAM.appName.lowercase()) -> {
                    SelectedAppName.INSTAGRAM.appName
                }
                contains(SelectedAppName.SKYPE.appName.lowercase()) -> {
                    SelectedAppName.SKYPE.appName
                }
                contains(SelectedAppName.TWITTER.appName.lowercase()) -> {
                    SelectedAppName.TWITTER.appName
                }
                else -> {
                    SelectedAppName.UNKNOWN.appName
                }
            }
        }
    }

    override fun onReceive(context: Context?, intent: Intent?) {
        // Starting at Unknown means a null intent or a thrown exception still reports Unknown to
        // the callback.
        var receiver = SelectedAppName.UNKNOWN.appName
        if (intent != null) {
            try {
                // Only the first key the extras key set iterates over is used, and its value is
                // read as a ComponentName. With no extras or keys, the chain yields null and falls
                // back to Unknown.
                receiver = intent.extras?.keySet()
                    ?.iterator()
                    ?.let {
                        if (it.hasNext()) {
                            it.next()
                        } else {
                            null
                        }
                    }
                    ?.let {
                        intent.extras?.getParcelableExtra(it, ComponentName::class.java)
                    }
                    ?.let {
                        getAppName(it)
                    } ?: SelectedAppName.UNKNOWN.appName
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }
        Timber.d("/// Apps: receiver=$receiver ")
        // This runs even after a failure, and it does nothing if no callback was set.
        onReceive?.invoke(receiver)
    }
}
