/*
 * Shows one product banner image inside a parent fragment, reading the image and a full-image flag
 * from the arguments Bundle that newInstance builds. onViewCreated chooses how to present the
 * image, loads its url, and forwards taps to the parent fragment when that parent implements
 * ProductBannerListener.
 */
package com.dalvivo.ecommerce.module.product.detailv2.banner

import android.os.Bundle
import android.view.View
import android.widget.ImageView
import com.dalvivo.common.ext.getDefault
import com.dalvivo.common.ext.hide
import com.dalvivo.common.ext.loadImageCommon
import com.dalvivo.common.ext.setOnDelayClickListener
import com.dalvivo.common.ext.show
import com.dalvivo.core.ui.BaseFragment
import com.dalvivo.ecommerce.R
import com.dalvivo.ecommerce.pojo.model.CustomImage
import kotlinx.android.synthetic.main.fragment_product_banner_image_v2.*

class ProductBannerImageV2Fragment : BaseFragment() {
    // Read once, on first access; it is null when no arguments were set or the key holds nothing,
    // and then onViewCreated skips all image setup and taps do nothing.
    private val image by lazy {
        arguments?.getParcelable<CustomImage>(EXTRA_IMAGE)
    }

    // Falls back to false both when arguments are null and when the key is absent.
    private val displayFullImage by lazy {
        arguments?.getBoolean(EXTRA_DISPLAY_FULL_IMAGE) ?: false
    }

    private var productBannerListener: ProductBannerListener? = null

    override fun layoutId(): Int = R.layout.fragment_product_banner_image_v2

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        image?.apply {
            // Full-image mode only switches scaling to FIT_CENTER and leaves the variant label and
            // offsets as the layout has them.
            if (displayFullImage) {
                ivImageBanner.scaleType = ImageView.ScaleType.FIT_CENTER
            } else {
                // The variant label is handled only when neither offset is set; if either offset
                // is set, both go to initOffsetPercent through getDefault, and the label keeps its
                // layout visibility.
                if (this.xPercentOffset == null && this.yPercentOffset == null) {
                    if (this.variantName != null) {
                        tvVariantName.text = variantName
                        tvVariantName.show()
                    } else {
                        tvVariantName.hide()
                    }
                } else {
                    ivImageBanner.initOffsetPercent(
                        this.xPercentOffset.getDefault(),
                        this.yPercentOffset.getDefault()
                    )
                }
            }
            // The url is loaded in every branch, and a null url becomes an empty string.
            ivImageBanner.loadImageCommon(this.url.orEmpty())
        }
        // The as? cast leaves the listener null when there is no parent or the parent is not a
        // ProductBannerListener, so taps are ignored.
        productBannerListener = (parentFragment as? ProductBannerListener)
        ivImageBanner?.setOnDelayClickListener {
            image?.let {
                productBannerListener?.onClickItemBanner(it)
            }
        }
    }

    companion object {
        const val EXTRA_IMAGE = "extra-image"
        const val EXTRA_DISPLAY_FULL_IMAGE = "extra-display-full-image"

        fun newInstance(image: CustomImage?, displayFullImage: Boolean = false): ProductBannerImageV2Fragment {
            return ProductBannerImageV2Fragment().apply {
                this.arguments = Bundle().apply {
                    putParcelable(EXTRA_IMAGE, image)
                    putBoolean(EXTRA_DISPLAY_FULL_IMAGE, displayFullImage)
                }
            }
        }
    }
}
