/*
 * Binds a feed entry that holds a video and acts as the playback target for a Toro container. bind
 * stores the video Uri, loads the thumbnail, wires the product tags and makes a tap on the media
 * toggle play and pause. The container later calls initialize, which builds an ExoPlayerViewHelper
 * for the stored Uri if none exists yet. play, pause, isPlaying and release all act on that
 * helper, so before initialize and after release they touch only the icons. A player event
 * listener hides the thumbnail while frames can show, and wantsToPlay gates playback on
 * screenPlayerState and on 85% visibility.
 */
package com.dalvivo.modules.feed.adapter

import android.net.Uri
import android.view.View
import android.widget.FrameLayout
import android.widget.ImageView
import androidx.annotation.CallSuper
import com.google.android.exoplayer2.Player
import com.google.android.exoplayer2.ui.PlayerView
import com.dalvivo.R
import com.dalvivo.authentication.manager.FeaturesManager
import com.dalvivo.common.ext.centerInside
import com.dalvivo.common.ext.loadImagePlaceHolderGray
import com.dalvivo.modules.feed.FeedModel
import com.dalvivo.modules.shared.utils.DeviceUtils
import com.dalvivo.modules.shared.utils.ToroUtils
import com.dalvivo.modules.shared.utils.hide
import com.dalvivo.modules.shared.utils.setOnDelayClickListener
import com.dalvivo.modules.shared.utils.show
import com.dalvivo.modules.shared.widgets.ProductsTaggedView
import com.dalvivo.pojo.models.MediaProduct
import im.ene.toro.ToroPlayer
import im.ene.toro.ToroUtil
import im.ene.toro.exoplayer.ExoPlayerViewHelper
import im.ene.toro.exoplayer.Playable
import im.ene.toro.media.PlaybackInfo
import im.ene.toro.widget.Container
import timber.log.Timber

