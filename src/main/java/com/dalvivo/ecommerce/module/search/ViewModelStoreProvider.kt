/*
 * Gives the view model store of whatever owner the producer returns, calling the producer on each
 * invocation.
 */
package com.dalvivo.ecommerce.module.search

import androidx.lifecycle.ViewModelStore
import androidx.lifecycle.ViewModelStoreOwner

internal class ViewModelStoreProvider(
    private val ownerProducer: Function0<ViewModelStoreOwner>
) : Function0<ViewModelStore> {
    override fun invoke(): ViewModelStore = ownerProducer().viewModelStore
}
