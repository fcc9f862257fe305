/*
 * Forwards a tapped system category to the fragment's click handler, which receives the category
 * unchanged.
 */
package com.dalvivo.ecommerce.module.home

import com.dalvivo.ecommerce.pojo.model.SystemCategory

internal class HomeCommerceSystemCategoryClickAction(private val fragment: HomeCommerceFragment) :
    (SystemCategory) -> Unit {
    override fun invoke(category: SystemCategory) {
        fragment.onClickSystemCategoryListener(category)
    }
}
