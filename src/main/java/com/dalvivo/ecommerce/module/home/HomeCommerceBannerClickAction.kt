/*
 * Opens the banner detail screen for a clicked banner, hosting BannerDetailFragment through
 * IntentActivity with the fragment's context.
 */
package com.dalvivo.ecommerce.module.home

import com.dalvivo.ecommerce.module.base.IntentActivity
import com.dalvivo.ecommerce.module.home.bannerdetail.BannerDetailFragment
import com.dalvivo.ecommerce.pojo.model.BannerSystem

internal class HomeCommerceBannerClickAction(private val fragment: HomeCommerceFragment) :
    (BannerSystem) -> Unit {
    override fun invoke(item: BannerSystem) {
        // The banner id is passed under the "banner-id" key, so any reader of this intent must use
        // that same key.
        fragment.startActivity(
            IntentActivity.getIntent(
                fragment.requireContext(),
                BannerDetailFragment::class.java
            ).putExtra("banner-id", item.id)
        )
    }
}
