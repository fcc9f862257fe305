/*
 * Single pager page that plays one video URI with ExoPlayer and reports taps to its parent
 * fragment. onViewCreated builds the player from the EXTRA_VIDEO argument and captures the parent
 * as the listener if it implements BannerListener. buildMediaSource picks HLS or progressive
 * loading from the URI's scheme and last path segment. The player starts paused, rewinds itself
 * when playback ends, is paused in onPause and released in onDestroy.
 */
package com.dalvivo.seller.module.media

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
import com.google.android.exoplayer2.ui.PlayerView
import com.google.android.exoplayer2.upstream.DataSource
import com.google.android.exoplayer2.upstream.DefaultDataSourceFactory
import com.google.android.exoplayer2.upstream.DefaultHttpDataSourceFactory
import com.google.android.exoplayer2.util.Util
import com.dalvivo.common.ext.getDefault
import com.dalvivo.common.ext.setOnDelayClickListener
import com.dalvivo.core.ui.BaseFragment
import com.dalvivo.seller.R
import timber.log.Timber

class FragmentProductBannerVideo: BaseFragment() {
    override fun layoutId() = R.layout.fragment_product_banner_video

    /**
     * This stays null until initializePlayer runs and is cleared again on destroy, so every use
     * goes through a safe call.
     */
    private var simpleExoPlayer: SimpleExoPlayer? = null
    private lateinit var mediaDataSourceFactory: DataSource.Factory
    private var bannerListener: BannerListener? = null

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // No player is created when the argument is missing, and the PlayerView is left without a
        // player.
        arguments?.getString(EXTRA_VIDEO)?.let {
            initializePlayer(it)
        }

        bannerListener = if (parentFragment is BannerListener) {
            parentFragment as BannerListener?
        } else {
            null
        }

        requireView().findViewById<PlayerView>(R.id.pvVideoBanner).setOnDelayClickListener {
            // The URI string itself is passed to the same callback that image pages use.
            bannerListener?.onClickBannerImage(arguments?.getString(EXTRA_VIDEO).getDefault())
        }
    }

    /**
     * This recreates the player from scratch: an existing instance is released first so that two
     * players are never bound to the view. It must run after the view exists, because it looks up
     * pvVideoBanner through requireView.
     */
    private fun initializePlayer(videoURL: String) {
        if (simpleExoPlayer == null) {
            simpleExoPlayer = ExoPlayerFactory.newSimpleInstance(requireContext())
        } else {
            simpleExoPlayer?.release()
            simpleExoPlayer = null
            simpleExoPlayer = ExoPlayerFactory.newSimpleInstance(requireContext())
        }

        // playWhenReady is false, so prepare only buffers the video and it stays paused at
        // position 0 until playback is started.
        simpleExoPlayer?.playWhenReady = false
        simpleExoPlayer?.seekTo(0)

        val mediaSource = buildMediaSource(Uri.parse(videoURL))

        // The two false flags keep the position and state that were just set instead of resetting
        // them.
        simpleExoPlayer?.prepare(mediaSource, false, false)

        requireView().findViewById<PlayerView>(R.id.pvVideoBanner)
            .setShutterBackgroundColor(ContextCompat.getColor(requireContext(), R.color.colorBlack))

        requireView().findViewById<PlayerView>(R.id.pvVideoBanner)
            .setPlayer(this.simpleExoPlayer)

        // Errors and loading changes are only logged; they do not change the UI.
        this.simpleExoPlayer?.addListener(object : Player.EventListener {

            override fun onPlayerError(error: ExoPlaybackException) {
                super.onPlayerError(error)
                Timber.d("/// SimpleExoPlayer Error... ${error?.message} ")
            }

            override fun onLoadingChanged(isLoading: Boolean) {
                super.onLoadingChanged(isLoading)
                Timber.d("/// SimpleExoPlayer Loading... $isLoading ")
            }

            override fun onPlayerStateChanged(playWhenReady: Boolean, playbackState: Int) {
                super.onPlayerStateChanged(playWhenReady, playbackState)
                // When playback finishes, the video returns to its first frame paused instead of
                // resting on the last frame.
                if (playbackState == Player.STATE_ENDED) {
                    simpleExoPlayer?.seekTo(0)
                    simpleExoPlayer?.playWhenReady = false
                }
            }
        })
    }

    private fun buildMediaSource(uri: Uri): MediaSource {
        // Non-http(s) URIs and m3u8 playlists: HLS or progressive media from the default data source
        if (!(uri.scheme?.contains("http") == true || uri.scheme?.contains("https") == true) ||
            uri.lastPathSegment?.contains("m3u8") == true) {

            // Only the HLS case returns from inside this block; other URIs in the first branch
            // fall through to progressive loading.
            uri.lastPathSegment?.also {
                if (it.contains("m3u8")) {
                    val dataSourceFactory = DefaultHttpDataSourceFactory("exoplayer")
                    return HlsMediaSource.Factory(dataSourceFactory).createMediaSource(uri)
                }
            }

            val userAgent = Util.getUserAgent(requireContext(), getString(R.string.app_name))
            val dataSourceFactory: DataSource.Factory =
                DefaultDataSourceFactory(requireContext(), userAgent)
            return ProgressiveMediaSource.Factory(dataSourceFactory).createMediaSource(uri)

        } else {
            val userAgent =
                Util.getUserAgent(requireContext(), Util.getUserAgent(requireContext(), getString(R.string.app_name)))

            val httpDataSourceFactory = DefaultHttpDataSourceFactory(userAgent)

            // Only this branch assigns the lateinit field, and it is also read only here.
            mediaDataSourceFactory =
                DefaultDataSourceFactory(
                    requireContext(),
                    httpDataSourceFactory
                )
            return ProgressiveMediaSource.Factory(mediaDataSourceFactory).createMediaSource(uri)
        }
    }

    /**
     * Playback is not restarted on resume, so a player paused in onPause stays paused.
     */
    override fun onResume() {
        super.onResume()
    }

    override fun onPause() {
        super.onPause()
        // This pauses the video when the page or its host goes to the background, because pager
        // pages that are kept alive off screen would otherwise keep playing.
        simpleExoPlayer?.playWhenReady = false
    }

    override fun onDestroy() {
        super.onDestroy()
        simpleExoPlayer?.let {
            it.release()
            simpleExoPlayer = null
        }
    }

    companion object {
        const val EXTRA_VIDEO = "extra-video"
        fun newInstance(video: String?): FragmentProductBannerVideo {
            return FragmentProductBannerVideo().apply {
                arguments = Bundle().apply {
                    putString(EXTRA_VIDEO, video)
                }
            }
        }
    }
}
