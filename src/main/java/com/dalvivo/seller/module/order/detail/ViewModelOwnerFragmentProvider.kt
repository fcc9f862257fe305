/*
 * Owner producer that always returns the same fragment it was constructed with.
 */
package com.dalvivo.seller.module.order.detail

import androidx.fragment.app.Fragment

class ViewModelOwnerFragmentProvider(
    private val fragment: Fragment
) : () -> Fragment {
    override fun invoke(): Fragment {
        return fragment
    }
}
