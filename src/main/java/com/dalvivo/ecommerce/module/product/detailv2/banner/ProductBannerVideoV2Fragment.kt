/*
 * Plays one product banner video from the CustomImage passed to newInstance, using an ExoPlayer
 * shown in pvVideoBanner. onViewCreated builds a player only when the image has a url.
 * initializePlayer creates a fresh paused player, gets a source from buildMediaSource, prepares
 * it, and rewinds to the start when playback ends. Taps send the CustomImage to a parent
 * implementing ProductBannerListener. The player is paused in onPause and released in both
 * onDestroyView and onDestroy, and the field is set to null each time so a later release is
 * skipped.
 */
package com.dalvivo.ecommerce.module.product.detailv2.banner

import android.net.Uri
import android.os.Bundle
import android.view.View
import androidx.core.content.ContextCompat
import com.google.android.exoplayer2.ExoPlaybackException
import com.google.android.exoplayer2.ExoPlayerFactory
import com.google.android.exoplayer2.Player
import com.google.android.exoplayer2.SimpleExoPlayer
import com.google.android.exoplayer2.source.MediaSource
import com.google.android.exoplayer2.source.ProgressiveMediaSource
import com.google.android.exoplayer2.source.hls.HlsMediaSource
import com.google.android.exoplayer2.upstream.DataSource
import com.google.android.exoplayer2.upstream.DefaultDataSourceFactory
import com.google.android.exoplayer2.upstream.DefaultHttpDataSourceFactory
import com.google.android.exoplayer2.util.Util
import com.dalvivo.common.ext.setOnDelayClickListener
import com.dalvivo.core.ui.BaseFragment
import com.dalvivo.ecommerce.R
import com.dalvivo.ecommerce.pojo.model.CustomImage
import kotlinx.android.synthetic.main.fragment_product_banner_video_v2.*
import timber.log.Timber

class ProductBannerVideoV2Fragment : BaseFragment() {
    private val video by lazy {
        arguments?.getParcelable<CustomImage>(EXTRA_VIDEO)
    }
    /**
     * Assigned only in the HTTP progressive branch of buildMediaSource; the other branches use
     * local factories.
     */
    private lateinit var mediaDataSourceFactory: DataSource.Factory
    /**
     * Null before initializePlayer runs and after either destroy callback, so every use goes
     * through a null-safe call.
     */
    private var simpleExoPlayer: SimpleExoPlayer? = null
    private var productBannerListener: ProductBannerListener? = null

