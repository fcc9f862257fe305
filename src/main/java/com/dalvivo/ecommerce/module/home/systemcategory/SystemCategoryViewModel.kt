/*
 * Holds the filter state for the system category screen. Three fixed filters (gender, age, size),
 * each with three options, are built once in init and published through updateFiltersObs. The view
 * calls onSelectionFilter to open or close one filter, and onSelectionFilterOption to toggle an
 * option inside the open filter. Both methods change the same shared list in place and post it
 * again. Option changes also post the tab id recorded by onTabSelected on
 * updateProductByFilterObs, and filterWrapper turns the selected options into min/max values.
 */
package com.dalvivo.ecommerce.module.home.systemcategory

import androidx.hilt.Assisted
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.SavedStateHandle

import com.dalvivo.authentication.prefs.UserPref
import com.dalvivo.core.utils.AppResources
import com.dalvivo.ecommerce.R
import com.dalvivo.ecommerce.module.base.BaseEcommerceViewModel

import javax.inject.Inject

class SystemCategoryViewModel @Inject constructor(
    private val appResources: AppResources,
    @Assisted savedStateHandle: SavedStateHandle,
    userPref: UserPref
) : BaseEcommerceViewModel(savedStateHandle, userPref) {

    /**
     * A single mutable list shared by every method and posted as-is to updateFiltersObs, so
     * observers receive this same instance and see later in-place changes to its isSelected flags.
     */
    private val filters: MutableList<FilterSystemCategory> = mutableListOf()

    /**
     * Stays null until onTabSelected is called, and onSelectionFilterOption posts it unchanged, so
     * a null can reach updateProductByFilterObs observers.
     */
    private var tabSelectedId: String? = null

    // Event
    val updateFiltersObs = MutableLiveData<List<FilterSystemCategory>>()
    val updateProductByFilterObs = MutableLiveData<String?>()


    init {
        filters.clear()
        // Each gender option carries the same value as min and max (female "2", male "1", other
        // "3"), and filterWrapper reads only the min for this filter.
        filters.add(
            FilterSystemCategory(
                filterKey = FilterSystemCategory.FilterKey.KEY_GENDER,
                filterName = appResources.getString(R.string.sex),
                filterOptions = listOf(
                    FilterSystemCategoryOption(
                        filterOptionKey = FilterSystemCategoryOption.FilterOptionKey.OPTION_1,
                        filterOptionName = appResources.getString(R.string.female),
                        filterOptionValueMin = "2",
                        filterOptionValueMax = "2",
                    ),
                    FilterSystemCategoryOption(
                        filterOptionKey = FilterSystemCategoryOption.FilterOptionKey.OPTION_2,
                        filterOptionName = appResources.getString(R.string.male),
                        filterOptionValueMin = "1",
                        filterOptionValueMax = "1"
                    ),
                    FilterSystemCategoryOption(
                        filterOptionKey = FilterSystemCategoryOption.FilterOptionKey.OPTION_3,
                        filterOptionName = appResources.getString(R.string.other_gender),
                        filterOptionValueMin = "3",
                        filterOptionValueMax = "3"
                    )
                )
            )
        )

        // Age ranges are inclusive bounds held as strings, so option 2 gives minAge "25" and
        // maxAge "34". The display names are literal text rather than string resources.
        filters.add(
            FilterSystemCategory(
                filterKey = FilterSystemCategory.FilterKey.KEY_AGE,
                filterName = appResources.getString(R.string.age),
                filterOptions = listOf(
                    FilterSystemCategoryOption(
                        filterOptionKey = FilterSystemCategoryOption.FilterOptionKey.OPTION_1,
                        filterOptionName = "14~24",
                        filterOptionValueMin = "14",
                        filterOptionValueMax = "24",
                    ),
                    FilterSystemCategoryOption(
                        filterOptionKey = FilterSystemCategoryOption.FilterOptionKey.OPTION_2,
                        filterOptionName = "25~34",
                        filterOptionValueMin = "25",
                        filterOptionValueMax = "34"
                    ),
                    FilterSystemCategoryOption(
                        filterOptionKey = FilterSystemCategoryOption.FilterOptionKey.OPTION_3,
                        filterOptionName = "35~40",
                        filterOptionValueMin = "35",
                        filterOptionValueMax = "40"
                    )
                )
            )
        )



        // Size bounds are size labels, not numbers: option 3 yields minSize "XL" and maxSize
        // "XXL".
        filters.add(
            FilterSystemCategory(
                filterKey = FilterSystemCategory.FilterKey.KEY_SIZE,
                filterName = appResources.getString(R.string.size),
                filterOptions = listOf(
                    FilterSystemCategoryOption(
                        filterOptionKey = FilterSystemCategoryOption.FilterOptionKey.OPTION_1,
                        filterOptionName = "XS-S",
                        filterOptionValueMin = "XS",
                        filterOptionValueMax = "S",
                    ),
                    FilterSystemCategoryOption(
                        filterOptionKey = FilterSystemCategoryOption.FilterOptionKey.OPTION_2,
                        filterOptionName = "M-L",
                        filterOptionValueMin = "M",
                        filterOptionValueMax = "L"
                    ),
                    FilterSystemCategoryOption(
                        filterOptionKey = FilterSystemCategoryOption.FilterOptionKey.OPTION_3,
                        filterOptionName = "XL-XXL",
                        filterOptionValueMin = "XL",
                        filterOptionValueMax = "XXL"
                    )
                )
            )
        )
        // postValue delivers the list later on the main thread. Several posts made before that
        // delivery runs hand observers only the latest value.
        updateFiltersObs.postValue(filters)
    }

    fun onTabSelected(categoryId: String?) {
        tabSelectedId = categoryId
    }

    /**
     * Toggles the tapped filter and clears every other filter's flag, so at most one filter is
     * selected at a time. Tapping the open filter again leaves none selected. Option selections
     * inside the filters are not touched.
     */
    fun onSelectionFilter(filterKey: FilterSystemCategory.FilterKey) {
        for (filter in filters) {
            if (filter.filterKey == filterKey) {
                filter.isSelected = !filter.isSelected
            } else {
                filter.isSelected = false
            }
        }
        updateFiltersObs.postValue(filters)
    }

    /**
     * Only the options of the selected filter change: the tapped option toggles and its siblings
     * clear, which keeps at most one option per filter. If no filter is selected nothing changes,
     * yet both events are still posted. Options already chosen in other filters stay selected, so
     * choices build up across filters.
     */
    fun onSelectionFilterOption(filterOptionKey: FilterSystemCategoryOption.FilterOptionKey) {
        for (filter in filters) {
            if (filter.isSelected) {
                for (se in filter.filterOptions) {
                    if (se.filterOptionKey == filterOptionKey) {
                        se.isSelected = !se.isSelected
                    } else {
                        se.isSelected = false
                    }
                }
            }
        }
        updateFiltersObs.postValue(filters)
        updateProductByFilterObs.postValue(tabSelectedId)
    }

    /**
     * Built fresh on each read from the option flags, whichever filter is open. In each filter the
     * first selected option wins, and a filter with none leaves its wrapper fields at
     * FilterWrapper's defaults. For example, age option 2 plus size option 1 gives minAge "25",
     * maxAge "34", minSize "XS" and maxSize "S", with gender left unset.
     */
    val filterWrapper: FilterWrapper
        get() {
            val filterWrapper = FilterWrapper()
            for (filter in filters) {
                // Only these three keys add values; a filter with any other key adds nothing to
                // the wrapper.
                when (filter.filterKey) {
                    FilterSystemCategory.FilterKey.KEY_AGE -> {
                        var ageOption: FilterSystemCategoryOption? = null
                        for (age in filter.filterOptions) {
                            if (age.isSelected) {
                                ageOption = age
                                break
                            }
                        }
                        if (ageOption != null) {
                            filterWrapper.minAge = ageOption.filterOptionValueMin
                            filterWrapper.maxAge = ageOption.filterOptionValueMax
                        }
                    }
                    FilterSystemCategory.FilterKey.KEY_GENDER -> {
                        var sexOption: FilterSystemCategoryOption? = null
                        for (se in filter.filterOptions) {
                            if (se.isSelected) {
                                sexOption = se
                                break
                            }
                        }
                        if (sexOption != null) {
                            // Gender options have equal min and max, so only the min is copied.
                            filterWrapper.gender = sexOption.filterOptionValueMin
                        }
                    }
                    FilterSystemCategory.FilterKey.KEY_SIZE -> {
                        var sizeOption: FilterSystemCategoryOption? = null
                        for (si in filter.filterOptions) {
                            if (si.isSelected) {
                                sizeOption = si
                                break
                            }
                        }
                        if (sizeOption != null) {
                            filterWrapper.minSize = sizeOption.filterOptionValueMin
                            filterWrapper.maxSize = sizeOption.filterOptionValueMax
                        }
                    }
                }
            }
            return filterWrapper
        }

}
