/*
 * Clears the search filter through the fragment's view model: it installs an empty filter model,
 * reloads the filter options, then signals the reset.
 */
package com.dalvivo.ecommerce.module.search

import com.dalvivo.ecommerce.module.search.model.FilterSearchProductModel

internal class FilterSearchReset(private val fragment: SearchProductV2Fragment) : Function0<Unit> {
    override fun invoke() {
        with(fragment.viewModel) {
            onChangeFilterSearchProductModel(FilterSearchProductModel())
            getFilterSearchModels(fragment.requireContext())
            onResetFiler()
        }
    }
}
