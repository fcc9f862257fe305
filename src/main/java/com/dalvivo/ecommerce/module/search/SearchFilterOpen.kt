/*
 * Opens a filter dialog for the invoked model's filter type, seeded with the view model's
 * currently applied filter. The dialog's callbacks write back into the fragment's view model.
 * Apply stores the chosen model and refreshes the filter options, while reset stores an empty
 * model. The dialog is shown on the child fragment manager, tagged with its class's simple name.
 */
package com.dalvivo.ecommerce.module.search

import com.dalvivo.ecommerce.module.search.filter.FilterSearchDialog
import com.dalvivo.ecommerce.module.search.model.FilterSearchModel
import com.dalvivo.ecommerce.module.search.model.FilterSearchProductModel

internal class SearchFilterOpen(private val fragment: SearchProductV2Fragment) : Function1<FilterSearchModel, Unit> {
    override fun invoke(filterSearchModel: FilterSearchModel) {
        val openFilterSearch: (FilterSearchModel) -> Unit = {
            FilterSearchDialog(
                "shopId",
                fragment.viewModel.filterApply,
                it.filterType, object : FilterSearchDialog.FilterSearchListener {
                    override fun onApplyFilter(filterSearchProductModel: FilterSearchProductModel) {
                        with(fragment.viewModel) {
                            onApplyFilter(filterSearchProductModel)
                            onChangeFilterSearchProductModel(filterSearchProductModel)
                            // The filter options are reloaded last, after the new model has been
                            // applied and stored.
                            getFilterSearchModels(fragment.requireContext())
                        }
                    }

                    // Reset installs a fresh empty model and signals the reset. It does not reload
                    // the filter options the way apply does.
                    override fun onResetFilter() {
                        fragment.viewModel.onChangeFilterSearchProductModel(FilterSearchProductModel())
                        fragment.viewModel.onResetFiler()
                    }
                }
            ).show(fragment.childFragmentManager, FilterSearchDialog::class.java.simpleName)
        }
        return openFilterSearch(filterSearchModel)
    }
}
