/*
 * Shows a size chart for naming and saving, either as a fresh image passed in the arguments or as
 * an existing chart being edited. onViewCreated fills the views first, then wires listeners, then
 * attaches observers. Name edits, image picks and the save tap go into
 * SizeChartCompleteCreatingViewModel. Its observables switch the save button, the loading overlay
 * and how the screen closes. After a successful create the fragment asks for a manager reload and
 * goes back. After a name edit it hands the updated chart to the calling activity and finishes it.
 */
package com.dalvivo.seller.module.sizechart.create.complete_create

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.util.Base64
import android.view.View
import android.webkit.WebSettings
import android.webkit.WebView
import android.webkit.WebViewClient
import android.widget.LinearLayout
import android.widget.TextView

import androidx.activity.result.contract.ActivityResultContracts
import androidx.appcompat.widget.AppCompatEditText
import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.AppCompatTextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.fragment.app.viewModels

import com.dalvivo.common.ext.convertDpToPixel
import com.dalvivo.common.ext.hide
import com.dalvivo.common.ext.loadImageCommon
import com.dalvivo.common.ext.setHeight
import com.dalvivo.common.ext.setOnDelayClickListener
import com.dalvivo.common.ext.setWidth
import com.dalvivo.common.ext.show
import com.dalvivo.seller.R
import com.dalvivo.seller.module.base.BaseStateSellerViewModel.UIState
import com.dalvivo.seller.module.base.IntentActivity
import com.dalvivo.seller.module.pick_image_library.SellerPickMediaFragment
import com.dalvivo.seller.module.sizechart.model.SizeChartModel
import com.dalvivo.seller.pojo.model.size_chart.SizeChart

import dagger.hilt.android.AndroidEntryPoint

@AndroidEntryPoint
class SizeChartCompleteImageFragment : com.dalvivo.seller.module.base.BaseBiDuFragment() {
    /**
     * Scoped to this fragment, so the name, image and mode set here live only as long as this
     * screen.
     */
    private val viewModel by viewModels<SizeChartCompleteCreatingViewModel>()

    /**
     * Read once on first access; null when the caller passed no image, in which case nothing is
     * loaded or sent to the view model.
     */
    private val imageUrl by lazy {
        arguments?.getString(EXTRA_IMAGE_URL)
    }

    /**
     * A non-null value switches the screen into edit mode in initView; null means a new chart is
     * being created.
     */
    private val editSizeChart by lazy {
        arguments?.getParcelable<SizeChartModel>(EXTRA_EDIT_SIZE_CHART)
    }

    override fun layoutId(): Int {
        return R.layout.fragment_size_chart_complete_create
    }

