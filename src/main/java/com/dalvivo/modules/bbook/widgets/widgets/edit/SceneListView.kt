/*
 * Builds a strip of numbered squares, one per scene, and lets the user switch scenes by tapping
 * them. Assigning scenes rebuilds everything: the view clears itself, then picks either a vertical
 * ScrollView at the parent's end or a HorizontalScrollView along the bottom, depending on
 * isLandscape. It fills one reused LinearLayout with the squares. A tap asks sceneChangeListener
 * through onSceneChange, and only a true result moves the highlight and currentItem.
 */
package com.dalvivo.modules.bbook.widgets.widgets.edit

import android.content.Context
import android.graphics.Bitmap
import android.graphics.Color
import android.util.AttributeSet
import android.view.Gravity
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.HorizontalScrollView
import android.widget.LinearLayout
import android.widget.ScrollView
import android.widget.TextView

import com.dalvivo.R
import com.dalvivo.common.ext.getColor
import com.dalvivo.modules.bbook.widgets.models.Scene
import com.dalvivo.utils.then
import com.dalvivo.utils.toPx

import java.util.ArrayList

class SceneListView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0) :
    FrameLayout(context, attrs, defStyleAttr) {

    /**
     * Setting a non-null list rebuilds the strip at once, so isLandscape must be set beforehand.
     * Assigning null stores null but keeps the squares already shown.
     */
    var scenes: List<Scene>? = null
        set(value) {
            field = value
            value?.let { init(it) }
        }

    var isLandscape = true

    lateinit var scroller: FrameLayout

    val container = LinearLayout(context)

    var sceneChangeListener: SceneChange? = null

    private var tripsImage = ArrayList<Bitmap>()

    init {
        setBackgroundColor(Color.BLACK)
    }
    private lateinit var editSceneView: EditSceneView
    fun attachToScene( editSceneView: EditSceneView){
        this.editSceneView = editSceneView
    }
    var currentItem = 0
    private fun init(items: List<Scene>) {

        removeAllViews()
        (container.parent as? ViewGroup)?.removeView(container)
        container.removeAllViews()

        val linearLayout: FrameLayout.LayoutParams

        if (isLandscape) {
            container.orientation = LinearLayout.VERTICAL
            linearLayout = FrameLayout.LayoutParams(
                FrameLayout.LayoutParams.WRAP_CONTENT,
                FrameLayout.LayoutParams.MATCH_PARENT
            )
            scroller = ScrollView(context)
            // This replaces the view's own layout params: a column 50 wide after toPx at the end
            // side in landscape, or a row 80 tall along the bottom otherwise.
            layoutParams = FrameLayout.LayoutParams(
                50F.toPx(context),
                FrameLayout.LayoutParams.MATCH_PARENT
            ).apply {
                gravity = Gravity.END
            }
        } else {
            container.orientation = LinearLayout.HORIZONTAL
            container.gravity = Gravity.CENTER
            linearLayout = FrameLayout.LayoutParams(
                FrameLayout.LayoutParams.MATCH_PARENT,
                FrameLayout.LayoutParams.WRAP_CONTENT
            )
            scroller = HorizontalScrollView(context)
            layoutParams = FrameLayout.LayoutParams(
                FrameLayout.LayoutParams.MATCH_PARENT,
                80F.toPx(context)
            ).apply {
                gravity = Gravity.BOTTOM
            }
        }

        linearLayout.gravity = if (isLandscape) Gravity.END or Gravity.CENTER_VERTICAL else Gravity.BOTTOM or Gravity.CENTER_HORIZONTAL
        scroller.addView(container)
        addView(scroller)

        val margin = 5F.toPx(context)
        val size = 52F.toPx(context)

        for (scene in items) {
            val item = TextView(context)
            item.layoutParams = MarginLayoutParams(size, size).apply {
                this.setMargins(margin, margin, margin, margin)
            }
            item.gravity = Gravity.CENTER
            item.setTextColor(Color.WHITE)

            item.setOnClickListener {
                // With no listener the comparison is false, so taps do nothing. When the listener
                // returns true, the index comes from the square's position in container; for
                // example, the third square gives currentItem 2.
                if (sceneChangeListener?.onSceneChange(scene) == true) {
                    currentItem = container.indexOfChild(it)
                    setActiveItem(currentItem)

                    it.setBackgroundResource(R.drawable.bg_selected_squre_gray)

                    item.setTextColor(Color.WHITE)
                }
            }

            (items.indexOf(scene) == 0).then {
                item.setBackgroundResource(R.drawable.bg_selected_squre_gray)
            }

            // Labels are 1-based. indexOf returns the first equal scene, so equal scenes in the
            // list share a label and the first-item highlight.
            item.text = (items.indexOf(scene) + 1).toString()


            container.addView(item)

        }
        this.currentItem = 0
        setActiveItem(currentItem)
        (container.getChildAt(0) as? TextView)?.apply {
            setBackgroundResource(R.drawable.bg_selected_squre_gray)
            setTextColor(Color.WHITE)

        }

    }


    // Resets every item to the deselected look; callers highlight the chosen item afterwards.
    fun setActiveItem(position: Int) {
        val childCount = container.childCount
        for (i in 0 until childCount) {
            val view = container.getChildAt(i)
           (view as? TextView)?.apply {
                setTextColor(getColor(R.color.colorGrayMantle,context))
                setBackgroundResource(R.drawable.bg_deselect_squre_gray)
            }
        }
    }

    interface SceneChange {
        fun onSceneChange(scene: Scene): Boolean
    }
}
