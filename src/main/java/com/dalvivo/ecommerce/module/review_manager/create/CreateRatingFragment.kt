/*
 * Hosts the screen where a user rates the items of an order or edits an earlier review. The order
 * id or Feedback comes from the fragment arguments and is handed to CreateRatingViewModel. The
 * view model's rating list is drawn by CreateRatingAdapter, whose callbacks send each selection
 * back to the view model. For media, the requesting row's order item id is stored first, and the
 * picker result then updates both the visible row and the view model. The review button starts a
 * bad-review check, and its outcome either submits or opens a return/exchange preview; both paths
 * end by setting a result on the host activity and finishing it.
 */
package com.dalvivo.ecommerce.module.review_manager.create

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.media.MediaPlayer
import android.net.Uri
import android.os.Bundle
import android.view.View
import android.view.WindowManager
import android.widget.ImageView
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContracts
import androidx.appcompat.widget.AppCompatTextView
import androidx.appcompat.widget.SwitchCompat
import androidx.core.os.bundleOf
import androidx.fragment.app.viewModels
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.dalvivo.authentication.prefs.UserPref
import com.dalvivo.common.ext.getDefault
import com.dalvivo.common.ext.getParcelableExtra
import com.dalvivo.common.ext.capitalizeAllWords
import com.dalvivo.common.ext.setOnDelayClickListener
import com.dalvivo.common.ext.setStatusBarColor
import com.dalvivo.common.ext.setStatusBarIconColor
import com.dalvivo.common.ext.toPx
import com.dalvivo.common.utils.CameraUtils
import com.dalvivo.common.utils.GradientCustomColor
import com.dalvivo.common.widgets.NoticeRadiusDialog
import com.dalvivo.common.widgets.SelectBottomSheetFragment
import com.dalvivo.common.widgets.SpacingItemDecoration
import com.dalvivo.common.widgets.SubmitButtonTextColorView
import com.dalvivo.common.widgets.SuccessDialog
import com.dalvivo.ecommerce.R
import com.dalvivo.ecommerce.module.base.BaseStateEcommerceViewModel
import com.dalvivo.ecommerce.module.base.IntentActivity
import com.dalvivo.ecommerce.module.media.ViewMediaFragment
import com.dalvivo.ecommerce.module.order.OrderModel
import com.dalvivo.ecommerce.module.order.return_refund.preview.PreviewReturnOrderFragment
import com.dalvivo.ecommerce.module.product.detail.ProductDetailActivity
import com.dalvivo.ecommerce.pojo.model.Feedback
import dagger.hilt.android.AndroidEntryPoint
import javax.inject.Inject

@AndroidEntryPoint
class CreateRatingFragment : com.dalvivo.ecommerce.module.base.BaseEcommerceFragment() {

    /**
     * Injected by Hilt; here it is read only to build the masked name shown beside the
     * anonymous-review switch.
     */
    @Inject
    lateinit var userPref: UserPref

    private val viewModel: CreateRatingViewModel by viewModels()

