/*
 * Shows one banner image whose string is stored in the fragment arguments under EXTRA_IMAGE. A tap
 * passes that string to the parent fragment when the parent implements BannerListener. The string
 * travels in arguments through newInstance, so it is still there when the fragment is recreated.
 */
package com.dalvivo.ecommerce.module.product.detail.banner

import android.os.Bundle
import android.view.View
import android.widget.ImageView

import com.dalvivo.common.ext.loadImageHighQuality
import com.dalvivo.common.ext.setOnDelayClickListener
import com.dalvivo.core.ui.BaseFragment
import com.dalvivo.ecommerce.R

class FragmentProductBannerImage : BaseFragment() {
    override fun layoutId(): Int = R.layout.fragment_product_banner_image

    /**
     * Null when there are no arguments or newInstance was given null; in that case no image loads
     * and taps do nothing.
     */
    private val image: String? by lazy {
        arguments?.getString(EXTRA_IMAGE)
    }

    private var bannerListener: BannerListener? = null

    companion object {
        const val EXTRA_IMAGE = "extra-image"

        fun newInstance(image: String?): FragmentProductBannerImage {
            return FragmentProductBannerImage().apply {
                arguments = Bundle().apply {
                    putString(EXTRA_IMAGE, image)
                }
            }
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        image?.let {
            requireView().findViewById<ImageView>(R.id.ivImageBanner).loadImageHighQuality(it)
        }
        // The as? cast yields null when there is no parent fragment or when the parent does not
        // implement BannerListener, so taps are then ignored.
        bannerListener = parentFragment as? BannerListener
        requireView().findViewById<ImageView>(R.id.ivImageBanner)?.setOnDelayClickListener {
            image?.let { image ->
                bannerListener?.onItemBannerImageClickListener(image)
            }
        }
    }
}
