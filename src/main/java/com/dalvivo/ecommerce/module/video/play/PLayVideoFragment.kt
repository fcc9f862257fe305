/*
 * Plays a single video whose address arrives in the fragment arguments under EXTRA_VIDEO, using an
 * ExoPlayer shown in the pvVideo PlayerView. onViewCreated and onStart both call initializePlayer,
 * which builds a new player, asks buildMediaSource for a source that suits the address and starts
 * playback from the start. onPause halts playback, onStop releases the player, and onDestroy
 * releases the disk cache only if the lazily built cache exists, as recorded in cacheCreated.
 */
package com.dalvivo.ecommerce.module.video.play

import android.net.Uri
import android.os.Bundle
import android.view.View
import android.widget.ImageView
import androidx.core.content.ContextCompat
import com.google.android.exoplayer2.ExoPlaybackException
import com.google.android.exoplayer2.ExoPlayerFactory
import com.google.android.exoplayer2.Player
import com.google.android.exoplayer2.SimpleExoPlayer
import com.google.android.exoplayer2.database.DatabaseProvider
import com.google.android.exoplayer2.database.ExoDatabaseProvider
import com.google.android.exoplayer2.source.MediaSource
import com.google.android.exoplayer2.source.ProgressiveMediaSource
import com.google.android.exoplayer2.source.hls.HlsMediaSource
import com.google.android.exoplayer2.ui.PlayerView
import com.google.android.exoplayer2.upstream.DataSource
import com.google.android.exoplayer2.upstream.DefaultDataSourceFactory
import com.google.android.exoplayer2.upstream.DefaultHttpDataSourceFactory
import com.google.android.exoplayer2.upstream.cache.CacheDataSourceFactory
import com.google.android.exoplayer2.upstream.cache.LeastRecentlyUsedCacheEvictor
import com.google.android.exoplayer2.upstream.cache.SimpleCache
import com.google.android.exoplayer2.util.Util
import com.dalvivo.common.ext.setStatusBarColor
import com.dalvivo.common.ext.setStatusBarIconColor
import com.dalvivo.common.ext.setOnDelayClickListener
import com.dalvivo.core.ui.BaseFragment
import com.dalvivo.ecommerce.R
import timber.log.Timber

class PLayVideoFragment : BaseFragment() {

    private var simpleExoPlayer: SimpleExoPlayer? = null
    /**
     * The cap is 100 * 1024 * 1024 = 104,857,600 bytes, and the least recently used cached data is
     * evicted once the cache grows past it.
     */
    private val leastRecentlyUsedCacheEvictor =
        LeastRecentlyUsedCacheEvictor(100 * 1024 * 1024.toLong())
    /**
     * Assigned only in the cached http branch of buildMediaSource, and read only there.
     */
    private lateinit var mediaDataSourceFactory: DataSource.Factory
    /**
     * Lazy so that requireContext is called only once the fragment is attached.
     */
    private val databaseProvider: DatabaseProvider by lazy {
        ExoDatabaseProvider(requireContext())
    }
    /**
     * Set by the cache's lazy initializer, so onDestroy can tell whether the cache exists without
     * touching the lazy property and creating it.
     */
    private var cacheCreated = false
    /**
     * Built on first use, which happens only when an http(s) address that is not HLS is played.
     */
    private val cache: SimpleCache by lazy {
        SimpleCache(
            requireContext().cacheDir,
            leastRecentlyUsedCacheEvictor,
            databaseProvider
        ).also { cacheCreated = true }
    }

