/*
 * Plays one video full screen with ExoPlayer. It picks a media source from the URL's shape,
 * prepares the player from the start, and binds it to the PlayerView. Playback pauses in onPause.
 * Progressive http(s) streams are read through an LRU disk cache of up to 100 MiB. The
 * cacheCreated flag tracks whether that cache was built, so teardown touches it only then.
 */
package com.dalvivo.seller.module.video.play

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
import com.dalvivo.common.ext.setOnDelayClickListener
import com.dalvivo.common.ext.setStatusBarColor
import com.dalvivo.common.ext.setStatusBarIconColor
import com.dalvivo.core.ui.BaseFragment
import com.dalvivo.seller.R
import timber.log.Timber

/**
 * Full-screen player for one video URL passed as an argument. The player lives from onViewCreated
 * until onStop, and onStart builds it again.
 */
class PLayVideoFragment : BaseFragment() {

    companion object {
        const val EXTRA_VIDEO = "extra-video"

        /**
         * A null video is stored as is; getString then returns null, and neither onViewCreated nor
         * onStart builds a player, leaving only the back button working.
         */
        fun newInstance(video: String?): PLayVideoFragment {
            return PLayVideoFragment().apply {
                arguments = Bundle().apply {
                    putString(EXTRA_VIDEO, video)
                }
            }
        }
    }

    /**
     * Assigned only in the cached http(s) branch of buildMediaSource, which reads it right away;
     * the other branches use local factories.
     */
    private lateinit var mediaDataSourceFactory: DataSource.Factory
    /**
     * Null before the first build and after each onStop.
     */
    private var simpleExoPlayer: SimpleExoPlayer? = null

    /**
     * 100 × 1024 × 1024 = 104,857,600 bytes; beyond that the least recently used cached data is
     * evicted.
     */
    private val leastRecentlyUsedCacheEvictor = LeastRecentlyUsedCacheEvictor(100L * 1024 * 1024)
    /**
     * Lazy because requireContext needs an attached fragment; it is only forced when the cache is
     * built.
     */
    private val databaseProvider: DatabaseProvider by lazy { ExoDatabaseProvider(requireContext()) }

    /**
     * Set inside the cache initializer, so reading this flag never forces the lazy cache.
     */
    private var cacheCreated = false

    /**
     * To create cache
     */
    private val cache: SimpleCache by lazy {
        // Built on first http(s) playback, under the app cache directory. A SimpleCache folder can
        // be held by one instance at a time, and onDestroy releases it if it was built.
        SimpleCache(requireContext().cacheDir, leastRecentlyUsedCacheEvictor, databaseProvider)
            .also { cacheCreated = true }
    }

    override fun layoutId() = R.layout.fragment_play_video

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        setStatusBarIconColor(false)
        activity?.setStatusBarColor(R.color.colorBlack)

        // onStart runs after this, finds the player already built and skips a second build.
        arguments?.getString(EXTRA_VIDEO)?.let(::initializePlayer)

        view.findViewById<ImageView>(R.id.ivBack).setOnDelayClickListener {
            activity?.onBackPressed()
        }
    }

    /**
     * Any held player is released before the new one replaces it, so at most one player exists.
     * prepare is given resetPosition false, which keeps the seekTo(0) just done, so every rebuild
     * starts the video from the beginning rather than resuming.
     */
    private fun initializePlayer(videoUrl: String) {
        if (simpleExoPlayer == null) {
            simpleExoPlayer = ExoPlayerFactory.newSimpleInstance(requireContext())
        } else {
            simpleExoPlayer?.release()
            simpleExoPlayer = null
            simpleExoPlayer = ExoPlayerFactory.newSimpleInstance(requireContext())
        }
        simpleExoPlayer?.playWhenReady = true
        simpleExoPlayer?.seekTo(0L)
        val uri = Uri.parse(videoUrl)
        val mediaSource = buildMediaSource(uri)
        simpleExoPlayer?.prepare(mediaSource, false, false)
        // The shutter covers the view until the first frame renders.
        requireView().findViewById<PlayerView>(R.id.pvVideo).setShutterBackgroundColor(
            ContextCompat.getColor(requireContext(), R.color.colorBlack)
        )
        requireView().findViewById<PlayerView>(R.id.pvVideo).player = simpleExoPlayer
        // Only logs; the listener belongs to this player instance and goes away with it on
        // release.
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

    private fun buildMediaSource(uri: Uri): MediaSource {
        return when {
            // An http or https URL is read through the disk cache as a progressive stream, unless
            // it is an m3u8 playlist, which the HLS branch plays.
            (uri.scheme?.contains("http") == true || uri.scheme?.contains("https") == true) &&
                uri.lastPathSegment?.contains("m3u8") != true -> {
                // CacheDataSourceFactory serves cached bytes first and fetches the rest over HTTP,
                // writing what it fetches into the cache.
                mediaDataSourceFactory = CacheDataSourceFactory(
                    cache,
                    DefaultHttpDataSourceFactory(
                        Util.getUserAgent(
                            requireContext(),
                            Util.getUserAgent(requireContext(), getString(R.string.app_name))
                        )
                    )
                )

                ProgressiveMediaSource.Factory(mediaDataSourceFactory).createMediaSource(uri)
            }
            // Matches m3u8 anywhere in the last segment, whatever the scheme; HLS data bypasses
            // the cache and uses the fixed agent "exoplayer".
            uri.lastPathSegment?.contains("m3u8") == true -> {
                val mediaDataSourceFactory = DefaultHttpDataSourceFactory("exoplayer")

                HlsMediaSource.Factory(mediaDataSourceFactory).createMediaSource(uri)
            }
            else -> {
                // DefaultDataSourceFactory resolves local schemes such as file, content and asset,
                // as well as plain network URLs.
                val dataSourceFactory =
                    DefaultDataSourceFactory(requireContext(), Util.getUserAgent(requireContext(), getString(R.string.app_name)))

                ProgressiveMediaSource.Factory(dataSourceFactory).createMediaSource(uri)
            }
        }
    }

    /**
     * Called with no player held, it does nothing.
     */
    private fun releasePlayer() {
        if (simpleExoPlayer != null) {
            simpleExoPlayer?.release()
            simpleExoPlayer = null
        }
    }

    override fun onPause() {
        super.onPause()

        // The player and its buffer stay until onStop; this only halts playback.
        simpleExoPlayer?.playWhenReady = false
    }

    override fun onStart() {
        super.onStart()
        // Null only after onStop, so this rebuilds from the argument on a return to the screen,
        // starting at position zero.
        if (simpleExoPlayer == null) {
            arguments?.getString(EXTRA_VIDEO)?.let(::initializePlayer)
        }
    }

    override fun onStop() {
        super.onStop()

        // onStart builds the player again; the cache it reads through is kept until onDestroy.
        releasePlayer()
    }

    override fun onDestroy() {
        super.onDestroy()
        // Reading cache without the flag would build a SimpleCache here just to release it.
        if (cacheCreated) {
            cache.release()
        }
    }
}
