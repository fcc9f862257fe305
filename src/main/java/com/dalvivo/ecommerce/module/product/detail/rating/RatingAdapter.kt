/*
 * Drives the product rating list: adapter position 0 is a filter header with counts per rating
 * category, and each later position is a feedback row taken from `items` with a one-position
 * offset. Callers replace or append feedback through updateAdapter, fill the header through
 * updateGeneralFeedbackInfo, and after a like change call findPositionAndUpdateLiked, then refresh
 * the returned position themselves. The constructor callbacks are handed to the view holders when
 * they are created, so every row reports clicks through the same listeners. The header is bound
 * only once general info is present.
 */
package com.dalvivo.ecommerce.module.product.detail.rating

import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.TextView
import androidx.core.content.ContextCompat
import androidx.core.content.res.ResourcesCompat
import androidx.core.view.forEach
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.dalvivo.common.ext.formatToString
import com.dalvivo.common.ext.getDefault
import com.dalvivo.common.ext.hide
import com.dalvivo.common.ext.inflateView
import com.dalvivo.common.ext.loadImageAvatar
import com.dalvivo.common.ext.loadImageCommon
import com.dalvivo.common.ext.setColorText
import com.dalvivo.common.ext.setOnDelayClickListener
import com.dalvivo.common.ext.setVisible
import com.dalvivo.common.ext.show
import com.dalvivo.common.ext.spannableBuilderV2
import com.dalvivo.common.ext.toPx
import com.dalvivo.common.widgets.SpacingItemDecoration
import com.dalvivo.ecommerce.R
import com.dalvivo.ecommerce.module.base.BaseAdapter
import com.dalvivo.ecommerce.module.product.FeedbackModel
import com.dalvivo.ecommerce.pojo.model.Feedback
import com.dalvivo.ecommerce.pojo.model.FeedbackData
import com.dalvivo.ecommerce.pojo.model.MediaType
import com.dalvivo.ecommerce.pojo.model.getTypeMedia
import kotlinx.android.synthetic.main.item_feedback.view.*
import kotlinx.android.synthetic.main.item_feedback_media.view.*
import kotlinx.android.synthetic.main.item_select_rating.view.*

