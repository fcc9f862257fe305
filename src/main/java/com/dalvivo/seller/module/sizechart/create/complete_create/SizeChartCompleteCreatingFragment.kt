/*
 * Shows a finished size chart that arrives as a fragment argument, renders its HTML in a WebView,
 * and lets the seller save the rendered chart as an image or leave the screen. The newInstance
 * factory stores the model in the arguments, and the lazy property reads it back. onViewCreated
 * then builds the preview and wires the buttons. The back icon and the save button both go through
 * the back-press dispatcher, so they reach the callback registered here, which asks the view model
 * to reload the size chart manager and then finishes the activity.
 */
package com.dalvivo.seller.module.sizechart.create.complete_create

import android.os.Bundle
import android.util.Base64
import android.view.View
import android.webkit.WebResourceError
import android.webkit.WebResourceRequest
import android.webkit.WebSettings
import android.webkit.WebView
import android.webkit.WebViewClient
import androidx.activity.OnBackPressedCallback
import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.AppCompatTextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.fragment.app.viewModels
import com.dalvivo.common.ext.convertDpToPixel
import com.dalvivo.common.ext.hide
import com.dalvivo.common.ext.saveMediaToStorage
import com.dalvivo.common.ext.setHeight
import com.dalvivo.common.ext.setOnDelayClickListener
import com.dalvivo.common.ext.setWidth
import com.dalvivo.common.ext.show
import com.dalvivo.common.ext.viewToImage
import com.dalvivo.seller.R
import com.dalvivo.seller.module.sizechart.model.SizeChartModel
import dagger.hilt.android.AndroidEntryPoint
import kotlin.text.Charsets

@AndroidEntryPoint
class SizeChartCompleteCreatingFragment :
    com.dalvivo.seller.module.base.BaseBiDuFragment() {
    companion object {

        const val EXTRA_SIZE_CHART = "extra-size-chart"
        /**
         * The model is stored as a Parcelable under EXTRA_SIZE_CHART, the same key the lazy
         * sizeChart property reads.
         */
        fun newInstance(sizeChartModel: SizeChartModel): SizeChartCompleteCreatingFragment {
            val sizeChartCompleteCreatingFragment = SizeChartCompleteCreatingFragment()
            val bundle = Bundle()
            bundle.putParcelable(EXTRA_SIZE_CHART, sizeChartModel)
            sizeChartCompleteCreatingFragment.arguments = bundle
            return sizeChartCompleteCreatingFragment
        }
    }

    private val viewModel: SizeChartCompleteCreatingViewModel by viewModels()

    /**
     * This is null when the fragment is created without newInstance. In that case initView does
     * nothing, so the preview and download action are never shown by this code.
     */
    private val sizeChart: SizeChartModel? by lazy {
        arguments?.getParcelable(EXTRA_SIZE_CHART)
    }

    override fun layoutId(): Int = R.layout.fragment_size_chart_complete_create

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // initView runs before the listeners are attached, and every step looks views up through
        // requireView, which is valid here because the view already exists.
        initView()
        setUpEventListener()
        registerViewModelObs()
    }

    private fun initView() {
        sizeChart?.let {
            requireView().findViewById<ConstraintLayout>(R.id.viewPreview)
                .show()
            val wvSizeChart = requireView().findViewById<WebView>(R.id.wvSizeChart)
            requireView().findViewById<WebView>(R.id.wvSizeChart)
                .setWidth(requireContext().convertDpToPixel(320))
            val webSettings: WebSettings = wvSizeChart.settings
            // An initial scale of 1, combined with overview mode and a wide viewport, makes the
            // page zoom out so that its whole width fits the 320 dp view.
            wvSizeChart.setInitialScale(1)
            webSettings.loadWithOverviewMode = true
            webSettings.useWideViewPort = true
            webSettings.displayZoomControls = false
            wvSizeChart.isVerticalScrollBarEnabled = false
            wvSizeChart.webViewClient = object : WebViewClient() {
                override fun onReceivedError(
                    view: WebView?,
                    request: WebResourceRequest?,
                    error: WebResourceError?
                ) {
                    super.onReceivedError(view, request, error)
                    // Failures of subresources such as images or styles are ignored, and only a
                    // main-page failure hides the download action.
                    if (request?.isForMainFrame != true) return
                    // If the main page fails to load there is no rendered chart to capture, so the
                    // download action is hidden.
                    requireView().findViewById<AppCompatTextView>(R.id.tvDownloadImage)
                        .hide()
                }

                override fun onPageFinished(view: WebView?, url: String?) {
                    super.onPageFinished(view, url)
                    // Resize the WebView to its rendered content height once the page has settled
                    wvSizeChart.postDelayed({
                        // The delayed block can run after the fragment's view has been destroyed.
                        // Returning early here keeps requireView from throwing in that case.
                        if (this@SizeChartCompleteCreatingFragment.view?.findViewById<WebView>(R.id.wvSizeChart) == null) return@postDelayed
                        // contentHeight is reported in CSS pixels and is converted as dp. For
                        // example, a contentHeight of 500 on a density-2 screen gives a height of
                        // 1000 px.
                        requireView().findViewById<WebView>(R.id.wvSizeChart)
                            .setHeight(
                                requireContext().convertDpToPixel(
                                    requireView().findViewById<WebView>(R.id.wvSizeChart).contentHeight)
                            )
                    }, 400)
                }
            }
            // The HTML is sent as base64 so that characters such as '#' or '%' in the markup are
            // not read by loadData as URL syntax.
            val data = it.previewHtml.toByteArray(Charsets.UTF_8)
            val base64: String = Base64.encodeToString(data, Base64.DEFAULT)
            wvSizeChart.loadData(base64, "text/html; charset=UTF-8", "base64");
            // The download action is shown before loading finishes, and onReceivedError may hide
            // it again later.
            requireView().findViewById<AppCompatTextView>(R.id.tvDownloadImage)
                .show()
        }
    }

    private fun setUpEventListener() {
        // The callback is bound to the view lifecycle and removed with the view. Because it is
        // created enabled, it intercepts back presses while the view exists.
        activity?.onBackPressedDispatcher?.addCallback(viewLifecycleOwner,
            object :
                OnBackPressedCallback(true) {
                override fun handleOnBackPressed() {
                    viewModel.onRequestReloadSizeChartManager()
                    activity?.finish()
                }
            })

        // Routing through the dispatcher makes the icon follow the same reload-and-finish path as
        // the system back button.
        requireView().findViewById<AppCompatImageView>(R.id.ivBack)
            .setOnDelayClickListener(
                block = {
                    activity?.onBackPressedDispatcher?.onBackPressed()
                }
            )

        requireView().findViewById<AppCompatTextView>(R.id.tvDownloadImage)
            .setOnDelayClickListener(
                block = {
                    val webView = requireView().findViewById<WebView>(R.id.wvSizeChart)
                    val bitmap = viewToImage(
                        webView,
                        defaultWidth = requireView().findViewById<WebView>(R.id.wvSizeChart).measuredWidth
                    )
                    if (bitmap != null) {
                        saveMediaToStorage(context, bitmap)
                        showToast(R.string.saved_image)
                    }
                }
            )

        // This button saves nothing itself and simply exits through the same back-press path.
        requireView().findViewById<AppCompatTextView>(R.id.tvSaveSizeChart)
            .setOnDelayClickListener(
                block = {
                    activity?.onBackPressedDispatcher?.onBackPressed()
                }
            )
    }

    private fun registerViewModelObs() {
        viewModel.apply {

        }
    }
}