    /**
     * Created lazily on first use, which happens in initRecyclerView once the view exists. Each
     * rating callback is wired straight to the matching view model method, so the adapter keeps no
     * rating state of its own.
     */
    private val createRatingAdapter: CreateRatingAdapter by lazy {
        CreateRatingAdapter(
            onEventListener = CreateRatingAdapter.OnEventListener(
                onSelectionOptionSize = viewModel::onUpdateRatingSize,
                onSelectionOptionMaterial = viewModel::onUpdateRatingMaterial,
                onSelectionOptionColor = viewModel::onUpdateRatingColor,
                onSelectionOptionDelivery = viewModel::onUpdateRatingDelivery,
                onSelectionRatingStar = viewModel::onUpdateRatingStar,
                onSelectionRatingNote = viewModel::onUpdateRatingNote,
                onProductClickListener = { productId ->
                    ProductDetailActivity.startActivity(requireContext(), productId)
                },
                onSelectImageListener = { it, position ->
                    addMediaOrderItemID = it.orderItemID
                    showMenuAddImage(position)
                },
                onSelectVideoListener = {
                    addMediaOrderItemID = it.orderItemID
                    showMenuAddVideo()
                },
                onViewMediaClickListener = { medias, position ->
                    val intent = IntentActivity.getIntent(requireContext(), ViewMediaFragment::class.java).apply {
                        // The list is copied into an ArrayList because putExtra takes the concrete
                        // type, not List. The tapped item is looked up by position, so the
                        // position must be within medias.
                        putExtra("medias", ArrayList(medias))
                        putExtra("media_selected", medias[position])
                    }
                    startActivity(intent)
                },
                onRemoveMediaListener = {
                    viewModel.onRemoveMedia(it.url.orEmpty(), it.orderItemID)
                    it.url = null
                }
            )
        )
    }

    /**
     * Holds the order item that last asked for media. It is set by the image or video callbacks
     * before the menu opens and read later, when the picker result comes back. When it is null,
     * the empty string is looked up instead.
     */
    private var addMediaOrderItemID: String? = null

    /**
     * Video results from both recording and choosing arrive here. It is registered in a field
     * initializer because registerForActivityResult must be called before the fragment reaches
     * STARTED.
     */
    private val addSingleMediaResultLauncher: ActivityResultLauncher<Intent> =
        registerForActivityResult(ActivityResultContracts.StartActivityForResult()) { result ->
            if (result.resultCode != Activity.RESULT_OK) {
                return@registerForActivityResult
            }

            // The picker returns the media as a string extra; when it is missing, the result is
            // ignored.
            val uri = result.data?.getStringExtra("extra_media_result") ?: return@registerForActivityResult

            // Stops when the stored order item is no longer in the adapter, so media is never
            // attached to the wrong row.
            val positionItem = createRatingAdapter.getPositionByID(addMediaOrderItemID.orEmpty()) ?: return@registerForActivityResult

            // Only videos shorter than 60 seconds are accepted
            val mp = MediaPlayer.create(context, Uri.parse(uri)) ?: return@registerForActivityResult
            // The duration is in milliseconds and integer division drops the remainder: 59 999 ms
            // gives 59 and passes, while 60 000 ms gives 60 and is rejected.
            val isValidVideo = mp.duration / 1000 < 60
            // The player is used only to read the duration, so it is released right away.
            mp.release()
            if (isValidVideo.not()) {
                SuccessDialog(
                    context = requireContext(),
                    content = requireContext().getString(R.string.video_duration_must_be_less_60s),
                    submitText = requireContext().getString(R.string.ok),
                    onSubmitCallback = {},
                ).show()
                // A rejected video reaches neither the row nor the view model.
                return@registerForActivityResult
            }

            // findViewHolderForAdapterPosition returns null for a row that is not laid out. In
            // that case the safe cast skips the view update, and only the view model learns of the
            // video.
            val viewHolder = requireView().findViewById<RecyclerView>(R.id.rvRating).findViewHolderForAdapterPosition(
                positionItem
            )
            (viewHolder as? CreateRatingAdapter.RatingInfoViewHolder)?.updateVideo(uri)

            viewModel.onUpdateMedia(listOf(uri), addMediaOrderItemID.orEmpty())
        }

    private val addImageResultLauncher: ActivityResultLauncher<Intent> =
        registerForActivityResult(ActivityResultContracts.StartActivityForResult()) { result ->
            if (result.resultCode != Activity.RESULT_OK) {
                return@registerForActivityResult
            }

            val mediaPath =
                result.data?.getStringExtra("extra_media_result")

            val medias =
                result.data?.getStringArrayExtra("extra_array_media_result")?.filter { it.isNotBlank() }?.toList()?.takeIf { it.isNotEmpty() }

            if (mediaPath == null && medias == null) {
                return@registerForActivityResult
            }

            onUpdateImage(medias ?: listOf(mediaPath.orEmpty()))
        }

