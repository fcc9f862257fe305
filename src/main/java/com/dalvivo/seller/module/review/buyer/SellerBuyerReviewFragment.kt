/*
 * Lets a seller rate a buyer and write a review with images and videos, either creating a review
 * for an order or editing an existing feedback, depending on which argument the screen was given.
 * onViewCreated fills the form from the order or the feedback, wires the submit button to one of
 * two view-model calls, and observes both result streams to close or redirect the screen. The
 * chosen media live in mediaAdapter, which the add-image and add-video bottom sheets fill through
 * CameraUtils callbacks. The companion helpers put either an order or a feedback into the launch
 * intent.
 */
package com.dalvivo.seller.module.review.buyer

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.media.MediaPlayer
import android.net.Uri
import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.view.View
import androidx.fragment.app.viewModels
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.dalvivo.common.ext.getDefault
import com.dalvivo.common.ext.inflateView
import com.dalvivo.common.ext.loadImageProduct
import com.dalvivo.common.ext.setOnDelayClickListener
import com.dalvivo.common.ext.setStatusBarColor
import com.dalvivo.common.ext.setStatusBarIconColor
import com.dalvivo.common.ext.setVisible
import com.dalvivo.common.ext.toPx
import com.dalvivo.common.utils.CameraUtils
import com.dalvivo.common.widgets.SelectBottomSheetFragment
import com.dalvivo.common.widgets.SpacingItemDecoration
import com.dalvivo.common.widgets.SuccessDialog
import com.dalvivo.seller.R
import com.dalvivo.seller.module.base.IntentActivity
import com.dalvivo.seller.module.order.OrderModel
import com.dalvivo.seller.module.review.FeedbackModel
import com.dalvivo.seller.module.review.SellerReviewViewModel
import com.dalvivo.seller.module.review.view.ViewReviewOrderFragment
import com.dalvivo.seller.pojo.model.Feedback
import com.dalvivo.seller.pojo.model.Order
import dagger.hilt.android.AndroidEntryPoint
import kotlinx.android.synthetic.main.fragment_seller_buyer_review.*
import kotlinx.android.synthetic.main.item_product_view_review_seller.view.*

@AndroidEntryPoint
class SellerBuyerReviewFragment : com.dalvivo.seller.module.base.BaseBiDuFragment() {
  override fun layoutId(): Int = R.layout.fragment_seller_buyer_review

  private val viewModel: SellerReviewViewModel by viewModels()

  // Read lazily from the arguments; null when no order was passed.
  private val order by lazy {
    arguments?.getParcelable<Order>(EXTRA_ORDER)
  }

  // A non-null feedback switches the submit button into edit mode.
  private val feedback by lazy {
    arguments?.getParcelable<Feedback>(EXTRA_FEEDBACK)
  }

  // The add tiles open the same dialogs as the text buttons; taps on existing images or videos do
  // nothing.
  internal val mediaAdapter by lazy {
    MediaAdapter(
      onItemAddImageClickListener = {
        showDialogAddImage()
      },
      onItemAddVideoClickListener = {
        showDialogAddVideo()
      },
      onItemVideoClickListener = {

      },
      onItemImageClickListener = {

      }
    )
  }

  override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
    super.onViewCreated(view, savedInstanceState)

    setStatusBarIconColor(true)
    activity?.setStatusBarColor(R.color.backgroundColorWhite)

    ivBack.setOnDelayClickListener {
      activity?.setResult(Activity.RESULT_CANCELED)
      activity?.finish()
    }

    etContent.addTextChangedListener(object : TextWatcher {
      override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}
      override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
        // Fires only when the length lands exactly on 150, so typing from 149 to 150 shows the
        // toast but pasting from 140 to 160 does not.
        if (s?.length == 150) {
          showToast(getString(R.string.mess_input_resource_limit, "150"))
        }
      }

