/*
 * Shows a web page in a WebView under a title bar with a back button; other screens start it
 * through open(), which passes the URL and title as intent extras. onCreate reads those extras,
 * enables JavaScript, DOM storage and pinch zoom, blocks long presses, and shows or hides a
 * loading indicator from the page start and finish callbacks before loading the URL.
 */
package com.dalvivo.ui

import android.content.Context
import android.content.Intent
import android.graphics.Bitmap
import android.os.Bundle
import android.webkit.WebSettings
import android.webkit.WebView
import android.webkit.WebViewClient
import android.widget.ImageView
import android.widget.ProgressBar
import android.widget.TextView
import com.dalvivo.common.R
import com.dalvivo.common.ext.hide
import com.dalvivo.common.ext.setOnDelayClickListener
import com.dalvivo.common.ext.setStatusBarIconColor
import com.dalvivo.common.ext.setStatusBarColor
import com.dalvivo.common.ext.show
import com.dalvivo.core.ui.BaseActivity
import timber.log.Timber

class WebViewActivity : BaseActivity() {
    override fun layoutId(): Int = R.layout.activity_web_view

    companion object {
        const val EXTRA_URL = "EXTRA_URL"
        const val EXTRA_TITLE = "EXTRA_TITLE"

        /**
         * Puts both values on an explicit intent under EXTRA_URL and EXTRA_TITLE, the same keys
         * that url and screenTitle read back.
         */
        fun open(context: Context, url: String, title: String) {
            val intent = Intent(
                context,
                WebViewActivity::class.java
            ).also {
                it.putExtra(EXTRA_URL, url)
                it.putExtra(EXTRA_TITLE, title)
            }
            context.startActivity(intent)
        }
    }

    /**
     * Read on first access, which happens in onCreate; getStringExtra gives null when the extra is
     * absent, and onCreate then uses an empty string.
     */
    private val url by lazy { intent.getStringExtra(EXTRA_URL) }
    private val screenTitle by lazy { intent.getStringExtra(EXTRA_TITLE) }

    /**
     * The WebViewClient is attached before loadUrl so that the first page load already drives the
     * loading indicator, and links followed inside the page load in this WebView.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        setStatusBarIconColor(true)
        setStatusBarColor(R.color.backgroundColorWhite)

        val webSettings: WebSettings =
            findViewById<WebView>(R.id.webview).getSettings()
        // Enable built-in zoom controls
        webSettings.builtInZoomControls = true
        // Hide zoom controls
        webSettings.displayZoomControls = false
        // Enable JavaScript support
        webSettings.javaScriptEnabled = true
        // Enable wide viewport
        webSettings.useWideViewPort = true
        // Zoom out so the page fits the screen width
        webSettings.loadWithOverviewMode = true
        // UTF-8 encoding
        webSettings.defaultTextEncodingName = "utf-8"
        // Open storage api
        webSettings.domStorageEnabled = true
        // Support zoom in out
        webSettings.setSupportZoom(true)

        // disable long click
        findViewById<WebView>(R.id.webview).setOnLongClickListener { true }

        // Show the loading indicator while a page loads
        findViewById<WebView>(R.id.webview).webViewClient = object : WebViewClient() {
            override fun onPageStarted(view: WebView?, url: String?, favicon: Bitmap?) {
                super.onPageStarted(view, url, favicon)
                Timber.d("/// on load start webview")
                // The safe call means nothing happens if the layout has no pbLoading view.
                findViewById<ProgressBar>(R.id.pbLoading)?.show()
            }

            override fun onPageFinished(view: WebView?, url: String?) {
                super.onPageFinished(view, url)
                Timber.d("/// on load finished webview")
                // Hidden again once loading ends; each later navigation starts a new cycle through
                // onPageStarted.
                findViewById<ProgressBar>(R.id.pbLoading)?.hide()
            }
        }

        // Disable long click
        findViewById<WebView>(R.id.webview).isLongClickable = false

        findViewById<WebView>(R.id.webview).loadUrl(url ?: "")
        findViewById<TextView>(R.id.tvTitleSetting).text = screenTitle ?: ""

        findViewById<ImageView>(R.id.ivBack).setOnDelayClickListener {
            // Going through the dispatcher lets any registered back callbacks run before the
            // default back handling.
            onBackPressedDispatcher.onBackPressed()
        }
    }
}
