/*
 * Plays a BBook's scenes one after another, keeping the visible SceneView in currentScene and the
 * following one preloaded in nextScene. Assigning bBook or calling reset() rebuilds both views
 * from the first scene. start() then plays the visible one. goNext(), driven by next() or by a
 * scene's end when autoPlay is on, swaps the preloaded view in and preloads the one after it. When
 * no preloaded view is left, it notifies listener and resets to the first scene.
 */
package com.dalvivo.modules.bbook.widgets

import android.content.Context
import android.util.AttributeSet
import android.widget.FrameLayout
import com.dalvivo.modules.bbook.widgets.models.BBook
import com.dalvivo.modules.bbook.widgets.models.Scene
import com.dalvivo.modules.bbook.widgets.utils.ResourceProvider

class BBookView @JvmOverloads constructor(context: Context, attr: AttributeSet? = null, defStyle: Int = 0) :
    FrameLayout(context, attr, defStyle) {

    interface BBookListener {
        fun onEnd()
    }

    var listener: BBookListener? = null

    var resourceProvider: ResourceProvider? = null

    /**
     * Assigning a non-null book restarts from scene 0; assigning null keeps the current views as
     * they are.
     */
    var bBook: BBook? = null
        set(value) {
            field = value
            if (value != null) {
                position = 0
                init(value)
            }
        }

    // Index of the scene preloaded into nextScene
    private var position: Int = 0

    private var canNext: Boolean = false
    private var currentScene: SceneView? = null
    private var nextScene: SceneView? = null

    /**
     * Rebuilds from the first scene but does not start it; start() must be called again.
     */
    fun reset() {
        position = 0
        bBook?.let {
            init(it)
        }
    }

    /**
     * Copies this view's own width and height, so its layout params must already be set before a
     * book is assigned.
     */
    private fun getSceneLayoutParams() =
        LayoutParams(layoutParams.width, layoutParams.height)

    private fun init(model: BBook) {
        val scenes = model.scenes
        removeView(currentScene)
        // A null or empty scene list leaves no scene view shown.
        if (scenes?.isNotEmpty() == true) {
            val scene = scenes[position]
            currentScene = SceneView(context)
            val shown = currentScene
            currentScene?.layoutParams = getSceneLayoutParams()
            currentScene?.update()
            resourceProvider?.let {
                currentScene?.setResourceProvider(it)
            }
            addView(currentScene)
            currentScene?.setScene(scene)
            // The shown check lets only the listener of the view still on screen advance the book.
            currentScene?.setListener(object : SceneView.SceneListener {
                override fun onEnd() {
                    if (bBook?.autoPlay == true && currentScene === shown) {
                        goNext()
                    }
                }
            })
            // Example: with 3 scenes and position 0, canNext is true, scenes[1] is preloaded and
            // position becomes 1.
            canNext = position < scenes.size - 1
            if (canNext) {
                nextScene = SceneView(context)
                nextScene?.layoutParams = getSceneLayoutParams()
                nextScene?.update()
                nextScene?.setScene(scenes[position + 1])
                resourceProvider?.let {
                    nextScene?.setResourceProvider(it)
                }
                position++
            } else {
                nextScene = null
            }
        }
    }

    private fun goNext() {
        // A null nextScene means the last scene has already been shown.
        if (nextScene != null) {
            removeView(currentScene)
            currentScene = nextScene
            addView(currentScene)
            currentScene?.setListener(object : SceneView.SceneListener {
                override fun onEnd() {
                    if (bBook?.autoPlay == true) {
                        goNext()
                    }
                }
            })
            // Unlike init, a swapped-in scene starts playing straight away.
            currentScene?.start()
            val scenes = bBook?.scenes ?: emptyList()
            // Example: with 3 scenes and position 2, 2 < 2 is false, so no preload happens and the
            // following call ends the book.
            canNext = position < scenes.size - 1
            if (canNext) {
                nextScene = SceneView(context)
                nextScene?.layoutParams = getSceneLayoutParams()
                nextScene?.update()
                nextScene?.setScene(scenes[position + 1])
                resourceProvider?.let {
                    nextScene?.setResourceProvider(it)
                }
                position++
            } else {
                nextScene = null
            }
        } else {
            listener?.onEnd()
            reset()
        }
    }

    fun start() {
        currentScene?.start()
    }

    fun next() {
        goNext()
    }

    fun previous() {

    }
}
