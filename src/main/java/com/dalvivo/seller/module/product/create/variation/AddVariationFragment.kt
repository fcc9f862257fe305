/*
 * Lets the seller define up to two product variations, each with a name and a list of option
 * chips, and lets the seller attach an image to each selected option of the first variation. Every
 * edit goes to AddVariationViewModel, and its variationObs state is drawn again by updateUI, which
 * rebuilds both cards from scratch. Submitting opens StockAndPriceFragment through IntentActivity
 * with the option types, any existing variations and price settings. When that screen returns
 * RESULT_OK, its results are forwarded as this activity's result and the activity finishes. Image
 * uploads report Loading, Success and Error through a separate observer that drives the loading
 * indicator.
 */
package com.dalvivo.seller.module.product.create.variation

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.os.Parcelable
import android.text.InputType
import android.view.View
import android.widget.EditText
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.Switch
import android.widget.TextView
import androidx.activity.result.contract.ActivityResultContracts
import androidx.appcompat.widget.AppCompatImageView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat
import androidx.fragment.app.viewModels
import com.google.android.material.chip.ChipGroup
import com.dalvivo.common.ext.getDefault
import com.dalvivo.common.ext.isNotEmptySpace
import com.dalvivo.common.ext.setOnDelayClickListener
import com.dalvivo.common.ext.setStatusBarColor
import com.dalvivo.common.ext.setStatusBarIconColor
import com.dalvivo.common.ext.setVisible
import com.dalvivo.common.utils.CameraUtils
import com.dalvivo.common.utils.applyGradientColorPink
import com.dalvivo.common.widgets.InputDialog
import com.dalvivo.common.widgets.SelectBottomSheetFragment
import com.dalvivo.seller.R
import com.dalvivo.seller.module.base.IntentActivity
import com.dalvivo.seller.module.product.create.stock_price.StockAndPriceFragment
import com.dalvivo.seller.module.shared.utils.ImageViewUtils
import com.dalvivo.seller.pojo.model.UpdatePriceExtra
import com.dalvivo.seller.pojo.model.Variation
import dagger.hilt.android.AndroidEntryPoint
import java.io.File

@AndroidEntryPoint
class AddVariationFragment : com.dalvivo.seller.module.base.BaseBiDuFragment() {
    /**
     * Existing variations passed in by the caller; read once, and only forwarded to the stock and
     * price screen when present.
     */
    private val variations by lazy {
        arguments?.getParcelableArrayList<Variation>(EXTRA_VARIATIONS)
    }
    /**
     * Price settings passed in by the caller; when absent, the submit step falls back to
     * UpdatePriceExtra(3, true, true).
     */
    private val updatePriceRemaining by lazy {
        arguments?.getParcelable<UpdatePriceExtra>(EXTRA_UPDATE_PRICE)
    }

    /**
     * Scoped to this fragment, so its state lives as long as this screen's fragment does.
     */
    internal val viewModel: AddVariationViewModel by viewModels()
    override fun layoutId() = R.layout.fragment_add_variation

    companion object {
        const val EXTRA_OPTIONS_TYPE = "extra-options-type"
        const val EXTRA_OPTIONS_TYPE_RESULT = "extra-option-type-result"
        const val EXTRA_VARIATIONS = "extra-variation"
        const val EXTRA_UPDATE_PRICE = "extra-update-price"
        const val EXTRA_VARIATIONS_RESULT = "extra-variations-result"
    }

    /**
     * Listeners and observers are set up before initData is called with the option types from the
     * arguments, so the states it produces are observed by this screen.
     */
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        setStatusBarIconColor(true)
        activity?.setStatusBarColor(R.color.backgroundColorWhite)
        val tvNext = requireView().findViewById<TextView>(R.id.tvNext)
        tvNext.applyGradientColorPink()

