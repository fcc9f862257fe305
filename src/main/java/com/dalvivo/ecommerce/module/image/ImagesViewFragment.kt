/*
 * Full-screen image viewer that reads image URLs and a start position from its arguments. It shows
 * them in a slider with auto-cycling off, and the back button finishes the hosting activity. The
 * arguments are read lazily, so they are first read in onViewCreated.
 */
package com.dalvivo.ecommerce.module.image

import android.os.Bundle
import android.view.View
import android.widget.ImageView
import com.smarteist.autoimageslider.IndicatorView.animation.type.IndicatorAnimationType
import com.smarteist.autoimageslider.SliderView
import com.dalvivo.common.ext.getDefault
import com.dalvivo.common.ext.setOnDelayClickListener
import com.dalvivo.common.ext.setStatusBarColor
import com.dalvivo.common.ext.setStatusBarIconColor
import com.dalvivo.ecommerce.R
import com.dalvivo.ecommerce.module.base.BaseEcommerceFragment

class ImagesViewFragment : BaseEcommerceFragment() {
    /**
     * A missing IMAGES argument gives an empty slider instead of a crash.
     */
    private val images by lazy {
        arguments?.getStringArrayList(IMAGES)?:emptyList()
    }

    private val pos by lazy {
        arguments?.getInt(POS).getDefault()
    }

    private val imageAdapter by lazy {
        ImagesAdapter()
    }

    override fun layoutId(): Int {
        return R.layout.fragment_images_view
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        setStatusBarIconColor(true)
        activity?.setStatusBarColor(R.color.staticColorBlack)
        requireView().findViewById<ImageView>(R.id.ivBack).setOnDelayClickListener {
            activity?.finish()
        }
        requireView().findViewById<SliderView>(R.id.imageSlider).setIndicatorAnimation(IndicatorAnimationType.WORM)
        requireView().findViewById<SliderView>(R.id.imageSlider).setSliderAdapter(imageAdapter)
        imageAdapter.updateAdapter(images)
        requireView().findViewById<SliderView>(R.id.imageSlider).setAutoCycle(false)
        // The start position is applied only after the adapter holds the images.
        requireView().findViewById<SliderView>(R.id.imageSlider).currentPagePosition = pos
    }

    override fun onDestroyView() {
        // runCatching swallows any failure here, for example a slider that can't be found, so
        // super.onDestroyView still runs.
        runCatching {
            requireView().findViewById<SliderView>(R.id.imageSlider).stopAutoCycle()
            requireView().findViewById<SliderView>(R.id.imageSlider).setAutoCycle(false)
        }
        super.onDestroyView()
    }


    /**
     * Bundle keys: IMAGES holds a string ArrayList and POS holds an int.
     */
    companion object{
        const val IMAGES = "images"
        const val POS = "pos"
    }
}