class RatingAdapter(
    private val onItemRatingTypeClickListener: RatingTypeClickListener,
    private val onReviewMediasClickListener: (List<String>, String) -> Unit,
    private val onItemImageClickListener: (List<String>, Int) -> Unit,
    private val onItemLikeClickListener: (Feedback) -> Unit,
    private val onItemReportClickListener: (Feedback) -> Unit
) : BaseAdapter<RecyclerView.ViewHolder>() {

    // View type ids; getItemViewType returns TYPE_ITEM_SELECT only for position 0 and
    // TYPE_ITEM_RATING for every other position.
    companion object {
        const val TYPE_ITEM_SELECT = 0
        const val TYPE_ITEM_RATING = 1
    }

    // Header data stays null until updateGeneralFeedbackInfo runs; until then the header holder is
    // created but never bound, so it shows its inflated defaults.
    private var generalFeedbackInfo: FeedbackData.GeneralFeedbackInfo? = null
    // Feedback rows; the entry at index i is shown at adapter position i + 1.
    private val items = mutableListOf<Feedback>()

    // True once header counts have been supplied; clearAdapter does not reset them.
    fun isLoadedGeneralInfo() = generalFeedbackInfo != null

    // Removes only feedback rows and keeps the header; with 5 items, positions 1 to 5 are removed
    // and getItemCount drops to 1.
    fun clearAdapter() {
        val itemSize = items.size
        items.clear()
        notifyItemRangeRemoved(1, itemSize)
    }

    // An empty list is ignored in both modes, so a forced update with no feedback leaves old rows
    // in place; clearAdapter is the way to empty the list.
    fun updateAdapter(feedbacks: List<Feedback>, forceUpdate: Boolean) {
        if (feedbacks.isEmpty()) return
        if (forceUpdate) {
            items.clear()
            items.addAll(feedbacks)
            notifyDataSetChanged()
        } else {
            // Feedback items start after the header at position 0
            val startIndex = items.size + 1
            // Appends after the existing rows; with 10 items already loaded, 5 new ones land at
            // adapter positions 11 to 15.
            items.addAll(feedbacks)
            notifyItemRangeInserted(startIndex, feedbacks.size)
        }
    }

    // Mutates the matching Feedback in place but notifies nothing; the caller must refresh the
    // returned position. Returns -1 when no id matches, and if ids repeat, every match is updated
    // and the last one's position is returned.
    fun findPositionAndUpdateLiked(feedbackId: String, isLike: Boolean, countLiked: Int): Int {
        var position = -1
        items.forEachIndexed { index, feedback ->
            if (feedback.id == feedbackId) {
                feedback.isLiked = isLike
                feedback.totalLike = countLiked
                // Adapter position is shifted by the header row
                position = index + 1
            }
        }
        return position
    }

    // Rebinds only the header row, leaving feedback rows untouched.
    fun updateGeneralFeedbackInfo(generalFeedbackInfo: FeedbackData.GeneralFeedbackInfo) {
        this.generalFeedbackInfo = generalFeedbackInfo
        notifyItemChanged(0)
    }

    // Any view type other than TYPE_ITEM_SELECT yields a feedback row holder.
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        return when (viewType) {
            TYPE_ITEM_SELECT ->
                ItemSelectRatingVH(inflateView(parent, R.layout.item_select_rating), onItemRatingTypeClickListener)
            else ->
                ItemRatingVH(inflateView(parent, R.layout.item_feedback), onItemImageClickListener,
                    onReviewMediasClickListener, onItemLikeClickListener, onItemReportClickListener)
        }
    }

    // Header binding is skipped while general info is null; feedback rows read items[position - 1]
    // to undo the header offset.
    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        when (holder) {
            is ItemSelectRatingVH -> generalFeedbackInfo?.let { holder.bind(it) }
            is ItemRatingVH -> holder.bind(items[position - 1])
        }
    }

    // Always at least 1, because the header row exists even with no feedback.
    override fun getItemCount(): Int = items.size + 1

    override fun getItemViewType(position: Int): Int {
        return when {
            position == 0 -> TYPE_ITEM_SELECT
            else -> TYPE_ITEM_RATING
        }
    }

    enum class RatingType {
        ALL, COMMENT, MEDIA, STAR1, STAR2, STAR3, STAR4, STAR5
    }

    // Binds one feedback through a FeedbackModel wrapper; the like and report click lambdas
    // capture the Feedback from the most recent bind.
    class ItemRatingVH(view: View,
                       private val onItemImageClickListener: (List<String>, Int) -> Unit,
                       private val onReviewMediasClickListener: (List<String>, String) -> Unit,
                       private val onItemLikeClickListener: (Feedback) -> Unit,
                       private val onItemReportClickListener: (Feedback) -> Unit
                       ) : RecyclerView.ViewHolder(view) {
        fun bind(feedback: Feedback) {
            with(FeedbackModel(feedback)) {
                itemView.apply {
                    // Layout params are reset on every bind so recycled rows span the full width
                    // and wrap their height.
                    layoutParams = LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
                    ivUserFeedbackAvatar.loadImageAvatar(this@with.userAvatar)
                    tvUserFeedbackName.text = this@with.userName
                    tvFeedbackContent.text = this@with.content
                    ratingBarFeedback.rating = this@with.voteStart
                    tvFeedbackContent.setVisible(this@with.content.isNotEmpty())
                    feedbackMediaLinearLayout.setVisible(this@with.contentMedias.isNotEmpty())
                    tvFeedbackTime.text = this@with.timeCreateAt
                    // The public-info block is shown when at least one of its two lines, variation
                    // or body shape, is visible.
                    viewPublicUserInfo.setVisible(isShowVariationInfo || isShowBodyShape)

                    tvVariation.setVisible(isShowVariationInfo)
                    if (isShowVariationInfo) {
                        // The variation value is inserted into the string resource, and the same
                        // value is passed to spannableBuilderV2 with a 12 converted to px, the
                        // gray color and the regular font.
                        val variation = context.getString(R.string.variation_s, variationFeedback)
                        tvVariation.text = variation.spannableBuilderV2(
                            variationFeedback,
                            12f.toPx(context).toFloat(),
                            ContextCompat.getColor(context, R.color.colorGrayCod),
                            ResourcesCompat.getFont(context, R.font.lexend_regular)
                        )
                    }

                    tvBodyShape.setVisible(isShowBodyShape)
                    if (isShowBodyShape) {
                        // The user's body shape is hidden unless they allowed it to be shown
                        val bodyShapeUserFeedback = if (this@with.feedback.isShowBodyShape.getDefault()) {
                            this@with.bodyShapeUserFeedback
                        } else {
                            context.getString(R.string.none_display)
                        }
                        // The chosen text, real or substitute, is both inserted into the label and
                        // passed as the span target, so the two always match.
                        val bodyShape = context.getString(R.string.body_shape_s, bodyShapeUserFeedback)
                        tvBodyShape.text = bodyShape.spannableBuilderV2(
                            bodyShapeUserFeedback,
                            12f.toPx(context).toFloat(),
                            ContextCompat.getColor(context, R.color.colorGrayCod),
                            ResourcesCompat.getFont(context, R.font.lexend_regular)
                        )
                    }

                    // Presence is tested on the raw feedback's shopFeedback, while the text and
                    // media come from the model.
                    if (feedback.shopFeedback == null) {
                        llShopFeedBack.hide()
                    } else {
                        llShopFeedBack.show()

                        tvShopFeedbackContent.text = shopFeedbackContent

                        // A new media adapter is built and attached on every bind.
                        setShopFeedbackMedias(shopFeedbackMedias)
                    }


                    // The container's visibility was already set from contentMedias, while this
                    // test uses the raw medias list; when it fails, thumbnails left over from a
                    // recycled row are not removed here.
                    if (!feedback.medias.isNullOrEmpty()) {
                        // Delayed so the container has been measured before sizing the thumbnails
                        feedbackMediaLinearLayout.postDelayed({ addFeedbackMedias(this, feedback, this@with) }, 10)
                    }

                    // Like state is read from the Feedback's own fields, so a rebind after
                    // findPositionAndUpdateLiked shows the mutated values.
                    updateLikeState(feedback.isLiked.getDefault(), feedback.totalLike.getDefault())

                    // Listeners are replaced on each bind, so a recycled row reports the feedback
                    // it currently shows.
                    ivLike.setOnDelayClickListener {
                        onItemLikeClickListener.invoke(feedback)
                    }
                    ivReport.setOnDelayClickListener {
                        onItemReportClickListener.invoke(feedback)
                    }
                }
            }
        }

        /**
         * Sizes three square thumbnails to fill the container: with a measured width of 1000 px
         * and 10 dp converting to 30 px, each side is (1000 - 60) / 3 = 313 px in integer
         * division, leaving two 30 px gaps. It returns early if the synthetic lookup finds no
         * container.
         */
        private fun addFeedbackMedias(itemView: View, item: Feedback, feedbackModel: FeedbackModel) {
            itemView.apply {
                if (feedbackMediaLinearLayout == null) return
                // Counts the raw medias for the overflow label, while the thumbnails themselves
                // iterate contentMedias.
                val size = item.medias?.size ?: 0
                val itemSize = (feedbackMediaLinearLayout.measuredWidth - 10f.toPx(context).times(2)) / 3
                // Clears thumbnails left from a previous bind of this recycled row before adding
                // new ones.
                feedbackMediaLinearLayout.removeAllViews()
                for (i in 0 until feedbackModel.contentMedias.size) {
                    val url = feedbackModel.contentMedias[i]
                    val urlType = url.getTypeMedia()

                    val itemFeedback = context.inflateView(R.layout.item_feedback_media).apply {
                        val layoutParam = LinearLayout.LayoutParams(itemSize, itemSize).apply {
                            // Only thumbnails after the first get a left margin, which matches the
                            // two gaps subtracted in the size calculation.
                            setMargins(if (i == 0) 0 else 10f.toPx(context), 0, 0, 0)
                        }
                        layoutParams = layoutParam
                        // Overlay the remaining media count on the last visible thumbnail
                        val isViewMoreMedia = i >= 2 && size > 3

                        ivFeedbackMedia.loadImageCommon(url)
                        ivFeedbackMediaTypeVideo.setVisible(urlType == MediaType.TYPE_VIDEO)
                        tvViewMoreMedia.setVisible(isViewMoreMedia)
                        if (isViewMoreMedia) {
                            // With 7 medias, the third thumbnail shows "+4"; with exactly 3, no
                            // overlay is shown.
                            tvViewMoreMedia.text = "+%d".format(size - 3)
                        }
                        // Passes the full contentMedias list and the tapped index, so the viewer
                        // can open at that item even though at most three are shown.
                        setOnDelayClickListener {
                            onItemImageClickListener.invoke(feedbackModel.contentMedias, i)
                        }
                    }
                    feedbackMediaLinearLayout.addView(itemFeedback)

                    // The loop stops after index 2, so at most three thumbnails are added however
                    // many URLs there are.
                    if (i == 2) break
                }
            }
        }

        /**
         * Public so a caller can refresh the like count and icon without a full rebind; the count
         * goes through formatToString.
         */
        fun updateLikeState(isLiked: Boolean, countLiked: Int) {
            itemView.apply {
                tvLikeCount.text = countLiked.formatToString()
                ivLike.setImageDrawable(ContextCompat.getDrawable(context, if (isLiked) R.drawable.ic_like_rating else R.drawable.ic_unlike_rating))
            }
        }

        /**
         * Both callbacks of the media adapter route to the same review-media listener. Spacing is
         * added only when the list has no decoration yet, so rebinding the same RecyclerView does
         * not stack spacing.
         */
        private fun setShopFeedbackMedias(medias: List<String>) {
            itemView.apply {
                val adapterMedias = RatingMediaFeedbackAdapter(
                    { urls, url ->
                        onReviewMediasClickListener(urls, url)
                    },
                    { urls, url ->
                        onReviewMediasClickListener(urls, url)
                    }
                )
                rvShopFeedbackMedias?.run {
                    adapter = adapterMedias
                    layoutManager = LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false)
                    val spacing = 4f.toPx(context)
                    if (itemDecorationCount == 0) addItemDecoration(SpacingItemDecoration(spacing, false, true))
                }

                if (medias.isNotEmpty()) {
                    // Only the first URL containing ".mp4" is treated as video. Images are then
                    // filtered by a substring check against that URL, which leaves the video
                    // itself out of the images.
                    val videos = medias.firstOrNull { it.contains(".mp4") }.orEmpty()
                    val images = medias.filter { it !in videos }

                    if (videos.isNotEmpty()) {
                        adapterMedias.addVideo(videos)
                    }

                    if (images.isNotEmpty()) {
                        adapterMedias.addImages(images)
                    }
                }
            }
        }
    }

    // Header of filter chips; the selected chip is kept only in the chips' styling, not in the
    // adapter, and bind never changes it.
    class ItemSelectRatingVH(view: View, private val onItemRatingTypeClickListener: RatingTypeClickListener) : RecyclerView.ViewHolder(view) {

        /**
         * Lazy so the lookups run on first use; order does not matter because selection matches
         * chips by id.
         */
        private val ratingTypeViews by lazy {
            itemView.run {
                listOf<LinearLayout>(
                    findViewById(R.id.viewAll), findViewById(R.id.viewComment),
                    findViewById(R.id.viewMedia), findViewById(R.id.view5Star),
                    findViewById(R.id.view4Star), findViewById(R.id.view3Star),
                    findViewById(R.id.view2Star), findViewById(R.id.view1Star)
                )
            }
        }

        /**
         * Marks All as selected when the holder is created. Each chip restyles itself before
         * notifying the listener, so the highlight changes even if the listener does nothing.
         */
        init {
            itemView.run {
                selectRatingType(viewAll)
                viewAll.setOnDelayClickListener {
                    selectRatingType(viewAll)
                    onItemRatingTypeClickListener.onAllFeedbackClick()
                }
                viewComment.setOnDelayClickListener {
                    selectRatingType(viewComment)
                    onItemRatingTypeClickListener.onCommentClick()
                }
                viewMedia.setOnDelayClickListener {
                    selectRatingType(viewMedia)
                    onItemRatingTypeClickListener.onMediaClick()
                }
                view5Star.setOnDelayClickListener {
                    selectRatingType(view5Star)
                    onItemRatingTypeClickListener.on5StarClick()
                }
                view4Star.setOnDelayClickListener {
                    selectRatingType(view4Star)
                    onItemRatingTypeClickListener.on4StarClick()
                }
                view3Star.setOnDelayClickListener {
                    selectRatingType(view3Star)
                    onItemRatingTypeClickListener.on3StarClick()
                }
                view2Star.setOnDelayClickListener {
                    selectRatingType(view2Star)
                    onItemRatingTypeClickListener.on2StarClick()
                }
                view1Star.setOnDelayClickListener {
                    selectRatingType(view1Star)
                    onItemRatingTypeClickListener.on1StarClick()
                }
            }
        }

        /**
         * Fills only the count labels; null counts go through getDefault in getCountStringFormat.
         */
        fun bind(generalFeedbackInfo: FeedbackData.GeneralFeedbackInfo) {
            itemView.apply {
                tvAllCount.text = getCountStringFormat(generalFeedbackInfo.totalFeedback)
                tvCommentCount.text = getCountStringFormat(generalFeedbackInfo.commentCount)
                tvMediaCount.text = getCountStringFormat(generalFeedbackInfo.mediaCount)
                tv5StarCount.text = getCountStringFormat(generalFeedbackInfo.start5Count)
                tv4StarCount.text = getCountStringFormat(generalFeedbackInfo.start4Count)
                tv3StarCount.text = getCountStringFormat(generalFeedbackInfo.start3Count)
                tv2StarCount.text = getCountStringFormat(generalFeedbackInfo.start2Count)
                tv1StarCount.text = getCountStringFormat(generalFeedbackInfo.start1Count)
            }
        }

        /**
         * Matches by view id, so the eight chips need distinct ids for exactly one to be
         * highlighted.
         */
        private fun selectRatingType(view: LinearLayout) {
            ratingTypeViews.forEach { ratingTypeView ->
                val isSelected = ratingTypeView.id == view.id
                setSelectedView(ratingTypeView, isSelected)
            }
        }

        /**
         * Swaps the chip background and recolors only its direct TextView children, since forEach
         * on a ViewGroup walks direct children; nested text keeps its color.
         */
        private fun setSelectedView(view: LinearLayout, isSelected: Boolean) {
            if (isSelected) {
                view.setBackgroundResource(R.drawable.bg_chip_view_selected_black)
                view.forEach {
                    if (it is TextView) {
                        it.setColorText(R.color.backgroundColorWhite)
                    }
                }
            } else {
                view.setBackgroundResource(R.drawable.bg_selection_chip_view)
                view.forEach {
                    if (it is TextView) {
                        it.setColorText(R.color.colorGrayCod)
                    }
                }
            }
        }

        /**
         * Wraps the formatted count in parentheses, such as "(12)" for 12 when formatToString
         * renders it plainly.
         */
        private fun getCountStringFormat(count: Int?) = "(%s)".format(count.getDefault().formatToString())
    }
}
