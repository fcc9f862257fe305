/*
 * Screen where the seller rejects a return request: it gathers one or more reasons from a dialog,
 * a note, an email and photo/video evidence, then submits them through
 * SellerRejectReturnOderViewModel. onViewCreated sets up the media grid, the input listeners and
 * the observers first, then seeds the view model with the order item id and asks it to load the
 * reasons. Text fields and the reason dialog push each change into the view model as it happens,
 * but the media paths are copied from MediaAdapter only when Send is tapped. A successful submit
 * returns RESULT_OK with a true flag to the calling activity and closes it.
 */
package com.dalvivo.seller.module.order.return_refund.reject

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.view.View
import android.widget.EditText
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView

import androidx.constraintlayout.widget.ConstraintLayout
import androidx.fragment.app.viewModels
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.dalvivo.common.ext.setOnDelayClickListener
import com.dalvivo.common.ext.setStatusBarColor
import com.dalvivo.common.ext.setStatusBarIconColor
import com.dalvivo.common.ext.toPx
import com.dalvivo.common.utils.CameraUtils
import com.dalvivo.common.utils.applyGradientColorPink
import com.dalvivo.common.widgets.GridSpacingItemDecoration
import com.dalvivo.common.widgets.SelectBottomSheetFragment
import com.dalvivo.core.pref.LanguagePref
import com.dalvivo.seller.R
import com.dalvivo.seller.module.base.IntentActivity
import com.dalvivo.seller.module.media.SellerViewMediaFragment
import com.dalvivo.seller.module.order.return_refund.reject.reason.ReasonRejectReturnOrderDialog
import com.dalvivo.seller.module.review.buyer.MediaAdapter

import dagger.hilt.android.AndroidEntryPoint

import javax.inject.Inject

@AndroidEntryPoint
class SellerRejectReturnOderFragment : com.dalvivo.seller.module.base.BaseBiDuFragment() {

    /**
     * EXTRA_ORDER_ID and EXTRA_ORDER_ITEM_ID are read from the fragment arguments;
     * EXTRA_REJECT_RETURN_STATUS_RESULT is the boolean key put on the result intent.
     */
    companion object {
        const val EXTRA_ORDER_ID = "extra-order-id"
        const val EXTRA_ORDER_ITEM_ID = "extra-order-item-id"
        const val EXTRA_REJECT_RETURN_STATUS_RESULT = "extra-reject-return-status-result"
    }

    @Inject
    lateinit var appLanguagePref: LanguagePref
    override fun layoutId(): Int = R.layout.fragment_reject_return_order

    internal val viewModel: SellerRejectReturnOderViewModel by viewModels()

    /**
     * Null when the argument is absent, and then tapping Send does nothing.
     */
    private val orderId by lazy {
        arguments?.getString(EXTRA_ORDER_ID)
    }

    /**
     * May be null; it is passed to setDefaultValue unchecked.
     */
    private val orderItemId by lazy {
        arguments?.getString(EXTRA_ORDER_ITEM_ID)
    }

    /**
     * Three columns to match the GridLayoutManager span, with 5dp of spacing turned into pixels.
     * Being lazy, it is one instance, so initRecyclerView can remove it before adding it and never
     * stack it twice on a recreated view.
     */
    private val gridItemDecoration by lazy {
        GridSpacingItemDecoration(3, 5F.toPx(requireContext()), false)
    }

    /**
     * The first two callbacks open the add-image and add-video sheets; the third and fourth both
     * open the media viewer at the tapped item's url.
     */
    internal val mediaAdapter: MediaAdapter by lazy {
        MediaAdapter(
            { showDialogAddImage() },
            { showDialogAddVideo() },
            { openViewMedia(it.url) },
            { openViewMedia(it.url) },
            false,
            0.296F
        )
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        setStatusBarIconColor(true)
        activity?.setStatusBarColor(R.color.backgroundColorWhite)
        requireView().findViewById<TextView>(R.id.tvSend).applyGradientColorPink()
        initRecyclerView()
        initEventListener()
        registerViewModelObs()

        // These run after registerViewModelObs, so the observers are already attached when the
        // view model publishes the default email and the loaded reasons.
        viewModel.setDefaultValue(orderItemId)
        viewModel.getReasonRejectReturnOrder()
    }

    private fun registerViewModelObs() {
        viewModel.getDefaultValueObs.observe(viewLifecycleOwner) {
            when (it) {
                is SellerRejectReturnOderViewModel.GetDefaultValueState.DefaultValue -> {
                    // A null email leaves whatever the field already holds.
                    it.email?.let { email ->
                        requireView().findViewById<EditText>(R.id.etEmail).setText(email)
                    }
                }
            }
        }

        // Null values are ignored; any other message is shown as a toast dialog.
        viewModel.validateObs.observe(viewLifecycleOwner) {
            if (it != null) {
                showToastDialog(it)
            }
        }

        viewModel.confirmRequestReturnOrderObs.observe(viewLifecycleOwner) {
            when (it) {
                is SellerRejectReturnOderViewModel.ConfirmRequestReturnOrderState.Loading -> {
                    showLoading()
                }
                is SellerRejectReturnOderViewModel.ConfirmRequestReturnOrderState.Success -> {
                    hideLoading()
                    // Setting the result and finishing happen inside the toast callback, not right
                    // after the Success state arrives.
                    showToastDialogCallback(getString(R.string.reject_return_order_success)) {
                        activity?.apply {
                            // The caller sees RESULT_OK plus EXTRA_REJECT_RETURN_STATUS_RESULT =
                            // true.
                            setResult(Activity.RESULT_OK,
                                Intent().apply {
                                    putExtra(EXTRA_REJECT_RETURN_STATUS_RESULT, true)
                                })
                        }
                        activity?.finish()
                    }
                }
                is SellerRejectReturnOderViewModel.ConfirmRequestReturnOrderState.Error -> {
                    hideLoading()
                    showToastDialog(it.message)
                }
            }
        }
    }

