/*
 * Builds one review-entry row per RatingInfoModel: the product summary, four rows of single-choice
 * options, tappable note suggestions, a star bar, a note editor and a horizontal media strip. The
 * adapter never edits the models itself; each user action is reported through an OnEventListener
 * lambda together with the row's orderItemId. The caller is expected to push the updated state
 * back through updateData, or through a holder's updateVideo and updateImages. Holders are
 * recycled, so bind rebuilds every dynamic view and swaps listeners each time it runs.
 */
package com.dalvivo.ecommerce.module.review_manager.create

import android.graphics.Paint
import android.text.Editable
import android.text.TextWatcher
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import android.widget.Toast

import androidx.appcompat.widget.LinearLayoutCompat
import androidx.core.content.ContextCompat
import androidx.core.content.res.ResourcesCompat
import androidx.core.view.children
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.dalvivo.common.ext.capitalizeAllWords
import com.dalvivo.common.ext.convertDpToPixel
import com.dalvivo.common.ext.loadImageCommon
import com.dalvivo.common.ext.setColorText
import com.dalvivo.common.ext.setPaddings
import com.dalvivo.common.ext.setVisible
import com.dalvivo.common.ext.triadOperator
import com.dalvivo.common.utils.applyGradientColorPink
import com.dalvivo.common.widgets.SelectionOptionData
import com.dalvivo.common.widgets.SelectionOptionView
import com.dalvivo.common.widgets.SpacingItemDecoration
import com.dalvivo.ecommerce.R
import com.dalvivo.ecommerce.module.base.BaseAdapter
import com.dalvivo.ecommerce.module.review_manager.create.model.RatingInfoModel
import com.dalvivo.ecommerce.module.review_manager.create.model.RatingMediaModel
import com.dalvivo.ecommerce.module.review_manager.create.model.RatingSection
import kotlinx.android.synthetic.main.item_create_review.view.*

