/*
 * Plays one product video inside a banner player view, using a URL passed through the fragment
 * arguments. newInstance stores the URL, and onViewCreated reads it back and builds an ExoPlayer
 * through initializePlayer. It also forwards taps on the player view to the parent fragment when
 * that parent is a BannerListener. buildMediaSource chooses HLS or progressive loading from the
 * URI's scheme and last path segment. The player is paused in onPause and released and cleared in
 * onDestroy.
 */
package com.dalvivo.ecommerce.module.product.detail.banner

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
import com.dalvivo.common.ext.getDefault
import com.dalvivo.common.ext.setOnDelayClickListener
import com.dalvivo.core.ui.BaseFragment
import com.dalvivo.ecommerce.R
import kotlinx.android.synthetic.main.fragment_product_banner_video.*
import timber.log.Timber

class FragmentProductBannerVideo : BaseFragment() {

    companion object {
        const val EXTRA_VIDEO = "extra-video"

        /**
         * A null video is stored as is, and onViewCreated then skips creating a player.
         */
        fun newInstance(video: String?): FragmentProductBannerVideo =
            FragmentProductBannerVideo().apply {
                arguments = Bundle().apply {
                    putString(EXTRA_VIDEO, video)
                }
            }
    }

    /**
     * Owned by this fragment, this is null until onViewCreated gets a URL and again after
     * onDestroy.
     */
    private var simpleExoPlayer: SimpleExoPlayer? = null

    private var bannerListener: BannerListener? = null

    override fun layoutId(): Int = R.layout.fragment_product_banner_video

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        arguments?.getString(EXTRA_VIDEO)?.let { url ->
            initializePlayer(url)
        }
        // as? yields null when the parent does not implement BannerListener, so taps then do
        // nothing.
        bannerListener = parentFragment as? BannerListener
        pvVideoBanner.setOnDelayClickListener {
            bannerListener?.onItemBannerImageClickListener(arguments?.getString(EXTRA_VIDEO).getDefault())
        }
    }

    private fun initializePlayer(videoURL: String) {
        // Any existing player is released before a new one is made, so only one instance holds
        // playback resources.
        if (simpleExoPlayer == null) {
            simpleExoPlayer = ExoPlayerFactory.newSimpleInstance(requireContext())
        } else {
            simpleExoPlayer?.release()
            simpleExoPlayer = null
            simpleExoPlayer = ExoPlayerFactory.newSimpleInstance(requireContext())
        }
        // The video starts paused at position 0 and plays only after the user starts it.
        simpleExoPlayer?.playWhenReady = false
        simpleExoPlayer?.seekTo(0)

        val uri = Uri.parse(videoURL)
        val mediaSource = buildMediaSource(uri)
        // Passing false for both reset flags keeps the position 0 set just above.
        simpleExoPlayer?.prepare(mediaSource, false, false)

        pvVideoBanner.setShutterBackgroundColor(ContextCompat.getColor(requireContext(), R.color.colorBlack))
        pvVideoBanner.player = simpleExoPlayer

        simpleExoPlayer?.addListener(object : Player.EventListener {
            override fun onPlayerStateChanged(playWhenReady: Boolean, playbackState: Int) {
                super.onPlayerStateChanged(playWhenReady, playbackState)
                // When playback ends, the player rewinds and pauses, so the banner shows the start
                // again, ready to replay.
                if (playbackState == Player.STATE_ENDED) {
                    simpleExoPlayer?.seekTo(0)
                    simpleExoPlayer?.playWhenReady = false
                }
            }

            override fun onLoadingChanged(isLoading: Boolean) {
                super.onLoadingChanged(isLoading)
                Timber.d("/// SimpleExoPlayer Loading... $isLoading ")
            }

            override fun onPlayerError(error: ExoPlaybackException) {
                super.onPlayerError(error)
                // Errors are only logged, and the player view stays attached.
                Timber.d("/// SimpleExoPlayer Error... ${error?.message} ")
            }
        })
    }

    /**
     * This is assigned only in the web progressive branch of buildMediaSource.
     */
    private lateinit var mediaDataSourceFactory: DataSource.Factory

    private fun buildMediaSource(uri: Uri): MediaSource {
        // The "http" check also matches "https", so every web URL not ending in m3u8 takes this
        // progressive path.
        if ((uri.scheme?.contains("http") == true || uri.scheme?.contains("https") == true) &&
            uri.lastPathSegment?.contains("m3u8") != true) {
            // The inner user agent string is passed as the application name to the outer call.
            val userAgent =
                Util.getUserAgent(requireContext(), Util.getUserAgent(requireContext(), getString(R.string.app_name)))
            val defaultHttpDataSourceFactory =
                DefaultHttpDataSourceFactory(userAgent)
            mediaDataSourceFactory = DefaultDataSourceFactory(
                requireContext(),
                defaultHttpDataSourceFactory
            )

            return ProgressiveMediaSource.Factory(mediaDataSourceFactory)
                .createMediaSource(uri)
        }
        // Reached for any scheme whose last path segment contains m3u8.
        if (uri.lastPathSegment?.contains("m3u8") == true) {
            val dataSourceFactory = DefaultHttpDataSourceFactory("exoplayer")

            return HlsMediaSource.Factory(dataSourceFactory)
                .createMediaSource(uri)
        }
        val userAgent = Util.getUserAgent(requireContext(), getString(R.string.app_name))
        val dataSourceFactory = DefaultDataSourceFactory(requireContext(), userAgent)
        return ProgressiveMediaSource.Factory(dataSourceFactory)
            .createMediaSource(uri)
    }

    override fun onPause() {
        super.onPause()
        // This returns early when no URL ever created a player.
        simpleExoPlayer ?: return;
        simpleExoPlayer?.playWhenReady = false
    }

    override fun onDestroy() {
        super.onDestroy()
        simpleExoPlayer ?: return;
        simpleExoPlayer?.release()
        simpleExoPlayer = null
    }
}
