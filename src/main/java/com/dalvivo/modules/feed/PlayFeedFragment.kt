/*
 * Plays one media URI, passed in the fragment arguments, in an ExoPlayer shown in the layout's
 * exoPlayerView. newInstance stores the URI and a start position, and onViewCreated builds the
 * player. onStop saves the current position back into the arguments and releases the player, and
 * onStart then builds a fresh one that seeks to that saved position. The URI picks the media
 * source: HLS for m3u8 paths, a cached HTTP progressive source for other http(s) links, and a
 * default progressive source otherwise.
 */
package com.dalvivo.modules.feed

import android.graphics.Color
import android.net.Uri
import android.os.Bundle
import android.view.View
import androidx.core.os.bundleOf
import com.google.android.exoplayer2.ExoPlaybackException
import com.google.android.exoplayer2.ExoPlayerFactory
import com.google.android.exoplayer2.Player
import com.google.android.exoplayer2.SimpleExoPlayer
import com.google.android.exoplayer2.source.MediaSource
import com.google.android.exoplayer2.source.ProgressiveMediaSource
import com.google.android.exoplayer2.source.hls.HlsMediaSource
import com.google.android.exoplayer2.ui.SimpleExoPlayerView
import com.google.android.exoplayer2.upstream.DataSource
import com.google.android.exoplayer2.upstream.DefaultDataSourceFactory
import com.google.android.exoplayer2.upstream.DefaultHttpDataSourceFactory
import com.google.android.exoplayer2.upstream.cache.CacheDataSourceFactory
import com.google.android.exoplayer2.util.Util
import com.dalvivo.R
import com.dalvivo.modules.shared.utils.ToroUtils
import com.dalvivo.modules.base.BaseCommunityFragment
import dagger.hilt.android.AndroidEntryPoint
import javax.inject.Inject
import timber.log.Timber

@AndroidEntryPoint
class PlayFeedFragment : BaseCommunityFragment() {

    @Inject
    lateinit var toroUtils: ToroUtils
    /**
     * Null whenever no player is held; onStart relies on this to know it must rebuild.
     */
    private var player: SimpleExoPlayer? = null
    /**
     * Set only by the HTTP progressive branch of buildMediaSource, and replaced on each such call.
     */
    private var mediaDataSourceFactory: DataSource.Factory? = null

    override fun layoutId(): Int = R.layout.fragment_feed_play

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        arguments?.let {
            val uri = it.getString(KEY_URI)
            uri?.let {
                initializePlayer(it)
            }
        }
    }

    private fun initializePlayer(uri: String) {
        // Any existing player is released before a new one is made, so at most one instance is
        // held and bound to the view.
        if (player == null)
            player = ExoPlayerFactory.newSimpleInstance(requireContext())
        else {
            player?.release()
            player = null
            player = ExoPlayerFactory.newSimpleInstance(requireContext())
        }

        player?.playWhenReady = true
        // The seek runs before prepare, and a missing position reads as 0, so playback then starts
        // at the beginning.
        player?.seekTo(arguments?.getLong(KEY_POSITION) ?: 0L)
        val mediaURI = Uri.parse(uri)
        val mediaSource = buildMediaSource(mediaURI)
        // Passing false for resetPosition keeps the seek set above instead of starting at the
        // default position.
        player?.prepare(mediaSource, false, false)
        requireView().findViewById<SimpleExoPlayerView>(R.id.exoPlayerView).setShutterBackgroundColor(Color.BLACK)
        requireView().findViewById<SimpleExoPlayerView>(R.id.exoPlayerView).player = player
        // The listener only logs errors and loading changes; it does not retry or change playback.
        this.player?.addListener(object : Player.EventListener {
            override fun onPlayerError(error: ExoPlaybackException) {
                super.onPlayerError(error)
                Timber.d("/// SimpleExoPlayer Error... ${error?.message} ")
            }

            override fun onLoadingChanged(isLoading: Boolean) {
                super.onLoadingChanged(isLoading)
                Timber.d("/// SimpleExoPlayer Loading... $isLoading ")
            }
        })
    }

    private fun buildMediaSource(mUri: Uri): MediaSource {
        val type = mUri.scheme
        // Any scheme containing "http", https included, takes this cached progressive branch,
        // unless it is an m3u8 playlist, which the HLS branch plays.
        return if (((type != null && type.contains("http")) || (type != null && type.contains("https"))) &&
            mUri.lastPathSegment?.contains("m3u8") != true) {
            // Media is read through the shared simpleCache, so bytes already fetched for the same
            // URL can come from the cache instead of the network.
            mediaDataSourceFactory = CacheDataSourceFactory(
                   toroUtils.simpleCache,
                    DefaultHttpDataSourceFactory(
                            Util.getUserAgent(requireContext(),
                                    Util.getUserAgent(requireContext(), getString(R.string.app_name)))))
            ProgressiveMediaSource.Factory(mediaDataSourceFactory!!).createMediaSource(mUri)
        } else if (mUri.lastPathSegment?.contains("m3u8") == true) {
            val httpDataSourceFactory = DefaultHttpDataSourceFactory("exoplayer")
            HlsMediaSource.Factory(httpDataSourceFactory)
                    .createMediaSource(mUri)
        } else {
            // Covers non-http schemes, such as file or content URIs, and URIs that have no scheme.
            val dataSourceFactory = DefaultDataSourceFactory(requireContext(),
                    Util.getUserAgent(requireContext(), getString(R.string.app_name)))
            ProgressiveMediaSource.Factory(dataSourceFactory).createMediaSource(mUri)
        }
    }

    private fun releasePlayer() {
        player?.release()
        player = null
    }

    override fun onStart() {
        super.onStart()
        // On the first start the player already exists from onViewCreated, so this only rebuilds
        // after a stop. The view check keeps initializePlayer from calling requireView when there
        // is no view.
        if (player == null && view != null) {
            arguments?.getString(KEY_URI)?.let { initializePlayer(it) }
        }
    }

    /**
     * Released on every stop, keeping the position. A new player is built from onViewCreated and
     * again on start.
     */
    override fun onStop() {
        super.onStop()
        // Stored in the arguments bundle, so the rebuilt player resumes from this position.
        player?.let { arguments?.putLong(KEY_POSITION, it.currentPosition) }
        releasePlayer()
    }

    companion object {
        const val KEY_URI = "key-uri"
        const val KEY_POSITION = "key-position"
        fun newInstance(uri: String, currentPosition: Long) : PlayFeedFragment{
            return PlayFeedFragment().apply {
                arguments = bundleOf(
                        KEY_URI to uri,
                        KEY_POSITION to currentPosition
                )
            }
        }
    }
}
