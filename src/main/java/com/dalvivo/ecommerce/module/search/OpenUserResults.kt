/*
 * Opens the full user search results screen for the fragment's current keyword, passing the
 * keyword and the shop-type flag in the bundle.
 */
package com.dalvivo.ecommerce.module.search

import android.os.Bundle
import com.dalvivo.ecommerce.module.base.IntentActivity

internal class OpenUserResults(private val fragment: SearchProductV2Fragment) : Function1<Boolean, Unit> {
    override fun invoke(isShopType: Boolean) {
        val shopType: (Boolean) -> Unit = { isShop ->
            fragment.keyword?.let {
                fragment.startActivity(
                    IntentActivity.getIntent(
                        fragment.requireContext(), AllUserResultFragment::class.java, Bundle().apply {
                            putString("search-keyword", it)
                            putBoolean("is-shop-type", isShop)
                        }
                    )
                )
            }
        }

        return shopType(isShopType)
    }
}
