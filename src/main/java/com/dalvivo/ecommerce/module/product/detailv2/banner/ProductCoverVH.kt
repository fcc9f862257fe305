/*
 * Shows one slide of a product cover slider as either an image or a video, choosing by the media
 * type derived from the item's URL. bind records that type and sets which views are visible. It
 * then either loads the image, fitted or cropped by offsets, or builds an ExoPlayer whose media
 * source is chosen from the URI's scheme and last path segment. Each bind registers a lifecycle
 * observer with the view tree's owner, so pausing the owner halts a video and destroying it
 * releases the player. The player field is shared by bind, those lifecycle callbacks and the
 * player's own end-of-playback listener.
 */
package com.dalvivo.ecommerce.module.product.detailv2.banner

import android.net.Uri
import android.view.View
import android.widget.ImageView
import androidx.core.content.ContextCompat
import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.findViewTreeLifecycleOwner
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
import com.smarteist.autoimageslider.SliderViewAdapter
import com.dalvivo.common.ext.getDefault
import com.dalvivo.common.ext.hide
import com.dalvivo.common.ext.loadImageProduct
import com.dalvivo.common.ext.setOnDelayClickListener
import com.dalvivo.common.ext.setVisible
import com.dalvivo.common.ext.show
import com.dalvivo.ecommerce.R
import com.dalvivo.ecommerce.pojo.model.CustomImage
import com.dalvivo.ecommerce.pojo.model.MediaType
import com.dalvivo.ecommerce.pojo.model.getTypeMedia
import kotlinx.android.synthetic.main.item_view_product_detail_cover.view.*
import timber.log.Timber

