/*
 * Shows one web page inside the app, under a title bar with a back button. A caller starts it
 * through open, which packs the URL and title into intent extras. onCreate reads those extras
 * lazily, sets the WebView up for JavaScript, DOM storage and pinch zoom, and then loads the page.
 * A WebViewClient shows the loading spinner when each page starts and hides it when the page
 * finishes.
 */
package com.dalvivo.modules.web_support

import android.content.Context
import android.content.Intent
import android.graphics.Bitmap
import android.os.Bundle
import android.webkit.WebView
import android.webkit.WebViewClient
import android.widget.ImageView
import android.widget.ProgressBar
import android.widget.TextView
import com.dalvivo.R
import com.dalvivo.common.ext.hide
import com.dalvivo.common.ext.setOnDelayClickListener
import com.dalvivo.common.ext.setStatusBarIconColor
import com.dalvivo.common.ext.setStatusBarColor
import com.dalvivo.common.ext.show
import com.dalvivo.core.ui.BaseActivity
import timber.log.Timber

class WebViewActivity : BaseActivity() {

    /**
     * Read from the intent on first use in onCreate; null when the extra is missing.
     */
    private val url: String? by lazy { intent.getStringExtra(EXTRA_URL) }
    private val pageTitle: String? by lazy { intent.getStringExtra(EXTRA_TITLE) }

    companion object {
        const val EXTRA_URL = "EXTRA_URL"
        const val EXTRA_TITLE = "EXTRA_TITLE"

        /**
         * Puts both strings under the keys above and launches the activity from the given context.
         */
        fun open(context: Context, url: String, title: String) {
            Intent(context, WebViewActivity::class.java).apply {
                putExtra(EXTRA_URL, url)
                putExtra(EXTRA_TITLE, title)
                context.startActivity(this)
            }
        }
    }

    override fun layoutId(): Int = R.layout.activity_web_view

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        setStatusBarIconColor(this, true)

        setStatusBarColor(R.color.backgroundColorWhite)

        val settings = findViewById<WebView>(R.id.webview).settings
        // Pinch zoom stays on, while displayZoomControls false hides the on-screen zoom buttons.
        settings.builtInZoomControls = true
        settings.displayZoomControls = false
        settings.javaScriptEnabled = true
        // Wide viewport plus overview mode lays the page out at its own width and then zooms out
        // so it fits the screen.
        settings.useWideViewPort = true
        settings.loadWithOverviewMode = true
        settings.defaultTextEncodingName = "utf-8"
        settings.domStorageEnabled = true
        settings.setSupportZoom(true)
        // Returning true consumes long presses, so no selection or context menu appears;
        // isLongClickable below turns them off as well.
        findViewById<WebView>(R.id.webview).setOnLongClickListener { return@setOnLongClickListener true }

        // Setting a client also keeps link navigation inside this WebView; the spinner is looked
        // up on each callback and skipped if absent.
        findViewById<WebView>(R.id.webview).webViewClient = object : WebViewClient() {
            override fun onPageStarted(view: WebView?, url: String?, favicon: Bitmap?) {
                super.onPageStarted(view, url, favicon)
                Timber.d("/// on load start webview")
                findViewById<ProgressBar>(R.id.pbLoading)?.show()
            }

            override fun onPageFinished(view: WebView?, url: String?) {
                super.onPageFinished(view, url)
                Timber.d("/// on load finished webview")
                findViewById<ProgressBar>(R.id.pbLoading)?.hide()
            }
        }
        findViewById<WebView>(R.id.webview).isLongClickable = false

        // A missing URL extra loads an empty string instead of throwing.
        findViewById<WebView>(R.id.webview).loadUrl(url ?: "")

        findViewById<TextView>(R.id.tvTitleSetting).text = pageTitle ?: ""

        // Sends the tap through the standard back dispatcher, the same path the system back
        // gesture takes.
        findViewById<ImageView>(R.id.ivBack).setOnDelayClickListener {
            onBackPressedDispatcher.onBackPressed()
        }

    }


}
