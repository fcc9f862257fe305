/*
 * Supplies the given fragment itself as the owner for view-model lookups.
 */
package com.dalvivo.seller.module.product.create

import androidx.fragment.app.Fragment

class ViewModelOwnerFragmentProducer(
    private val thisViewModels: Fragment
) : () -> Fragment {
    override fun invoke(): Fragment = thisViewModels
}
