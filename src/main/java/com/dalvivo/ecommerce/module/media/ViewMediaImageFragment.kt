/*
 * Displays one zoomable image whose source string arrives through the argument bundle set by
 * newInstance. onViewCreated sets zoom limits on the SubsamplingScaleImageView. It then calls
 * loadBitmap and hands the loaded bitmap to that view in the callback.
 */
package com.dalvivo.ecommerce.module.media

import android.os.Bundle
import android.view.View
import com.davemorrissey.labs.subscaleview.ImageSource
import com.davemorrissey.labs.subscaleview.SubsamplingScaleImageView
import com.dalvivo.common.ext.loadBitmap
import com.dalvivo.common.ext.setOnDelayClickListener
import com.dalvivo.core.ui.BaseFragment
import com.dalvivo.ecommerce.R

class ViewMediaImageFragment : BaseFragment() {
    override fun layoutId(): Int {
        return R.layout.fragment_view_media_image
    }

    private val image: String? by lazy {
        arguments?.getString(EXTRA_IMAGE)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        image?.let {
            // The maximum pinch scale and the double-tap scale are both 5, so a double tap zooms
            // straight to the largest allowed size.
            requireView().findViewById<SubsamplingScaleImageView>(R.id.ivImage).maxScale = 5f
            requireView().findViewById<SubsamplingScaleImageView>(R.id.ivImage).setDoubleTapZoomScale(5f)

            // ImageSource.cachedBitmap marks the bitmap as shared, so the view does not recycle it
            // when it is done with it.
            loadBitmap(
                requireContext(),
                it,
                onLoadBitMap = {
                    requireView().findViewById<SubsamplingScaleImageView>(R.id.ivImage).setImage(ImageSource.cachedBitmap(it))
                }
            )
        }

        requireView().findViewById<SubsamplingScaleImageView?>(R.id.ivImage)
            ?.setOnDelayClickListener {

            }
    }

    companion object {
        const val EXTRA_IMAGE = "extra-image"

        /**
         * The string is stored in the arguments rather than a field, so a fragment the system
         * recreates still finds it under EXTRA_IMAGE.
         */
        fun newInstance(image: String): ViewMediaImageFragment {
            val fragment = ViewMediaImageFragment()
            fragment.arguments = Bundle().apply {
                this.putString(EXTRA_IMAGE, image)
            }
            return fragment
        }
    }
}