    /**
     * Launched from the bad-review dialog. Each flag the preview reports is copied onto the host's
     * result under the same key, and the host is then finished.
     */
    private val onReturnOrderResult =
        registerForActivityResult(ActivityResultContracts.StartActivityForResult()) { result ->
            if (result.resultCode == Activity.RESULT_OK) {
                if (result.data?.getBooleanExtra("extra-return-order-status-result", false) == true) {
                    activity?.run {
                        val intent = Intent().apply {
                            putExtra("extra-return-order-status-result", true)
                        }
                        setResult(Activity.RESULT_OK, intent)
                    }
                    activity?.finish()
                }

                if (result.data?.getBooleanExtra("extra-contact-exchange-product-result", false) == true) {
                    activity?.run {
                        val intent = Intent().apply {
                            putExtra("extra-contact-exchange-product-result", true)
                        }
                        setResult(Activity.RESULT_OK, intent)
                    }
                    activity?.finish()
                }
            }
        }

    override fun layoutId(): Int {
        return R.layout.fragment_create_rating
    }

    /**
     * Read from the arguments on every access rather than cached.
     */
    private val orderId: String? get() = arguments?.getString(ARG_ORDER_ID)

    /**
     * Set only when the screen is opened with a Feedback, which is the editing path.
     */
    private val feedback: Feedback?
        get() = arguments?.getParcelableExtra(
            ARG_FEEDBACK,
            Feedback::class.java
        )

