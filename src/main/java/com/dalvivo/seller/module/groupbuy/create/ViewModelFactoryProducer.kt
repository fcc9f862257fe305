/*
 * Chooses the ViewModel factory for an owner: the owner's default factory when the owner provides
 * one, otherwise the given fragment's default factory.
 */
package com.dalvivo.seller.module.groupbuy.create

import androidx.fragment.app.Fragment
import androidx.lifecycle.HasDefaultViewModelProviderFactory
import androidx.lifecycle.ViewModelProvider

class ViewModelFactoryProducer(private val ownerProducer: () -> Any,
                               private val thisViewModels: Fragment
) : () -> ViewModelProvider.Factory {

    override operator fun invoke(): ViewModelProvider.Factory {
        val owner = ownerProducer()
        val factoryPromise = if (owner is HasDefaultViewModelProviderFactory)
            owner.defaultViewModelProviderFactory else thisViewModels.defaultViewModelProviderFactory

        // A null factory from the owner also falls back to the fragment's default.
        return factoryPromise ?: thisViewModels.defaultViewModelProviderFactory
    }
}
