/*
 * Single pager page that shows one image and reports taps to its parent fragment. The image string
 * is read lazily from the arguments set by newInstance. In onViewCreated the string is loaded into
 * the ImageView, and the parent is captured as the listener if it implements BannerListener. A tap
 * then forwards that same string.
 */
package com.dalvivo.seller.module.media

import android.os.Bundle
import android.view.View
import android.widget.ImageView
import com.dalvivo.common.ext.loadImageCommon
import com.dalvivo.common.ext.setOnDelayClickListener
import com.dalvivo.core.ui.BaseFragment
import com.dalvivo.seller.R

class FragmentProductBannerImage : BaseFragment() {
    override fun layoutId() = R.layout.fragment_product_banner_image

    /**
     * This is null when the fragment was created without the EXTRA_IMAGE argument; then nothing is
     * loaded and taps do nothing.
     */
    private val image: String? by lazy { arguments?.getString(EXTRA_IMAGE) }

    private var bannerListener: BannerListener? = null

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        image?.let {
            requireView().findViewById<ImageView>(R.id.ivImageBanner).loadImageCommon(it)
        }

        // The listener is set only when the hosting parent fragment implements BannerListener; a
        // page attached elsewhere still shows its image but ignores taps.
        bannerListener = if (parentFragment is BannerListener) {
            parentFragment as BannerListener?
        } else {
            null
        }

        requireView().findViewById<ImageView>(R.id.ivImageBanner)?.setOnDelayClickListener {
            image?.let { image ->
                bannerListener?.onClickBannerImage(image)
            }
        }
    }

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
}