    override fun layoutId() = R.layout.fragment_play_video

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        setStatusBarIconColor(this, false)
        activity?.let { setStatusBarColor(it, R.color.staticColorBlack) }
        // If the argument is missing, no player is created and the view stays empty.
        arguments?.getString(EXTRA_VIDEO)?.let { initializePlayer(it) }
        view.findViewById<ImageView>(R.id.ivBack).setOnDelayClickListener {
            activity?.onBackPressed()
        }
    }

    /**
     * Any existing player is released before a new one is made, so the fragment holds at most one
     * player.
     */
    private fun initializePlayer(uri: String) {
        if (simpleExoPlayer == null) {
            simpleExoPlayer = ExoPlayerFactory.newSimpleInstance(requireContext())
        } else {
            simpleExoPlayer?.release()
            simpleExoPlayer = null
            simpleExoPlayer = ExoPlayerFactory.newSimpleInstance(requireContext())
        }

        simpleExoPlayer?.playWhenReady = true
        // Playback always begins at position 0, so a video restarts from the beginning after every
        // stop and start.
        simpleExoPlayer?.seekTo(0)
        val mediaSource: MediaSource = buildMediaSource(Uri.parse(uri))
        // Both reset flags are false, which keeps the seekTo(0) position set just before this
        // call.
        simpleExoPlayer?.prepare(mediaSource, false, false)
        requireView().findViewById<PlayerView>(R.id.pvVideo).setShutterBackgroundColor(
            ContextCompat.getColor(
                requireContext(), R.color.colorBlack
            )
        )
        requireView().findViewById<PlayerView>(R.id.pvVideo).player = simpleExoPlayer
        // The listener only logs errors and loading changes and does not try to recover.
        simpleExoPlayer?.addListener(object : Player.EventListener {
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

    /**
     * A last path segment containing "m3u8" is played as HLS. Other http and https schemes are
     * read through the disk cache as progressive media, and anything else goes through
     * DefaultDataSourceFactory.
     */
    private fun buildMediaSource(uri: Uri): MediaSource {
        if ((uri.scheme?.contains("http") == true || uri.scheme?.contains("https") == true) &&
            uri.lastPathSegment?.contains("m3u8") != true
        ) {
            val userAgent = Util.getUserAgent(
                requireContext(), Util.getUserAgent(
                    requireContext(),
                    getString(R.string.app_name)
                )
            )
            val httpDataSourceFactory = DefaultHttpDataSourceFactory(userAgent)
            mediaDataSourceFactory = CacheDataSourceFactory(cache, httpDataSourceFactory)
            return ProgressiveMediaSource.Factory(mediaDataSourceFactory).createMediaSource(uri)
        }

        if (uri.lastPathSegment?.contains("m3u8") == true) {
            // HLS streams skip the disk cache and use the fixed user agent "exoplayer".
            val httpDataSourceFactory = DefaultHttpDataSourceFactory("exoplayer")
            return HlsMediaSource.Factory(httpDataSourceFactory).createMediaSource(uri)
        }
        // DefaultDataSourceFactory also reads local schemes such as file, content and asset.
        return ProgressiveMediaSource.Factory(
            DefaultDataSourceFactory(
                requireContext(),
                Util.getUserAgent(requireContext(), getString(R.string.app_name))
            )
        ).createMediaSource(uri)
    }

    private fun releasePlayer() {
        if (simpleExoPlayer != null) {
            simpleExoPlayer?.release()
            simpleExoPlayer = null
        }
    }

    /**
     * The player is kept, but only initializePlayer sets playWhenReady back to true.
     */
    override fun onPause() {
        super.onPause()
        simpleExoPlayer?.playWhenReady = false
    }

    override fun onStart() {
        super.onStart()
        // On the first start onViewCreated has already built the player, so this rebuilds it only
        // after onStop has released it.
        if (simpleExoPlayer == null) {
            arguments?.getString(EXTRA_VIDEO)?.let { initializePlayer(it) }
        }
    }

    /**
     * Releases the player whenever the fragment stops; onStart creates it again.
     */
    override fun onStop() {
        super.onStop()
        releasePlayer()
    }

    override fun onDestroy() {
        super.onDestroy()
        if (cacheCreated) {
            cache.release()
        }
    }


    companion object {
        const val EXTRA_VIDEO = "extra-video"


        /**
         * The video address is stored in the arguments, so onStart can read it again when the
         * player is rebuilt.
         */
        fun newInstance(video: String) = PLayVideoFragment().apply {
            arguments = Bundle().apply {
                putString(EXTRA_VIDEO, video)
            }
        }
    }

}
