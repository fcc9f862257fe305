/*
 * Opens a product's group buy compare-price link through an Android view intent.
 */
package com.dalvivo.ecommerce.module.search

import android.content.Intent
import android.net.Uri
import com.dalvivo.ecommerce.pojo.model.Product
import timber.log.Timber

internal class ProductOpenCompareLink(private val fragment: SearchProductV2Fragment) : Function1<Product, Unit> {
    override fun invoke(product: Product) {
        val actionOpenLink: Product.() -> Unit = {
            this.groupBuy?.comparePrice?.url?.let { url ->
                runCatching {
                    fragment.startActivity(Intent(Intent.ACTION_VIEW, Uri.parse(url)))
                }.onFailure { Timber.e("/// actionView: $url error=$it") }
            }
        }

        return actionOpenLink(product)
    }
}
