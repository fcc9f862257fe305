/*
 * Bottom sheet where a seller writes a text reply to a feedback item, attaches photos or videos,
 * and sends it. On send, the typed text comes from the input field and the media from
 * MediaAdapter; both go to SellerReplyFeedbackViewModel, whose observable state reports success or
 * errors back to this sheet. Media are added through a two-option picker sheet. Each option first
 * goes through a permission callback supplied by the host, and only then does CameraUtils capture
 * or pick files. The host must create the sheet with its callbacks, because the sheet dismisses
 * itself when restored from saved state.
 */
package com.dalvivo.seller.module.review.shop.reply_feedback

import android.media.MediaPlayer
import android.net.Uri
import android.os.Bundle
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.fragment.app.viewModels
import androidx.lifecycle.Observer
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.dalvivo.common.ext.setOnDelayClickListener
import com.dalvivo.common.ext.toPx
import com.dalvivo.common.utils.CameraUtils
import com.dalvivo.common.widgets.ConfirmDialog
import com.dalvivo.common.widgets.SelectBottomSheetFragment
import com.dalvivo.common.widgets.SpacingItemDecoration
import com.dalvivo.common.widgets.SuccessDialog
import com.dalvivo.seller.R
import com.dalvivo.seller.module.base.BaseBottomSheet
import com.dalvivo.seller.module.review.buyer.MediaAdapter
import com.dalvivo.seller.module.review.shop.reply_feedback.SellerReplyFeedbackViewModel.SellerReplyFeedbackState
import com.dalvivo.seller.module.shared.widget.SelectionChangeEditText
import dagger.hilt.android.AndroidEntryPoint

/**
 * feedbackId is passed unchanged to the view model on send. The two permission callbacks receive
 * the capture or pick action and decide whether to run it, so nothing is added unless the host
 * invokes that action.
 */