    /**
     * Order matters: initView sets up state, setUpEventListener then forces the save button off,
     * and only the observers attached last can turn it back on.
     */
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        initView()
        setUpEventListener()
        registerViewModelObs()
    }

    private fun initView() {
        imageUrl?.let {
            view?.findViewById<AppCompatImageView>(R.id.ivSizeChartImage)
                ?.loadImageCommon(it)
            viewModel.onChangeImage(it)
        }
        // These three views are shown even when no image URL was given; the edit branch below may
        // hide some of them again.
        view?.findViewById<AppCompatImageView>(R.id.ivSizeChartImage)
            ?.show()
        view?.findViewById<AppCompatEditText>(R.id.etSizeChartName)
            ?.show()
        view?.findViewById<AppCompatImageView>(R.id.ivEditImage)
            ?.show()

        // Edit mode: prefills the name, keeps save disabled until validation says otherwise, and
        // hides the change-image button so only the name can change.
        editSizeChart?.let {
            view?.findViewById<TextView>(R.id.tvTitle)
                ?.text = getString(R.string.edit)
            view?.findViewById<AppCompatEditText>(R.id.etSizeChartName)
                ?.setText(it.name)
            view?.findViewById<AppCompatEditText>(R.id.etSizeChartName)
                ?.isEnabled = true
            view?.findViewById<AppCompatTextView>(R.id.tvSaveSizeChart)
                ?.isEnabled = false
            view?.findViewById<AppCompatImageView>(R.id.ivEditImage)
                ?.hide()
            // Hands the chart id to the view model so that a submit updates this chart rather than
            // creating one.
            viewModel.onChangeMode(SizeChartCompleteCreatingViewModel.ModeState.EditSizeChart(it.id))

            when (it.type) {
                SizeChart.Type.IMAGE -> {
                    view?.findViewById<AppCompatImageView>(R.id.ivSizeChartImage)
                        ?.show()
                    view?.findViewById<ConstraintLayout>(R.id.viewPreview)
                        ?.hide()
                    view?.findViewById<AppCompatImageView>(R.id.ivSizeChartImage)
                        ?.loadImageCommon(it.image)
                }

                SizeChart.Type.SYSTEM -> {
                    view?.findViewById<AppCompatImageView>(R.id.ivSizeChartImage)
                        ?.hide()
                    view?.findViewById<ConstraintLayout>(R.id.viewPreview)
                        ?.show()

                    // A missing WebView returns from initView entirely, so no HTML is loaded.
                    val wvSizeChart = view?.findViewById<WebView>(R.id.wvSizeChart) ?: return
                    wvSizeChart.setWidth(requireContext().convertDpToPixel(320))
                    val webSettings: WebSettings = wvSizeChart.settings
                    // Initial scale 1 with overview mode and a wide viewport zooms the page out to
                    // fit the fixed 320dp width.
                    wvSizeChart.setInitialScale(1)
                    webSettings.loadWithOverviewMode = true
                    webSettings.useWideViewPort = true
                    webSettings.displayZoomControls = false
                    wvSizeChart.isVerticalScrollBarEnabled = false

                    wvSizeChart.webViewClient = object : WebViewClient() {
                        override fun onPageFinished(view: WebView, url: String) {
                            super.onPageFinished(view, url)
                            // Resize the preview to the rendered content once the page has laid out
                            wvSizeChart.postDelayed({
                                // The callback runs 400 ms later, when the fragment's view may
                                // already be destroyed; returning here avoids touching a dead
                                // view.
                                val rootView = this@SizeChartCompleteImageFragment.view ?: return@postDelayed
                                val contentHeightPx =
                                    requireContext().convertDpToPixel(
                                        rootView.findViewById<WebView>(R.id.wvSizeChart).contentHeight
                                    )
                                // The WebView is resized to its content height plus one, passed
                                // through the same dp-to-pixel conversion as the comparison value.
                                rootView.findViewById<WebView>(R.id.wvSizeChart)
                                    .setHeight(requireContext().convertDpToPixel(
                                        rootView.findViewById<WebView>(R.id.wvSizeChart).contentHeight + 1
                                    ))
                                // Keeps the preview at least square: e.g. a measured width of 900
                                // px and content of 600 px sets the preview height to 900 px.
                                if (contentHeightPx < rootView.findViewById<ConstraintLayout>(R.id.viewPreview).measuredWidth) {
                                    rootView.findViewById<ConstraintLayout>(R.id.viewPreview)
                                        .setHeight(rootView.findViewById<ConstraintLayout>(R.id.viewPreview).measuredWidth)
                                }
                            }, 400)
                        }
                    }
                    // Kotlin's toByteArray defaults to UTF-8, matching the charset declared to
                    // loadData; base64 keeps characters such as '#' or '%' in the HTML intact.
                    val base64String = it.previewHtml.toByteArray()
                        .let { bt ->
                            Base64.encodeToString(bt, Base64.DEFAULT)
                        }

                    wvSizeChart.loadData(
                        base64String, "text/html; charset=UTF-8", "base64"
                    )
                }
            }
        }
    }

    private fun setUpEventListener() {
        view?.findViewById<AppCompatImageView>(R.id.ivBack)
            ?.setOnDelayClickListener {
                activity?.onBackPressedDispatcher?.onBackPressed()
            }
        // Save starts disabled; onValidateObs, a failed request or a name-edit result re-enables
        // it.
        view?.findViewById<AppCompatTextView>(R.id.tvSaveSizeChart)
            ?.isEnabled = false
        view?.findViewById<AppCompatImageView>(R.id.ivEditImage)
            ?.setOnDelayClickListener {
                // Opens the media picker inside IntentActivity; the chosen URL comes back through
                // requestEditImageResultLauncher.
                requestEditImageResultLauncher.launch(
                    IntentActivity.getIntent(
                        requireContext(),
                        SellerPickMediaFragment::class.java,
                        Bundle().apply {
                            putString("extra-return-type", SellerPickMediaFragment.ReturnType.EDIT_SIZE_CHART.typeName)
                        }
                    )
                )
            }
        view?.findViewById<AppCompatEditText>(R.id.etSizeChartName)
            ?.addTextChangedListener(object : TextWatcher {
                override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {

                }

                override fun onTextChanged(
                    s: CharSequence?,
                    start: Int,
                    before: Int,
                    count: Int
                ) {
                }

                override fun afterTextChanged(s: Editable?) {
                    // Every keystroke sends the trimmed name, so validation runs on each change.
                    viewModel.onChangeName(s?.trim().toString())
                }
            })
        view?.findViewById<AppCompatTextView>(R.id.tvSaveSizeChart)
            ?.setOnClickListener {
                // Disabled before submitting so a second tap cannot send a duplicate request.
                view?.findViewById<AppCompatTextView>(R.id.tvSaveSizeChart)
                    ?.isEnabled = false
                viewModel.onSubmit()
            }
    }

    private fun registerViewModelObs() {
        // Bound to viewLifecycleOwner, so updates stop once the view is destroyed.
        viewModel.uiState.observe(viewLifecycleOwner) {
            when (it) {
                UIState.Loading -> {
                    view?.findViewById<AppCompatTextView>(R.id.tvSaveSizeChart)
                        ?.isEnabled = false
                    view?.findViewById<LinearLayout>(R.id.viewLoading)
                        ?.show()
                }
                UIState.StopLoading -> {
                    view?.findViewById<LinearLayout>(R.id.viewLoading)
                        ?.hide()
                }
                is UIState.Error -> {
                    // Errors re-enable save so the user can retry, and show the message as a
                    // toast.
                    view?.findViewById<AppCompatTextView>(R.id.tvSaveSizeChart)
                        ?.isEnabled = true
                    view?.findViewById<LinearLayout>(R.id.viewLoading)
                        ?.hide()
                    showToast(it.message)
                }
                else -> {}
            }
        }
        viewModel.createShopSizeChartImageObs.observe(viewLifecycleOwner) {
            view?.findViewById<LinearLayout>(R.id.viewLoading)
                ?.hide()
            // A failed create only re-enables save; any message comes through UIState.Error
            // instead.
            if (it.success) {
                viewModel.onRequestReloadSizeChartManager()
                activity?.onBackPressedDispatcher?.onBackPressed()
            } else {
                view?.findViewById<AppCompatTextView>(R.id.tvSaveSizeChart)
                    ?.isEnabled = true
            }
        }
        viewModel.editSizeChartNameObs.observe(viewLifecycleOwner) {
            // Save is re-enabled and the loading overlay hidden before the activity is finished.
            view?.findViewById<AppCompatTextView>(R.id.tvSaveSizeChart)
                ?.isEnabled = true
            view?.findViewById<LinearLayout>(R.id.viewLoading)
                ?.hide()
            // Returns the edited chart as RESULT_OK under "extra-edit-size-chart-result", then
            // finishes the whole activity instead of only going back.
            activity?.let { activity ->
                activity.setResult(
                    Activity.RESULT_OK,
                    Intent().apply {
                        putExtra("extra-edit-size-chart-result", SizeChartModel(it))
                    }
                )
            }
            activity?.finish()
        }

        // The view model's validity result is the only input here that enables save from its
        // initial off state.
        viewModel.onValidateObs.observe(viewLifecycleOwner) {
            view?.findViewById<AppCompatTextView>(R.id.tvSaveSizeChart)
                ?.isEnabled = it
        }
    }

    /**
     * Registered as a property initializer so the launcher exists before the fragment is started,
     * as the Activity Result API requires.
     */
    private val requestEditImageResultLauncher =
        registerForActivityResult(ActivityResultContracts.StartActivityForResult()) {
            if (it.resultCode == Activity.RESULT_OK) {
                // Ignored unless the result is OK and carries a non-null URL under the same
                // EXTRA_IMAGE_URL key used for the arguments.
                it.data?.let { data ->
                    val imageUrl = data.getStringExtra(EXTRA_IMAGE_URL)
                    if (imageUrl != null) {
                        // requireView throws if the view has gone, unlike the null-safe view
                        // lookups elsewhere in this class.
                        requireView().findViewById<AppCompatImageView>(R.id.ivSizeChartImage)
                            .loadImageCommon(imageUrl)
                        viewModel.onChangeImage(imageUrl)
                    }
                }
            }
        }

    companion object {
        /**
         * Shared key: callers use it for the starting image and the picker uses it for the chosen
         * image.
         */
        const val EXTRA_IMAGE_URL = "extra-image-url"
        /**
         * Argument key for the SizeChartModel that turns on edit mode.
         */
        const val EXTRA_EDIT_SIZE_CHART = "extra-edit-size-chart"
    }
}
