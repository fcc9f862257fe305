/*
 * Runs a media-picking screen that swaps one child fragment in a single container between a photo
 * grid and an album list, and on Continue submits the selection through a view model shared with
 * the host activity. The mode field records which child is shown. The album icon toggles mode and
 * the child together, and replaceAfterSelectedAlbum returns to the photo grid for a chosen album
 * position. The return type is read from the arguments and picks which submit call runs.
 */
package com.dalvivo.seller.module.pick_image_library

import android.os.Bundle
import android.view.View
import android.widget.TextView

import androidx.appcompat.widget.AppCompatImageView
import androidx.fragment.app.FragmentContainerView
import androidx.fragment.app.FragmentTransaction
import androidx.fragment.app.activityViewModels

import com.dalvivo.common.ext.setOnDelayClickListener
import com.dalvivo.common.ext.setStatusBarColor
import com.dalvivo.seller.R
import com.dalvivo.seller.module.base.BaseFragment
import com.dalvivo.utils.setStatusBarIconColor

import dagger.hilt.android.AndroidEntryPoint

@AndroidEntryPoint
class SellerPickMediaFragment : BaseFragment() {

    companion object {
        const val EXTRA_RETURN_TYPE = "extra-return-type"
    }

    override fun layoutId(): Int = R.layout.fragment_seller_pick_media

    /**
     * Scoped to the host activity, so any fragment of the same activity that requests this type
     * through activityViewModels gets this same instance.
     */
    private val viewModel: CustomizeCollectionViewModel by activityViewModels()

    // Unknown or missing argument falls back to SIZE_CHART
    private val returnType: ReturnType by lazy {
        // Matches on typeName, so an argument of "EDIT_SIZE_CHART" gives EDIT_SIZE_CHART. Being
        // lazy, the arguments are read on the first Continue click, not at construction.
        ReturnType.values().find {
            it.typeName == arguments?.getString(EXTRA_RETURN_TYPE)
        } ?: ReturnType.SIZE_CHART
    }

    /**
     * Starts as PHOTO because onViewCreated shows the collection fragment first; the Continue
     * handler relies on this value matching the child actually shown.
     */
    private var mode = Mode.PHOTO

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        setStatusBarIconColor(true)
        activity?.setStatusBarColor(R.color.colorBlack)

        setUpEventListener()
        replaceCollectionFragment()
    }

    private fun setUpEventListener() {
        requireView().findViewById<AppCompatImageView>(R.id.ivBack).setOnDelayClickListener {
            activity?.onBackPressedDispatcher?.onBackPressed()
        }
        requireView().findViewById<AppCompatImageView>(R.id.ivGetAlbum).setOnDelayClickListener {
            onChangeMode()
        }
        requireView().findViewById<TextView>(R.id.tvContinue).setOnDelayClickListener {
            // While the album list is shown, Continue does nothing, so a submit can only happen
            // from the photo grid.
            if (mode == Mode.ALBUMS) {
                return@setOnDelayClickListener
            }
            val types = returnType
            when (types) {
                ReturnType.SIZE_CHART -> {
                    viewModel.onSubmitImage()
                }
                ReturnType.EDIT_SIZE_CHART -> {
                    viewModel.onSubmitEditImage()
                }
                else -> {

                }
            }
        }
    }

    /**
     * Changes the child fragment and mode in one step. From PHOTO it shows the album list and sets
     * ALBUMS; from ALBUMS it shows a fresh collection fragment and sets PHOTO.
     */
    private fun onChangeMode() {
        if (mode == Mode.PHOTO) {
            replaceSelectAlbum()
            mode = Mode.ALBUMS
        } else {
            replaceCollectionFragment()
            mode = Mode.PHOTO
        }
    }

    private fun replaceCollectionFragment() {
        childFragmentManager.beginTransaction()
            .replace(
                requireView().findViewById<FragmentContainerView>(R.id.fragmentContainer).id,
                CustomizeCollectionFragment()
            )
            .setTransition(FragmentTransaction.TRANSIT_FRAGMENT_FADE)
            .commit()
    }

    private fun replaceSelectAlbum() {
        childFragmentManager.beginTransaction()
            .replace(
                requireView().findViewById<FragmentContainerView>(R.id.fragmentContainer).id,
                SelectMoreAlbumFragment()
            )
            .setTransition(FragmentTransaction.TRANSIT_FRAGMENT_FADE)
            .commit()
    }

    /**
     * Sets mode to PHOTO directly rather than through onChangeMode, then shows a collection
     * fragment built for the given album position. It needs the view, since the container id comes
     * from findViewById.
     */
    fun replaceAfterSelectedAlbum(position: Int) {
        mode = Mode.PHOTO
        childFragmentManager.beginTransaction()
            .replace(
                requireView().findViewById<FragmentContainerView>(R.id.fragmentContainer).id,
                CustomizeCollectionFragment.newInstanceForSelectAlbum(position)
            )
            .setTransition(FragmentTransaction.TRANSIT_FRAGMENT_FADE)
            .commit()
    }

    enum class Mode {
        PHOTO, ALBUMS
    }

    /**
     * typeName is the string compared with the EXTRA_RETURN_TYPE argument.
     */
    enum class ReturnType(val typeName: String) {
        SIZE_CHART("SIZE_CHART"),
        EDIT_SIZE_CHART("EDIT_SIZE_CHART")
    }

}
