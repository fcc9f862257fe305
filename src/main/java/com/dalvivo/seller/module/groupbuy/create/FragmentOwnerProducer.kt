/*
 * Returns the fragment given at construction each time it is invoked.
 */
package com.dalvivo.seller.module.groupbuy.create

import androidx.fragment.app.Fragment

class FragmentOwnerProducer(private val fragment: Fragment) : () -> Fragment {

    override operator fun invoke(): Fragment {
        return fragment
    }
}