open class ItemFeedVideoVHItem(
    view: View,
    authorId: String?,
    otherId: String?,
    private val toroUtils: ToroUtils,
    deviceUtils: DeviceUtils?,
    featuresManager: FeaturesManager?,
    private val feedListener: BaseFeedAdapter.FeedListener?,
    private val screenPlayerState: ScreenPlayerState? = null,
    private val playerViewCallback: (
        ExoPlayerViewHelper?,
        ImageView?
    ) -> Unit
) : ItemBaseFeedVH(view, authorId, otherId, deviceUtils, featuresManager, feedListener),
    ToroPlayer {

    // internal widget
    private val pvVideo: PlayerView = itemView.findViewById(R.id.pvVideo)
    /**
     * These views are typed nullable, so every use below goes through a safe call and is skipped
     * when the view is absent.
     */
    private val viewMedia: FrameLayout? = itemView.findViewById(R.id.viewMedia)
    private val ivThumbnail: ImageView? = itemView.findViewById(com.bidu.R.id.ivThumbnail)
    private val ivPlayerControl: ImageView? = itemView.findViewById(R.id.ivPlayerControl)
    private val productToggle: ImageView? = itemView.findViewById(R.id.productToggle)
    private val productTags: ProductsTaggedView? = itemView.findViewById(R.id.productTags)

    // internal variable
    private var mediaUri: Uri? = null
    /**
     * This stays null until initialize runs and is set back to null by release, which lets the
     * next initialize build a new helper.
     */
    private var exoPlayerViewHelper: ExoPlayerViewHelper? = null

    // region update state

    fun updateLikeStatus(item: FeedModel) {
        super.setLikeState(item)
        super.setLikeCount(item)
    }

    fun updateCommentStatus(item: FeedModel) {
        super.setCommentCount(item)
    }

    fun updateShareStatus(item: FeedModel) {
        super.setShareCount(item)
    }

    fun updateFollowStatus(item: FeedModel) {
        super.setFollowState(item)
    }

    // endregion

    @CallSuper
    override fun bind(item: FeedModel) {
        super.bind(item)
        // media to play
        mediaUri = Uri.parse(item.videoUrl)
        // load image preview
        ivThumbnail?.centerInside()?.loadImagePlaceHolderGray(item.thumb)

        // The toggle is wired only when the toggle view exists, and the products, listener and
        // delayed hide are set only when the tag view exists.
        productTags?.let {
            val holder = productToggle
            if (holder != null) {
                it.setUpToggle(holder)
            }
            it.products = item.video?.products
            it.listener = (object : ProductsTaggedView.ProductClickListener {
                override fun onProductClick(product: MediaProduct) {
                    feedListener?.onViewProductMedia(product)
                }
            })
            // hideProduct(false) runs 100 ms later on the tag view's message queue instead of
            // during bind.
            it.postDelayed({ it.hideProduct(false) }, 100)
        }

        // on media click toggle playback
        viewMedia?.setOnDelayClickListener {
            // isPlaying is false when no helper exists, so a tap before initialize takes the play
            // branch.
            if (isPlaying()) {
                pause()
            } else {
                play()
            }
        }
    }

    // region just for video player

    override fun onAttach() {
        super.onAttach()
        // The thumbnail is shown again on each attach; the player listener hides it once playback
        // is ready.
        ivThumbnail?.show()
    }

    override fun onDetach() {
        // Playback is paused before the base detach runs, so a video leaving the window stops and
        // its control icon is shown.
        pause()
        super.onDetach()
    }

    override fun isPlaying(): Boolean {
        // Without a helper, this reports not playing.
        return exoPlayerViewHelper?.isPlaying() ?: false
    }

    /**
     * The adapter position sets the play order; RecyclerView reports NO_POSITION (-1) for an
     * unbound holder.
     */
    override fun getPlayerOrder(): Int = bindingAdapterPosition

    override fun getPlayerView(): View = pvVideo

    override fun wantsToPlay(): Boolean {
        // With no screen state supplied, the screen defaults to allowing playback.
        val shouldPlay = screenPlayerState?.isShouldPlay ?: true
        // When the screen disallows playback, this pauses at once, in addition to returning false.
        if (!shouldPlay) {
            pause()
        }
        // The video plays only when at least 85% of it is visible within the parent and the screen
        // allows it; 0.9 visible gives true, while 0.8 gives false.
        return ToroUtil.visibleAreaOffset(
            this,
            itemView.parent
        ) >= 0.85 && shouldPlay
    }

    override fun pause() {
        // The control icon is shown while paused and hidden while playing.
        ivPlayerControl?.show()
        exoPlayerViewHelper?.pause()
    }

    override fun play() {
        ivPlayerControl?.hide()
        exoPlayerViewHelper?.play()

        // callback about control
        playerViewCallback.invoke(exoPlayerViewHelper, ivPlayerControl)
    }

    override fun getCurrentPlaybackInfo(): PlaybackInfo {
        // Without a helper, this returns a new default PlaybackInfo.
        return exoPlayerViewHelper?.latestPlaybackInfo ?: PlaybackInfo()
    }

    override fun release() {
        // The listener is removed before the helper is released.
        exoPlayerViewHelper?.removeEventListener(playerEventListener)
        exoPlayerViewHelper?.release()
        exoPlayerViewHelper = null
    }

    override fun initialize(
        container: Container,
        playbackInfo: PlaybackInfo
    ) {
        // A helper can only be made once bind has stored a Uri; an existing helper is reused
        // rather than rebuilt.
        mediaUri?.let { videoUri ->
            if (exoPlayerViewHelper == null) {
                exoPlayerViewHelper = ExoPlayerViewHelper(
                    this,
                    videoUri,
                    /* mediaExt */
                    null,
                    toroUtils.toroConfig
                )
            }
            // The event listener is added on each initialize while a Uri is present.
            exoPlayerViewHelper?.addEventListener(playerEventListener)
        }
        // If no helper exists at this point, the container's playback info is simply not applied.
        exoPlayerViewHelper?.initialize(container, playbackInfo)
    }

    /**
     * This is declared after the constructor fields but first used in initialize, which runs after
     * construction.
     */
    private val playerEventListener = object : Playable.DefaultEventListener() {
        override fun onPlayerStateChanged(playWhenReady: Boolean, playbackState: Int) {
            super.onPlayerStateChanged(playWhenReady, playbackState)
            // playWhenReady=true, playbackState=3 -> video is playing
            // 2 -> video is loading
            // 4 -> video is end
            // 1 -> video is stopped
            Timber.e("/// playWhenReady=$playWhenReady, playbackState=$playbackState")
            // && binds tighter than ||, so READY hides the thumbnail in every case, but BUFFERING
            // hides it only when playWhenReady is true; paused buffering keeps the thumbnail
            // visible.
            if (playbackState == Player.STATE_READY || playWhenReady && playbackState == Player.STATE_BUFFERING) {
                // ready, or buffering while playing: hide the thumbnail
                ivThumbnail?.hide()
            } else {
                ivThumbnail?.show()
            }
        }
    }

    // endregion
}