class CreateRatingAdapter(private val onEventListener: OnEventListener) :
    BaseAdapter<CreateRatingAdapter.RatingInfoViewHolder>() {

    class RatingInfoViewHolder(view: View, val onEventListener: OnEventListener) :
        RecyclerView.ViewHolder(view) {

        /**
         * One media adapter is built per holder from the listener's four media callbacks and
         * reused across every bind; only its data changes.
         */
        private var ratingMediaAdapter: RatingMediaAdapter? = RatingMediaAdapter(
            onEventListener.onSelectImageListener,
            onEventListener.onSelectVideoListener,
            onEventListener.onViewMediaClickListener,
            onEventListener.onRemoveMediaListener
        )

        /**
         * Holds the watcher installed by the latest bind so the next bind can detach it before
         * calling setText; otherwise the old watcher would report the new text under the previous
         * row's orderItemId, and watchers would pile up.
         */
        private var ratingNoteWatcher: TextWatcher? = null

        /**
         * Scrolls the media strip to the index returned by the media adapter; a null result skips
         * the scroll.
         */
        fun updateVideo(filePath: String) {
            ratingMediaAdapter?.updateVideo(filePath)?.let { index ->
                itemView.rvReviewMedia.smoothScrollToPosition(index)
            }
        }

        fun updateImages(filePath: List<String>) {
            ratingMediaAdapter?.updateImage(filePath)?.let { index ->
                itemView.rvReviewMedia.smoothScrollToPosition(index)
            }
        }

        /**
         * Each add helper below appends views, so all five containers are emptied first; without
         * this a recycled row would show duplicate options.
         */
        fun bind(createRatingModel: RatingInfoModel) {
            itemView.apply {
                viewSelectSizeOptions.removeAllViews()
                viewSelectMaterialOptions.removeAllViews()
                viewSelectColorOptions.removeAllViews()
                viewSelectDeliveryOptions.removeAllViews()
                viewRatingNoteSuggest.removeAllViews()
                // One option view is added per enum constant, and only the constant equal to the
                // model's stored choice starts selected; the same pattern repeats for material,
                // color and delivery.
                for (size in RatingSection.Size.values()) {
                    viewSelectSizeOptions?.apply {
                        addRatingSection(
                            size,
                            size == createRatingModel.ratingSize,
                            createRatingModel.orderItemId
                        )
                    }
                }
                for (material in RatingSection.Material.values()) {
                    viewSelectMaterialOptions?.apply {
                        addRatingSection(
                            material,
                            material == createRatingModel.ratingMaterial,
                            createRatingModel.orderItemId
                        )
                    }
                }
                for (color in RatingSection.Color.values()) {
                    viewSelectColorOptions?.apply {
                        addRatingSection(
                            color,
                            color == createRatingModel.ratingColor,
                            createRatingModel.orderItemId
                        )
                    }
                }
                for (delivery in RatingSection.Delivery.values()) {
                    viewSelectDeliveryOptions?.apply {
                        addRatingSection(
                            delivery,
                            delivery == createRatingModel.ratingDelivery,
                            createRatingModel.orderItemId
                        )
                    }
                }
                for (note in RatingSection.SuggestNote.values()) {
                    viewRatingNoteSuggest.addRatingSectionNoteSuggest(note, createRatingModel.orderItemId)
                }
                // A suggestion is highlighted when its label occurs anywhere in the saved note as
                // a substring, not only as a whole line.
                viewRatingNoteSuggest.children.filterIsInstance<TextView>().forEach { tv ->
                    changeRatingNoteUI(
                        isSelected = createRatingModel.ratingNote.contains(tv.text),
                        textView = tv
                    )
                }

                // The star listener is detached before the stored rating is applied, because the
                // new listener ignores the fromUser flag and would otherwise report the
                // programmatic value back as a selection.
                customRatingBar.setOnRatingBarChangeListener(null)
                customRatingBar.rating = createRatingModel.ratingStar.toFloat()
                displayProductInfo(createRatingModel)
                ratingNoteWatcher?.let { etInputRatingNote.removeTextChangedListener(it) }
                // setText runs while no watcher is attached, and initEventListener attaches the
                // new one only afterwards, so binding never reports a note change.
                etInputRatingNote.setText(createRatingModel.ratingNote)
                etInputRatingNote.hint = context.getString(R.string.input_review).capitalizeAllWords()
                tvTitleColor.text = context.getString(R.string.color).capitalizeAllWords()
                initEventListener(createRatingModel)
                initRecyclerView()
                ratingMediaAdapter?.updateData(createRatingModel.ratingMedia, createRatingModel.orderItemId)
            }
        }

        /**
         * Fills the static product fields, hiding the discount badge when discountPercent is zero
         * or below. OR-ing the strike-through flag on every bind has no further effect once it is
         * set. With variants ["Red", "XL"] both labels show; with ["Red"] only the first label
         * shows and the second group is hidden; with an empty list the first label is blank.
         */
        private fun displayProductInfo(item: RatingInfoModel) {
            itemView.apply {
                ivProductImage.loadImageCommon(item.productImage)
                tvProductName.text = item.productName
                tvDiscountPercent.applyGradientColorPink()
                tvDiscountPercent.text = "${item.discountPercent}%"
                tvDiscountPercent.setVisible(item.discountPercent > 0)
                tvTotalPrice.text = item.totalPrice
                tvTotalPrice.setVisible(item.isShowTotalPrice)
                tvTotalPrice.paintFlags = tvTotalPrice.paintFlags or Paint.STRIKE_THRU_TEXT_FLAG
                tvFinalPrice.text = item.finalPrice
                groupVariant2.setVisible(item.variants.size >= 2)
                if (item.variants.size >= 2) {
                    tvVariant1.text = item.variants.first()
                    tvVariant2.text = item.variants[1]
                } else {
                    tvVariant1.text = item.variants.firstOrNull() ?: ""
                }
            }
        }

        /**
         * Listeners are replaced on every bind so their lambdas capture the currently bound review
         * and its orderItemId.
         */
        private fun initEventListener(review: RatingInfoModel) {
            itemView.apply {
                ivProductImage.setOnClickListener {
                    onEventListener.onProductClickListener.invoke(review.productId)
                }
                // The float rating is truncated by toInt, so 3.5 is reported as 3.
                customRatingBar.setOnRatingBarChangeListener { _, rating, _ ->
                    onEventListener.onSelectionRatingStar.invoke(rating.toInt(), review.orderItemId)
                }
                etInputRatingNote.addTextChangedListener((object : TextWatcher {
                    override fun beforeTextChanged(text: CharSequence?, start: Int, count: Int, after: Int) {

                    }

                    // Runs for typed edits and for setText calls made from the suggestion chips.
                    // It re-highlights the chips, then reports the full text on every change.
                    override fun onTextChanged(text: CharSequence?, start: Int, before: Int, count: Int) {
                        viewRatingNoteSuggest.children.filterIsInstance<TextView>().forEach { tv ->
                            changeRatingNoteUI(
                                isSelected = text.toString().contains(tv.text),
                                textView = tv
                            )
                        }
                        // The watcher only warns; it does not cut the text. Any change that leaves
                        // 500 or more characters shows the toast again.
                        val limit = 500
                        if (text.toString().length >= limit) {
                            Toast.makeText(
                                context,
                                context.getString(R.string.mess_input_resource_limit, limit.toString()),
                                Toast.LENGTH_SHORT
                            ).show()
                        }
                        onEventListener.onSelectionRatingNote(
                            text.toString(),
                            review.orderItemId
                        )
                    }
                    override fun afterTextChanged(s: Editable?) {

                    }
                }).also { ratingNoteWatcher = it })
            }
        }

        /**
         * The adapter and layout manager are reassigned on each bind. The 8dp spacing decoration
         * is added only when none exists yet, since a recycled RecyclerView keeps its decorations
         * and they would stack.
         */
        private fun initRecyclerView() {
            itemView.rvReviewMedia.apply {
                adapter = ratingMediaAdapter
                layoutManager = LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false)
                if (itemDecorationCount == 0) addItemDecoration(SpacingItemDecoration(context.convertDpToPixel(8)))
            }
        }

        /**
         * The colour resource is picked by triadOperator from isSelected.
         */
        fun changeRatingNoteUI(isSelected: Boolean, textView: TextView) {
            textView.setColorText(triadOperator(isSelected, R.color.colorRosePersian, R.color.colorGrayCod))
        }

        /**
         * Creates a suggestion chip whose click toggles its label in the note. If the note already
         * contains the label, every line containing it is dropped, so "Good\nFast delivery"
         * becomes "Good". If adding the label would bring the length to 500 or more, for example
         * 495 + 10, the note stays unchanged and a toast appears. Otherwise the label is appended
         * on a new line, or alone when the note is blank.
         */
        private fun LinearLayoutCompat.addRatingSectionNoteSuggest(
            suggestNote: RatingSection.SuggestNote, orderItemID: String
        ) {
            val view = TextView(itemView.context)
            view.apply {
                setBackground(ContextCompat.getDrawable(view.context, R.drawable.bg_border_silver_24dp))
                text = context.getString(suggestNote.nameRes)
                setPaddings(
                    context.convertDpToPixel(4),
                    context.convertDpToPixel(12)
                )
                textSize = 10f
                typeface = ResourcesCompat.getFont(view.context, R.font.lexend_light_new)
                setTextColor(ContextCompat.getColor(view.context, R.color.colorGrayCod))
                setOnClickListener {
                    val content = itemView.etInputRatingNote.text.toString()
                    // Inside this apply block, text is the chip's own label, not the editor's
                    // content.
                    val newContent = if (content.contains(text)) {
                        content.split("\n").toMutableList().run {
                            removeIf {
                                it.contains(text)
                            }
                            joinToString("\n")
                        }
                    } else if (content.length + text.length >= 500) {
                        Toast.makeText(
                            context,
                            context.getString(R.string.mess_input_resource_limit, "500"),
                            Toast.LENGTH_SHORT
                        ).show()
                        content
                    } else {
                        content + (if (itemView.etInputRatingNote.text.toString()
                                .isBlank()
                            ) "" else "\n") + text
                    }
                    // setText also fires the watcher attached in initEventListener, so
                    // onSelectionRatingNote receives newContent from the watcher and again from
                    // the explicit call below.
                    itemView.etInputRatingNote.setText(newContent)
                    onEventListener.onSelectionRatingNote(
                        newContent,
                        orderItemID
                    )
                }
            }
            this.addView(view)
        }

        /**
         * Adds one option to a horizontal row. A width of 0 with weight 1 splits the row equally
         * among all options in it.
         */
        private fun LinearLayoutCompat.addRatingSection(
            ratingSection: RatingSection,
            isSelected: Boolean,
            orderItemID: String
        ) {
            SelectionOptionView(this.context).apply {
                layoutParams = LinearLayoutCompat.LayoutParams(
                    0,
                    LinearLayoutCompat.LayoutParams.WRAP_CONTENT,
                    1f
                )

                val selectionOptionData = SelectionOptionData(
                    ratingSection, this.context.getString(ratingSection.nameRes)
                )
                setValue(selectionOptionData)
                setSelection(isSelected)
                setMaxLine(1)
                setPaddingText(
                    context.convertDpToPixel(4),
                    context.convertDpToPixel(6)
                )
                // After selecting itself and reporting the choice, the clicked view passes its
                // data to reUncheckSelection on every SelectionOptionView in the same row, itself
                // included.
                setOnClickListener {
                    onSelect()
                    onEventListener.onSelectOption(
                        ratingSection,
                        orderItemID
                    )
                    this@addRatingSection.children.forEach {
                        (it as? SelectionOptionView)?.reUncheckSelection(selectionOptionData)
                    }
                }
            }.also {
                this.addView(it)
            }
        }
    }

    // Bundles every callback the rows can fire. Rows send their orderItemId as the String
    // argument.
    data class OnEventListener(
        val onSelectionOptionSize: (ratingSection: RatingSection.Size, orderItemID: String) -> Unit,
        val onSelectionOptionMaterial: (ratingSection: RatingSection.Material, orderItemID: String) -> Unit,
        val onSelectionOptionColor: (ratingSection: RatingSection.Color, orderItemID: String) -> Unit,
        val onSelectionOptionDelivery: (ratingSection: RatingSection.Delivery, orderItemID: String) -> Unit,
        val onSelectionRatingStar: (rating: Int, orderItemID: String) -> Unit,
        val onSelectionRatingNote: (note: String, orderItemID: String) -> Unit,
        val onProductClickListener: (productID: String) -> Unit,
        val onSelectImageListener: (ratingMediaModel: RatingMediaModel, numberOfImage: Int) -> Unit,
        val onSelectVideoListener: (ratingMediaModel: RatingMediaModel) -> Unit,
        val onViewMediaClickListener: (mediaList: List<String>, mediaSelected: Int) -> Unit,
        val onRemoveMediaListener: (ratingMediaModel: RatingMediaModel) -> Unit
    ) {
        /**
         * Routes a chosen option to the lambda for its RatingSection subtype. The orderItemID
         * passed from addRatingSection arrives here as productId. Any subtype other than these
         * four falls through without a call.
         */
        fun onSelectOption(
            ratingSection: RatingSection,
            productId: String
        ) {
            when (ratingSection) {
                is RatingSection.Size -> {
                    onSelectionOptionSize.invoke(
                        ratingSection,
                        productId
                    )
                }
                is RatingSection.Material -> {
                    onSelectionOptionMaterial.invoke(
                        ratingSection,
                        productId
                    )
                }
                is RatingSection.Color -> {
                    onSelectionOptionColor.invoke(
                        ratingSection,
                        productId
                    )
                }
                is RatingSection.Delivery -> {
                    onSelectionOptionDelivery.invoke(
                        ratingSection,
                        productId
                    )
                }
            }
        }
    }

    // Backing list owned by the adapter. It is replaced wholesale and never edited per item.
    private val items: MutableList<RatingInfoModel> = mutableListOf()

    // Copies the given list into the adapter and redraws every row, which rebinds all visible
    // holders.
    fun updateData(data: List<RatingInfoModel>) {
        items.clear()
        items.addAll(data)
        notifyDataSetChanged()
    }

    // Returns the index of the first row whose orderItemId matches, or null when none does.
    fun getPositionByID(id: String): Int? =
        items.indexOfFirst { it.orderItemId == id }.takeIf { it >= 0 }

    // Every holder shares the adapter's single listener instance.
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) = RatingInfoViewHolder(
        LayoutInflater.from(
            parent.context
        ).inflate(R.layout.item_create_review, parent, false), onEventListener
    )

    override fun getItemCount() = items.size

    // Binding simply delegates to the holder, which rebuilds the whole row from the model at that
    // position.
    override fun onBindViewHolder(holder: RatingInfoViewHolder, position: Int) {
        holder.bind(items[position])
    }
}