    /**
     * The adapter, listeners and observers are all set up before the view model receives its
     * inputs, so anything it publishes finds a ready list.
     */
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        setStatusBarIconColor(this, true)
        activity?.setStatusBarColor(R.color.backgroundColorWhite)
        // Panning keeps a focused note field visible when the keyboard opens.
        activity?.window?.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_PAN)

        initRecyclerView()
        initEventListener()
        registerViewModelObs()

        // With neither argument, an error notice is raised. The null values are still passed to
        // the view model afterwards.
        if (orderId == null && feedback == null) {
            viewModel.noticeDataError(R.string.error_data)
        }
        viewModel.setUpOrderId(orderId)
        viewModel.setUpFeedback(feedback)

        // The switch is on when isPublic is false; a missing feedback or flag falls back to
        // getDefault().
        requireView().findViewById<SwitchCompat>(R.id.buttonAnonymousReview).isChecked =
            feedback?.isPublic?.not().getDefault()

        requireView().findViewById<AppCompatTextView>(R.id.tvAnonymousReview).text =
            getString(R.string.encode_user_name, encodedUserName)

        // In edit mode the button starts disabled and reads "save"; validateObs can enable it
        // later.
        if (viewModel.isEdit()) {
            requireView().findViewById<SubmitButtonTextColorView>(R.id.buttonReview).enableButton = false
            requireView().findViewById<SubmitButtonTextColorView>(R.id.buttonReview).text = getString(R.string.save)
        }
    }

    // Masks the user name, keeping only its first and last characters
    private val encodedUserName: String
        get() {
            // "alice" becomes "a****e", a one-letter name "a" becomes "a****a", and a missing or
            // empty name only "****".
            val userName = userPref.userInfo?.userName.getDefault()
            return "${userName.take(1)}****${userName.takeLast(1)}"
        }

    /**
     * Rows are laid out vertically with 5 dp spacing converted to pixels, and a divider is also
     * drawn before the first row.
     */
    private fun initRecyclerView() {
        val rv = requireView().findViewById<RecyclerView>(R.id.rvRating)
        rv.adapter = createRatingAdapter
        rv.layoutManager =
            LinearLayoutManager(requireContext(), RecyclerView.VERTICAL, false)
        rv.addItemDecoration(
            SpacingItemDecoration(
                spacing = 5f.toPx(requireContext()), isHasFirstDivider = true
            )
        )
    }

    private fun registerViewModelObs() {
        // Every state either shows or hides the loader. An error prefers its string resource and
        // falls back to its raw message.
        viewModel.ecommerceUIStateObs.observe(viewLifecycleOwner) { state ->
            if (state is BaseStateEcommerceViewModel.UIState.Loading) {
                showLoading()
            } else {
                hideLoading()
            }
            if (state is BaseStateEcommerceViewModel.UIState.Error) {
                state.messageRes?.let {
                    showToast(getString(it))
                } ?: showToast(state.message)
            }
        }

        // Each emission replaces the adapter's whole data set.
        viewModel.ratingInfoModelObs.observe(viewLifecycleOwner) {
            createRatingAdapter.updateData(it)
        }

        viewModel.submitObs.observe(
            viewLifecycleOwner
        ) {
            // The text depends on whether this is an edit. Confirming marks the host result with
            // the review flag and finishes the host.
            NoticeRadiusDialog(
                context = requireContext(),
                title = getString(R.string.notification),
                content = getString(if (viewModel.isEdit()) R.string.update_review_success_message else R.string.create_review_success_message),
                endButtonText = getString(R.string.ok_all_cap),
                endButtonGradientCustomColor = GradientCustomColor(
                    startColor = "#5398FF",
                    endColor = "#5398FF",
                ),
                onEndButtonCallback = {
                    activity?.run {
                        val intent = Intent().apply {
                            putExtra("extra-review-order-status-result", true)
                        }
                        setResult(Activity.RESULT_OK, intent)
                    }
                    activity?.finish()
                }
            ).show()
        }

        // Enables or disables the review button as the view model's validation result changes.
        viewModel.validateObs.observe(viewLifecycleOwner) {
            requireView().findViewById<SubmitButtonTextColorView>(R.id.buttonReview).enableButton = it
        }

        // The emission carries the badly rated items. "Save review" submits regardless, while the
        // other button opens the return preview with those items, the order id and the shipped
        // time. That time is null when the view model has no order.
        viewModel.onCheckBadReview.observe(viewLifecycleOwner) { listBadRatingItem ->
            NoticeRadiusDialog(
                context = requireContext(),
                content = getString(R.string.bad_review_notice),
                startButtonText = getString(R.string.save_review).capitalizeAllWords(),
                endButtonText = getString(R.string.exchange_return_product),
                startButtonGradientCustomColor = GradientCustomColor(startColor = "#5398FF", endColor = "#5398FF"),
                endButtonGradientCustomColor = GradientCustomColor(startColor = "#5398FF", endColor = "#5398FF"),
                onStartButtonCallback = {
                    viewModel.submit()
                },
                onEndButtonCallback = {
                    val timeActionShipped = viewModel.order?.run { OrderModel(this).timeActionShipped }
                    onReturnOrderResult.launch(
                        PreviewReturnOrderFragment.getIntent(
                            requireContext(), listBadRatingItem, orderId, timeActionShipped
                        )
                    )
                }
            ).show()
        }
    }

    private fun initEventListener() {
        requireView().findViewById<SwitchCompat>(R.id.buttonAnonymousReview)
            .setOnCheckedChangeListener { buttonView, isChecked ->
                if (buttonView.isPressed) {
                    viewModel.onUpdateAnonymousReview(isChecked)
                }
            }

        // The button only starts the bad-review check; submitting happens later, from the view
        // model's response.
        requireView().findViewById<SubmitButtonTextColorView>(R.id.buttonReview).setOnDelayClickListener {
            viewModel.onCheckBadReview()
        }

        requireView().findViewById<ImageView>(R.id.ivBack).setOnDelayClickListener {
            // Going through the dispatcher lets any registered back callbacks run before the
            // activity handles back.
            activity?.onBackPressedDispatcher?.onBackPressed()
        }
    }

    /**
     * limitImage receives the second argument of onSelectImageListener and is passed to
     * chooseMultiPhoto.
     */
    private fun showMenuAddImage(limitImage: Int) {
        val bottomSheet = SelectBottomSheetFragment(
            title = getString(R.string.optional),
            textOption1 = getString(R.string.take_photo),
            textOption2 = getString(R.string.gallery_image),
            onOption1Callback = {
                requestPermissionForTakeImage {
                    // Both options ask for permission first, and both route their results through
                    // onUpdateImage.
                    CameraUtils.takePhoto(context) {
                        onUpdateImage(listOf(it))
                    }
                }
            },
            onOption2Callback = {
                requestPermissionForTakeImage {
                    CameraUtils.chooseMultiPhoto(context, limitImage) {
                        onUpdateImage(it)
                    }
                }
            }
        )

        bottomSheet.show(childFragmentManager, tag)
    }

    /**
     * Uses the same flow as a picked video: find the stored item's row, refresh it if visible,
     * then update the view model. An unknown item changes nothing.
     */
    private fun onUpdateImage(medias: List<String>) {
        val positionItem = createRatingAdapter.getPositionByID(addMediaOrderItemID.orEmpty()) ?: return

        val viewHolder = requireView().findViewById<RecyclerView>(R.id.rvRating).findViewHolderForAdapterPosition(positionItem)
        (viewHolder as? CreateRatingAdapter.RatingInfoViewHolder)?.updateImages(medias)

        viewModel.onUpdateMedia(medias, addMediaOrderItemID.orEmpty())
    }

    /**
     * Both options pass addSingleMediaResultLauncher to CameraUtils, so every video result goes
     * through the duration check.
     */
    private fun showMenuAddVideo() {
        val bottomSheet = SelectBottomSheetFragment(
            title = getString(R.string.optional),
            textOption1 = getString(R.string.record_video),
            textOption2 = getString(R.string.select_your_video),
            onOption1Callback = {
                requestPermissionForVideo {
                    CameraUtils.recordVideoWithLauncher(context, addSingleMediaResultLauncher)
                }
            },
            onOption2Callback = {
                requestPermissionForVideo {
                    CameraUtils.chooseVideoWithLauncher(context, addSingleMediaResultLauncher)
                }
            }
        )

        bottomSheet.show(childFragmentManager, tag)
    }

    /**
     * An order id opens the create flow, and a Feedback opens the edit flow. The open functions
     * start the activity directly, while getIntent returns an Intent for the caller to launch, for
     * example when a result is expected.
     */
    companion object {
        const val ARG_ORDER_ID = "arg-order-id"

        const val ARG_FEEDBACK = "feedback"

        fun open(orderId: String, context: Context) {
            context.startActivity(
                IntentActivity.getIntent(
                    context = context, clazz = CreateRatingFragment::class.java, args = bundleOf(
                        ARG_ORDER_ID to orderId
                    )
                )
            )
        }

        fun open(feedBack: Feedback, context: Context) {
            context.startActivity(
                IntentActivity.getIntent(
                    context = context, clazz = CreateRatingFragment::class.java, args = bundleOf(
                        ARG_FEEDBACK to feedBack
                    )
                )
            )
        }

        /**
         * A null order id is stored as is. Without a feedback, onViewCreated then reports the data
         * error.
         */
        fun getIntent(orderId: String?, context: Context): Intent {
            return IntentActivity.getIntent(
                context = context, clazz = CreateRatingFragment::class.java, args = bundleOf(
                    ARG_ORDER_ID to orderId
                )
            )
        }

        fun getIntent(feedBack: Feedback?, context: Context): Intent {
            return IntentActivity.getIntent(
                context = context, clazz = CreateRatingFragment::class.java, args = bundleOf(
                    ARG_FEEDBACK to feedBack
                )
            )
        }
    }
}
