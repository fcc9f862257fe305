/*
 * Supplies a view model factory, preferring the produced owner's default factory and falling back
 * to the fragment's own default factory.
 */
package com.dalvivo.ecommerce.module.search

import androidx.fragment.app.Fragment
import androidx.lifecycle.HasDefaultViewModelProviderFactory
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.ViewModelStoreOwner

internal class ViewModelFactoryProvider(
    private val ownerProducer: Function0<ViewModelStoreOwner>,
    private val thisViewModels: Fragment
) : Function0<ViewModelProvider.Factory> {
    /**
     * ownerProducer runs on every call, and an owner that has no default factory falls back to the
     * fragment's factory.
     */
    override fun invoke(): ViewModelProvider.Factory =
        (ownerProducer() as? HasDefaultViewModelProviderFactory)?.defaultViewModelProviderFactory
            ?: thisViewModels.defaultViewModelProviderFactory
}
