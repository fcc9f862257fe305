/*
 * Builds an editable scene preview: assigning scene clears the frame, applies the scene background
 * colour, then turns each element into a child view chosen by its type string. Each child is sized
 * and placed as fractions of screenWidth and screenHeight, which start as the display size and can
 * be replaced by the layout params (notifySize) or this view's laid-out size
 * (onScreenStateChanged). Image, video and text children show an edit button that passes the inner
 * view and its element to sceneCallback. Sizes are read while children are built, so the
 * dimensions in effect when scene is set decide the layout.
 */
package com.dalvivo.modules.bbook.widgets.widgets.edit

import android.content.Context
import android.graphics.Color
import android.net.Uri
import android.util.AttributeSet
import android.view.Gravity
import android.view.View
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.TextView
import android.widget.VideoView
import com.airbnb.lottie.LottieAnimationView
import com.airbnb.lottie.LottieDrawable
import com.dalvivo.common.ext.loadImagePlaceHolderGray
import com.dalvivo.common.ext.setVisible
import com.dalvivo.modules.bbook.widgets.models.Scene
import com.dalvivo.modules.bbook.widgets.models.elements.Element
import timber.log.Timber

class EditSceneView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0) : FrameLayout(context, attrs, defStyleAttr) {
    private var screenWidth = 0
    private var screenHeight = 0
    /**
     * A non-null scene rebuilds all children at once; null is only stored and leaves the current
     * children in place.
     */
    var scene: Scene? = null
        set(value) {
            field = value
            value?.let {
                init(it)
            }
        }
    /**
     * Read when an edit button is tapped, not when children are built, so it may be set before or
     * after scene.
     */
    var sceneCallback: EditSceneCallback? = null

    init {
        screenWidth = context.resources.displayMetrics.widthPixels
        screenHeight = context.resources.displayMetrics.heightPixels
    }

    /**
     * With no layout params both values become 0; they affect only children built on the next
     * scene assignment.
     */
    fun notifySize() {
        screenWidth =layoutParams?.width ?: 0
        screenHeight =layoutParams?.height ?: 0

        Timber.d(">> $screenWidth $screenHeight")
    }
    private fun init(model: Scene) {
        removeAllViews()
        // Null elements are treated as empty, leaving just the background colour.
        val elements = model.elements ?: listOf()
        val decoration = model.decoration
        decoration?.backgroundColor?.let {
            setBackgroundColor(Color.parseColor(it))
        }
        for (element in elements) {
            processElement(element)
        }
    }

