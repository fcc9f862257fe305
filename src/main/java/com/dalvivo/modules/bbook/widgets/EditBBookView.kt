/*
 * Builds an editor around a BBook from two views: an EditSceneView showing the scene being edited
 * and a SceneListView listing all scenes. Edits to video, image or text elements go from the edit
 * view's callback to the matching lambdas here. A pick in the list only replaces the edited scene
 * when onChangeScene returns true. Assigning bBook discards and rebuilds both views.
 */
package com.dalvivo.modules.bbook.widgets

import android.content.Context
import android.util.AttributeSet
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.TextView
import android.widget.VideoView
import com.dalvivo.modules.bbook.widgets.models.BBook
import com.dalvivo.modules.bbook.widgets.models.Scene
import com.dalvivo.modules.bbook.widgets.models.elements.Element
import com.dalvivo.modules.bbook.widgets.widgets.edit.EditSceneView
import com.dalvivo.modules.bbook.widgets.widgets.edit.SceneListView
import com.dalvivo.modules.shared.utils.toPx

class EditBBookView @JvmOverloads constructor(context: Context, attributes: AttributeSet? = null, style: Int = 0) :
    FrameLayout(context, attributes, style) {

    var onChangeVideo: ((videoView: VideoView, element: Element) -> Any?)? = null
    var onChangeImage: ((view: ImageView, element: Element) -> Any?)? = null
    var onChangeText: ((view: TextView, element: Element) -> Any?)? = null
    /**
     * Receives the scene being edited and the one picked; only a true result switches scenes.
     */
    var onChangeScene: ((Scene?, Scene) -> Boolean?)? = null

    var bBook: BBook? = null
        set(value) {
            field = value
            if (value != null) {
                init(value)
            }
        }

    private var sceneListView: SceneListView? = null
    private var editSceneView: EditSceneView? = null

    /**
     * Screen size is read once at construction and sizes the edit view on every rebuild.
     */
    private var screenWidth: Int = 0
    private var screenHeight: Int = 0

    init {
        screenWidth = context.resources.displayMetrics.widthPixels
        screenHeight = context.resources.displayMetrics.heightPixels
    }

    private fun init(model: BBook) {
        // Clears views from an earlier book so a reassignment does not stack them.
        removeAllViews()
        val scenes = model.scenes ?: emptyList()
        sceneListView = SceneListView(context)
        editSceneView = EditSceneView(context)
        // With no scenes, both views are created but never added.
        if (scenes.isNotEmpty()) {
            // Landscape takes the toPx(50f) strip from the width for the scene list, any other
            // value takes it from the height.
            if (model.orientation == "landscape") {
                sceneListView?.isLandscape = true
                addView(editSceneView,
                    LayoutParams(screenWidth - toPx(50f, context), screenHeight))
            } else {
                sceneListView?.isLandscape = false
                addView(editSceneView,
                    LayoutParams(screenWidth, screenHeight - toPx(50f, context)))
            }

            editSceneView?.sceneCallback = object : EditSceneView.EditSceneCallback {
                // Each callback is a no-op when its lambda is unset, and the lambdas' return
                // values are ignored.
                override fun onChangeVideo(imageView: VideoView, element: Element) {
                    onChangeVideo?.invoke(imageView, element)
                }

                override fun onChangeImage(imageView: ImageView, element: Element) {
                    onChangeImage?.invoke(imageView, element)
                }

                override fun onChangeText(textView: TextView, element: Element) {
                    onChangeText?.invoke(textView, element)
                }
            }
            sceneListView?.scenes = scenes
            addView(sceneListView)

            editSceneView?.notifySize()
            // Editing always begins on the first scene.
            editSceneView?.scene = scenes[0]

            sceneListView?.sceneChangeListener = object : SceneListView.SceneChange {
                override fun onSceneChange(scene: Scene): Boolean
                {
                    // An unset callback or a null result counts as false, so the edited scene
                    // stays unchanged.
                    var result: Boolean = false
                    onChangeScene?.let {
                        result = it.invoke(
                            editSceneView?.scene,
                            scene) ?: false
                    }

                    if (result) {
                        editSceneView?.scene = scene
                    }
                    return result
                }
            }
            // editSceneView was assigned at the top of this method, so the non-null assertion
            // holds here.
            sceneListView?.attachToScene(editSceneView!!)
        }
    }

    /**
     * Returns null while no book has been assigned.
     */
    fun getCurrentScene(): Scene? =
        editSceneView?.scene
}
