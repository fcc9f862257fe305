/*
 * Runs a two-step form for creating a size chart. In the first step, while isSelectingCategory is
 * true, the user picks a category type from a two-column grid, then one category chip, then option
 * chips, and types a name that is passed to the view model on every edit; onValidateObs decides
 * whether save is enabled. Pressing save in that step commits the category and opens
 * SizeChartSelectOptionDialog, whose callback switches the screen to the second step. In that
 * step, rows in rvSizeChartOption reopen the same dialog, and save calls createSizeChart; a
 * successful result opens the completion screen and finishes this activity.
 */
package com.dalvivo.seller.module.sizechart.create.template

import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.view.View
import android.widget.LinearLayout
import androidx.appcompat.widget.AppCompatEditText
import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.AppCompatTextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.view.children
import androidx.fragment.app.viewModels
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.google.android.material.chip.ChipGroup
import com.dalvivo.common.ext.getDefault
import com.dalvivo.common.ext.hide
import com.dalvivo.common.ext.onDelayClick
import com.dalvivo.common.ext.setOnDelayClickListener
import com.dalvivo.common.ext.show
import com.dalvivo.common.ext.toPx
import com.dalvivo.common.widgets.GridSpacingItemDecoration
import com.dalvivo.common.widgets.SpacingItemDecoration
import com.dalvivo.seller.R
import com.dalvivo.seller.module.base.BaseFragment
import com.dalvivo.seller.module.base.IntentActivity
import com.dalvivo.seller.module.sizechart.create.adapter.SizeChartCategoryTypeAdapter
import com.dalvivo.seller.module.sizechart.create.adapter.SizeChartCreateClassificationAdapter
import com.dalvivo.seller.module.sizechart.create.complete_create.SizeChartCompleteCreatingFragment
import com.dalvivo.seller.module.sizechart.create.select_option.SizeChartSelectOptionDialog
import com.dalvivo.seller.module.sizechart.model.SizeChartAttributeModel
import com.dalvivo.seller.module.sizechart.model.SizeChartCategoryModel
import com.dalvivo.seller.module.sizechart.model.SizeChartCategoryTypeModel
import com.dalvivo.seller.module.sizechart.model.SizeChartModel
import com.dalvivo.seller.module.sizechart.model.SizeChartOptionInfo
import com.dalvivo.seller.module.sizechart.widget.ChipOptionView
import dagger.hilt.android.AndroidEntryPoint

@AndroidEntryPoint
class SizeChartCreateFragment : BaseFragment() {

    override fun layoutId(): Int = R.layout.fragment_size_chart_create

    internal val viewModel: SizeChartCreateViewModel by viewModels()
    /**
     * Tapping a row clears focus from the name field, then reopens the option dialog with that
     * row's info and position so the dialog callback can update that same entry.
     */
    private val sizeChartClassificationAdapter by lazy {
        SizeChartCreateClassificationAdapter(viewModel.getAppLanguage()) { optionInfo, pos ->
            requireView().findViewById<AppCompatEditText>(R.id.etSizeChartName).clearFocus()
            openSelectOptionDialog(optionInfo, pos)
        }
    }
    /**
     * A newly chosen type is marked in the adapter, the view model's chosen category is cleared,
     * and the category chips are rebuilt. The lambda can refer to the adapter itself because it
     * only runs after the lazy value exists.
     */
    internal val sizeChartCategoryTypeAdapter: SizeChartCategoryTypeAdapter by lazy {
        SizeChartCategoryTypeAdapter(viewModel.getAppLanguage()) {
            sizeChartCategoryTypeAdapter.onChangeSelected(it)
            viewModel.setSelectedCategory(null)
            displayCategory(it)
        }
    }
    /**
     * True during the category step and cleared only by onChangeToSelectOption. It decides what
     * save does and is sent along with every name change.
     */
    private var isSelectingCategory = true

