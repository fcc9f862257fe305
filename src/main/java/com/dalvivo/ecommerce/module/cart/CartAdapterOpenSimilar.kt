/*
 * Opens the similar-products screen for a cart item. It does this by starting an activity that
 * hosts the similar-products fragment, with the product id in its bundle.
 */
package com.dalvivo.ecommerce.module.cart

import android.os.Bundle
import com.dalvivo.ecommerce.module.base.IntentActivity
import com.dalvivo.ecommerce.module.cart.model.ItemCartModel
import com.dalvivo.ecommerce.module.product.similar.ProductSimilarFragment

internal class CartAdapterOpenSimilar(private val owner: ManagerCartFragment) :
    Function1<ItemCartModel?, Unit> {

    override fun invoke(model: ItemCartModel?) {

        owner.startActivity(
            IntentActivity.getIntent(owner.requireContext(),
                ProductSimilarFragment::class.java,
                Bundle().apply {
                    // If the item, its cart entry or its product is null, the id extra is put as
                    // null rather than left out.
                    putString(
                        "extra-product-id",
                        model?.itemCart?.product?.id
                    )
                })
        )

    }
}
