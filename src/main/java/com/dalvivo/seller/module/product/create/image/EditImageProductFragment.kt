/*
 * Shows one product image from the fragment arguments in a draggable image view and lets the user
 * keep or discard its position. Each move the view reports overwrites the two offset fields. Save
 * builds a new CustomImage from the original url and those fields and returns it as the activity
 * result with RESULT_OK. Cancel returns RESULT_CANCELED. Both then close the activity.
 */
package com.dalvivo.seller.module.product.create.image

import android.app.Activity.RESULT_CANCELED
import android.app.Activity.RESULT_OK
import android.content.Intent
import android.os.Bundle
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import com.dalvivo.authentication.prefs.UserPref
import com.dalvivo.common.ext.default
import com.dalvivo.common.ext.loadImageProduct
import com.dalvivo.common.ext.setOnDelayClickListener
import com.dalvivo.common.ext.setStatusBarColor
import com.dalvivo.common.ext.setStatusBarIconColor
import com.dalvivo.common.widgets.MotionImageView
import com.dalvivo.seller.R
import com.dalvivo.seller.module.base.BaseBiDuFragment
import com.dalvivo.seller.pojo.model.CustomImage
import javax.inject.Inject
import timber.log.Timber

class EditImageProductFragment : BaseBiDuFragment() {

    @Inject
    lateinit var userPref: UserPref

    /**
     * Read from the arguments on first use and then cached. Null when the arguments or the extra
     * are missing.
     */
    private val image: CustomImage? by lazy {
        arguments?.getParcelable(EXTRA_IMAGE)
    }

    companion object {
        const val EXTRA_IMAGE_RESULT = "extra-image-result"
        const val EXTRA_IMAGE = "extra-image"
    }

    /**
     * Stay 0f until the image view reports a move. Save writes these fields, not the offsets of
     * the incoming image.
     */
    private var xPercentOffset = 0f
    private var yPercentOffset = 0f

    override fun layoutId() = R.layout.fragment_edit_image_product

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        setStatusBarIconColor(false)
        activity?.setStatusBarColor(R.color.backgroundColorWhite)
        initEventListener()
        registerViewModelObs()
        // Without an image there is nothing to edit, so the screen closes
        image?.let {
            // Stored offsets are applied only when at least one is set. A missing one goes through
            // .default. The listener is registered before this call.
            if (it.xPercentOffset != null || it.yPercentOffset != null)
                requireView().findViewById<MotionImageView>(R.id.ivProduct)
                    .initOffsetPercent(
                        it.xPercentOffset.default,
                        it.yPercentOffset.default
                    )
            // A null url is passed on as an empty string.
            requireView().findViewById<ImageView>(R.id.ivProduct).loadImageProduct(it.url ?: "")
        } ?: activity?.finish()
    }

    private fun initEventListener() {
        requireView().findViewById<MotionImageView>(R.id.ivProduct)
            .setOnChangeOffsetImageListener { x, y ->
                xPercentOffset = x
                yPercentOffset = y
                Timber.d("/// x=$x")
                Timber.d("/// y=$y")
            }
        // An empty Intent goes back, so the caller gets no image extra on cancel.
        requireView().findViewById<TextView>(R.id.tvCancel).setOnDelayClickListener {
            activity?.setResult(RESULT_CANCELED, Intent())
            activity?.finish()
        }
        requireView().findViewById<TextView>(R.id.tvSave).setOnDelayClickListener {
            activity?.let {
                val intent = Intent().apply {
                    putExtra(
                        EXTRA_IMAGE_RESULT,
                        CustomImage(
                            url = image?.url ?: "",
                            xPercentOffset = xPercentOffset,
                            yPercentOffset = yPercentOffset
                        )
                    )
                }
                // The result is set only while the fragment is attached, but finish is still
                // attempted after it.
                it.setResult(RESULT_OK, intent)
            }
            activity?.finish()
        }
    }

    private fun registerViewModelObs() {
    }

}
