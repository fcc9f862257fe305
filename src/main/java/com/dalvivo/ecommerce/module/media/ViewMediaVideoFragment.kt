/*
 * Plays one video whose URL comes through the arguments set by newInstance, using an ExoPlayer
 * owned by this fragment. onViewCreated passes the URL to initializePlayer. That method creates
 * the player, prepares a source from buildMediaSource paused at the start, and binds it to the
 * PlayerView. buildMediaSource chooses HLS or progressive loading from the last path segment, and
 * an HTTP or default data source from the URI scheme. onPause pauses the player and onDestroy
 * releases it.
 */
package com.dalvivo.ecommerce.module.media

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
import com.dalvivo.common.ext.setOnDelayClickListener
import com.dalvivo.core.ui.BaseFragment
import com.dalvivo.ecommerce.R
import timber.log.Timber

class ViewMediaVideoFragment : BaseFragment() {
    override fun layoutId(): Int {
        return R.layout.fragment_view_media_video
    }

    /**
     * This is null before initializePlayer and after onDestroy, and every call goes through ?. so
     * it does nothing then.
     */
    private var simpleExoPlayer: SimpleExoPlayer? = null
    /**
     * Only the http branch of buildMediaSource assigns this, and reading it before that throws
     * UninitializedPropertyAccessException.
     */
    private lateinit var mediaDataSourceFactory: DataSource.Factory

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        arguments?.getString(EXTRA_VIDEO)?.let {
            initializePlayer(it)
        }

        requireView().findViewById<PlayerView>(R.id.pvVideo)
            .setOnDelayClickListener {

            }
    }

    private fun initializePlayer(videoURL: String?) {
        // Any existing player is released before a new one is made, so this fragment holds at most
        // one player at a time.
        if (simpleExoPlayer == null) {
            simpleExoPlayer = ExoPlayerFactory.newSimpleInstance(requireContext())
        } else {
            simpleExoPlayer?.release()
            simpleExoPlayer = null
            simpleExoPlayer = ExoPlayerFactory.newSimpleInstance(requireContext())
        }
        // With playWhenReady false, the video buffers but waits for the user to press play.
        simpleExoPlayer?.playWhenReady = false
        simpleExoPlayer?.seekTo(0L)
        val uri = Uri.parse(videoURL)
        val mediaSource = buildMediaSource(uri)
        // Passing false for both resetPosition and resetState keeps the seek to 0 made just above.
        simpleExoPlayer?.prepare(mediaSource, false, false)
        // The shutter is the black layer that shows until the first video frame renders.
        requireView().findViewById<PlayerView>(R.id.pvVideo).setShutterBackgroundColor(ContextCompat.getColor(requireContext(), R.color.colorBlack))
        requireView().findViewById<PlayerView>(R.id.pvVideo).player = simpleExoPlayer

        simpleExoPlayer?.addListener(object : Player.EventListener {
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
                // When playback ends, the player rewinds to 0 and pauses, so the first frame shows
                // and play starts the video again.
                if (playbackState == Player.STATE_ENDED) {
                    simpleExoPlayer?.seekTo(0)
                    simpleExoPlayer?.playWhenReady = false
                }
            }
        })
    }

    private fun buildMediaSource(uri: Uri): MediaSource {
        // A null scheme also takes this first branch. Any scheme containing "http" goes to the
        // last branch below.
        return if (uri.scheme?.contains("http") != true
            && uri.scheme?.contains("https") != true
        ) {
            if (uri.lastPathSegment?.contains("m3u8") == true) {
                val dataSourceFactory: DataSource.Factory = DefaultHttpDataSourceFactory("exoplayer")
                HlsMediaSource.Factory(dataSourceFactory)
                    .createMediaSource(uri)
            } else {
                val dataSourceFactory: DataSource.Factory = DefaultDataSourceFactory(
                    requireContext(),
                    Util.getUserAgent(requireContext(), getString(R.string.app_name))
                )
                ProgressiveMediaSource.Factory(dataSourceFactory)
                    .createMediaSource(uri)
            }
        } else {
            val dataSourceFactory: DataSource.Factory = DefaultHttpDataSourceFactory(
                Util.getUserAgent(
                    requireContext(),
                    Util.getUserAgent(requireContext(), getString(R.string.app_name))
                )
            )
            // Wrapping the HTTP factory sends http(s) requests over the network with that user
            // agent, while the wrapper still handles the other schemes it supports.
            mediaDataSourceFactory = DefaultDataSourceFactory(requireContext(), dataSourceFactory)
            if (uri.lastPathSegment?.contains("m3u8") == true) {
                HlsMediaSource.Factory(mediaDataSourceFactory)
                    .createMediaSource(uri)
            } else {
                ProgressiveMediaSource.Factory(mediaDataSourceFactory)
                    .createMediaSource(uri)
            }
        }
    }

    override fun onPause() {
        super.onPause()
        // ViewPager2 caps off-screen pages at STARTED, so swiping away pauses the video but keeps
        // it prepared at its position.
        simpleExoPlayer?.playWhenReady = false
    }

    override fun onDestroy() {
        super.onDestroy()
        // Setting the field to null after release stops later calls from reaching the released
        // player.
        simpleExoPlayer?.let {
            it.release()
            simpleExoPlayer = null
        }
    }

    companion object {
        const val EXTRA_VIDEO = "extra-video"

        /**
         * The URL is kept in the arguments so that a fragment the system recreates reads the same
         * value under EXTRA_VIDEO.
         */
        fun newInstance(video: String): ViewMediaVideoFragment {
            val fragment = ViewMediaVideoFragment()
            fragment.arguments = Bundle().apply {
                this.putString(EXTRA_VIDEO, video)
            }
            return fragment
        }
    }
}