      override fun afterTextChanged(s: Editable?) {}
    })

    tvReview.setOnDelayClickListener {
      val review = etContent.text.toString()
      // The rating is truncated, so 3.5 stars is sent as 3.
      val numberStart = viewRating.rating.toInt()
      if (feedback != null) {
        val feedbackId = feedback?.id.orEmpty()
        val oldUrl = feedback?.medias.orEmpty()
        // Splits the adapter's media against the original media. Example: original [a.jpg, b.mp4],
        // adapter images [a.jpg, c.jpg] and no videos give new images [c.jpg], no new videos, and
        // kept [a.jpg]. b.mp4 is removed simply by being left out of kept.
        val newImageUrl = mediaAdapter.imageUrl.filter {
          !oldUrl.contains(it)
        }
        val newVideoUrl = mediaAdapter.videoUrl.filter {
          !oldUrl.contains(it)
        }
        val keptUrl = oldUrl.filter {
          mediaAdapter.imageUrl.contains(it) || mediaAdapter.videoUrl.contains(it)
        }

        // The loading indicator is hidden in the result observers, which call hideLoading for
        // every emitted state.
        showLoading(false)
        viewModel.sellerEditFeedbackBuyer(
          feedbackId,
          numberStart,
          review,
          newImageUrl,
          newVideoUrl,
          keptUrl
        )

        // Ends the click here so an edit never also creates a new review.
        return@setOnDelayClickListener
      }

      val imageUrl = mediaAdapter.imageUrl
      val videoUrl = mediaAdapter.videoUrl
      showLoading(false)
      viewModel.createSellerFeedbackBuyer(
        order?.id.getDefault(),
        review,
        numberStart,
        imageUrl,
        videoUrl
      )
    }

    // Keeps the rating at one star or more. The setRating(1f) call triggers this listener again
    // with 1f, which passes the check, so it does not loop.
    viewRating.setOnRatingBarChangeListener { ratingBar, rating, fromUser ->
      if (rating < 1f) {
        viewRating.setRating(1f)
      }
    }

    tvAddImage.setOnDelayClickListener {
      showDialogAddImage()
    }

    tvAddVideo.setOnDelayClickListener {
      showDialogAddVideo()
    }

    // On success the result carries EXTRA_RATING_BUYER_RESULT = true with RESULT_OK, set before
    // finishing, so the launching screen can tell a review was made. Errors show their message and
    // other states are ignored.
    viewModel.createSellerFeedbackBuyerObs.observe(viewLifecycleOwner) { result ->
      when (result) {
        is SellerReviewViewModel.CreateSellerFeedbackBuyerState.Success -> {
          showToastDialogCallback(getString(R.string.review_completed)) {
            activity?.apply {
              val intent = Intent().apply {
                putExtra(EXTRA_RATING_BUYER_RESULT, true)
              }
              setResult(Activity.RESULT_OK, intent)
            }
            activity?.finish()
          }
        }
        is SellerReviewViewModel.CreateSellerFeedbackBuyerState.Error -> showToastDialog(result.message)
        else -> {}
      }
      hideLoading()
    }

    viewModel.sellerEditFeedbackBuyerObs.observe(viewLifecycleOwner) { result ->
      when (result) {
        is SellerReviewViewModel.SellerEditFeedbackBuyerState.Success -> {
          // After an edit the screen closes and opens the review viewer instead. It passes the
          // order id of the first order item and an edit flag.
          activity?.finish()

          val intent = IntentActivity.getIntent(requireContext(), ViewReviewOrderFragment::class.java)
          intent.putExtra("extra_order_id", feedback?.orderItems?.first()?.orderId)
          intent.putExtra("extra_edit_feedback", true)
          startActivity(intent)
        }
        is SellerReviewViewModel.SellerEditFeedbackBuyerState.Error -> showToastDialog(result.message)
        else -> {}
      }
      hideLoading()
    }

    // In order mode, one product row is inflated per order item. Variation text is set even when
    // hidden.
    order?.let { order ->
      val orderModel = OrderModel(order)
      viewProducts.removeAllViews()
      orderModel.orderItems.forEach { item ->
        val view = requireContext().inflateView(R.layout.item_product_view_review_seller)
        view.ivProductImage.loadImageProduct(orderModel.getOrderItemProductImage(item).orEmpty())
        view.tvProductName.text = orderModel.getOrderItemProductName(item)
        view.tvType.setVisible(orderModel.getOrderItemProductVariation(item).isNotEmpty())
        view.tvType.text = getString(R.string.variation_s, orderModel.getOrderItemProductVariation(item))
        viewProducts.addView(view)
      }
    }

    // Runs after the order block and clears viewProducts again, so when both arguments are present
    // the feedback's items are the ones shown.
    feedback?.let { feedback ->
      val feedbackModel = FeedbackModel(feedback)
      viewProducts.removeAllViews()

      viewRating.setRating(feedbackModel.voteStart)
      etContent.setText(feedbackModel.content)

      // The emptiness check uses the model's contentMedias, but the split below reads the raw
      // feedback.medias.
      if (feedbackModel.contentMedias.isNotEmpty()) {
        val media = feedback.medias.orEmpty()
        // Any URL containing ".mp4" is treated as a video and every other URL as an image.
        val videos = media.filter {
          it.contains(".mp4")
        }
        val images = media.filter {
          it !in videos
        }

        if (videos.isNotEmpty()) {
          videos.forEach {
            mediaAdapter.addVideo(it)
          }
        }

        if (images.isNotEmpty()) {
          mediaAdapter.addImages(images)
        }
      }

      feedback.orderItems?.forEach { item ->
        val view = requireContext().inflateView(R.layout.item_product_view_review_seller)
        view.ivProductImage.loadImageProduct(feedbackModel.getOrderItemProductImage(item).orEmpty())
        view.tvProductName.text = feedbackModel.getOrderItemProductName(item)
        view.tvType.setVisible(feedbackModel.getOrderItemProductVariation(item).isNotEmpty())
        view.tvType.text = getString(R.string.variation_s, feedbackModel.getOrderItemProductVariation(item))
        viewProducts.addView(view)
      }
    }

    // Runs after the media were added, so the adapter already holds them when it is attached.
    initRV()
  }

  private fun initRV() {
    // Looks the list up through view, so nothing happens if the fragment has no view.
    view?.findViewById<RecyclerView>(R.id.rvMedias)?.apply {
      adapter = mediaAdapter
      layoutManager =
        LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false)
      // Puts 4 dp between items, with no gap before the first item and a gap after the last.
      addItemDecoration(SpacingItemDecoration(4f.toPx(context), isHasFirstDivider = false, isHasLastDivider = true))
    }
  }

  internal fun showDialogAddImage() {
    SelectBottomSheetFragment(
      title = requireContext().getString(R.string.review),
      textOption1 = requireContext().getString(R.string.take_photo),
      colorOption1 = R.color.colorBlue,
      textOption2 = requireContext().getString(R.string.select_your_photo),
      colorOption2 = R.color.colorBlue,
      onOption1Callback = {
        requestPermissionForTakeImage {
          // Both options ask for the image permission first and only start the camera or picker
          // once it is granted.
          CameraUtils.takePhoto(context) {
            mediaAdapter.addImage(it)
          }
        }
      },
      onOption2Callback = {
        requestPermissionForTakeImage {
          // Limits the picker to the remaining slots out of 6, counted from the adapter's
          // itemCount. For example, 2 items allow 4 more.
          CameraUtils.chooseMultiPhoto(context, 6 - mediaAdapter.itemCount) {
            mediaAdapter.addImages(it)
          }
        }
      },
      onOption3Callback = {

      },
      onOption4Callback = {

      },
      onOption5Callback = {

      }
    ).show(childFragmentManager, SelectBottomSheetFragment::class.simpleName)
  }

  // Mirrors showDialogAddImage for video, but limits videos chosen from the gallery by length.
  internal fun showDialogAddVideo() {
    SelectBottomSheetFragment(
      title = requireContext().getString(R.string.review),
      textOption1 = requireContext().getString(R.string.record_video),
      colorOption1 = R.color.colorBlue,
      textOption2 = requireContext().getString(R.string.select_your_video),
      colorOption2 = R.color.colorBlue,
      onOption1Callback = {
        requestPermissionForVideo {
          CameraUtils.recordVideo(context) {
            mediaAdapter.addVideo(it)
          }
        }
      },
      onOption2Callback = {
        requestPermissionForVideo {
          CameraUtils.chooseVideo(context) { videoPath ->
            val uri = Uri.parse(videoPath)
            // If MediaPlayer cannot open the file, create returns null and the chosen video is
            // silently dropped.
            val  mediaPlayer = MediaPlayer.create(context, uri) ?: return@chooseVideo
            // Milliseconds are truncated to whole seconds, so 59,900 ms counts as 59 and is
            // accepted, while 60,000 ms counts as 60 and is rejected.
            val duration = mediaPlayer.duration / 1000
            // The player is needed only to read the duration, so it is released before the result
            // is used.
            mediaPlayer.release()
            if (duration < 60) {
              mediaAdapter.addVideo(videoPath)
            } else {
              // The rejection dialog's callback is empty; the video is simply not added.
              SuccessDialog(
                context = requireContext(),
                content = requireContext().getString(R.string.video_duration_must_be_less_60s),
                submitText = requireContext().getString(R.string.ok)
              ) {

              }.show()
            }
          }
        }
      },
      onOption3Callback = {

      },
      onOption4Callback = {

      },
      onOption5Callback = {

      }
    ).show(childFragmentManager, SelectBottomSheetFragment::class.simpleName)
  }

  companion object {
    const val EXTRA_ORDER = "extra-order"
    const val EXTRA_FEEDBACK = "extra-feedback"
    const val EXTRA_RATING_BUYER_RESULT = "extra-rating-buyer-result"
    /**
     * Opens the screen in create mode. A null context does nothing.
     */
    fun startActivity(context: Context?, order: Order) {
      context?.run {
        val intent = IntentActivity.getIntent(this, SellerBuyerReviewFragment::class.java)
        intent.putExtra(EXTRA_ORDER, order)
        startActivity(intent)
      }
    }

    /**
     * Opens the screen in edit mode by passing only the feedback, so the order argument is absent.
     */
    fun startActivityToEdit(context: Context?, feedback: Feedback) {
      context?.run {
        val intent = IntentActivity.getIntent(this, SellerBuyerReviewFragment::class.java)
        intent.putExtra(EXTRA_FEEDBACK, feedback)
        startActivity(intent)
      }
    }
  }
}
