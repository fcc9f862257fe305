/*
 * SceneView draws a Scene model as a stack of child views with timed animations. setScene cancels
 * the previous animations and clears the old children. It then creates one positioned child per
 * element and nests each element's animators into one shared AnimatorSet. start runs that set and
 * posts onEnd after the scene's length. Sizes and media are resolved while the scene is being
 * built, so setResourceProvider and update must come before setScene, and setScene must come
 * before start.
 */
package com.dalvivo.modules.bbook.widgets

import android.animation.Animator
import android.animation.AnimatorSet
import android.animation.ObjectAnimator
import android.content.Context
import android.graphics.Color
import android.net.Uri
import android.os.Handler
import android.os.Looper
import android.util.AttributeSet
import android.view.Gravity
import android.view.View
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.TextView
import android.widget.VideoView

import com.airbnb.lottie.LottieAnimationView
import com.dalvivo.common.ext.loadImageCommon
import com.dalvivo.modules.bbook.widgets.models.Scene
import com.dalvivo.modules.bbook.widgets.models.elements.Element
import com.dalvivo.modules.bbook.widgets.utils.ResourceProvider

import java.util.Locale

import timber.log.Timber

class SceneView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0) :
    FrameLayout(context, attrs, defStyleAttr) {

    /**
     * Consulted for each media element at build time; when it is null or returns null, images fall
     * back to loadImageCommon and videos to parsing the media string as a Uri.
     */
    private var resourceProvider: ResourceProvider? = null

    private var scene: Scene? = null

    /**
     * Recreated by every setScene; each element's own set is nested into it with playTogether, so
     * all element timelines begin together when start runs.
     */
    private var sceneAnimatorSet: AnimatorSet? = null
    private var sceneListener: SceneListener? = null
    /**
     * Base for turning fractional sizes, margins and translations into pixels; holds the display
     * size until update reads the layout params.
     */
    private var screenWidth: Int = context.resources.displayMetrics.widthPixels
    private var screenHeight: Int = context.resources.displayMetrics.heightPixels
    private val animationHandler = Handler(Looper.getMainLooper())

    fun setResourceProvider(resourceProvider: ResourceProvider) {
        this.resourceProvider = resourceProvider
    }

    fun update() {
        // Only positive explicit sizes are used; MATCH_PARENT (-1) and WRAP_CONTENT (-2) fail
        // takeIf and fall back to the display metrics. Existing children are not resized, so this
        // must run before setScene.
        screenWidth = layoutParams?.width?.takeIf { it > 0 } ?: context.resources.displayMetrics.widthPixels
        screenHeight = layoutParams?.height?.takeIf { it > 0 } ?: context.resources.displayMetrics.heightPixels
    }

    fun setScene(scene: Scene) {
        this.scene = scene
        // The old set is cancelled so animations from the previous scene stop. The new set must
        // exist before initScene, because animsForElement adds into it.
        sceneAnimatorSet?.cancel()
        sceneAnimatorSet = AnimatorSet()
        this.scene?.let { initScene(it) }
    }

    fun setListener(listener: SceneListener) {
        sceneListener = listener
    }

    /**
     * Background changes only when a color is given, otherwise the previous one stays;
     * Color.parseColor throws on a malformed string and nothing here catches it.
     */
    private fun initScene(scene: Scene) {
        removeAllViews()
        scene.decoration?.backgroundColor?.let {
            setBackgroundColor(Color.parseColor(it))
        }
        initElements(scene.elements ?: emptyList())
    }

    private fun initElements(elements: List<Element>) {
        elements.forEach { element -> executeElement(element) }
    }
    /**
     * Every element yields exactly one child, added in list order, so later elements draw above
     * earlier ones; an unknown type still gets a bare View with default params, and its animations
     * still run.
     */
    private fun executeElement(element: Element){
        val elementView: View = when (element.type) {
            "image" -> ImageView(context).apply {
                initDefaultForElement(this, element)
                scaleType = ImageView.ScaleType.CENTER_CROP
                // Errors while resolving or loading media are printed rather than thrown, leaving
                // an empty ImageView instead of aborting the whole scene.
                runCatching {
                    element.item?.media?.let {
                        resourceProvider?.provideImage(it)?.let {
                            setImageBitmap(it)
                        } ?: run {
                            loadImageCommon(it)
                        }

                    }
                }.exceptionOrNull()?.printStackTrace()
            }
            "video" -> VideoView(context).apply {
                initDefaultForElement(this, element)
                // Once the source is prepared, playback starts muted and looping.
                setOnPreparedListener {
                    it.setVolume(0f, 0f)
                    it.isLooping = true
                    it.start()
                }
                // Playback errors are swallowed silently
                setOnErrorListener { _, _, _ ->
                    return@setOnErrorListener true
                }
                runCatching {
                    element.item?.media?.let {
                        resourceProvider?.provideVideo(it)?.let {
                            setVideoURI(it)
                        }?: run {
                            setVideoURI(Uri.parse(it))
                        }
                    }
                }.exceptionOrNull()?.printStackTrace()

            }
            "text" -> TextView(context).apply {
                // textSize goes through the TextView setter, which reads it as sp; alignment is
                // matched case-insensitively, and any other value leaves gravity unchanged.
                text = element.item?.value ?: ""
                element.item?.decoration?.let {
                    textSize = it.textSize
                    it.textColor?.let { color ->
                        setTextColor(Color.parseColor(color))
                    }
                    it.textAlignment?.let { textAlignment ->
                        when (textAlignment.lowercase(Locale.getDefault())) {
                            "right" -> gravity = Gravity.END
                            "center" -> gravity = Gravity.CENTER
                            "left" -> gravity = Gravity.START
                        }
                    }
                }
                initDefaultForElement(this, element)
            }
            "sticker" -> LottieAnimationView(context).apply {
                initDefaultForElement(this, element)
                scaleType = ImageView.ScaleType.CENTER_INSIDE
                // A media name outside the four listed sets no animation, but repeatCount and
                // playAnimation still run; a repeat count of 3 means four plays in total.
                setImageAssetsFolder("stickers")
                element.item?.media?.let {
                    when (it) {
                        "threeheart" -> setAnimation("stickers/heart3.json")
                        "heart" -> setAnimation("stickers/heart1.json")
                        "star" -> setAnimation("stickers/star.json")
                        "dashline" -> setAnimation("stickers/dashline.json")
                        else -> {}
                    }
                }
                repeatCount = 3
                playAnimation()
            }
            "view" -> View(context).apply {
                initDefaultForElement(this, element)
            }
            else -> View(context)
        }
        addView(elementView)
        animsForElement(elementView, element)

    }

    private fun initDefaultForElement(view: View, element: Element) {
        // Missing size fractions default to 1, i.e. the full base size; for example, width 0.5
        // with screenWidth 1080 gives 540 px.
        val w = (screenWidth * (element.item?.size?.width ?: 1f)).toInt()
        val h = (screenHeight * (element.item?.size?.height ?: 1f)).toInt()
        // A missing alpha gives 0, so the view starts invisible unless a fade raises it.
        view.alpha = element.item?.alpha ?: 0f
        val params = MarginLayoutParams(w, h)
        // Position is a fraction of the base size; x 0.25 at 1080 px gives a left margin of 270.
        params.leftMargin = (element.position.x * screenWidth).toInt()
        params.topMargin = (element.position.y * screenHeight).toInt()
        view.layoutParams = params
        if (element.type == "text")
            Timber.d(">> w: $w, h: $h, params ${view.layoutParams}")
        element.decoration?.let {
            it.backgroundColor?.let { bgColor ->
                view.setBackgroundColor(Color.parseColor(bgColor))
            }
        }
    }

    /**
     * Each anim's from and to are millisecond offsets from the scene start: startDelay is from and
     * duration is to minus from. So from 500 and to 1500 waits 500 ms, then runs 1000 ms. to must
     * not be less than from, since the animator rejects negative durations.
     */
    private fun animsForElement(view: View, element: Element) {
        val anims = element.anims ?: emptyList()
        val animatorSet = AnimatorSet()
        val animators = mutableListOf<Animator>()
        Timber.d(">> ${element.name} has ${anims.size} anims")
        anims.forEach { anim ->
            when (anim.type) {
                "scale" -> {
                    animators.add(ObjectAnimator.ofFloat(view, "scaleX", anim.start.x, anim.end.x).apply {
                        startDelay = anim.from.toLong()
                        duration = (anim.to - anim.from).toLong()
                    })
                    animators.add(ObjectAnimator.ofFloat(view, "scaleY", anim.start.y, anim.end.y).apply {
                        startDelay = anim.from.toLong()
                        duration = (anim.to - anim.from).toLong()
                    })
                }
                "fade" -> {
                    animators.add(ObjectAnimator.ofFloat(view, "alpha", anim.alphaFrom, anim.alphaTo).apply {
                        startDelay = anim.from.toLong()
                        duration = (anim.to - anim.from).toLong()
                    })
                }
                "rotation" -> {
                    animators.add(ObjectAnimator.ofFloat(view, "rotation", anim.degreeFrom, anim.degreeTo).apply {
                        startDelay = anim.from.toLong()
                        duration = (anim.to - anim.from).toLong()
                    })
                }
                "transition" -> {
                    // Translation is added on top of the margin position and scaled like it;
                    // start.x 0 and end.x 0.1 at 1080 px slide the view from 0 to 108 px.
                    animators.add(ObjectAnimator.ofFloat(view, "translationX", anim.start.x * screenWidth, anim.end.x * screenWidth).apply {
                        startDelay = anim.from.toLong()
                        duration = (anim.to - anim.from).toLong()
                    })
                    animators.add(ObjectAnimator.ofFloat(view, "translationY", anim.start.y * screenHeight, anim.end.y * screenHeight).apply {
                        startDelay = anim.from.toLong()
                        duration = (anim.to - anim.from).toLong()
                    })
                }
            }
        }
        animatorSet.playTogether(animators)
        sceneAnimatorSet?.playTogether(animatorSet)
    }

    /**
     * onEnd is timed by the scene length alone, not by the animators finishing; each call posts
     * another onEnd.
     */
    fun start() {
        sceneAnimatorSet?.start()
        scene?.let {
            val delay = it.length
            animationHandler.postDelayed({ sceneListener?.onEnd() }, delay)
        }
    }

    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
        // Drops pending onEnd posts so the listener is not called after the view leaves the
        // window; the animators themselves are not cancelled here.
        animationHandler.removeCallbacksAndMessages(null)
    }

    /**
     * Notified once per start call, after the scene's length in milliseconds.
     */
    interface SceneListener {
        fun onEnd()
    }
}
