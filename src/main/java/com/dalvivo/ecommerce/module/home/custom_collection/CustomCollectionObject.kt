/*
 * Exposes one string resource id through a companion object, readable without an instance.
 */
package com.dalvivo.ecommerce.module.home.custom_collection

import com.dalvivo.ecommerce.R

class CustomCollectionObject {
    companion object {
        val titleStringRes = R.string.title_woman_day
    }
}