    private fun processElement(element: Element) {
        // Stays null for an unrecognised type, so such elements add nothing.
        var view: View? = null;
        val elementType = element.type
        when (elementType) {
            "view" -> {
                view = View(context)
                initDefaultForElement(view, element)
                // Set after initDefaultForElement; the default alpha of 0 hides the view.
                view.alpha = element.alpha
            }
            "image" -> {
                val editImageView = EditableImageView(context)
                view = editImageView
                initDefaultForElement(view, element)
                // The callback gets the inner ImageView rather than the wrapper, plus the element
                // being edited.
                view.setEditOnClickListener{
                    sceneCallback?.onChangeImage(editImageView.image, element)
                }
                view.editButton.setVisible(element.canEdit)
                val url = element.item?.media
                url?.let {
                    // runCatching discards any exception from loading, so one bad URL does not
                    // stop the rest of the scene being built.
                    kotlin.runCatching {
                        editImageView.image.loadImagePlaceHolderGray(url)
                    }
                }
            }
            "video" -> {
                val editVideoView = EditableVideoView(context)
                view = editVideoView
                initDefaultForElement(view, element)
                view.setEditOnClickListener{
                    sceneCallback?.onChangeVideo(editVideoView.videoView, element)
                }
                view.editButton.setVisible(element.canEdit)
                val url = element.item?.media
                Timber.d(">> media $url")
                url?.let {
                    // Any failure while parsing or setting the URI is discarded in the same way.
                    kotlin.runCatching {
                        val uri = Uri.parse(url)
                        editVideoView.setUri(uri)
                    }
                }
            }
            "text" -> {
                val textView = EditableTextView(context)
                view = textView
                // A missing item or value shows an empty string.
                val value = element.item?.value ?: ""
                view.setText(value)
                element.item?.let { item ->
                    item.decoration?.let {decoration ->
                        textView.setDecoration(decoration)
                        // TextView's textSize setter treats the value as scaled pixels.
                        textView.text.textSize = decoration.textSize
                        decoration.textColor?.let {
                            textView.text.setTextColor(Color.parseColor(it))
                        }
                        // Matching is case-sensitive; any other string leaves the default gravity.
                        decoration.textAlignment?.let {textAlignment ->
                            when(textAlignment) {
                                "Left" -> {
                                    textView.text.setGravity(Gravity.START)
                                }
                                "Right" -> {
                                    textView.text.setGravity(Gravity.END)
                                }
                                "Center" -> {
                                    textView.text.setGravity(Gravity.CENTER)
                                }
                            }
                        }
                    }
                }
                view.setEditOnClickListener {
                    sceneCallback?.onChangeText(textView.text, element)
                }
                view.editButton.setVisible(element.canEdit)
                // Unlike the other types, text sets its content before its layout params; only
                // editable text gets a border.
                initDefaultForElement(view, element)
                if (element.canEdit) { view.setBorder() }
            }
            "sticker" -> {
                view = LottieAnimationView(context)
                view.scaleType = ImageView.ScaleType.CENTER_INSIDE
                initDefaultForElement(view, element)
                // Images the animations reference are looked up in the stickers assets folder.
                view.imageAssetsFolder = "stickers"
                view.apply {
                    val url = element.item?.media
                    // Only these four names map to bundled animation files; any other name sets no
                    // animation, though playback is still started.
                    when(url) {
                        "threeheart" -> {
                            setAnimation("stickers/heart3.json")
                        }
                        "star" -> {
                            setAnimation("stickers/star.json")
                        }
                        "heart" -> {
                            setAnimation("stickers/heart1.json")
                        }
                        "dashline" -> {
                            setAnimation("stickers/dashline.json")
                        }
                    }
                    // Loops forever.
                    repeatCount = LottieDrawable.INFINITE
                    playAnimation()
                }
            }
        }
        if (view != null) {
            addView(view)
        }
    }

    // Takes this view's own laid-out size for element layout
    override fun onScreenStateChanged(screenState: Int) {
        super.onScreenStateChanged(screenState)
        // A view not yet laid out reports 0 and keeps the earlier values; the new size applies
        // only to children built afterwards.
        if (width > 0 && height > 0) {
            screenWidth = width
            screenHeight = height
        }
    }
    /**
     * Example: on a 1080 by 1920 area, an item sized 0.5 by 0.25 at (0.1, 0.2) becomes 540 by 480
     * pixels with margins of 108 left and 384 top. With no item, no params are set here and
     * addView gives FrameLayout's defaults.
     */
    private fun initDefaultForElement(view: View, element: Element) {
        val item = element.item
        if (item != null) {
            val w = (screenWidth * item.size.width).toInt()
            val h = (screenHeight * item.size.height).toInt()
            val params = MarginLayoutParams(w, h)
            params.leftMargin = (item.position.x * screenWidth).toInt()
            params.topMargin = (item.position.y * screenHeight).toInt()
            view.layoutParams = params
        }
        // The element's background colour is applied last, over any background the view already
        // has.
        element.decoration?.let { decoration ->
            decoration.backgroundColor?.let { view.setBackgroundColor(Color.parseColor(it)) }
        }
    }

    /**
     * Implemented by the host; each method receives the inner view and the element whose edit
     * button was tapped.
     */
    interface EditSceneCallback {
        fun onChangeImage(imageView: ImageView, element: Element)
        fun onChangeVideo(imageView: VideoView, element: Element)
        fun onChangeText(textView: TextView, element: Element)
    }
}
