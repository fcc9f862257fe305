/*
 * Lets the user narrow a product search in a bottom sheet whose option lists all come from
 * FilterSearchViewModel. onViewCreated picks the visible sections, wires the clicks and observers,
 * then gives the view model the shop id and current filter and starts the fetch. Each observer
 * redraws its section's chips or price fields from the emitted state, and a chip click only
 * reports the item to the view model, which answers with a new state. Apply pushes the typed
 * prices first and then asks the view model to apply; only its ApplyFilter state reaches the
 * listener and closes the sheet.
 */
package com.dalvivo.ecommerce.module.search.filter

import android.os.Bundle
import android.view.View
import android.view.ViewGroup
import android.widget.EditText
import android.widget.TextView
import androidx.fragment.app.viewModels
import com.google.android.material.chip.ChipGroup
import com.dalvivo.common.ext.setOnDelayClickListener
import com.dalvivo.common.ext.setVisible
import com.dalvivo.core.pref.LanguagePref
import com.dalvivo.core.pref.getCurrentAppLanguage
import com.dalvivo.ecommerce.R
import com.dalvivo.ecommerce.module.base.BaseBottomSheet
import com.dalvivo.ecommerce.module.home.systemcategory.FilterType
import com.dalvivo.ecommerce.module.search.model.FilterCategoriesModel
import com.dalvivo.ecommerce.module.search.model.FilterGenderModel
import com.dalvivo.ecommerce.module.search.model.FilterLocationsModel
import com.dalvivo.ecommerce.module.search.model.FilterSearchProductModel
import com.dalvivo.ecommerce.module.search.model.FilterSizeModel
import com.dalvivo.ecommerce.module.search.model.FilterStylesModel
import com.dalvivo.ecommerce.module.search.widget.ChipViewFilter
import dagger.hilt.android.AndroidEntryPoint
import javax.inject.Inject

/**
 * Bottom sheet for the product search filter: location, category, price, gender, size and style.
 * With a filterSearchType only that section is shown, otherwise all of them. The current filter
 * preselects the options; apply and reset go back through FilterSearchListener.
 */
