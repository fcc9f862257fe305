/*
 * Chooses the ViewModelProvider.Factory for a view-model lookup. It prefers the default factory of
 * the owner returned by ownerProducer. It falls back to the default factory of thisViewModels when
 * that owner does not implement HasDefaultViewModelProviderFactory.
 */
package com.dalvivo.seller.module.product.create

import androidx.fragment.app.Fragment
import androidx.lifecycle.HasDefaultViewModelProviderFactory
import androidx.lifecycle.ViewModelProvider

import kotlin.jvm.functions.Function0

class ViewModelFactoryProducer(
    private val ownerProducer: () -> Any,
    private val thisViewModels: Fragment
) : Function0<ViewModelProvider.Factory> {
    override fun invoke(): ViewModelProvider.Factory {
        val owner = ownerProducer()
        val defaultOwnerFactory: ViewModelProvider.Factory? =
            (owner as? HasDefaultViewModelProviderFactory)?.defaultViewModelProviderFactory

        if (defaultOwnerFactory != null) {
            return defaultOwnerFactory
        }
        return thisViewModels.defaultViewModelProviderFactory
    }
}
