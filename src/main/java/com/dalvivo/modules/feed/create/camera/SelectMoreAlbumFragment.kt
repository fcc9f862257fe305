/*
 * Shows a list of media albums and hands the chosen one back to the enclosing PickMediaFragment.
 * The album lists come from a view model shared across the activity, and the parent picker decides
 * whether image or video albums appear. The parent also handles album taps and the back button.
 */
package com.dalvivo.modules.feed.create.camera

import android.os.Bundle
import android.view.View
import androidx.appcompat.widget.AppCompatImageView
import androidx.fragment.app.activityViewModels
import androidx.recyclerview.widget.RecyclerView
import com.dalvivo.R
import com.dalvivo.modules.shared.utils.setOnDelayClickListener
import com.dalvivo.modules.base.BaseCommunityFragment
import dagger.hilt.android.AndroidEntryPoint

@AndroidEntryPoint
class SelectMoreAlbumFragment : BaseCommunityFragment() {
    /**
     * Built lazily on first use in onViewCreated. Each tap sends the album's position to the
     * parent picker, and the tap is ignored if the parent is some other fragment.
     */
    private val albumGalleryAdapter by lazy {
        AlbumGalleryAdapter { position ->
            var pickMediaFragment: PickMediaFragment? = parentFragment as? PickMediaFragment
            pickMediaFragment?.replaceAfterSelectedAlbum(position)
        }
    }
    private val viewModel by activityViewModels<CustomizeCollectionViewModel>()
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        requireView().findViewById<RecyclerView>(R.id.rvAlbumGallery).adapter = albumGalleryAdapter
        // Show image albums only when the parent picker is in image mode; otherwise video albums
        var pickMediaFragment: PickMediaFragment? = parentFragment as? PickMediaFragment
        // When the parent is not a PickMediaFragment the comparison is false, so video albums are
        // shown.
        if (pickMediaFragment?.isSelectingImage() == true) {
            albumGalleryAdapter.setData(viewModel.listAlbumsImage)
        } else {
            albumGalleryAdapter.setData(viewModel.listAlbumsVideo)
        }

        // The let skips the back handler when the layout has no ivBack view.
        requireView().findViewById<AppCompatImageView>(R.id.ivBack)?.let { ivBack ->
            ivBack.setOnDelayClickListener {
                (parentFragment as? PickMediaFragment)?.replaceCollectionFragment()
            }
        }

    }

    /**
     * This layout must contain rvAlbumGallery, which onViewCreated looks up without a null check.
     */
    override fun layoutId() = R.layout.fragment_seller_select_more_album

    companion object {
        fun newInstance() =
            SelectMoreAlbumFragment()
    }
}