@AndroidEntryPoint
class FilterSearchDialog(
    private val shopId: String? = null,
    private val filterSearchProductModel: FilterSearchProductModel? = null,
    private val filterSearchType: FilterType? = null,
    private val listener: FilterSearchListener? = null
) : BaseBottomSheet() {

    @Inject
    lateinit var appLanguagePref: LanguagePref

    /**
     * Scoped to this fragment by viewModels(), so the same instance serves every observer and
     * every click handler in this sheet.
     */
    private val viewModel by viewModels<FilterSearchViewModel>()

    /**
     * The range last written into the price fields by either price observer; it stays null until
     * the first emission, and while it is null an empty price field makes applyPriceRange send
     * nothing.
     */
    private var shownPriceRange: Pair<Long, Long>? = null

    override fun getLayoutRes(): Int = R.layout.dialog_filter_search

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Without a listener the result has nowhere to go, so the sheet closes at once.
        if (listener == null) {
            // Returning here also means no observers are registered and the fetch never starts.
            dismiss()
            return
        }

        displaySections()
        setEventListener()
        registerViewModelObs()

        // The filter must be set before the fetch, which reads it for preselection.
        viewModel.shopId = shopId
        viewModel.filter = filterSearchProductModel
        viewModel.fetchFilterData()
    }

    /** RESET (or no type) shows every section; a filter type shows only its own. */
    private fun displaySections() {
        // For example, with PRICE only viewPrice is shown, while with null or RESET all six
        // sections are visible.
        val showAll = filterSearchType == null || filterSearchType == FilterType.RESET
        requireView().findViewById<View>(R.id.viewLocation)
            .setVisible(showAll || filterSearchType == FilterType.LOCATION)
        // Category has no FilterType case of its own here, so it appears only in the full sheet.
        requireView().findViewById<View>(R.id.viewCategory).setVisible(showAll)
        requireView().findViewById<View>(R.id.viewPrice)
            .setVisible(showAll || filterSearchType == FilterType.PRICE)
        requireView().findViewById<View>(R.id.viewGender)
            .setVisible(showAll || filterSearchType == FilterType.GENDER)
        requireView().findViewById<View>(R.id.viewSize)
            .setVisible(showAll || filterSearchType == FilterType.SIZE)
        requireView().findViewById<View>(R.id.viewStyle)
            .setVisible(showAll || filterSearchType == FilterType.STYLE)
    }

    private fun setEventListener() {
        requireView().findViewById<View>(R.id.ivDismiss).setOnDelayClickListener { dismiss() }

        requireView().findViewById<TextView>(R.id.tvReset).setOnDelayClickListener {
            // The caller hears of the reset at once; the sheet stays open with cleared options.
            listener?.onResetFilter()
            viewModel.onResetFilter()
        }

        requireView().findViewById<View>(R.id.viewApply).setOnDelayClickListener {
            // The typed range has to reach the view model before onApplyFilter, or the applied
            // filter would carry the previous bounds.
            applyPriceRange()
            viewModel.onApplyFilter()
        }
    }

    /**
     * Reads the typed bounds; an empty field keeps the bound the view model holds. The view model
     * wants min <= max, so the smaller value is passed as min.
     */
    private fun applyPriceRange() {
        val etMinPrice = requireView().findViewById<EditText>(R.id.etMinPrice)
        val etMaxPrice = requireView().findViewById<EditText>(R.id.etMaxPrice)
        // Worked case: the min field holds "500", the max field is empty and shownPriceRange is
        // (0, 2000000), giving min 500 and max 2000000; text that is not a whole number counts as
        // empty.
        val min = etMinPrice.text.toString().toLongOrNull() ?: shownPriceRange?.first ?: return
        val max = etMaxPrice.text.toString().toLongOrNull() ?: shownPriceRange?.second ?: return
        // Typing 900 as min and 100 as max sends min 100 and max 900.
        viewModel.setRangeFilterPriceMin(min = minOf(min, max), max = maxOf(min, max))
    }

    private fun registerViewModelObs() {
        // Loading shows the spinner and clears the chips; Failed clears the chips and the spinner,
        // then shows the message.
        viewModel.getLocationObs.observe(viewLifecycleOwner) {
            when (it) {
                is FilterSearchViewModel.GetLocationsState.Loading -> displayLocations(null, true)
                is FilterSearchViewModel.GetLocationsState.Successful -> displayLocations(it.filterLocationsModel)
                is FilterSearchViewModel.GetLocationsState.Failed -> {
                    displayLocations(null)
                    showToast(it.message)
                }
            }
        }
        // All three selection states redraw the same way, because whether the long or the short
        // list is shown is carried in the model's showMore flag.
        viewModel.selectionLocationObs.observe(viewLifecycleOwner) {
            when (it) {
                is FilterSearchViewModel.SelectionLocationState.UpdateLocations -> displayLocations(it.filterLocationsModel)
                is FilterSearchViewModel.SelectionLocationState.ShowMoreLocations -> displayLocations(it.filterLocationsModel)
                is FilterSearchViewModel.SelectionLocationState.ShowLessLocations -> displayLocations(it.filterLocationsModel)
            }
        }

        viewModel.getCategoryObs.observe(viewLifecycleOwner) {
            when (it) {
                is FilterSearchViewModel.GetCategoriesState.Loading -> displayCategories(null, true)
                is FilterSearchViewModel.GetCategoriesState.Success -> displayCategories(it.filterCategoriesModel)
                is FilterSearchViewModel.GetCategoriesState.Failed -> {
                    displayCategories(null)
                    showToast(it.message)
                }
            }
        }
        viewModel.selectionCategoryObs.observe(viewLifecycleOwner) {
            when (it) {
                is FilterSearchViewModel.SelectionCategoryState.UpdateCategories -> displayCategories(it.filterCategoriesModel)
                is FilterSearchViewModel.SelectionCategoryState.ShowMoreCategories -> displayCategories(it.filterCategoriesModel)
                is FilterSearchViewModel.SelectionCategoryState.ShowLessCategories -> displayCategories(it.filterCategoriesModel)
            }
        }

        // Both range observers feed the same fields: one gives the initial range and the other
        // later changes, and each also updates shownPriceRange.
        viewModel.onSetUpRangePriceObs.observe(viewLifecycleOwner) { displayPrice(it) }
        viewModel.filterRangePriceFilterObs.observe(viewLifecycleOwner) { displayPrice(it) }

        viewModel.filterGenderObs.observe(viewLifecycleOwner) { displayGenders(it) }
        viewModel.filterSizeObs.observe(viewLifecycleOwner) { displaySizes(it) }

        viewModel.getStyleFilterSearchObs.observe(viewLifecycleOwner) {
            when (it) {
                is FilterSearchViewModel.GetStyleFilterSearch.Loading -> displayStyles(null, true)
                is FilterSearchViewModel.GetStyleFilterSearch.Success -> displayStyles(it.filterStylesModel)
                is FilterSearchViewModel.GetStyleFilterSearch.Failed -> {
                    displayStyles(null)
                    showToast(it.message)
                }
            }
        }
        viewModel.selectionFilterStyleObs.observe(viewLifecycleOwner) {
            when (it) {
                is FilterSearchViewModel.SelectionStyleState.UpdateFilterStyles -> displayStyles(it.filterStylesModel)
                is FilterSearchViewModel.SelectionStyleState.ShowMoreStyles -> displayStyles(it.filterStylesModel)
                is FilterSearchViewModel.SelectionStyleState.ShowLessStyles -> displayStyles(it.filterStylesModel)
            }
        }

        // Only ApplyFilter hands the result back and closes the sheet; on Error the sheet stays
        // open so the user can change the selection.
        viewModel.applyFilterObs.observe(viewLifecycleOwner) {
            when (it) {
                is FilterSearchViewModel.ApplyFilterState.ApplyFilter -> {
                    listener?.onApplyFilter(it.filterSearchProductModel)
                    dismiss()
                }
                is FilterSearchViewModel.ApplyFilterState.Error -> showToast(it.message)
            }
        }
    }

    /**
     * Every call removes all chips first, so each emission redraws the section from scratch; a
     * null model leaves an empty group, a hidden show-more link and only the spinner state.
     */
    private fun displayLocations(model: FilterLocationsModel?, isLoading: Boolean = false) {
        requireView().findViewById<View>(R.id.viewLoadingLocation).setVisible(isLoading)
        val chipGroup = requireView().findViewById<ChipGroup>(R.id.chipGroupLocation)
        chipGroup.removeAllViews()
        val tvShowMore = requireView().findViewById<TextView>(R.id.tvShowMoreLocation)
        tvShowMore.setVisible(model?.canShowMore == true)
        model ?: return
        // showMore picks the long list; the link below switches between the two lists through the
        // view model.
        val locations = if (model.showMore) model.locationListShowMore else model.locationListShowLess
        locations.forEach { item ->
            chipGroup.addView(createChip(item.location.name.orEmpty(), item.isSelected) {
                viewModel.onSelectFilterLocation(item)
            })
        }
        // The label and the click action both use the showMore value of this model, and the next
        // emission sets a new listener that replaces this one.
        tvShowMore.setText(if (model.showMore) R.string.show_less else R.string.show_more)
        tvShowMore.setOnDelayClickListener {
            if (model.showMore) viewModel.onShowLessFilterLocations() else viewModel.onShowMoreFilterLocations()
        }
    }

    /**
     * Same redraw steps as displayLocations, applied to the category chips and the category
     * show-more link.
     */
    private fun displayCategories(model: FilterCategoriesModel?, isLoading: Boolean = false) {
        requireView().findViewById<View>(R.id.viewLoadingCategory).setVisible(isLoading)
        val chipGroup = requireView().findViewById<ChipGroup>(R.id.chipGroupCategory)
        chipGroup.removeAllViews()
        val tvShowMore = requireView().findViewById<TextView>(R.id.tvShowMoreCategory)
        tvShowMore.setVisible(model?.canShowMore == true)
        model ?: return
        val categories = if (model.showMore) model.categoriesModelShowMore else model.categoriesModelShowLess
        categories.forEach { item ->
            chipGroup.addView(createChip(item.category.name.orEmpty(), item.isSelected) {
                viewModel.onSelectFilterCategory(item)
            })
        }
        tvShowMore.setText(if (model.showMore) R.string.show_less else R.string.show_more)
        tvShowMore.setOnDelayClickListener {
            if (model.showMore) viewModel.onShowLessFilterCategories() else viewModel.onShowMoreFilterCategories()
        }
    }

    /**
     * Writing the fields replaces anything the user has typed, and the range is saved so that an
     * empty field can fall back to it on apply.
     */
    private fun displayPrice(range: Pair<Long, Long>) {
        shownPriceRange = range
        requireView().findViewById<EditText>(R.id.etMinPrice).setText(range.first.toString())
        requireView().findViewById<EditText>(R.id.etMaxPrice).setText(range.second.toString())
    }

    /**
     * Genders have no loading state and no show-more link; the whole list given is drawn on each
     * emission.
     */
    private fun displayGenders(genders: List<FilterGenderModel>) {
        val chipGroup = requireView().findViewById<ChipGroup>(R.id.chipGroupGender)
        chipGroup.removeAllViews()
        genders.forEach { item ->
            chipGroup.addView(createChip(item.genderName, item.isSelected) {
                viewModel.onSelectFilterGender(item)
            })
        }
    }

    /**
     * Sizes are drawn the same way as genders: the group is cleared and the whole list is added
     * back.
     */
    private fun displaySizes(sizes: List<FilterSizeModel>) {
        val chipGroup = requireView().findViewById<ChipGroup>(R.id.chipGroupSize)
        chipGroup.removeAllViews()
        sizes.forEach { item ->
            chipGroup.addView(createChip(item.sizeName, item.isSelected) {
                viewModel.onSelectFilterSize(item)
            })
        }
    }

    private fun displayStyles(model: FilterStylesModel?, isLoading: Boolean = false) {
        requireView().findViewById<View>(R.id.viewLoadingStyle).setVisible(isLoading)
        val chipGroup = requireView().findViewById<ChipGroup>(R.id.chipGroupStyle)
        chipGroup.removeAllViews()
        val tvShowMore = requireView().findViewById<TextView>(R.id.tvShowMoreStyle)
        // Unlike the other sections, the link's visibility is computed here from the full list:
        // seven styles show it, and six or fewer hide it, as does a null model.
        tvShowMore.setVisible((model?.getStyleListShowMore()?.size ?: 0) > 6)
        model ?: return
        // The language is read on each redraw, so the style names follow the app language in
        // effect when the state arrives; a null localized name gives a blank chip.
        val appLanguage = getCurrentAppLanguage(appLanguagePref)
        val styles = if (model.showMore) model.getStyleListShowMore() else model.getStyleListShowLess()
        styles.forEach { item ->
            chipGroup.addView(createChip(item.styleName.getNameByLocalized(appLanguage).orEmpty(), item.isSelected) {
                viewModel.onSelectFilterStyle(item)
            })
        }
        tvShowMore.setText(if (model.showMore) R.string.show_less else R.string.show_more)
        tvShowMore.setOnDelayClickListener {
            if (model.showMore) viewModel.onShowLessFilterStyles() else viewModel.onShowMoreFilterStyles()
        }
    }

    /**
     * Selection is not toggled on the chip itself: the view model emits the updated list and the
     * chips are rebuilt from it.
     */
    private fun createChip(value: String, selected: Boolean, onClick: () -> Unit): View =
        ChipViewFilter(requireContext()).apply {
            // Wrap-content sizing lets the ChipGroup lay the chips out by the width of their text.
            layoutParams = ViewGroup.LayoutParams(
                ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.WRAP_CONTENT
            )
            setValue(value)
            setSelection(selected)
            // The click only forwards the item; the chip's selected look changes once the view
            // model emits and the group is rebuilt.
            setOnClickListener { onClick() }
        }

    /**
     * onApplyFilter receives the model from the view model's ApplyFilter state, and onResetFilter
     * is called before the view model clears its selections.
     */
    interface FilterSearchListener {
        fun onApplyFilter(filterSearchProductModel: FilterSearchProductModel)
        fun onResetFilter()
    }
}