    private fun initEventListener() {
        requireView().findViewById<ImageView>(R.id.ivBack).setOnDelayClickListener {
            activity?.finish()
        }
        requireView().findViewById<ConstraintLayout>(R.id.viewReason).setOnDelayClickListener {
            // The dialog opens on the view model's current reason list, so earlier selections
            // reappear; the chosen list is stored back and the label is rebuilt from it.
            ReasonRejectReturnOrderDialog(viewModel.reasonRejectReturn) {
                viewModel.setReasonRejectReturn(it)
                updateUIReason(it)
            }.show(childFragmentManager, ReasonRejectReturnOrderDialog::class.java.simpleName)
        }

        requireView().findViewById<EditText>(R.id.etNote).addTextChangedListener(object : TextWatcher {
            override fun afterTextChanged(s: Editable?) {
                // The note is trimmed before it is stored, while the email at the listener below
                // is passed on as typed.
                viewModel.onChangeNote(s.toString().trim())
            }

            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
            }

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
            }
        })

        requireView().findViewById<EditText>(R.id.etEmail).addTextChangedListener(object : TextWatcher {
            override fun afterTextChanged(s: Editable?) {
                viewModel.onChangeEmail(s.toString())
            }

            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
            }

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
            }
        })
        // Image and video paths are copied into the view model just before the confirm call, so
        // the request carries the adapter's content at the moment of the tap.
        requireView().findViewById<LinearLayout>(R.id.viewSend).setOnDelayClickListener {
            orderId?.let {
                viewModel.updateImagePaths(mediaAdapter.imageUrl)
                viewModel.updateVideoPath(mediaAdapter.videoUrl)
                viewModel.confirmRequestReturnOrder(it)
            }
        }
    }

    private fun initRecyclerView() {
        requireView().findViewById<RecyclerView>(R.id.rvMediaReason).apply {
            adapter = mediaAdapter
            // Span count 3 matches the column count given to gridItemDecoration.
            layoutManager = GridLayoutManager(requireView().findViewById<RecyclerView>(R.id.rvMediaReason).context, 3)
            removeItemDecoration(gridItemDecoration)
            addItemDecoration(gridItemDecoration)
        }
        mediaAdapter.applyAddMedia()
    }

    /**
     * Joins the localized names of the selected reasons with " - ". For example, selecting the
     * first and third of three reasons gives "A - C", and selecting none writes an empty label.
     */
    internal fun updateUIReason(reasonReturnModel: List<ReasonReturnModel>) {
        val builder = StringBuilder()
        val selectedReasons = reasonReturnModel.filter { it.isSelection }
        selectedReasons.forEachIndexed { index, reason ->
            builder.append(reason.getReasonName(appLanguagePref))
            if (index != selectedReasons.lastIndex) {
                builder.append(" - ")
            }
        }
        requireView().findViewById<TextView>(R.id.tvReason).setText(builder.toString())
    }

    /**
     * Hands the viewer the full list of media urls plus the tapped url, so it can open at that
     * item and still page through the rest.
     */
    internal fun openViewMedia(mediaUrl: String) {
        val i = IntentActivity.getIntent(requireContext(), SellerViewMediaFragment::class.java).apply {
            putExtra("medias", ArrayList(mediaAdapter.mediasUrl))
            putExtra("media_selected", mediaUrl)
        }
        startActivity(i)
    }

    /**
     * Both options ask for permission before starting. Taking a photo adds one image, while the
     * picker is capped at 5 minus the current image count; with 3 images already added, at most 2
     * more can be picked. Options 3 and 4 and cancel do nothing.
     */
    internal fun showDialogAddImage() {
        SelectBottomSheetFragment(
            title = getString(R.string.option),
            textOption1 = getString(R.string.take_photo),
            textOption2 = getString(R.string.select_your_photo),
            onOption1Callback = {
                requestPermissionForTakeImage {
                    // A captured photo goes to the adapter only through this callback.
                    CameraUtils.takePhoto(context) {
                        mediaAdapter.addImage(it)
                    }
                }
            },
            onOption2Callback = {
                requestPermissionForTakeImage {
                    // only the remaining free image slots can be picked
                    CameraUtils.chooseMultiPhoto(
                        context,
                        5 - mediaAdapter.imageCount
                    ) {
                        mediaAdapter.addImages(it)
                    }
                }
            },
            onOption3Callback = {},
            onOption4Callback = {},
            onCancelCallback = {}
        ).show(childFragmentManager, SelectBottomSheetFragment::class.java.simpleName)
    }

    /**
     * Recording and choosing both end in addVideo, after the video permission request; unlike the
     * image sheet, no count limit is passed here.
     */
    internal fun showDialogAddVideo() {
        SelectBottomSheetFragment(
            title = getString(R.string.option),
            textOption1 = getString(R.string.record_video),
            textOption2 = getString(R.string.select_your_video),
            onOption1Callback = {
                requestPermissionForVideo {
                    CameraUtils.recordVideo(context) {
                        mediaAdapter.addVideo(it)
                    }
                }
            },
            onOption2Callback = {
                requestPermissionForVideo {
                    CameraUtils.chooseVideo(context) {
                        mediaAdapter.addVideo(it)
                    }
                }
            },
            onOption3Callback = {},
            onOption4Callback = {},
            onCancelCallback = {}
        ).show(childFragmentManager, SelectBottomSheetFragment::class.java.simpleName)
    }
}