@AndroidEntryPoint
class SellerReplyFeedbackBottomSheetDialog(
    private val feedbackId: String = "",
    private val onReplySuccess: () -> Unit = {},
    private val onRequestPermissionPhoto: (() -> Unit) -> Unit = {},
    private val onRequestPermissionVideo: (() -> Unit) -> Unit = {}

) : BaseBottomSheet() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Re-created by the system (rotation, process restore): its callbacks are gone.
        if (savedInstanceState != null) dismiss()
    }

    // viewModels() scopes the view model to this sheet.
    private val viewModel: SellerReplyFeedbackViewModel by viewModels()

    // On Success the host's onReplySuccess runs before the sheet closes and a toast is shown.
    // Error shows the view model's message and keeps the sheet open so the user can retry. Loading
    // changes nothing.
    private val replyFeedbackObserver = Observer<SellerReplyFeedbackState> {

        when (it) {
            is SellerReplyFeedbackState.Success -> {
                onReplySuccess()
                dismiss()
                showToast(getString(R.string.success))
            }

            is SellerReplyFeedbackState.Loading -> {

            }

            is SellerReplyFeedbackState.Error -> {
                showToast(it.message)
            }
        }

    }

    // Created on first use. Its add-image and add-video callbacks open the same pickers as the
    // text buttons, and it holds the chosen media whose imageUrl and videoUrl lists are sent.
    internal val mediaAdapter by lazy {
        MediaAdapter(
            onItemAddImageClickListener = {
                showDialogAddImage()
            },
            onItemAddVideoClickListener = {
                showDialogAddVideo()
            },
            onItemImageClickListener = { image ->

            },
            onItemVideoClickListener = { videoFile ->

            }
        )
    }

    override fun getLayoutRes(): Int {
        return R.layout.bottom_sheet_seller_reply_feedback
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Bound to viewLifecycleOwner, so results stop arriving once the view is destroyed.
        viewModel.sellerReplyFeedbackObs.observe(
            viewLifecycleOwner,
            replyFeedbackObserver
        )
        setEventListener()
        initRecyclerView()
    }

    private fun setEventListener(){
        requireView().findViewById<ImageView>(R.id.btClose).setOnDelayClickListener {

            val feedbackValue =
                requireView().findViewById<SelectionChangeEditText>(R.id.etInputFeedback).text.toString()
            // An empty input closes without confirmation. Any text, even only spaces, shows a
            // non-cancelable dialog, and only its positive action dismisses the sheet.
            if (feedbackValue.isEmpty()) {
                dismiss()
            } else {
                ConfirmDialog(
                    context = requireContext(),
                    message = getString(R.string.are_you_sure_to_cancel_feedback),
                    isCancelable = false,
                    positiveText = getString(R.string.delete),
                    negativeText = getString(R.string.cancel),
                    cancel = {

                    },
                    action = {
                        dismiss()
                    }
                ).show()
            }
        }

        requireView().findViewById<TextView>(R.id.tvAddImageReplyFeedBack)
            .setOnDelayClickListener {
                // The limit of 6 is checked against the adapter's current item count, the same
                // count that sizes the gallery request below.
                if (mediaAdapter.itemCount < 6) {
                    showDialogAddImage()
                } else {
                    showToast(R.string.the_limit_is_6_photos_or_videos)
                }
            }

        requireView().findViewById<TextView>(R.id.tvAddVideoReplyFeedback)
            .setOnDelayClickListener {
                if (mediaAdapter.itemCount < 6) {
                    showDialogAddVideo()
                } else {
                    showToast(R.string.the_limit_is_6_photos_or_videos)
                }
            }

        // This handler does no checks of its own and sends whatever is present, including empty
        // text or no media. The outcome arrives later through replyFeedbackObserver, not from this
        // call.
        requireView().findViewById<LinearLayout>(R.id.viewSend).setOnDelayClickListener {
            val feedbackValue = requireView().findViewById<SelectionChangeEditText>(R.id.etInputFeedback).text.toString()
            val imageList = mediaAdapter.imageUrl
            val videoList = mediaAdapter.videoUrl
            viewModel.sellerReplyFeedback(feedbackId, feedbackValue, imageList, videoList)
        }


    }


    private fun initRecyclerView() {
        // Media scroll horizontally, with 4 dp spacing converted to pixels for the current
        // display.
        requireView().findViewById<RecyclerView>(R.id.rvMedias)?.apply {
            adapter = mediaAdapter
            layoutManager = LinearLayoutManager(context, RecyclerView.HORIZONTAL, false)
            addItemDecoration(SpacingItemDecoration(4f.toPx(context), false, true))
        }
    }

    // Option 1 captures one photo and option 2 picks several; both run only through
    // onRequestPermissionPhoto.
    internal fun showDialogAddImage() {
        SelectBottomSheetFragment(
            title = requireContext().getString(R.string.review),
            textOption1 = requireContext().getString(R.string.take_photo),
            textOption2 = requireContext().getString(R.string.select_your_photo),
            onOption1Callback = {
                onRequestPermissionPhoto {
                    CameraUtils.takePhoto(context) { photoPath ->
                        mediaAdapter.addImage(photoPath)
                    }
                }
            },
            onOption2Callback = {
                onRequestPermissionPhoto {
                    // The gallery is capped at the room left: with 2 items already in the adapter,
                    // at most 6 - 2 = 4 photos can be chosen.
                    CameraUtils.chooseMultiPhoto(
                        context,
                        6 - mediaAdapter.itemCount
                    ) { photoPath ->
                        mediaAdapter.addImages(photoPath)
                    }
                }
            },
            onOption3Callback = {},
            onOption4Callback = {},
            onOption5Callback = {

            },
        ).show(childFragmentManager, SelectBottomSheetFragment::class.java.simpleName)
    }

    internal fun showDialogAddVideo() {
        SelectBottomSheetFragment(
            title = requireContext().getString(R.string.review),
            textOption1 = requireContext().getString(R.string.record_video),
            textOption2 = requireContext().getString(R.string.select_your_video),
            onOption1Callback = {
                onRequestPermissionVideo {
                    // Recorded videos are added without the duration check applied to picked ones.
                    CameraUtils.recordVideo(context) { videoPath ->
                        mediaAdapter.addVideo(videoPath)
                    }
                }
            },
            onOption2Callback = {
                onRequestPermissionVideo {
                    // A picked video is accepted only if it is under one minute.
                    CameraUtils.chooseVideo(context) { videoPath ->
                        val videoUri = Uri.parse(videoPath)
                        // If MediaPlayer cannot open the URI, the callback returns and the video
                        // is not added. Otherwise the player is used only to read the duration and
                        // is released right away.
                        val mp: MediaPlayer =
                            MediaPlayer.create(context, videoUri) ?: return@chooseVideo
                        val duration = mp.duration
                        mp.release()
                        // Integer division truncates milliseconds to whole seconds: 59,999 ms
                        // gives 59 and the video is added, while 60,000 ms gives 60 and it is
                        // rejected.
                        val videoLength = (duration / 1000).toLong()
                        if (videoLength < 60) {
                            mediaAdapter.addVideo(videoPath)
                        } else {
                            // Rejection only informs the user; nothing is added, and the OK action
                            // does nothing else.
                            SuccessDialog(
                                requireContext(),
                                content = requireContext().getString(R.string.video_duration_must_be_less_60s),
                                submitText = requireContext().getString(R.string.ok)
                            ){

                            }.show()
                        }
                    }
                }
            },
            onOption3Callback = {},
            onOption4Callback = {},
            onOption5Callback = {},
        ).show(childFragmentManager, SelectBottomSheetFragment::class.java.simpleName)
    }
}
