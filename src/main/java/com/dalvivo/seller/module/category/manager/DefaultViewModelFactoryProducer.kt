/*
 * Produces a ViewModelProvider.Factory lazily, resolving the owner afresh on every call.
 */
package com.dalvivo.seller.module.category.manager

import androidx.fragment.app.Fragment
import androidx.lifecycle.HasDefaultViewModelProviderFactory
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.ViewModelStoreOwner

class DefaultViewModelFactoryProducer(
    private val ownerProducer: () -> ViewModelStoreOwner,
    private val viewModelsFragment: Fragment
) : () -> ViewModelProvider.Factory {
    override fun invoke(): ViewModelProvider.Factory {
        val owner = ownerProducer()
        // An owner without HasDefaultViewModelProviderFactory makes the safe cast null, so the
        // fragment's own default factory is used instead.
        return (owner as? HasDefaultViewModelProviderFactory)?.defaultViewModelProviderFactory
            ?: viewModelsFragment.defaultViewModelProviderFactory
    }
}
