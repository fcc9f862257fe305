/*
 * Shows one card per product awaiting review and turns each card's edits into that product's
 * CreateReviewParameter. The adapter owns the item list and creates ProductReviewVH holders. Each
 * bind fills a card from the model's saved parameter, then wires the rating, text box,
 * sample-review chips, refund-reason rows and media buttons so they write back into that same
 * model. Permissions, the activity result launcher and the finished review all go through
 * OnEventListener. addVideoPosition keeps the position of the card that last asked for a video,
 * because that result comes back through a launcher owned outside the holder.
 */
package com.dalvivo.ecommerce.module.review

import android.content.Intent
import android.media.MediaPlayer
import android.net.Uri
import android.text.Editable
import android.text.TextWatcher
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.CheckBox
import android.widget.EditText
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.Space
import android.widget.Switch
import android.widget.TextView
import android.widget.Toast
import androidx.activity.result.ActivityResultLauncher
import androidx.core.view.children
import androidx.fragment.app.FragmentManager
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.dalvivo.common.ext.getDefault
import com.dalvivo.common.ext.inflateView
import com.dalvivo.common.ext.loadImageCommon
import com.dalvivo.common.ext.setColorText
import com.dalvivo.common.ext.setOnDelayClickListener
import com.dalvivo.common.ext.setVisible
import com.dalvivo.common.ext.toPx
import com.dalvivo.common.ext.triadOperator
import com.dalvivo.common.utils.CameraUtils
import com.dalvivo.common.widgets.GridSpacingItemDecoration
import com.dalvivo.common.widgets.SelectBottomSheetFragment
import com.dalvivo.common.widgets.SuccessDialog
import com.dalvivo.core.pref.AppLanguage
import com.dalvivo.ecommerce.R
import com.dalvivo.ecommerce.module.base.BaseAdapter
import com.dalvivo.ecommerce.module.review.models.ProductReviewModel
import com.dalvivo.ecommerce.module.shared.widget.CustomRatingBar
import com.dalvivo.ecommerce.pojo.model.Order
import com.dalvivo.ecommerce.pojo.model.OrderItem
import com.dalvivo.ecommerce.pojo.repository.paramaters.CreateReviewParameter
import com.dalvivo.ecommerce.pojo.repository.paramaters.SampleReview

/**
 * userName is masked and shown on every card; a null order keeps the refund section from ever
 * being shown by the rating listener.
 */
