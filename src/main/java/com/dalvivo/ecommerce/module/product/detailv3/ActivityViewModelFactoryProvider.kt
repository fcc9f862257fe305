/*
 * Hands the fragment the default ViewModel factory of its hosting activity.
 */
package com.dalvivo.ecommerce.module.product.detailv3

import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider

class ActivityViewModelFactoryProvider(private val fragment: Fragment) : () -> ViewModelProvider.Factory {
    override fun invoke(): ViewModelProvider.Factory {
        // requireActivity throws IllegalStateException when the fragment is detached.
        return fragment.requireActivity().defaultViewModelProviderFactory
    }
}
