/*
 * Opens the product detail screen by placing ProductDetailV3Fragment in the container, fed either
 * by a whole Product parcelable or by a bare product id. Launches come from the companion helpers
 * or from the deep link pattern. When both are present, the Product takes priority and the id is
 * not read. When neither is present, the activity shows a toast and closes.
 */
package com.dalvivo.ecommerce.module.product.detail

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.widget.FrameLayout

import com.airbnb.deeplinkdispatch.DeepLink
import com.dalvivo.common.ext.getParcelableExtra
import com.dalvivo.common.ext.setStatusBarColor
import com.dalvivo.common.ext.setStatusBarIconColor
import com.dalvivo.common.ext.smoothReplaceFragment
import com.dalvivo.ecommerce.R
import com.dalvivo.ecommerce.module.product.detailv3.ProductDetailV3Fragment
import com.dalvivo.ecommerce.pojo.model.Product
import com.dalvivo.shared.PaymentManager
import com.dalvivo.trackings.impl.BlookTrackingInfo

import dagger.hilt.android.AndroidEntryPoint

import javax.inject.Inject

/**
 * DeepLinkDispatch matches this URI pattern, places the {productId} segment in the extras under
 * "productId" and sets the boolean "is_deep_link_flag" extra, which onCreate reads.
 */
@AndroidEntryPoint
@DeepLink("bidu-app://product/{productId}")
class ProductDetailActivity : com.dalvivo.ecommerce.module.base.BaseActivity() {
    @Inject
    lateinit var paymentManager: PaymentManager

    override fun layoutId() = R.layout.activity_product_detail

    /**
     * Set only on the fallback path, when no Product arrived in the extras.
     */
    private var productId: String? = null
    private var product: Product? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setStatusBarIconColor(isBlack = true)
        setStatusBarColor(R.color.colorTransparent)

        // Null when the intent has no extras or carries no Product under EXTRA_PRODUCT.
        product = intent.extras?.getParcelableExtra(EXTRA_PRODUCT, Product::class.java)
        val openFromBlook: BlookTrackingInfo? =
            intent.extras?.getParcelableExtra("EXTRA_OPEN_FROM_BLOOK", BlookTrackingInfo::class.java)

        // The tracking info is passed on even when it is null, so the fragment gets both keys on
        // this path.
        if (product != null) {
            smoothReplaceFragment(
                findViewById<FrameLayout>(R.id.container).id,
                ProductDetailV3Fragment::class.java,
                Bundle().apply {
                    putParcelable(EXTRA_PRODUCT, product)
                    putParcelable("EXTRA_OPEN_FROM_BLOOK", openFromBlook)
                }
            )
        } else {
            // A deep-link launch keeps the id under "productId", while a launch from startActivity
            // keeps it under EXTRA_PRODUCT_ID, so the key depends on the flag.
            productId = if (intent.getBooleanExtra(
                    "is_deep_link_flag",
                    false
                )
            ) {
                intent.extras?.getString("productId")
            } else {
                intent.getStringExtra(EXTRA_PRODUCT_ID)
            }

            // On this path the fragment receives only the id and no tracking info.
            if (productId != null) {
                smoothReplaceFragment(
                    findViewById<FrameLayout>(R.id.container).id,
                    ProductDetailV3Fragment::class.java,
                    Bundle().apply {
                        putString(EXTRA_PRODUCT_ID, productId)
                    }
                )
            } else {
                // Finishing right after the toast means the user never sees an empty container.
                showToast(getString(R.string.product_not_found_please_again))
                finish()
            }
        }
    }

    companion object {
        const val EXTRA_PRODUCT = "extra-product"
        const val EXTRA_PRODUCT_ID = "extra-product-id"

        /**
         * A null context makes this do nothing. A null productId still starts the activity, which
         * then shows the not-found toast and closes.
         */
        fun startActivity(context: Context?, productId: String?) {
            if (context != null) {
                val intent = Intent(context, ProductDetailActivity::class.java).apply {
                    putExtra(EXTRA_PRODUCT_ID, productId)
                }
                context.startActivity(intent)
            }
        }

        fun startActivity(context: Context?, product: Product) {
            if (context != null) {
                val intent = Intent(context, ProductDetailActivity::class.java).apply {
                    putExtra(EXTRA_PRODUCT, product)
                }
                context.startActivity(intent)
            }
        }

        /**
         * Same as the Product overload, plus the tracking info under the literal key that onCreate
         * reads, so both sides must use the same string.
         */
        fun startActivityFromBlook(
            context: Context?,
            product: Product,
            blookTrackingInfo: BlookTrackingInfo
        ) {
            if (context != null) {
                val intent = Intent(context, ProductDetailActivity::class.java).apply {
                    putExtra(EXTRA_PRODUCT, product)
                    putExtra("EXTRA_OPEN_FROM_BLOOK", blookTrackingInfo)
                }
                context.startActivity(intent)
            }
        }
    }
}