class ProductReviewAdapter(
    private val fragmentManager: FragmentManager,
    private val userName: String,
    private val order: Order?,
    private val appLanguage: AppLanguage,
    private val onEventListener: OnEventListener,
) :
    BaseAdapter<ProductReviewAdapter.ProductReviewVH>() {
    /**
     * Backing list for getItemCount and onBindViewHolder; updateAdapter appends to it rather than
     * replacing it, so passing the same list twice shows every product twice.
     */
    private val items = arrayListOf<ProductReviewModel>()

    /**
     * Starts at -1, meaning no card has asked for a video yet; onAddVideo overwrites it with the
     * requesting holder's absoluteAdapterPosition just before the recorder or picker is launched,
     * and nothing here resets it.
     */
    var addVideoPosition = -1

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ProductReviewVH {
        return ProductReviewVH(inflateView(parent, R.layout.item_product_review), order, appLanguage, onEventListener)
    }

    /**
     * Appends the new models and redraws the whole list, since the inserted range is not reported.
     */
    fun updateAdapter(productReviews: List<ProductReviewModel>) {
        items.addAll(productReviews)
        notifyDataSetChanged()
    }

    /**
     * Looks the model up with equals, so the first equal entry is removed, and reports only that
     * index so the remaining rows animate into place.
     */
    fun removeItem(orderItem: ProductReviewModel) {
        val index = items.indexOf(orderItem)
        items.removeAt(index)
        notifyItemRemoved(index)
    }

    override fun onBindViewHolder(holder: ProductReviewVH, position: Int) {
        holder.bind(items[position])
    }

    override fun getItemCount(): Int = items.size

    /**
     * Holds one review card; as an inner class it reads the outer userName, fragmentManager and
     * addVideoPosition directly.
     */
    inner class ProductReviewVH(
        view: View,
        private val order: Order?,
        private val appLanguage: AppLanguage,
        val onEventListener: OnEventListener
    ) :
        RecyclerView.ViewHolder(view) {
        /**
         * Lazy so each holder keeps a single decoration instance (3 columns, 5dp spacing);
         * initRecyclerView needs that same instance to remove it before adding it again, or the
         * spacing would stack on every rebind.
         */
        private val gridItemDecoration by lazy {
            GridSpacingItemDecoration(3, 5f.toPx(itemView.context), false)
        }

        /**
         * Cleared and refilled on each bind with the model's own ConditionsRefundProduct objects,
         * so toggling isSelected here changes the model too.
         */
        private val conditionRefundReviewProduct = mutableListOf<ConditionsRefundProduct>()

        /**
         * The watcher added by the last bind, kept so the next bind can detach it before calling
         * setText; otherwise that text change would be written into the previous model.
         */
        private var textWatcher: TextWatcher? = null

        /**
         * The order matters: reasons are copied first, a fresh media adapter is created before
         * updateUIReview adds saved media to it, and the old watcher is removed before the saved
         * text is set, so that setText triggers no watcher at all.
         */
        fun bind(productReviewModel: ProductReviewModel) =
            with(itemView) {
                conditionRefundReviewProduct.clear()
                conditionRefundReviewProduct.addAll(productReviewModel.conditionRefundReviewProduct ?: emptyList())

                initRecyclerView()

                findViewById<ImageView>(R.id.ivAvatar).loadImageCommon(productReviewModel.productImage)
                findViewById<TextView>(R.id.tvProductName).text = productReviewModel.productName
                // An item without variant option values gives an empty string, which hides the
                // variation row.
                findViewById<TextView>(R.id.tvProductType).setVisible(getProductVariant(productReviewModel.orderItem).isNotEmpty())
                findViewById<TextView>(R.id.tvProductType).text =
                    context.getString(R.string.variation_s, getProductVariant(productReviewModel.orderItem))

                findViewById<TextView>(R.id.tvUserNameEncode).text =
                    context.getString(R.string.encode_user_name, getEncodedUserName())
                // Raises any rating below 1 to 1 star; when there is an order, ratings of 3 or
                // less show the refund section and higher ones hide it, e.g. 2.5 shows it and 3.5
                // hides it.
                findViewById<CustomRatingBar>(R.id.customRatingBar).setOnRatingBarChangeListener { ratingBar, rating, _ ->
                    if (rating < 1.0f) ratingBar.rating = 1.0f
                    if (order != null) {
                        findViewById<LinearLayout>(R.id.viewRefundProduct).setVisible(rating <= 3.0f)
                    }
                }
                textWatcher?.let { findViewById<EditText>(R.id.etInputReview).removeTextChangedListener(it) }
                updateUIReview(productReviewModel.createReviewParameter)
                updateUISampleReview(productReviewModel)
                updateUIConditionRefund()

                // Added only after the saved text is in place, so it reacts solely to the user's
                // typing and to the chip taps that set text.
                findViewById<EditText>(R.id.etInputReview).addTextChangedListener(object : TextWatcher {
                    override fun beforeTextChanged(s: CharSequence, start: Int, count: Int, after: Int) {
                    }

                    override fun onTextChanged(s: CharSequence, start: Int, before: Int, count: Int) {

                    }

                    override fun afterTextChanged(s: Editable) {
                        // Stores the trimmed text, then recolors every chip with a plain substring
                        // test against the untrimmed text, so a chip counts as chosen as long as
                        // its text appears anywhere in the box.
                        productReviewModel.createReviewParameter.content = s.toString().trim()
                        productReviewModel.createReviewParameter.updateSampleReviews(context)
                        findViewById<LinearLayout>(R.id.viewSampleReview).children.filterIsInstance<TextView>().forEach { textView ->
                            changeSampleTextColor(s.toString().contains(textView.text), textView)
                        }

                        // Only warns once the text reaches 150 characters, counted before
                        // trimming; it does not cut the text.
                        if (s.toString().length >= 150) {
                            Toast.makeText(
                                context,
                                context.getString(R.string.mess_input_resource_limit, "150"),
                                Toast.LENGTH_SHORT
                            ).show()
                        }
                    }

                }.also { textWatcher = it })
                // The 6-item limit counts images and videos together, so six images also block
                // adding a video; both buttons show the same message.
                findViewById<TextView>(R.id.tvAddImage).setOnDelayClickListener {
                    if (mediaAdapter.itemCount < 6) {
                        onAddImage()
                    } else {
                        Toast.makeText(context, R.string.limit_6_photos_or_images, Toast.LENGTH_SHORT).show()
                    }
                }
                findViewById<TextView>(R.id.tvAddVideo).setOnDelayClickListener {
                    if (mediaAdapter.itemCount < 6) {
                        onAddVideo()
                    } else {
                        Toast.makeText(context, R.string.limit_6_photos_or_images, Toast.LENGTH_SHORT).show()
                    }
                }
                findViewById<TextView>(R.id.tvRefundProduct).setOnDelayClickListener {
                    onEventListener.onItemRefundProductClickListener(productReviewModel)
                }
                // Copies the card's current state into the parameter just before handing the model
                // to the listener.
                findViewById<TextView>(R.id.tvReview).setOnDelayClickListener {
                    val reviewContent =
                        StringBuffer().append(findViewById<EditText>(R.id.etInputReview).text.toString().trim())
                    val orderItem = productReviewModel.orderItem
                    productReviewModel.createReviewParameter.apply {
                        productId = orderItem.productId.getDefault()
                        orderId = orderItem.orderId.getDefault()
                        content = reviewContent.toString()
                        // toInt truncates, so a 3.5 rating is sent as 3 stars.
                        star = findViewById<CustomRatingBar>(R.id.customRatingBar).rating.toInt()
                        // The switch is read inverted: checked means the name is hidden, so
                        // isPublic becomes false; updateUIReview applies the same inversion when
                        // restoring it.
                        isPublic = !findViewById<Switch>(R.id.swPublicUserName).isChecked
                        isShowBodyShape = findViewById<Switch>(R.id.swPublicBodyShape).isChecked
                        // only newly picked files are uploaded
                        tempImagePath = mediaAdapter.getImageUrl().filter { !media.contains(it) }
                        // Both temp lists are filtered against media before media is narrowed
                        // below, so their order must stay as it is.
                        tempVideoPath = mediaAdapter.getVideoUrl().filter { !media.contains(it) }
                        feedbackId = feedbackId.getDefault()
                        // keep only existing media that the user did not remove
                        media = media.filter {
                            mediaAdapter.getImageUrl().contains(it) || mediaAdapter.getVideoUrl().contains(it)
                        }.toMutableList()
                    }
                    onEventListener.onItemReviewProductClickListener(productReviewModel)
                }
            }

        /**
         * Reassigned on every bind, so the click handlers and onAddImage always use the adapter of
         * the model currently bound to this holder.
         */
        lateinit var mediaAdapter: MediaAdapter

        /**
         * A new MediaAdapter per bind means newly picked files live only in that adapter until the
         * review button copies them into the parameter. The two view callbacks pass the full URL
         * list and the URL that was tapped.
         */
        private fun initRecyclerView() {
            itemView.findViewById<RecyclerView>(R.id.rvMedia)?.apply {
                mediaAdapter = MediaAdapter(
                    { onAddImage() },
                    { onAddVideo() },
                    { onEventListener.onViewMediaListener(mediaAdapter.getMediaUrl(), it.url) },
                    { onEventListener.onViewMediaListener(mediaAdapter.getMediaUrl(), it.url) }
                )
                adapter = mediaAdapter
                layoutManager = GridLayoutManager(context, 3)
                removeItemDecoration(gridItemDecoration)
                addItemDecoration(gridItemDecoration)
            }
        }

        /**
         * Keeps only the first and last characters, e.g. "anna" becomes "a****a"; a one-character
         * name repeats that character on both sides.
         */
        private fun getEncodedUserName(): String =
            userName.toCharArray().first().toString() + "****" + userName.toCharArray().last().toString()

        /**
         * Joins the variant's option value names with ", ", e.g. Red and XL give "Red, XL"; a
         * missing variant or missing option values give "".
         */
        private fun getProductVariant(orderItem: OrderItem): String {
            val builder = StringBuilder()
            orderItem.variant?.optionValues?.map { it.name }?.forEachIndexed { index, string ->
                builder.append(string)
                if (index != orderItem.variant?.optionValues?.lastIndex) builder.append(", ")
            }
            return builder.toString()
        }

        /**
         * Restores the saved content, star count, media and privacy switches into the freshly
         * bound card.
         */
        private fun updateUIReview(createReviewParameter: CreateReviewParameter) {
            itemView.findViewById<EditText>(R.id.etInputReview).setText(createReviewParameter.content ?: "")
            itemView.findViewById<CustomRatingBar>(R.id.customRatingBar).setRating(createReviewParameter.star.getDefault())
            val listMedia = createReviewParameter.media
            // phân loại và add vào recyclerView
            if (listMedia.isNotEmpty()) {
                // Any path containing ".mp4" anywhere is treated as a video and everything else as
                // an image; videos are added one at a time and images in a single call.
                val listVideo = listMedia.filter { it.contains(".mp4") }
                val listImage = listMedia.filter { !listVideo.contains(it) }
                if (listVideo.isNotEmpty()) {
                    listVideo.forEach {
                        mediaAdapter.addVideo(it)
                    }
                }

                if (listImage.isNotEmpty()) {
                    mediaAdapter.addImages(listImage)
                }
            }

            itemView.findViewById<Switch>(R.id.swPublicUserName).isChecked = !createReviewParameter.isPublic
            itemView.findViewById<Switch>(R.id.swPublicBodyShape).isChecked = createReviewParameter.isShowBodyShape
        }

        /**
         * Rebuilds every reason row from scratch on each call; tapping either the row or its
         * checkbox runs the same toggle.
         */
        private fun updateUIConditionRefund() {
            itemView.findViewById<LinearLayout>(R.id.conditionRefundProductLinearLayout).removeAllViews()
            conditionRefundReviewProduct.forEach { conditionsRefundProduct ->
                itemView.findViewById<LinearLayout>(R.id.conditionRefundProductLinearLayout).addView(
                    itemView.context.inflateView(R.layout.item_selection_condition_refund).apply {
                        findViewById<TextView>(R.id.tvValue).text = conditionsRefundProduct.reason.getName(appLanguage)
                        findViewById<CheckBox>(R.id.cbSelection).isChecked = conditionsRefundProduct.isSelected
                        findViewById<CheckBox>(R.id.cbSelection).setOnDelayClickListener {
                            onSelectionConditionRefundProduct(conditionsRefundProduct)
                        }
                        setOnDelayClickListener {
                            onSelectionConditionRefundProduct(conditionsRefundProduct)
                        }

                    }
                )
            }
        }

        /**
         * Flips every entry whose reason code matches, so entries that share a code toggle
         * together, then rebuilds the rows so the checkboxes show the new state.
         */
        fun onSelectionConditionRefundProduct(conditionsRefundProduct: ConditionsRefundProduct) {
            conditionRefundReviewProduct.forEach { item ->
                if (item.reason.code == conditionsRefundProduct.reason.code)
                    item.isSelected = !item.isSelected
            }
            updateUIConditionRefund()
        }

        /**
         * Adds one chip for each SampleReview value, with a 12dp Space between neighbours and none
         * after the last.
         */
        private fun updateUISampleReview(productReviewModel: ProductReviewModel) {
            val selectedReviews = productReviewModel.createReviewParameter.sampleReviews
            val sampleReviews = SampleReview.values()
            itemView.findViewById<LinearLayout>(R.id.viewSampleReview).removeAllViews()
            sampleReviews.forEachIndexed { index, sampleReview ->
                itemView.findViewById<LinearLayout>(R.id.viewSampleReview).addView(
                    inflateItemView(R.layout.item_sample_review).apply {
                        text = sampleReview.getText(context)
                        changeSampleTextColor(selectedReviews.contains(sampleReview), this)
                        setOnClickListener {
                            // A chip that is already chosen removes every line containing its
                            // text. Otherwise its text is appended, on a new line when the box is
                            // not blank, unless the combined length would reach 150; e.g. 140
                            // characters plus a 12-character chip gives 152, so a warning is shown
                            // and nothing is added. The final setText fires the watcher, which
                            // stores the content and recolors the chips.
                            var content = productReviewModel.createReviewParameter.content ?: ""
                            if (selectedReviews.contains(sampleReview)) {
                                val mutableList =
                                    content.split("\n").toMutableList()
                                        .apply { removeIf { it.contains(sampleReview.getText(context)) } }
                                content = mutableList.joinToString("\n")
                            } else {
                                if ((content.length + sampleReview.getText(context).length) >= 150) {
                                    Toast.makeText(
                                        context,
                                        context.getString(R.string.mess_input_resource_limit, "150"),
                                        Toast.LENGTH_SHORT
                                    ).show()
                                } else {
                                    content =
                                        "$content${if (itemView.findViewById<EditText>(R.id.etInputReview).text.isNotBlank()) "\n" else ""}${
                                            sampleReview.getText(context)
                                        }"
                                }
                            }
                            itemView.findViewById<EditText>(R.id.etInputReview).setText(content)
                        }
                    }
                )
                if (index != sampleReviews.lastIndex)
                    itemView.findViewById<LinearLayout>(R.id.viewSampleReview).addView(
                        Space(itemView.context).apply {
                            layoutParams = ViewGroup.LayoutParams(12f.toPx(context), ViewGroup.LayoutParams.WRAP_CONTENT)
                        }
                    )
            }
        }

        /**
         * Passing no parent means the root's layout attributes are not applied, and the layout's
         * root must be a TextView for the cast to hold.
         */
        private fun inflateItemView(layoutId: Int): TextView {
            return LayoutInflater.from(itemView.context).inflate(layoutId, null, false) as TextView
        }

        /**
         * Both options run only through onRequestPermissionPhoto. The camera adds one image, and
         * the gallery is limited to the remaining slots, e.g. with 4 items already added up to 2
         * more can be picked.
         */
        fun onAddImage() {
            SelectBottomSheetFragment(
                title = itemView.context.getString(R.string.review),

                textOption1 = itemView.context.getString(R.string.take_photo),
                textOption2 = itemView.context.getString(R.string.select_your_photo),

                onOption1Callback = {
                    onEventListener.onRequestPermissionPhoto {
                        CameraUtils.takePhoto(itemView.context) {
                            mediaAdapter.addImage(it)
                        }
                    }
                },
                onOption2Callback = {
                    onEventListener.onRequestPermissionPhoto {
                        CameraUtils.chooseMultiPhoto(itemView.context, limit = 6 - mediaAdapter.itemCount) {
                            mediaAdapter.addImages(it)
                        }
                    }
                }
            ).show(fragmentManager, SelectBottomSheetFragment::class.simpleName)
        }

        /**
         * Reads the duration with a MediaPlayer and releases it at once; a path MediaPlayer cannot
         * open is ignored. Whole seconds are compared, so a 59.9s clip counts as 59 and is added,
         * while a 60s clip shows the dialog instead.
         */
        fun updateVideo(path: String) {
            val uri: Uri = Uri.parse(path)
            val mp = MediaPlayer.create(itemView.context, uri) ?: return
            val durationVideo = mp.duration / 1000
            mp.release()
            if (durationVideo < 60) {
                mediaAdapter.addVideo(path)
            } else {
                SuccessDialog(
                    itemView.context,
                    content = itemView.context.getString(R.string.video_duration_must_be_less_60s),
                    submitText = itemView.context.getString(R.string.ok)
                ) {}.show()
            }
        }

        /**
         * Records this card's position before launching, since the result returns through the
         * listener's launcher rather than to this holder; when launcherResult is null, nothing is
         * launched.
         */
        fun onAddVideo() {
            SelectBottomSheetFragment(
                title = itemView.context.getString(R.string.review),
                textOption1 = itemView.context.getString(R.string.record_video),
                textOption2 = itemView.context.getString(R.string.select_your_video),
                onOption1Callback = {
                    onEventListener.onRequestPermissionVideo {
                        addVideoPosition = absoluteAdapterPosition
                        onEventListener.launcherResult?.let { CameraUtils.recordVideoWithLauncher(itemView.context, it) }
                    }
                },
                onOption2Callback = {
                    onEventListener.onRequestPermissionVideo {
                        addVideoPosition = absoluteAdapterPosition
                        onEventListener.launcherResult?.let { CameraUtils.chooseVideoWithLauncher(itemView.context, it) }
                    }
                }
            ).show(fragmentManager, SelectBottomSheetFragment::class.simpleName)
        }

        /**
         * The colour chosen for the chip depends only on isSelected; both chip building and the
         * text watcher use this to mark chosen samples.
         */
        fun changeSampleTextColor(isSelected: Boolean, textView: TextView) {
            textView.setColorText(isSelected.triadOperator(R.color.colorRosePersian, R.color.colorGrayCod))
        }

    }

    /**
     * Callbacks the host supplies. The permission methods take the action the holder wants to run,
     * and launcherResult carries both video recording and video picking.
     */
    interface OnEventListener {
        fun onItemProductClickListener(productId: String)
        fun onViewMediaListener(medias: List<String>, selected: String)
        fun onItemReviewProductClickListener(productReviewModel: ProductReviewModel)
        fun onItemRefundProductClickListener(productReviewModel: ProductReviewModel)
        fun onRequestPermissionPhoto(callback: () -> Unit)
        fun onRequestPermissionVideo(callback: () -> Unit)
        val launcherResult: ActivityResultLauncher<Intent>?
    }
}
