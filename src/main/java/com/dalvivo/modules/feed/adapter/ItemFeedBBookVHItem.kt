/*
 * Shows a feed entry that plays a BBook inside its own row. It is both a feed ViewHolder and a
 * Toro player, and the list container starts and pauses it by how visible it is. When no BBook is
 * known yet, a tap or play() shows the spinner and asks feedListener to view the feed item.
 * onPlayBBook then builds a BBookView in viewContainerBBook, starts a MediaPlayer from R.raw.sound
 * and passes both to mediaPlayerCallback. onStopBBook undoes all of this and resumes the
 * background music that onPlayBBook paused.
 */
package com.dalvivo.modules.feed.adapter

import android.media.MediaPlayer
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.ProgressBar

import com.dalvivo.R
import com.dalvivo.authentication.manager.FeaturesManager
import com.dalvivo.common.ext.loadImagePlaceHolderGray
import com.dalvivo.common.ext.show
import com.dalvivo.manager.downloader.InternalDownloader
import com.dalvivo.modules.bbook.play.AppResourceProvider
import com.dalvivo.modules.bbook.widgets.BBookView
import com.dalvivo.modules.bbook.widgets.models.BBook
import com.dalvivo.modules.feed.FeedModel
import com.dalvivo.modules.shared.utils.DeviceUtils
import com.dalvivo.modules.shared.utils.hide
import com.dalvivo.modules.shared.utils.setOnDelayClickListener
import com.dalvivo.utils.BackgroundMusicManager

import im.ene.toro.ToroPlayer
import im.ene.toro.ToroUtil
import im.ene.toro.media.PlaybackInfo
import im.ene.toro.widget.Container

/**
 * A ViewHolder item represents a BBook.
 */
