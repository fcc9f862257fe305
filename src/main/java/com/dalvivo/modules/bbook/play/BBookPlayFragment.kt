/*
 * Plays a bbook full screen. The book comes from the fragment arguments, is wired into the
 * BBookView with a downloader-backed resource provider and started, while a raw sound plays
 * alongside. Background music pauses on resume and plays again on stop, where the sound player is
 * released and pending handler work is removed. Fullscreen flags are set in onCreate and applied
 * again through the handler, which runs this fragment as a Runnable after focus returns or a
 * volume key is pressed. onDestroy clears them.
 */
package com.dalvivo.modules.bbook.play

import com.dalvivo.modules.base.BaseCommunityFragment
import android.app.Activity
import android.content.pm.ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE
import android.media.MediaPlayer
import android.os.Bundle
import android.os.Handler
import android.view.KeyEvent
import android.view.View
import android.view.WindowManager
import android.widget.ImageView
import com.dalvivo.R
import com.dalvivo.common.ext.setOnDelayClickListener
import com.dalvivo.manager.downloader.InternalDownloader
import com.dalvivo.modules.bbook.widgets.BBookView
import com.dalvivo.modules.bbook.widgets.Dummy
import com.dalvivo.modules.bbook.widgets.models.BBook
import com.dalvivo.utils.BackgroundMusicManager
import dagger.hilt.android.AndroidEntryPoint
import javax.inject.Inject
import timber.log.Timber

@AndroidEntryPoint
class BBookPlayFragment : BaseCommunityFragment(), Runnable {
    override fun layoutId(): Int = R.layout.fragment_bbook_play

    @Inject
    lateinit var backgroundMusicManager: BackgroundMusicManager

    @Inject
    lateinit var internalDownloader: InternalDownloader

    private var player: MediaPlayer? = null

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // A missing argument, or one that is not a BBook, falls back to Dummy.dummy, so book is
        // never null.
        val book = arguments
            ?.getSerializable(KEY_BBOOK)
            ?.let { it as? BBook }
            ?: Dummy.dummy

        Timber.d(">> orientation ${book.orientation}")
        // Only the exact string "landscape" forces landscape; any other value leaves the
        // activity's orientation as it was.
        if (book.orientation == "landscape") {
            activity?.requestedOrientation = SCREEN_ORIENTATION_LANDSCAPE
        }

        val resourceProvider = AppResourceProvider(internalDownloader)
        requireView().findViewById<BBookView>(R.id.bbookView).resourceProvider = resourceProvider
        requireView().findViewById<BBookView>(R.id.bbookView).bBook = book
        requireView().findViewById<BBookView>(R.id.bbookView).keepScreenOn = true
        // When the view reports the end, the fragment leaves through back navigation, the same as
        // the back button.
        requireView().findViewById<BBookView>(R.id.bbookView).listener =
            object : BBookView.BBookListener {
                override fun onEnd() {
                    activity?.onBackPressed()
                }
            }

        // Releases any earlier player before creating a new one, so a repeated view creation never
        // holds two players.
        player?.stop()
        player?.release()
        player = null
        // MediaPlayer.create returns null if creation fails, and the safe calls then skip
        // playback.
        player = MediaPlayer.create(requireContext(), R.raw.sound)
        player?.start()

        requireView().findViewById<BBookView>(R.id.bbookView).start()
        requireView().findViewById<ImageView>(R.id.ivBack).setOnDelayClickListener {
            activity?.onBackPressed()
        }
    }

    companion object {
        const val KEY_BBOOK = "key-bbook"
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setFullscreen()
    }

    override fun onResume() {
        super.onResume()
        backgroundMusicManager.pause()
    }

    override fun onDestroy() {
        super.onDestroy()
        exitFullscreen(requireActivity())
    }


    /**
     * Regaining focus applies fullscreen again 300 ms later through run(); removing callbacks
     * first keeps only one request pending. Losing focus cancels it.
     */
    fun onWindowFocusChanged(hasFocus: Boolean) {
        if (hasFocus) {
            _handler.removeCallbacks(this)
            _handler.postDelayed(this, 300)
        } else {
            _handler.removeCallbacks(this)
        }
    }

    /**
     * For volume up or down, fullscreen is scheduled again 500 ms later, replacing any pending
     * request; other keys are ignored.
     */
    fun onKeyDown(keyCode: Int) {
        // trap the Volume buttons
        when (keyCode) {
            KeyEvent.KEYCODE_VOLUME_UP, KeyEvent.KEYCODE_VOLUME_DOWN -> {
                _handler.removeCallbacks(this)
                _handler.postDelayed(this, 500)
            }
        }
    }

    /**
     * Removing pending posts here keeps run() from touching the activity after the fragment has
     * stopped.
     */
    override fun onStop() {
        backgroundMusicManager.play()

        player?.stop()
        player?.release()
        player = null

        _handler.removeCallbacks(this)
        super.onStop()
    }

    override fun run() {
        setFullscreen()
    }

    private fun setFullscreen() {
        setFullscreen(requireActivity())
    }

    @Suppress("DEPRECATION")
    private fun setFullscreen(activity: Activity) {
        activity.window.setFlags(
            WindowManager.LayoutParams.FLAG_FULLSCREEN,
            WindowManager.LayoutParams.FLAG_FULLSCREEN
        )
    }

    @Suppress("DEPRECATION")
    private fun exitFullscreen(activity: Activity) {
        activity.window.clearFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN)
        // Also resets the system UI visibility to visible.
        activity.window.decorView.systemUiVisibility = View.SYSTEM_UI_FLAG_VISIBLE
    }

    /**
     * Bound to the looper of the thread that constructs the fragment; it schedules run() for
     * delayed fullscreen.
     */
    private val _handler = Handler()
}
