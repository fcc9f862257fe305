/*
 * Supplies a ViewModel factory. The owner from ownerProducer provides its default factory if it
 * implements HasDefaultViewModelProviderFactory. Otherwise the given fragment's default factory is
 * used.
 */
package com.dalvivo.ecommerce.module.checkout

import androidx.fragment.app.Fragment
import androidx.lifecycle.HasDefaultViewModelProviderFactory
import androidx.lifecycle.ViewModelProvider

class ViewModelFactoryProducer(
        private val ownerProducer: () -> Any,
        private val thisViewModels: Fragment
) : () -> ViewModelProvider.Factory {
    override fun invoke(): ViewModelProvider.Factory {
        val owner = ownerProducer()
        return (owner as? HasDefaultViewModelProviderFactory)?.defaultViewModelProviderFactory
                ?: thisViewModels.defaultViewModelProviderFactory
    }
}
