/*
 * When invoked with a filter model, this opens a filter dialog for that model's filter type and
 * routes the dialog's apply and reset callbacks back into the fragment's view model. The dialog
 * starts from the view model's current applied filter. It is shown on the fragment's child
 * fragment manager, tagged with the dialog class's simple name.
 */
package com.dalvivo.ecommerce.module.search

import com.dalvivo.ecommerce.module.search.filter.FilterSearchDialog
import com.dalvivo.ecommerce.module.search.model.FilterSearchModel
import com.dalvivo.ecommerce.module.search.model.FilterSearchProductModel

internal class FilterSearchShowDialog(private val fragment: SearchProductV2Fragment) : Function1<FilterSearchModel, Unit> {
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
                            // The filter options are reloaded only after the chosen model has been
                            // applied and stored.
                            getFilterSearchModels(fragment.requireContext())
                        }
                    }

                    // Reset swaps in a fresh empty model and signals the reset, but unlike apply
                    // it does not reload the filter options.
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
