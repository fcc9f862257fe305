/*
 * Lists the albums from the activity-scoped CustomizeCollectionViewModel, so it shares the list
 * loaded by the picker screen. A tap passes the album to the parent SellerPickMediaFragment; under
 * any other parent the tap does nothing.
 */
package com.dalvivo.seller.module.pick_image_library

import android.os.Bundle
import android.view.View
import androidx.fragment.app.activityViewModels
import androidx.recyclerview.widget.RecyclerView
import com.dalvivo.seller.R
import dagger.hilt.android.AndroidEntryPoint

@AndroidEntryPoint
class SelectMoreAlbumFragment : com.dalvivo.seller.module.base.BaseBiDuFragment() {
    companion object {
        fun newInstance() = SelectMoreAlbumFragment()
    }

    private val viewModel: CustomizeCollectionViewModel by activityViewModels()

    private val albumGalleryAdapter by lazy {
        AlbumGalleryAdapter {
            (parentFragment as? SellerPickMediaFragment)?.replaceAfterSelectedAlbum(it)
        }
    }

    override fun layoutId(): Int = R.layout.fragment_seller_select_more_album

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        requireView().findViewById<RecyclerView>(R.id.rvAlbumGallery).adapter = albumGalleryAdapter
        // Read once when the view is created, so a load that finishes later does not reach this
        // list until the view is created again.
        albumGalleryAdapter.setData(viewModel.listAlbumsImage)
    }
}
