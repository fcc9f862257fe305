package com.dalvivo.modules.feed.create.camera

import android.os.Bundle
import android.view.View
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentTransaction
import androidx.fragment.app.activityViewModels
import com.dalvivo.R
import com.dalvivo.modules.base.BaseCommunityFragment
import com.dalvivo.modules.feed.create.CreateFeedViewModel
import com.dalvivo.modules.feed.create.MediaLink
import com.dalvivo.modules.feed.create.Step1PicMediaFragment
import dagger.hilt.android.AndroidEntryPoint

/**
 * The media step of a new post: it holds the gallery (CustomizeCollectionFragment) or the album
 * list (SelectMoreAlbumFragment) and hands what they pick to the post's CreateFeedViewModel. The
 * "type" argument ("image" or "video") says which kind of media is picked.
 */
@AndroidEntryPoint
class PickMediaFragment : BaseCommunityFragment() {

    private val createFeedViewModel: CreateFeedViewModel by activityViewModels()

    override fun layoutId(): Int = R.layout.fragment_pick_media

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        if (savedInstanceState == null) replaceCollectionFragment()
    }

    fun isSelectingImage(): Boolean = arguments?.getString("type") != "video"

    fun replaceCollectionFragment() = replaceChild(CustomizeCollectionFragment())

    fun replaceSelectAlbum() = replaceChild(SelectMoreAlbumFragment.newInstance())

    fun replaceAfterSelectedAlbum(position: Int) =
        replaceChild(CustomizeCollectionFragment.newInstanceForSelectAlbum(position))

    /** Opens the photo step, where a photo is taken or edited. */
    fun replacePhotoFragment() = replaceStep1(openVideo = false)

    /** Opens the video step, which starts recording. */
    fun replaceVideoFragment() = replaceStep1(openVideo = true)

    /** The picked image paths join the post's photos, then the post goes on to its content step. */
    fun imagesResult(paths: List<String>) {
        createFeedViewModel.addPhotos(paths.map { MediaLink(it, MediaLink.MediaType.PATH) })
        createFeedViewModel.requestSubmitInputMedia()
    }

    /** The picked video paths join the post's videos, then the post goes on to its content step. */
    fun videosResult(paths: List<String>) {
        paths.forEach { createFeedViewModel.addVideo(MediaLink(it, MediaLink.MediaType.PATH)) }
        createFeedViewModel.requestSubmitInputMedia()
    }

    private fun replaceStep1(openVideo: Boolean) {
        parentFragmentManager.beginTransaction()
            .replace(android.R.id.content, Step1PicMediaFragment().apply {
                arguments = Bundle().apply {
                    putBoolean(Step1PicMediaFragment.EXTRA_OPEN_VIDEO, openVideo)
                }
            })
            .addToBackStack(null)
            .commit()
    }

    private fun replaceChild(fragment: Fragment) {
        childFragmentManager.beginTransaction()
            .replace(R.id.fragmentContainer, fragment)
            .setTransition(FragmentTransaction.TRANSIT_FRAGMENT_FADE)
            .commit()
    }
}