class ProductCoverVH(
    view: View,
    private val productBannerListener: ProductBannerListener,
    private val displayFullImage: Boolean
) : SliderViewAdapter.ViewHolder(view) {

    /**
     * Forwards the owner's pause and destroy to this holder; on destroy it removes itself from the
     * owner found again through the view tree, not from the owner passed in.
     */
    private val viewLifecycleObserver = object : DefaultLifecycleObserver {
        override fun onPause(owner: LifecycleOwner) {
            super.onPause(owner)
            this@ProductCoverVH.onPause()
            Timber.d("/// ViewHolder onPause $owner")
        }

        override fun onDestroy(owner: LifecycleOwner) {
            this@ProductCoverVH.onDestroy()
            itemView.findViewTreeLifecycleOwner()?.lifecycle?.removeObserver(this)
            super.onDestroy(owner)

            Timber.d("/// ViewHolder onDestroy $owner")
        }
    }
    /**
     * Null when the URL is null or getTypeMedia yields null; then neither display branch runs and
     * setUpViewType(false) leaves only the player view visible.
     */
    private var type: MediaType? = null
    private var simpleExoPlayer: SimpleExoPlayer? = null
    /**
     * Assigned only in the HTTP progressive branch of buildMediaSource.
     */
    private lateinit var mediaDataSourceFactory: DataSource.Factory

    private fun isVideoCover() = type == MediaType.TYPE_VIDEO
    private fun isImageCover() = type == MediaType.TYPE_IMAGE

    /**
     * Called by the adapter for each position. type must be set before setUpViewType and the two
     * display branches, since all of them read it.
     */
    fun bind(customImage: CustomImage) {
        itemView.run {
            findViewTreeLifecycleOwner()?.lifecycle?.addObserver(viewLifecycleObserver)

            setOnDelayClickListener {
                productBannerListener.onClickItemBanner(customImage)
            }
            type = customImage.url?.getTypeMedia()
            setUpViewType(isImageCover())
            if (isImageCover()) {
                displayImage(customImage)
            }

            if (isVideoCover()) {
                displayVideo(customImage)
            }
        }
    }

    /**
     * The image and the variant label share visibility and the player view takes the opposite;
     * displayImage may still hide the label afterwards.
     */
    private fun View.setUpViewType(isImage: Boolean) {
        ivImageBanner.setVisible(isImage)
        tvVariantName.setVisible(isImage)
        pvVideoBanner.setVisible(!isImage)
    }

    /**
     * With displayFullImage the whole image is fitted and the label keeps the visibility
     * setUpViewType gave it. Otherwise, when neither offset is set, the label shows the variant
     * name or is hidden if there is none. When at least one offset is set, the image is cropped
     * through initOffsetPercent, with a missing offset passed through getDefault().
     */
    private fun displayImage(customImage: CustomImage) {
        itemView.run {
            if (displayFullImage) {
                ivImageBanner.scaleType = ImageView.ScaleType.FIT_CENTER
            } else {
                if (customImage.xPercentOffset == null && customImage.yPercentOffset == null) {
                    if (customImage.variantName != null) {
                        tvVariantName.text = customImage.variantName
                        tvVariantName.show()
                    } else {
                        tvVariantName.hide()
                    }
                } else {
                    ivImageBanner.initOffsetPercent(
                        customImage.xPercentOffset.getDefault(),
                        customImage.yPercentOffset.getDefault()
                    )
                }
            }

            ivImageBanner.loadImageProduct(customImage.url ?: "")
        }
    }


    private fun displayVideo(customImage: CustomImage) {
        itemView.run {
            customImage.url?.let {
                initializePlayer(
                    it
                )
            }
        }
    }

    /**
     * Only clears playWhenReady, so the player stays prepared at its current position.
     */
    fun onPause() {
        if (isVideoCover()) {
            simpleExoPlayer?.playWhenReady = false
        }
    }

    /**
     * Releases any player still held, whatever the bound media. The field is nulled so that a
     * later bind creates a fresh player.
     */
    fun onDestroy() {
        if (simpleExoPlayer != null) {
            simpleExoPlayer?.release()
            simpleExoPlayer = null
        }
    }


    private fun initializePlayer(videoURL: String) {
        itemView.run {
            // A player left from an earlier bind of this recycled holder is released before a new
            // one is made, so at most one player is held at a time.
            if (simpleExoPlayer == null) {
                simpleExoPlayer = ExoPlayerFactory.newSimpleInstance(context)
            } else {
                simpleExoPlayer?.release()
                simpleExoPlayer = null
                simpleExoPlayer = ExoPlayerFactory.newSimpleInstance(context)
            }

            // The video starts paused at position 0; playback waits until playWhenReady is set
            // true elsewhere.
            simpleExoPlayer?.playWhenReady = false
            simpleExoPlayer?.seekTo(0)

            val uri = Uri.parse(videoURL)
            val mediaSource = buildMediaSource(uri)

            // With resetPosition and resetState both false, the seek to 0 made above is kept.
            simpleExoPlayer?.prepare(mediaSource, false, false)
            pvVideoBanner.setShutterBackgroundColor(
                ContextCompat.getColor(
                    itemView.context,
                    R.color.staticColorBlack
                )
            )
            pvVideoBanner.player = simpleExoPlayer
            // The listener is attached only to the freshly created player, so listeners do not
            // pile up across binds. On STATE_ENDED it rewinds to 0 and pauses, leaving the video
            // ready to replay from the start.
            simpleExoPlayer?.addListener(object : Player.EventListener {
                override fun onPlayerError(error: ExoPlaybackException) {
                    super.onPlayerError(error)
                    Timber.e("/// SimpleExoPlayer Error... ${error?.message} ")
                }

                override fun onLoadingChanged(isLoading: Boolean) {
                    super.onLoadingChanged(isLoading)
                    Timber.d("/// SimpleExoPlayer Loading... $isLoading ")
                }

                override fun onPlayerStateChanged(playWhenReady: Boolean, playbackState: Int) {
                    super.onPlayerStateChanged(playWhenReady, playbackState)
                    if (playbackState == Player.STATE_ENDED) {
                        this@ProductCoverVH.simpleExoPlayer?.seekTo(0)
                        this@ProductCoverVH.simpleExoPlayer?.playWhenReady = false
                    }
                }
            })

        }
    }

    /**
     * Picks one of three sources. A scheme containing "http" whose last segment is "a.mp4" takes
     * the progressive HTTP branch. Any scheme whose last segment contains "m3u8" takes the HLS
     * branch. A file or content scheme with an ".mp4" segment falls to the last branch.
     */
    private fun buildMediaSource(uri: Uri): MediaSource {
        return when {
            // Any scheme containing "http" matches here, https included, unless the last path
            // segment is an m3u8 playlist.
            (uri.scheme?.contains("http") == true || uri.scheme?.contains("https") == true) &&
                    uri.lastPathSegment?.contains("m3u8") != true -> {
                // getUserAgent is nested, so the agent string built from the app name becomes the
                // application name of the outer call.
                val userAgent = Util.getUserAgent(
                    itemView.context,
                    (Util.getUserAgent(
                        itemView.context,
                        itemView.context.getString(R.string.app_name)
                    ))
                )
                val factory = DefaultHttpDataSourceFactory(userAgent)

                mediaDataSourceFactory =
                    DefaultDataSourceFactory(itemView.context, factory)
                ProgressiveMediaSource.Factory(mediaDataSourceFactory).createMediaSource(uri)

            }
            // Reached for any scheme whose last path segment contains "m3u8".
            uri.lastPathSegment?.contains("m3u8") == true -> {
                // HLS requests use the fixed agent "exoplayer" rather than the app-derived one.
                val factory = DefaultHttpDataSourceFactory("exoplayer")
                HlsMediaSource.Factory(factory).createMediaSource(uri)
            }
            else -> {
                val userAgent = Util.getUserAgent(
                    itemView.context,
                    itemView.context.getString(R.string.app_name)
                )
                // Given only a user agent, DefaultDataSourceFactory builds its own HTTP factory,
                // and its data source also reads local file, asset and content URIs.
                val extractorsFactory = DefaultDataSourceFactory(itemView.context, userAgent)
                ProgressiveMediaSource.Factory(extractorsFactory).createMediaSource(uri)
            }
        }
    }
}
