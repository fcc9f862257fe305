package com.dalvivo.utils

import android.graphics.Color
import android.webkit.WebView
import android.webkit.WebViewClient

/**
 * Shows an HTML fragment that fits the view width, in white on a transparent background in dark
 * mode and in black otherwise. onLoaded runs once the page has finished loading.
 */
@JvmName("loadContent")
fun WebView.onLoadContent(data: String?, isDarkModeEnabled: Boolean, onLoaded: (() -> Unit)? = null) {
    val textColor = if (isDarkModeEnabled) "#FFFFFF" else "#000000"
    val html = "<html><head><meta name=\"viewport\" content=\"width=device-width, initial-scale=1\">" +
            "<style>body{margin:0;padding:0;color:$textColor;word-wrap:break-word;}" +
            "img{max-width:100%;height:auto;}</style></head><body>" +
            data.orEmpty() + "</body></html>"
    setBackgroundColor(Color.TRANSPARENT)
    webViewClient = object : WebViewClient() {
        override fun onPageFinished(view: WebView?, url: String?) {
            super.onPageFinished(view, url)
            onLoaded?.invoke()
        }
    }
    loadDataWithBaseURL(null, html, "text/html", "UTF-8", null)
}

fun onLoadContent(webView: WebView, data: String?, isDarkModeEnabled: Boolean, onLoaded: () -> Unit = {}) {
    webView.onLoadContent(data, isDarkModeEnabled, onLoaded)
}
