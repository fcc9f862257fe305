/*
 * Always returns the same fragment it was built with.
 */
package com.dalvivo.ecommerce.module.search

import androidx.fragment.app.Fragment

internal class ViewModelFragmentProvider(
    private val thisViewModels: Fragment
) : Function0<Fragment> {
    override fun invoke(): Fragment = thisViewModels
}