open class ItemFeedBBookVHItem(
    private val view: View,
    private val authorId: String?,
    private val otherId: String?,
    private val deviceUtils : DeviceUtils?,
    private val featuresManager: FeaturesManager?,
    private val feedListener: BaseFeedAdapter.FeedListener?,
    private val screenPlayerState: ScreenPlayerState? = null,
    private val internalDownloader: InternalDownloader?,
    private val backgroundMusicManager : BackgroundMusicManager?,
    private val mediaPlayerCallback : (mediaPlayer: MediaPlayer?, viewContainerBBook : LinearLayout?) -> Unit,
): ItemBaseFeedVH(view,authorId,otherId,deviceUtils,featuresManager,feedListener),  ToroPlayer {

    private val viewMedia = itemView.findViewById<FrameLayout?>(R.id.viewMedia)

    private val pbLoading = itemView.findViewById<ProgressBar>(com.bidu.R.id.pbLoading)

    private val ivThumbnail = itemView.findViewById<ImageView>(com.bidu.R.id.ivThumbnail)
    private val ivPlayerControl = itemView.findViewById<ImageView>(R.id.ivPlayerControl)

    private val viewContainerBBook = itemView.findViewById<LinearLayout>(R.id.viewContainerBBook)

    /**
     * isLoading is true only from a load request in play() until the next onPlayBBook or stop.
     * isPlaying is true from onPlayBBook until a stop or release, and it drives both the tap
     * toggle and the Toro isPlaying() answer.
     */
    private var isLoading : Boolean = false
    private var isPlaying : Boolean = false

    /**
     * Each onPlayBBook stops and releases the previous player before creating a new one, so this
     * holder keeps at most one MediaPlayer.
     */
    private var mediaPlayer : MediaPlayer? = null

    var bBookId : String? = null

    /**
     * Once this is set, taps play and stop locally instead of requesting the BBook again; nothing
     * in this class clears it.
     */
    var bBook : BBook? = null

    override fun bind(item: FeedModel) {
        super.bind(item)

        bBookId = item.bBookId

        loadImagePlaceHolderGray(ivThumbnail, item.bBookThumb)

        // Taps are checked in this order: a pending load is cancelled first, then a known bBook
        // toggles between play and stop, and only otherwise is a load requested through play().
        itemView.setOnDelayClickListener {
            when {
                isLoading -> {
                    onStopBBook()
                }
                bBook != null -> {
                    if(isPlaying){
                        onStopBBook()
                    }else{
                        onPlayBBook(bBook!!)
                    }
                }
                else -> {
                    play()
                }
            }
        }
    }

    /**
     * Stopping on detach ends the audio and the BBookView for a row that has left the window.
     */
    override fun onDetach() {
        super.onDetach()
        onStopBBook()
    }

    fun updateFollowStatus(item: FeedModel) {
        super.setFollowState(item)
    }

    fun updateLikeStatus(item: FeedModel) {
        super.setLikeState(item)
        super.setLikeCount(item)
    }

    private fun onStopBBook(){
        // This is read before the flags are reset, so background music resumes only if this holder
        // was playing and had paused it.
        val wasPlaying = isPlaying
        mediaPlayer?.stop()
        mediaPlayer?.release()
        mediaPlayer = null
        isLoading = false
        isPlaying = false
        pbLoading?.hide()
        ivPlayerControl?.show()
        viewContainerBBook?.hide()
        viewContainerBBook?.removeAllViews()
        // Background music resumes when a playing bBook stops, matching the pause in onPlayBBook.
        if (wasPlaying) backgroundMusicManager?.play()
    }

    fun onPlayBBook(bBook: BBook) {
        this.bBook = bBook
        // With no downloader, the BBook is remembered but nothing is shown or played.
        internalDownloader ?: return

        backgroundMusicManager?.pause()

        viewContainerBBook?.removeAllViews()
        // The container starts transparent so that the 300 ms fade to full alpha below reveals the
        // new view.
        viewContainerBBook?.alpha = 0f
        viewContainerBBook?.show()
        pbLoading?.hide()
        ivPlayerControl?.hide()
        isLoading = false
        isPlaying = true

        val resourceProvider = AppResourceProvider(
            internalDownloader = internalDownloader,
        )

        val context = itemView.context
        val bookView = BBookView(context).apply {
            layoutParams = ViewGroup.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT
            )

            this.bBook = bBook
            setKeepScreenOn(true)
            this.resourceProvider = resourceProvider

            // When the BBook ends it is started again from the beginning, so playback loops until
            // it is stopped.
            this.listener = (object : BBookView.BBookListener {
                override fun onEnd() {
                    onPlayBBook(bBook)
                }
            })
        }

        viewContainerBBook?.addView(bookView)
        viewContainerBBook?.animate()?.setDuration(300)?.alpha(1f)?.start()

        mediaPlayer?.stop()
        mediaPlayer?.release()
        mediaPlayer = null

        val player = MediaPlayer.create(itemView.context, R.raw.sound).apply {
            start()
        }.also { mediaPlayer = it }

        // The caller receives the player after it has started and the container after the
        // BBookView has been attached.
        mediaPlayerCallback(player, viewContainerBBook)

        bookView.start()
    }

    /**
     * When the layout has no viewMedia frame, the root view is used instead.
     */
    override fun getPlayerView(): View = viewMedia ?: itemView.rootView

    /**
     * A new PlaybackInfo is returned on every call, so no playback position is kept between plays.
     */
    override fun getCurrentPlaybackInfo(): PlaybackInfo = PlaybackInfo()

    /**
     * With a cached bBook this plays at once. Otherwise bind must already have set feedModel, and
     * the spinner stays until onPlayBBook or a stop hides it.
     */
    override fun play() {
        bBook?.let { onPlayBBook(it) } ?: run {
            val feed = feedModel ?: return
            isLoading = true
            isPlaying = false
            pbLoading?.show()
            feedListener?.onViewBBook(feed)
        }
    }

    override fun pause() {
        onStopBBook()
    }

    override fun isPlaying(): Boolean = isPlaying

    /**
     * Unlike onStopBBook, this leaves the views, the spinner and the background music as they are,
     * and only frees the player and resets the flags.
     */
    override fun release() {
        mediaPlayer?.stop()
        mediaPlayer?.release()
        mediaPlayer = null
        isLoading = false
        isPlaying = false
    }

    /**
     * Example: if screenPlayerState allows play and 90% of the row is visible, this returns true.
     * At 80% visible, or when isShouldPlay is false, it returns false, and a false isShouldPlay
     * also stops playback. A null screenPlayerState counts as allowed.
     */
    override fun wantsToPlay(): Boolean {
        val isYourTurnToPlay = screenPlayerState?.isShouldPlay ?: true
        if (!isYourTurnToPlay) pause()
        val mostlyVisible =
            ToroUtil.visibleAreaOffset(this, itemView.parent) >= 0.85 && isYourTurnToPlay
        return mostlyVisible
    }

    /**
     * Toro uses the adapter position to order the players that want to play.
     */
    override fun getPlayerOrder(): Int = bindingAdapterPosition

    override fun initialize(container: Container, playbackInfo: PlaybackInfo) { }

}