    /**
     * initRecyclerView runs first so the adapters exist before observers push categories into
     * them. setEventListener disables save before the observers are attached, so onValidateObs is
     * what enables it.
     */
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        initRecyclerView()
        setEventListener()
        registerViewModelObs()
    }

    private fun registerViewModelObs() {
        // Starts the category request; its result arrives through the getCategories LiveData
        // observed below.
        viewModel.getCategories()
        viewModel.uiState.observe(viewLifecycleOwner) {
            when (it) {
                is SizeChartCreateViewModel.UIState.Loading ->
                    requireView().findViewById<LinearLayout>(R.id.viewLoading).show()
                is SizeChartCreateViewModel.UIState.StopLoading ->
                    requireView().findViewById<LinearLayout>(R.id.viewLoading).hide()
                is SizeChartCreateViewModel.UIState.Error -> {
                    // An error also hides the loading overlay, so the form stays usable after a
                    // failure.
                    showToast(it.message)
                    requireView().findViewById<LinearLayout>(R.id.viewLoading).hide()
                }
            }
        }
        viewModel.createShopSizeChartObs.observe(viewLifecycleOwner) { responseState ->
            if (responseState.success) {
                requireView().findViewById<LinearLayout>(R.id.viewLoading).hide()
                // The created chart goes as a parcelable under extra-size-chart to a screen
                // hosting SizeChartCompleteCreatingFragment. Finishing this activity afterwards
                // means back does not return to the filled-in form.
                val intent = IntentActivity.getIntent(
                    requireContext(),
                    SizeChartCompleteCreatingFragment::class.java,
                    Bundle().apply {
                        putParcelable(
                            "extra-size-chart",
                            SizeChartModel(responseState.sizeChart)
                        )
                    }
                )
                startActivity(intent)
                activity?.finish()
            } else {
                // A failed create only re-enables save, which the click handler disabled to block
                // repeated submits.
                requireView().findViewById<AppCompatTextView>(R.id.tvSaveSizeChart).setEnabled(true)
            }
        }
        viewModel.getCategories.observe(viewLifecycleOwner) {
            sizeChartCategoryTypeAdapter.updateData(it)
        }
        viewModel.onValidateObs.observe(viewLifecycleOwner) {
            requireView().findViewById<AppCompatTextView>(R.id.tvSaveSizeChart).setEnabled(it)
        }
    }

    private fun initRecyclerView() {
        requireView().findViewById<RecyclerView>(R.id.rvSizeChartOption).apply {
            adapter = sizeChartClassificationAdapter
            layoutManager = LinearLayoutManager(requireContext(), LinearLayoutManager.VERTICAL, false)
            addItemDecoration(SpacingItemDecoration(16f.toPx(this.context)))
        }
        requireView().findViewById<RecyclerView>(R.id.rvGeneralCategory).apply {
            adapter = sizeChartCategoryTypeAdapter
            layoutManager =
                GridLayoutManager(requireContext(), 2, GridLayoutManager.VERTICAL, false)
            addItemDecoration(GridSpacingItemDecoration(2, 12f.toPx(this.context), false))
        }
    }

    /**
     * Resets the category step for the chosen type: the option section is hidden and the category
     * chips are rebuilt from scratch, each taking its selection state from the view model. A click
     * on the chip that is already selected is ignored, so its options are not rebuilt.
     */
    internal fun displayCategory(categoryType: SizeChartCategoryTypeModel) {
        requireView().findViewById<View>(R.id.viewLineCategory).show()
        requireView().findViewById<ChipGroup>(R.id.chipGroupCategory).show()
        showCategoryOption(false)
        requireView().findViewById<ChipGroup>(R.id.chipGroupCategory).removeAllViews()
        categoryType.categories.forEach { category ->
            requireView().findViewById<ChipGroup>(R.id.chipGroupCategory).addView(
                ChipOptionView(requireContext()).apply {
                    setValue(category, viewModel.getAppLanguage())
                    setSelection(viewModel.isSelectedCategory(category))
                    setOnClickListener {
                        if (!viewModel.isSelectedCategory(category)) onSelectCategory(category)
                    }
                }
            )
        }
    }

    private fun onSelectCategory(category: SizeChartCategoryModel) {
        viewModel.setSelectedCategory(category)

        // Builds the count shown in the note. With minSelected 2 and 5 attributes it reads 2/5,
        // and with minSelected 0 and 6 attributes it falls back to 4/6. Any other case, such as
        // minSelected 0 with 3 attributes or minSelected 5 with 5, shows only the attribute count.
        val numSelectedOption = category.category.minSelected.getDefault()
        val minSelected =
            if (numSelectedOption > 0 && numSelectedOption < category.category.attributes.size) {
                "$numSelectedOption/${category.category.attributes.size}"
            } else if (numSelectedOption == 0 && category.category.attributes.size > 4) {
                "4/${category.category.attributes.size}"
            } else {
                category.category.attributes.size.toString()
            }
        requireView().findViewById<AppCompatTextView>(R.id.tvSizeChartNote).text =
            this.getString(R.string.size_chart_select_option_note, minSelected)

        // Every category chip is handed the new category so the previously selected chip can
        // update its look.
        requireView().findViewById<ChipGroup>(R.id.chipGroupCategory).children.filterIsInstance<ChipOptionView>()
            .forEach {
                it.recheckSelection(category)
            }

        showCategoryOption()
        displayOption(category.options)
    }

    /**
     * Shows or hides all five parts of the option section together. displayCategory passes false
     * so that option chips from a former category do not stay visible.
     */
    private fun showCategoryOption(isVisible: Boolean = true) {
        requireView().findViewById<View>(R.id.viewLineOptionTop).apply {
            visibility = if (isVisible) View.VISIBLE else View.GONE
        }
        requireView().findViewById<View>(R.id.viewLineOptionBottom).apply {
            visibility = if (isVisible) View.VISIBLE else View.GONE
        }
        requireView()
            .findViewById<AppCompatTextView>(R.id.tvTitleOption).apply {
                visibility = if (isVisible) View.VISIBLE else View.GONE
            }
        requireView().findViewById<ChipGroup>(R.id.chipGroupOption).apply {
            visibility = if (isVisible) View.VISIBLE else View.GONE
        }
        requireView().findViewById<AppCompatTextView>(R.id.tvSizeChartNote).apply {
            visibility = if (isVisible) View.VISIBLE else View.GONE
        }
    }

    private fun displayOption(options: List<SizeChartAttributeModel>) {
        requireView().findViewById<ChipGroup>(R.id.chipGroupOption).removeAllViews()
        options.forEach { option ->
            requireView().findViewById<ChipGroup>(R.id.chipGroupOption).addView(
                ChipOptionView(requireContext()).apply {
                    setValue(option, viewModel.getAppLanguage())
                    setSelection(viewModel.isSelectedOption(option))
                    setOnClickListener {
                        // Clicks are ignored when the view model rejects the attribute. Otherwise
                        // the chip reads its state back from the view model instead of flipping it
                        // locally, so the view matches the stored selection.
                        if (viewModel.canSelectAttribute(option)) {
                            viewModel.onSelectOption(option)
                            setSelection(viewModel.isSelectedOption(option))
                        }
                    }
                }
            )
        }
    }

    private fun setEventListener() {
        // Save starts disabled and is enabled only through onValidateObs.
        requireView().findViewById<AppCompatTextView>(R.id.tvSaveSizeChart).setEnabled(false)

        requireView().findViewById<AppCompatImageView>(R.id.ivBack).setOnClickListener {
            activity?.onBackPressedDispatcher?.onBackPressed()
        }

        requireView().findViewById<AppCompatEditText>(R.id.etSizeChartName).addTextChangedListener(
            object : TextWatcher {
                override fun beforeTextChanged(p0: CharSequence?, p1: Int, p2: Int, p3: Int) {
                }

                override fun onTextChanged(p0: CharSequence?, p1: Int, p2: Int, p3: Int) {

                }

                override fun afterTextChanged(s: Editable?) {
                    // Each edit sends the trimmed name, together with the current step, to the
                    // view model.
                    viewModel.onChangeName(s?.trim().toString(), isSelectingCategory)
                }
            }
        )

        requireView().findViewById<AppCompatTextView>(R.id.tvSaveSizeChart).setOnClickListener {
            requireView().findViewById<AppCompatEditText>(R.id.etSizeChartName).clearFocus()
            // Save is disabled at once to block a second tap. In the create step, only a failed
            // result turns it back on.
            requireView().findViewById<AppCompatTextView>(R.id.tvSaveSizeChart).setEnabled(false)
            if (isSelectingCategory) {
                requireView().findViewById<AppCompatTextView>(R.id.tvSaveSizeChart).onDelayClick {
                    // The category is committed and its name copied into the summary view before
                    // the dialog opens. openSelectOptionDialog shows nothing if no category is
                    // selected.
                    viewModel.onChangeCategory()
                    requireView().findViewById<View>(R.id.viewSelectedCategory)
                        .findViewById<AppCompatTextView>(R.id.tvCategoryName).text =
                        viewModel.getCategoryName()
                    openSelectOptionDialog()
                }
            } else {
                viewModel.createSizeChart()
            }
        }

        // Swallows clicks so nothing behind the loading overlay can be tapped
        requireView().findViewById<LinearLayout>(R.id.viewLoading).setOnDelayClickListener { }
    }

    /**
     * Switches to the second step. It runs on every dialog confirmation, so repeated calls only
     * reapply the same visibility and label.
     */
    private fun onChangeToSelectOption() {
        isSelectingCategory = false
        requireView().findViewById<View>(R.id.viewSelectedCategory).show()
        requireView().findViewById<RecyclerView>(R.id.rvSizeChartOption).show()
        requireView().findViewById<ConstraintLayout>(R.id.viewSelectCategory).hide()
        requireView().findViewById<AppCompatTextView>(R.id.tvSaveSizeChart).text =
            context?.getString(R.string.save)
    }

    /**
     * From the save button, both arguments are null and the dialog opens with no existing info.
     * From an adapter row, they carry that row's data and position. On confirm, the adapter and
     * the view model get the same position and result, which keeps the visible list and the stored
     * attributes in step.
     */
    internal fun openSelectOptionDialog(optionInfo: SizeChartOptionInfo? = null, pos: Int? = null) {
        val appLanguage = viewModel.getAppLanguage()
        val selectedCategory = viewModel.getSelectedCategory() ?: return
        SizeChartSelectOptionDialog(
            appLanguage,
            selectedCategory,
            optionInfo
        ) {
            onChangeToSelectOption()
            sizeChartClassificationAdapter.updateAttribute(pos, it)
            viewModel.onChangeAttribute(pos, it)
        }
            .show(childFragmentManager, SizeChartSelectOptionDialog::class.simpleName)
    }
}
