/*
 * Shows a bottom sheet where a seller picks product categories to narrow a search, then passes the
 * chosen filter back to a listener supplied by the caller. On view creation it wires the buttons,
 * subscribes to the three view-model streams, and gives the view model the shop id and the
 * existing filter before asking it to fetch categories. Every category state, whether loaded,
 * toggled, expanded or collapsed, is drawn by rebuilding the chip group from scratch. Apply and
 * reset both go through the view model, and only an applied filter closes the sheet.
 */
package com.dalvivo.seller.module.product.filter

import android.os.Bundle
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.fragment.app.viewModels
import com.google.android.material.chip.ChipGroup
import com.dalvivo.common.ext.setOnDelayClickListener
import com.dalvivo.common.ext.setVisible
import com.dalvivo.seller.R
import com.dalvivo.seller.module.base.BaseBottomSheet
import com.dalvivo.seller.module.product.model.FilterCategoriesModel
import com.dalvivo.seller.module.product.model.FilterCategoryModel
import com.dalvivo.seller.module.product.model.FilterSearchProductModel
import com.dalvivo.seller.module.product.widget.ChipViewFilter
import com.dalvivo.seller.module.shared.utils.applyGradientColorPink
import dagger.hilt.android.AndroidEntryPoint

@AndroidEntryPoint
class FilterSearchDialog(
    private val shopId: String? = null,
    private val filter: FilterSearchProductModel? = null,
    private val filterSearchListener: FilterSearchListener? = null
) : BaseBottomSheet() {

    private val viewModel by viewModels<FilterSearchViewModel>()

    override fun getLayoutRes(): Int = R.layout.seller_dialog_filter_search

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Without a listener, apply and reset results would have nowhere to go, so the sheet
        // closes at once and sets up nothing.
        if (filterSearchListener == null) {
            dismiss()
            return
        }

        val tvApply: TextView = requireView().findViewById(R.id.tvApply)
        tvApply.applyGradientColorPink()

        setEventListener()
        registerViewModelObs()

        // Both values are assigned before fetchFilterData so the fetch can read them.
        viewModel.shopId = shopId
        viewModel.filter = filter
        viewModel.fetchFilterData()
    }

    private fun setEventListener() {
        val ivDismiss: ImageView = requireView().findViewById(R.id.ivDismiss)
        ivDismiss.setOnDelayClickListener { dismiss() }

        val tvReset: TextView = requireView().findViewById(R.id.tvReset)
        // Reset notifies the caller first and then clears the selection in the view model; the
        // sheet stays open.
        tvReset.setOnDelayClickListener {
            filterSearchListener?.onResetFilter()
            viewModel.onResetFilter()
        }

        val viewApply: FrameLayout = requireView().findViewById(R.id.viewApply)
        // Apply does not dismiss here; closing waits for the result on applyFilterObs.
        viewApply.setOnDelayClickListener { viewModel.onApplyFilter() }
    }

    private fun registerViewModelObs() {
        viewModel.getCategoryObs.observe(viewLifecycleOwner) {
            when (it) {
                is FilterSearchViewModel.GetCategoriesState.Loading -> {
                    displayCategories(null, isLoading = true)
                }
                is FilterSearchViewModel.GetCategoriesState.Success -> {
                    displayCategories(it.filterCategoriesModel)
                }
                is FilterSearchViewModel.GetCategoriesState.Failed -> {
                    displayCategories(null)
                }
            }
        }

        // Each selection state carries a complete categories model, so all three are drawn the
        // same way.
        viewModel.selectionCategoryObs.observe(viewLifecycleOwner) {
            when (it) {
                is FilterSearchViewModel.SelectionCategoryState.UpdateCategories -> {
                    displayCategories(it.filterCategoriesModel)
                }
                is FilterSearchViewModel.SelectionCategoryState.ShowMoreCategories -> {
                    displayCategories(it.filterCategoriesModel)
                }
                is FilterSearchViewModel.SelectionCategoryState.ShowLessCategories -> {
                    displayCategories(it.filterCategoriesModel)
                }
            }
        }

        viewModel.applyFilterObs.observe(viewLifecycleOwner) {
            when (it) {
                is FilterSearchViewModel.ApplyFilterState.ApplyFilter -> {
                    // On success the filter goes to the listener and the sheet closes; on Error
                    // the sheet stays open and only shows a toast.
                    filterSearchListener?.onApplyFilter(it.filterSearchProductModel)
                    dismiss()
                }
                is FilterSearchViewModel.ApplyFilterState.Error -> {
                    showToast(it.message)
                }
            }
        }
    }

    /**
     * Visibility follows three cases: loading shows the spinner and the section without chips, a
     * model shows the section with chips, and null without loading (a failed fetch) hides the
     * whole category section.
     */
    private fun displayCategories(
        filterCategoriesModel: FilterCategoriesModel? = null,
        isLoading: Boolean = false
    ) {
        val viewLoadingCategory: LinearLayout = requireView().findViewById(R.id.viewLoadingCategory)
        viewLoadingCategory.setVisible(isLoading)

        val chipGroupCategory: ChipGroup = requireView().findViewById(R.id.chipGroupCategory)
        chipGroupCategory.setVisible(!isLoading && filterCategoriesModel != null)

        val viewCategory: LinearLayout = requireView().findViewById(R.id.viewCategory)
        viewCategory.setVisible(isLoading || filterCategoriesModel != null)

        if (isLoading) return

        filterCategoriesModel ?: return

        // Only this list is drawn, so the number of chips on screen depends on how the view model
        // fills it for show more and show less. For example, a chip group 700 px wide gives chips
        // (700 / 2) - 12 = 338 px wide.
        val categoriesModelShowMore: List<FilterCategoryModel> = filterCategoriesModel.categoriesModelShowMore

        // Two chips per row, minus spacing
        val widthItem =
            ((requireView().findViewById<ChipGroup>(R.id.chipGroupCategory).width / 2) - 12)

        // Old chips are removed so that each redraw replaces the set rather than appending to it.
        requireView().findViewById<ChipGroup>(R.id.chipGroupCategory).removeAllViews()

        categoriesModelShowMore.forEach {
            requireView().findViewById<ChipGroup>(R.id.chipGroupCategory).addView(
                ChipViewFilter(requireContext()).apply {
                    layoutParams = ViewGroup.LayoutParams(widthItem, ViewGroup.LayoutParams.WRAP_CONTENT)
                    setSelection(it.isSelected)
                    setValue(it.category.name.toString())

                    // A tap sends this category to the view model, which answers on
                    // selectionCategoryObs and triggers a full rebuild.
                    setOnClickListener { _ ->
                        viewModel.onSelectFilterCategory(it)
                    }
                }
            )
        }
    }

    /**
     * Implemented by the caller to receive the applied filter or a reset request.
     */
    interface FilterSearchListener {
        fun onApplyFilter(filterSearchProductModel: FilterSearchProductModel)
        fun onResetFilter()
    }
}