    override fun layoutId(): Int = R.layout.fragment_product_banner_video_v2

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // A null video or a null url leaves the view without a player, but the click listener is
        // still set.
        video?.let {
            it.url?.let { urlVideo ->
                initializePlayer(urlVideo)
            }
        }
        productBannerListener = (parentFragment as? ProductBannerListener)
        pvVideoBanner.setOnDelayClickListener {
            video?.let {
                productBannerListener?.onClickItemBanner(it)
            }
        }
    }

    private fun initializePlayer(videoURL: String) {
        // On a repeat call, the existing player is released first so its resources are freed
        // before a new instance replaces it.
        if (simpleExoPlayer == null){
            simpleExoPlayer = ExoPlayerFactory.newSimpleInstance(requireContext())
        } else {
            simpleExoPlayer?.release()
            simpleExoPlayer = null
            simpleExoPlayer = ExoPlayerFactory.newSimpleInstance(requireContext())
        }
        // Starts paused at position 0, so the video does not play until the user starts it.
        simpleExoPlayer?.playWhenReady = false
        simpleExoPlayer?.seekTo(0)
        // This is the MediaSource representing the media to be played.
        val videoSource = buildMediaSource(Uri.parse(videoURL))

        // Prepare the player with the source.
        simpleExoPlayer?.prepare(videoSource, false, false)
        // The shutter stays black until the first frame is rendered.
        pvVideoBanner.setShutterBackgroundColor(ContextCompat.getColor(requireContext(), R.color.staticColorBlack))
        pvVideoBanner.player = simpleExoPlayer
        // The listener is attached to each new player; a released player goes away together with
        // its listener.
        simpleExoPlayer?.addListener(object : Player.EventListener {
            override fun onPlayerError(error: ExoPlaybackException) {
                super.onPlayerError(error)
                // Errors are only logged: there is no retry, and the view keeps the failed player.
                Timber.e("/// SimpleExoPlayer Error... ${error?.message} ")
            }

            override fun onLoadingChanged(isLoading: Boolean) {
                super.onLoadingChanged(isLoading)
                Timber.d("/// SimpleExoPlayer Loading... $isLoading ")
            }

            override fun onPlayerStateChanged(
                playWhenReady: Boolean,
                playbackState: Int
            ) {
                super.onPlayerStateChanged(playWhenReady, playbackState)
                // On STATE_ENDED the player rewinds to 0 and pauses, so the banner shows the first
                // frame ready to replay instead of looping.
                if (playbackState == Player.STATE_ENDED) {
                    simpleExoPlayer?.seekTo(0)
                    simpleExoPlayer?.playWhenReady = false
                }
            }
        })
    }

    /**
     * Examples: scheme https with a last segment of clip.mp4 goes to the first branch; any scheme
     * with a last segment of index.m3u8 is played as HLS with the user agent "exoplayer"; a file
     * scheme with clip.mp4 goes to the last branch.
     */
    private fun buildMediaSource(uri: Uri): MediaSource {
        // A path whose last segment contains "m3u8" is played as HLS; any other path with a scheme
        // containing "http", including "https", is played progressively over HTTP.
        return if ((uri.scheme?.contains("http") == true || uri.scheme?.contains("https") == true) &&
            uri.lastPathSegment?.contains("m3u8") != true) {
            // Stored in the field instead of a local variable; this branch is the only place that
            // writes it.
            mediaDataSourceFactory = DefaultDataSourceFactory(
                requireContext(), DefaultHttpDataSourceFactory(
                    Util.getUserAgent(requireContext(), Util.getUserAgent(requireContext(), getString(R.string.app_name)))
                )
            )
            ProgressiveMediaSource.Factory(mediaDataSourceFactory)
                .createMediaSource(uri)
        } else {
            // Reached for any scheme, including non-HTTP ones, whenever the last segment contains
            // m3u8.
            if (uri.lastPathSegment?.contains("m3u8") == true) {
                val httpDataSourceFactory: DefaultHttpDataSourceFactory =
                    DefaultHttpDataSourceFactory("exoplayer")
                HlsMediaSource.Factory(httpDataSourceFactory)
                    .createMediaSource(uri)
            } else {
                // Non-HTTP URIs without m3u8, such as local files or content URIs, go through
                // DefaultDataSourceFactory, which picks the data source by scheme and uses the
                // app-name user agent for HTTP.
                val dataSourceFactory = DefaultDataSourceFactory(
                    requireContext(), Util.getUserAgent(
                        requireContext(),
                        getString(R.string.app_name)
                    )
                )
                ProgressiveMediaSource.Factory(dataSourceFactory)
                    .createMediaSource(uri)
            }
        }
    }

    /**
     * Playback is not resumed here, so after onPause the video stays paused until the user starts
     * it again.
     */
    override fun onResume() {
        super.onResume()
    }

    override fun onPause() {
        super.onPause()
        // The player is paused but kept on pause, so its position holds until onDestroyView.
        simpleExoPlayer?.playWhenReady = false
    }

    override fun onDestroyView() {
        // Released here because the player is bound to pvVideoBanner, which goes away with the
        // view; if the view is recreated, onViewCreated builds a new player.
        simpleExoPlayer?.release()
        simpleExoPlayer = null
        super.onDestroyView()
    }

    /**
     * onDestroyView normally runs first and sets the field to null, so this release usually finds
     * nothing to do.
     */
    override fun onDestroy() {
        super.onDestroy()
        // Any player still held is released when the fragment itself is destroyed.
        simpleExoPlayer?.release()
        simpleExoPlayer = null
    }

    companion object {
        const val EXTRA_VIDEO = "extra-video"

        /**
         * The CustomImage may be null, in which case the fragment shows no video.
         */
        fun newInstance(image: CustomImage?): ProductBannerVideoV2Fragment {
            return ProductBannerVideoV2Fragment().apply {
                this.arguments = Bundle().apply {
                    putParcelable(EXTRA_VIDEO, image)
                }
            }
        }
    }
}
