/*
 * A dialog that shows one product's size chart, either as an image or as HTML rendered in a
 * WebView. On view creation it dismisses itself when there is no product ID. Otherwise it sizes
 * its window, subscribes the view model to reload requests, wires the close and background taps,
 * observes both view model events, and only then requests the chart. Each chart result is wrapped
 * in SizeChartModel, and its type picks the branch that fills the views; a reload request fetches
 * the same ID again. The WebView branch loads base64-encoded HTML after a delay, retries once on
 * error, and resizes itself to the content.
 */
package com.dalvivo.ecommerce.module.product.size_chart

import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.util.Base64
import android.view.View
import android.view.ViewGroup
import android.webkit.WebResourceError
import android.webkit.WebResourceRequest
import android.webkit.WebView
import android.webkit.WebViewClient
import android.widget.RelativeLayout
import androidx.appcompat.widget.AppCompatImageView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.fragment.app.viewModels
import com.dalvivo.common.ext.convertDpToPixel
import com.dalvivo.common.ext.loadImageCommon
import com.dalvivo.common.ext.setHeight
import com.dalvivo.common.ext.setOnDelayClickListener
import com.dalvivo.common.ext.setWidth
import com.dalvivo.common.ext.show
import com.dalvivo.common.utils.DeepLinkInApp
import com.dalvivo.ecommerce.R
import com.dalvivo.ecommerce.pojo.model.SizeChart
import dagger.hilt.android.AndroidEntryPoint

/**
 * When the fragment is created with no argument, productID takes its null default and
 * onViewCreated dismisses at once.
 */