        setEventListener()
        registerViewModelObs()
        viewModel.initData(arguments?.getParcelableArrayList(EXTRA_OPTIONS_TYPE))
    }

    /**
     * Registered as a property initializer, which meets the AndroidX rule that result launchers be
     * registered before the fragment is started. A result other than RESULT_OK does nothing and
     * leaves this screen open.
     */
    private val stockPriceResult =
        registerForActivityResult(ActivityResultContracts.StartActivityForResult()) {
            if (it.resultCode == Activity.RESULT_OK) {
                val optionTypeResult = it.data?.getParcelableArrayListExtra<Parcelable>(
                    EXTRA_OPTIONS_TYPE_RESULT
                )
                // Read under the literal key "extra-variation-result" and republished below under
                // EXTRA_VARIATIONS_RESULT ("extra-variations-result").
                val variationsResult = it.data?.getParcelableArrayListExtra<Parcelable>(
                    "extra-variation-result"
                )

                activity?.apply {
                    // Copies into ArrayList because putParcelableArrayListExtra takes an
                    // ArrayList; each extra is put only when the returned intent carried it.
                    val intent = Intent().apply {
                        if (optionTypeResult != null) putParcelableArrayListExtra(
                            EXTRA_OPTIONS_TYPE_RESULT,
                            ArrayList(optionTypeResult)
                        )
                        if (variationsResult != null) {
                            putParcelableArrayListExtra(EXTRA_VARIATIONS_RESULT, ArrayList(variationsResult))
                        }
                    }
                    setResult(Activity.RESULT_OK, intent)
                }
                activity?.finish()
            }
        }

    /**
     * Two streams: image upload progress drives the loading indicator, and variation states redraw
     * the cards, start the stock and price screen, or show an error message.
     */
    private fun registerViewModelObs() {
        viewModel.updateImageVariationObs.observe(viewLifecycleOwner) {
            when (it) {
                is AddVariationViewModel.UpdateImageVariationState.Loading -> {
                    showLoading()
                }

                is AddVariationViewModel.UpdateImageVariationState.Success -> {
                    hideLoading()
                }

                is AddVariationViewModel.UpdateImageVariationState.Error -> {
                    hideLoading()
                    showToastDialog(it.message)
                }
            }
        }
        viewModel.variationObs.observe(viewLifecycleOwner) {
            when (it) {
                is AddVariationViewModel.VariationState.VariationsModel -> {
                    // Normal path after any edit: the full model list is drawn again.
                    updateUI(it.variationsModel)
                }

                is AddVariationViewModel.VariationState.SubmitAddVariation -> {
                    // Submit is allowed by the view model; the bundle carries the chosen option
                    // types, the caller's variations if any, and the price settings.
                    val bundle = Bundle().apply {
                        putParcelableArrayList(EXTRA_OPTIONS_TYPE, ArrayList(it.optionsType))
                        if (variations != null) {
                            putParcelableArrayList(EXTRA_VARIATIONS, ArrayList(variations.orEmpty()))
                        }
                        putParcelable(EXTRA_UPDATE_PRICE, updatePriceRemaining ?: UpdatePriceExtra(3, true, true))
                    }

                    val intent = IntentActivity.getIntent(requireContext(), StockAndPriceFragment::class.java, bundle)
                    stockPriceResult.launch(intent)
                }

                is AddVariationViewModel.VariationState.ValidateDataFailed -> {
                    showToastDialog(it.message)
                }

                is AddVariationViewModel.VariationState.UpdateVariationError -> {
                    // On an update error the message is shown and the cards are redrawn from the
                    // model list the state carries.
                    showToastDialog(it.message)
                    updateUI(it.variationsModel)
                }

                is AddVariationViewModel.VariationState.UpdateOptionTypeError -> {
                    showToastDialog(it.message)
                }
            }
        }
    }

    /**
     * Clicks only forward to the view model or back navigation; validation of the submit happens
     * in the view model.
     */
    private fun setEventListener() {
        requireView().findViewById<ConstraintLayout>(R.id.itemAddVariation).setOnDelayClickListener {
            viewModel.addNewVariation()
        }
        requireView().findViewById<LinearLayout>(R.id.viewNext).setOnDelayClickListener {
            viewModel.submitAddVariation()
        }
        requireView().findViewById<ImageView>(R.id.ivBack).setOnDelayClickListener {
            activity?.onBackPressed()
        }
    }

    /**
     * Draws at most two variations; any beyond the second are not shown. Example: one model shows
     * card 1, hides card 2 and keeps the add button; two models show both cards and hide the add
     * button.
     */
    private fun updateUI(list: List<VariationModel>) {
        val firsData = list.firstOrNull()
        val secondData = if (list.size >= 2) list[1] else null
        requireView().findViewById<ConstraintLayout>(R.id.itemAddVariation).setVisible(
            list.size < 2
        )
        requireView().findViewById<ConstraintLayout>(R.id.itemVariation1)
            .setVisible(firsData != null)
        requireView().findViewById<ConstraintLayout>(R.id.itemVariation2)
            .setVisible(secondData != null)

        if (firsData != null) {
            updateUIItemVariation1(firsData)
        }
        if (secondData != null) {
            updateUIItemVariation2(secondData)
        }
    }

    /**
     * Rebinds every view and listener of the first card on each redraw, replacing listeners that
     * captured an older model.
     */
    private fun updateUIItemVariation1(variationModel: VariationModel) {
        // While editing, the name field is not overwritten so the seller's unsaved typing survives
        // redraws caused by option changes.
        if (!variationModel.editState) requireView().findViewById<EditText>(R.id.etNameVariation1).setText(
            variationModel.name
        )
        // Outside edit mode the name is locked and the remove icon is hidden; the edit icon shows
        // a check while editing and a pencil otherwise.
        requireView().findViewById<EditText>(R.id.etNameVariation1).isEnabled =
            variationModel.editState
        requireView().findViewById<AppCompatImageView>(R.id.ivRemoveVariation1)
            .setVisible(variationModel.editState)
        requireView().findViewById<ImageView>(R.id.ivEditVariation1).setImageDrawable(
            ContextCompat.getDrawable(
                requireContext(),
                if (variationModel.editState) R.drawable.ic_eco_check else R.drawable.ic_eco_edit
            )
        )
        requireView().findViewById<TextView>(R.id.tvAddImageVariation1).setText(
            getString(
                R.string.add_image_for_variation,
                variationModel.name.orEmpty()
            )
        )
        requireView().findViewById<ChipGroup>(R.id.cgImageVariation1)
            .setVisible(variationModel.enableImages)
        // Setting isChecked here can fire the listener still attached from the previous redraw;
        // the isPressed check below makes only a user touch update the model.
        requireView().findViewById<Switch>(R.id.swAddImageVariation1).isChecked =
            variationModel.enableImages
        requireView().findViewById<Switch>(R.id.swAddImageVariation1)
            .setOnCheckedChangeListener { buttonView, isChecked ->
                if (buttonView.isPressed) {
                    variationModel.enableImages = isChecked
                    viewModel.updateVariation(variationModel)
                }
            }
        // Chips are cleared and rebuilt so they match the model exactly; tapping a chip toggles
        // its selection, and its remove action is enabled only in edit mode.
        requireView().findViewById<ChipGroup>(R.id.cgVariation1).removeAllViews()
        variationModel.options?.forEach { option ->
            requireView().findViewById<ChipGroup>(R.id.cgVariation1).addView(
                ItemViewVariationOptionSelection(
                    requireContext(),
                    onItemClickListener = {
                        option.isSelected = !option.isSelected
                        viewModel.updateOption(variationModel, option)
                    },
                    onChangeItemListener = {
                        editOptionVariation(variationModel, option)
                    }) {
                    // Trailing lambda is the remove callback for this option chip.
                    viewModel.removeOption(variationModel, option)
                }.apply {
                    setTitle(option.nameOption.orEmpty())
                    setType(if (option.isSelected) ChipViewState.STATE_SELECTED else ChipViewState.STATE_UNSELECT)
                    setRemoveEnable(variationModel.editState)
                }
            )
        }

        // The trailing add chip opens the name dialog; it is shown while there are at most 10
        // options, so with 10 options the seller can add an 11th, after which it disappears.
        if ((variationModel.options?.size ?: 0) <= 10) {
            requireView().findViewById<ChipGroup>(R.id.cgVariation1).addView(
                ItemViewVariationOptionSelection(
                    requireContext(),
                    onItemClickListener = {
                        addOptionVariation(variationModel)
                    },
                    onChangeItemListener = {

                    },
                    onRemoveItemListener = {

                    }).apply {
                    setTitle(context.getString(R.string.plus_add))
                    setType(ChipViewState.STATE_ADD)
                }
            )
        }

        // Only selected options get an image chip, so deselecting an option removes its image chip
        // on the next redraw.
        requireView().findViewById<ChipGroup>(R.id.cgImageVariation1).removeAllViews()
        variationModel.options?.forEach { option ->
            if (!option.isSelected) return@forEach
            requireView().findViewById<ChipGroup>(R.id.cgImageVariation1).addView(
                ItemViewVariationOptionImage(
                    requireContext(),
                    onItemClickListener = {
                        if (option.imageOption.isNullOrEmpty()) {
                            val selectImageBottomSheet = SelectBottomSheetFragment(
                                getString(R.string.option),
                                getString(R.string.camera),
                                null,
                                getString(R.string.gallery),
                                null,
                                null,
                                null,
                                null,
                                null,
                                null,
                                null,
                                null,
                                null,
                                {
                                    // Both sources first request permission; a returned path whose
                                    // file does not exist is dropped without uploading.
                                    requestPermissionForTakeImage {
                                        CameraUtils.takePhoto(requireContext()) { photoPath ->
                                            val image = File(photoPath)
                                            if (!image.exists()) return@takePhoto
                                            updateImageOption(variationModel, option, image)
                                        }
                                    }
                                },
                                {
                                    requestPermissionForTakeImage {
                                        CameraUtils.chooseSinglePhoto(requireContext()) {
                                            val image = File(it)
                                            if (!image.exists()) return@chooseSinglePhoto
                                            updateImageOption(variationModel, option, image)
                                        }
                                    }
                                },
                                {},
                                {}
                            ) {}

                            selectImageBottomSheet.show(
                                childFragmentManager,
                                SelectBottomSheetFragment::class.java.simpleName
                            )
                        } else {
                            val viewImageDialog = SelectBottomSheetFragment(
                                getString(R.string.option),
                                getString(R.string.view),
                                null,
                                null,
                                null,
                                null,
                                null,
                                null,
                                null,
                                null,
                                null,
                                null,
                                null,
                                {
                                    // Falls back to an empty path when the image is null.
                                    ImageViewUtils.openViewImage(requireContext(), option.imageOption ?: "")
                                },
                                {},
                                {},
                                {}
                            ) {}
                            viewImageDialog.show(
                                childFragmentManager,
                                SelectBottomSheetFragment::class.java.simpleName
                            )
                        }
                    }) {
                    // Trailing lambda removes the option's image through the view model.
                    viewModel.removeImageVariation(variationModel, option)
                }.apply {
                    setName(option.nameOption.orEmpty())
                    setImage(option.imageOption.orEmpty())
                }
            )
        }

        // The same button enters and leaves edit mode. It refuses when the name field is empty or
        // the variation has no options, and the empty-name message takes priority; for example
        // name "Color" with 0 options shows the add-variation message.
        requireView().findViewById<ImageView>(R.id.ivEditVariation1).setOnDelayClickListener {
            if (requireView().findViewById<EditText>(R.id.etNameVariation1).text.isNullOrEmpty() || variationModel.options?.size.getDefault() <= 0
            ) {
                showToastDialog(
                    if (requireView().findViewById<EditText>(R.id.etNameVariation1).text.isNullOrEmpty()) getString(R.string.please_enter_name_before_complete) else getString(
                        R.string.please_add_variation_before_complete
                    )
                )
                return@setOnDelayClickListener
            }
            // The typed name is stored on the model before editState is flipped, then the view
            // model is told so it can emit a new list.
            variationModel.name = requireView().findViewById<EditText>(R.id.etNameVariation1).text.toString()
            variationModel.editState = !variationModel.editState
            viewModel.updateVariation(variationModel)
        }
        requireView().findViewById<AppCompatImageView>(R.id.ivRemoveVariation1)
            .setOnDelayClickListener {
                // Clears the field and chips at once, before the view model removes the variation
                // and emits the shorter list.
                requireView().findViewById<EditText>(R.id.etNameVariation1).text?.clear()
                requireView().findViewById<ChipGroup>(R.id.cgVariation1).removeAllViews()
                viewModel.removeVariation(variationModel)
            }
    }

    /**
     * Same binding as the first card, except that the second variation has no image switch and no
     * image chips.
     */
    private fun updateUIItemVariation2(variationModel: VariationModel) {
        if (!variationModel.editState) requireView().findViewById<EditText>(R.id.etNameVariation2).setText(
            variationModel.name
        )
        requireView().findViewById<EditText>(R.id.etNameVariation2).isEnabled =
            variationModel.editState
        requireView().findViewById<ImageView>(R.id.ivRemoveVariation2)
            .setVisible(variationModel.editState)
        requireView().findViewById<ImageView>(R.id.ivEditVariation2).setImageDrawable(
            ContextCompat.getDrawable(
                requireContext(),
                if (variationModel.editState) R.drawable.ic_eco_check else R.drawable.ic_eco_edit
            )
        )
        requireView().findViewById<ChipGroup>(R.id.cgVariation2).removeAllViews()
        variationModel.options?.forEach { option ->
            requireView().findViewById<ChipGroup>(R.id.cgVariation2).addView(
                ItemViewVariationOptionSelection(
                    requireContext(),
                    onItemClickListener = {
                        option.isSelected = !option.isSelected
                        viewModel.updateOption(variationModel, option)
                    },
                    onChangeItemListener = {
                        editOptionVariation(variationModel, option)
                    }) {
                    viewModel.removeOption(variationModel, option)
                }.apply {
                    setTitle(option.nameOption.orEmpty())
                    setType(if (option.isSelected) ChipViewState.STATE_SELECTED else ChipViewState.STATE_UNSELECT)
                    setRemoveEnable(variationModel.editState)
                }
            )
        }
        // Same add-chip rule as the first card: shown while there are at most 10 options.
        if (variationModel.options?.size.getDefault() <= 10) {
            requireView().findViewById<ChipGroup>(R.id.cgVariation2).addView(
                ItemViewVariationOptionSelection(
                    requireContext(),
                    onItemClickListener = {
                        addOptionVariation(variationModel)
                    }, onChangeItemListener = {

                    }) {

                }.apply {
                    setTitle(context.getString(R.string.plus_add))
                    setType(ChipViewState.STATE_ADD)
                }
            )
        }
        // Same validation and toggle as the first card's edit button, using this card's name
        // field.
        requireView().findViewById<ImageView>(R.id.ivEditVariation2).setOnDelayClickListener {
            if (requireView().findViewById<EditText>(R.id.etNameVariation2).text.isNullOrEmpty() || variationModel.options?.size.getDefault() <= 0
            ) {
                showToastDialog(
                    if (requireView().findViewById<EditText>(R.id.etNameVariation2).text.isNullOrEmpty()) getString(R.string.please_enter_name_before_complete) else getString(
                        R.string.please_add_variation_before_complete
                    )
                )
                return@setOnDelayClickListener
            }
            variationModel.name = requireView().findViewById<EditText>(R.id.etNameVariation2).text.toString()
            variationModel.editState = !variationModel.editState
            viewModel.updateVariation(variationModel)
        }
        // Clears this card locally, then asks the view model to drop the variation.
        requireView().findViewById<ImageView>(R.id.ivRemoveVariation2).setOnDelayClickListener {
            requireView().findViewById<EditText>(R.id.etNameVariation2).text?.clear()
            requireView().findViewById<ChipGroup>(R.id.cgVariation2).removeAllViews()
            viewModel.removeVariation(variationModel)
        }
    }

    /**
     * New options get an id built from the current time in milliseconds, so two options added in
     * the same millisecond would share an id. Names are limited to 20 characters.
     */
    private fun addOptionVariation(variation: VariationModel) {
        val dialog = InputDialog(
            context = requireContext(),
            title = getString(R.string.add),
            description = getString(R.string.variations_info),
            content = null,
            typeInput = InputType.TYPE_TEXT_FLAG_CAP_SENTENCES,
            maxLength = 20,
            submitText = getString(R.string.ok),
            cancelText = getString(R.string.cancel),
            onSubmitCallback = {
                if (it.isNotEmptySpace()) {
                    // Only input for which isNotEmptySpace is true is added; anything else shows
                    // the enter-name message, the same one shown for empty input.
                    viewModel.addOption(
                        variation,
                        VariationOption("option_${System.currentTimeMillis()}", it)
                    )
                } else {
                    showToastDialog(getString(R.string.please_enter_name_variation))
                }
            },
            onCancelCallback = {

            },
            onEmptyCallback = {
                showToastDialog(getString(R.string.please_enter_name_variation))
            }
        )
        dialog.show()
    }

    /**
     * Prefills the dialog with the current option name and applies the same 20-character limit and
     * name check as adding.
     */
    private fun editOptionVariation(variation: VariationModel, option: VariationOption) {
        val dialog = InputDialog(
            context = requireContext(),
            title = getString(R.string.eco_edit),
            description = getString(R.string.variations_info),
            content = option.nameOption,
            hint = option.nameOption,
            typeInput = InputType.TYPE_TEXT_FLAG_CAP_SENTENCES,
            maxLength = 20,
            submitText = getString(R.string.ok),
            cancelText = getString(R.string.cancel),
            onSubmitCallback = {
                if (it.isNotEmptySpace()) {
                    // The option is changed in place on the model before the view model is told
                    // about it.
                    option.nameOption = it
                    viewModel.updateOption(variation, option)
                } else {
                    showToastDialog(getString(R.string.please_enter_name_variation))
                }
            },
            onCancelCallback = {

            },
            onEmptyCallback = {
                showToastDialog(getString(R.string.please_enter_name_variation))
            }
        )
        dialog.show()
    }

    /**
     * Called from the camera and gallery callbacks once the picked file is known to exist; upload
     * progress comes back through updateImageVariationObs.
     */
    internal fun updateImageOption(
        variation: VariationModel,
        option: VariationOption,
        image: File
    ) {
        viewModel.updateImageVariation(variation, option, image)
    }
}