@AndroidEntryPoint
class DisplayDetailSizeChartDialog(
    private val productID: String? = null
) : com.dalvivo.ecommerce.module.base.BaseFragmentDialog() {
    /**
     * The view model is scoped to this fragment, so it lives as long as the dialog does.
     */
    private val viewModel by viewModels<DetailSizeChartViewModel>()

    override fun layoutId(): Int {
        return R.layout.dialog_detail_size_chart
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        if (productID == null) {
            dismiss()
            return
        }

        // A transparent window background lets the layout draw its own backdrop; the window is
        // full width with wrapped height.
        dialog?.apply {
            window?.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
            window?.setLayout(
                ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT
            )
        }
        viewModel.registerReloadSizeChartObs()
        setUpEventListener()
        registerViewModelObs()
        // The fetch is started last, once the observers above are in place.
        viewModel.getSizeChart(productID)
    }

    private fun registerViewModelObs() {
        viewModel.getSizeChartObs.observe(viewLifecycleOwner) {
            displaySizeChart(it)
        }
        viewModel.requestReloadPreviewObs.observe(viewLifecycleOwner) {
            // productID cannot be null here because onViewCreated returns before registering
            // observers when it is null; orEmpty only satisfies the non-null parameter.
            viewModel.getSizeChart(productID.orEmpty())
        }
    }

    private fun setUpEventListener() {
        requireView().findViewById<AppCompatImageView>(R.id.ivCloseImage).setOnDelayClickListener {
            dismiss()
        }
        requireView().findViewById<AppCompatImageView>(R.id.ivCloseWebView).setOnDelayClickListener {
            dismiss()
        }
        // Tapping the outer container dismisses the dialog, the same as either close icon.
        requireView().findViewById<ConstraintLayout>(R.id.viewDialog).setOnDelayClickListener {
            dismiss()
        }
        // Consume clicks on the content so they don't reach the dismissing background
        requireView().findViewById<AppCompatImageView>(R.id.ivSizeChart).setOnClickListener {

        }
        requireView().findViewById<WebView>(R.id.wvSizeChartPreview).setOnClickListener {

        }
    }

    private fun displaySizeChart(sizeChart: SizeChart?) {
        // A null chart gives a null type, which falls through to the else branch below.
        val sizeChartModel = if (sizeChart == null) {
            null
        } else {
            SizeChartModel(sizeChart)
        }
        when (sizeChartModel?.type) {
            SizeChart.Type.IMAGE -> {
                requireView().findViewById<AppCompatImageView>(R.id.ivCloseImage).show()
                requireView().findViewById<AppCompatImageView>(R.id.ivSizeChart).show()
                requireView().findViewById<AppCompatImageView>(R.id.ivSizeChart).loadImageCommon(
                    sizeChartModel.image
                )
            }
            SizeChart.Type.SYSTEM -> {
                requireView().findViewById<WebView>(R.id.wvSizeChartPreview).show()
                // The HTML is encoded to base64 so that loadData with the "base64" encoding
                // receives characters such as # and % without escaping. Kotlin's toByteArray
                // encodes as UTF-8, which matches the declared charset.
                val htmlData = Base64.encodeToString(
                    sizeChartModel.previewHtml.toByteArray(),
                    android.util.Base64.DEFAULT
                )
                requireView().findViewById<WebView>(R.id.wvSizeChartPreview).apply {
                    // The width is fixed at 320 dp, and the height wraps until onPageFinished sets
                    // it from the rendered content.
                    setWidth(requireContext().convertDpToPixel(320))
                    setHeight(RelativeLayout.LayoutParams.WRAP_CONTENT)
                    settings.apply {
                        // An initial scale of 1 together with overview mode and a wide viewport
                        // zooms the page out so it fits the width.
                        setInitialScale(1)
                        loadWithOverviewMode = true
                        useWideViewPort = true
                        setDisplayZoomControls(false)
                    }
                    isVerticalScrollBarEnabled = false
                    isScrollbarFadingEnabled = true
                    webViewClient = object : WebViewClient() {
                        // A new client is built on every displaySizeChart call, so each delivered
                        // chart gets exactly one retry.
                        private var reloadedAfterError = false

                        override fun onReceivedError(
                            view: WebView?,
                            request: WebResourceRequest?,
                            error: WebResourceError?
                        ) {
                            super.onReceivedError(view, request, error)
                            // The first load error, including one for a single sub-resource,
                            // reloads the whole HTML document once.
                            if (reloadedAfterError) {
                                return
                            }
                            reloadedAfterError = true
                            // This calls loadData on the enclosing WebView from apply, not on the
                            // view parameter.
                            loadData(
                                htmlData,
                                "text/html; charset=UTF-8",
                                "base64"
                            )
                        }

                        override fun shouldOverrideUrlLoading(
                            view: WebView?,
                            request: WebResourceRequest?
                        ): Boolean {
                            // Every navigation is stopped and reported as handled, so the WebView
                            // never leaves the loaded HTML. Only a link whose scheme and host
                            // match the check below opens an in-app deep-link activity.
                            view?.stopLoading()
                            if (request?.url?.scheme == "bidu-app" && request.url?.host == "body_shape") {
                                val intent = DeepLinkInApp.getIntentDeepLink("body_shape")
                                startActivity(intent)
                            }
                            return true
                        }

                        override fun onPageFinished(view: WebView?, url: String?) {
                            super.onPageFinished(view, url)
                            // Resize to the rendered content once layout has settled
                            postDelayed({
                                // During the 200 ms delay the dialog may have been dismissed and
                                // its view destroyed, so the resize is skipped.
                                if (this@DisplayDetailSizeChartDialog.view?.findViewById<WebView>(R.id.wvSizeChartPreview) == null) {
                                    return@postDelayed
                                }
                                // contentHeight is given in density-independent units, so it is
                                // converted to pixels with one unit of margin; for example, 480 is
                                // passed as 481 dp.
                                val height = requireView().findViewById<WebView>(R.id.wvSizeChartPreview).contentHeight
                                requireView().findViewById<WebView>(R.id.wvSizeChartPreview)
                                    .setHeight(
                                        requireContext().convertDpToPixel(height + 1)
                                    )
                                // The background container is set back to wrap content so it grows
                                // with the newly sized WebView.
                                requireView().findViewById<ConstraintLayout>(R.id.viewBackgroundPreview)
                                    .setHeight(
                                        RelativeLayout.LayoutParams.WRAP_CONTENT
                                    )
                            }, 200)
                        }
                    }
                    // The first load is posted to the WebView's queue and runs 100 ms after the
                    // settings and client above are applied.
                    postDelayed({
                        loadData(
                            htmlData,
                            "text/html; charset=UTF-8",
                            "base64"
                        )
                    }, 100)
                }
            }
            else -> {
                // The fallback shows the image views and loads an empty source into the chart
                // image.
                requireView().findViewById<AppCompatImageView>(R.id.ivCloseImage).show()
                requireView().findViewById<AppCompatImageView>(R.id.ivSizeChart).show()
                requireView().findViewById<AppCompatImageView>(R.id.ivSizeChart).loadImageCommon(
                    ""
                )
            }
        }
    }
}
