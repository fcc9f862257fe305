/*
 * Builds a lookbook on a sticker canvas with a background color, an image, a frame and a text.
 * Each part is tagged with StickerTag, and adding a new image, frame or text first removes the
 * first sticker with the same tag. User input comes from dialogs, a photo bottom sheet and an
 * external image editor. The sticker listener reports each part's position and size to the view
 * model, whose lookBookConfig holds the state that Done submits as a create or an update. When
 * editing, saved ratios are multiplied by the screen size to rebuild the layout, so
 * lookBookForEdit must be set before displayLookBook runs.
 */
package com.dalvivo.modules.main.profile.lookbook

import android.app.Activity
import android.content.Intent
import android.graphics.Color
import android.graphics.Typeface
import android.graphics.drawable.Drawable
import android.os.Bundle
import android.text.Layout
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.TextView

import androidx.core.content.ContextCompat
import androidx.fragment.app.viewModels

import com.bumptech.glide.Glide
import com.bumptech.glide.request.target.CustomTarget
import com.bumptech.glide.request.transition.Transition
import com.dalvivo.R
import com.dalvivo.common.widgets.SelectBottomSheetFragment
import com.dalvivo.modules.main.profile.lookbook.dialog.AddTextDialog
import com.dalvivo.modules.main.profile.lookbook.dialog.SelectColorDialog
import com.dalvivo.modules.shared.utils.CameraUtils
import com.dalvivo.modules.shared.utils.DeviceUtils
import com.dalvivo.modules.shared.utils.createInternalFolderIfNeeded
import com.dalvivo.modules.shared.utils.getInt
import com.dalvivo.modules.shared.utils.setStatusBarColor
import com.dalvivo.modules.shared.utils.setStatusBarIconColor
import com.dalvivo.common.ext.triadOperator
import com.dalvivo.modules.shared.widgets.VerticalTextView
import com.dalvivo.pojo.models.LookBook
import com.xiaopo.flying.sticker.BitmapStickerIcon
import com.xiaopo.flying.sticker.DeleteIconEvent
import com.xiaopo.flying.sticker.DrawableSticker
import com.xiaopo.flying.sticker.FrameSticker
import com.xiaopo.flying.sticker.LeftZoomIconEvent
import com.xiaopo.flying.sticker.Sticker
import com.xiaopo.flying.sticker.StickerView
import com.xiaopo.flying.sticker.TextSticker
import com.xiaopo.flying.sticker.ZoomIconEvent

import com.dalvivo.modules.base.BaseCommunityFragment
import dagger.hilt.android.AndroidEntryPoint

import iamutkarshtiwari.github.io.ananas.editimage.ImageEditorIntentBuilder

import javax.inject.Inject

import kotlinx.android.synthetic.main.fragment_create_look_book.*

import timber.log.Timber

@AndroidEntryPoint
class CreateLookBookFragment : BaseCommunityFragment() {

    companion object {
        /**
         * Key of the LookBook extra; it is read from the hosting activity's intent, not from
         * fragment arguments.
         */
        const val LOOKBOOK = "lookbook"
        /**
         * Ties the editor launch in filterPhoto to the check in onActivityResult.
         */
        private const val CODE_FILTER_IMAGE = 101
    }

    @Inject
    lateinit var deviceUtils: DeviceUtils

    /**
     * Lazy, so requireContext is only called on the first click, after the fragment is attached;
     * the chosen color goes to handleBackgroundColorSelected.
     */
    private val selectColorDialog by lazy {
        SelectColorDialog(requireContext()) { color ->
            handleBackgroundColorSelected(color)
        }
    }

    /**
     * Also lazy; addTextStickerForEdit creates it early and seeds it with the saved text, color
     * and radius.
     */
    private val addTextDialog by lazy {
        AddTextDialog(requireContext()) { text, radius, color ->
            handleTextChanged(text, radius, color)
        }
    }

    private val createLookBookViewModel by viewModels<CreateLookBookViewModel>()

    /**
     * Screen size in pixels, not the sticker view's size; stored ratios are scaled by these values
     * and the text drag listener divides by them.
     */
    private val deviceWidth by lazy {
        deviceUtils.getScreenWidth()
    }

    private val deviceHeight by lazy {
        deviceUtils.getScreenHeight()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        setStatusBarIconColor(true)
        activity?.setStatusBarColor(R.color.colorWhite)
        // Present only when the activity was opened to edit. Setting lookBookForEdit first is
        // required because displayLookBook dereferences it with !!; it also makes Done call update
        // and stops onStickerAdded from recomputing positions.
        val lookBookExtra = activity?.intent?.getSerializableExtra(LOOKBOOK) as? LookBook
        lookBookExtra?.let {
            createLookBookViewModel.lookBookForEdit = it
            displayLookBook()
        }
        initSticker()
        ivBackgroundColor.setOnClickListener {
            selectColorDialog.show()
        }
        tvAddText.setOnClickListener {
            addTextDialog.show()
        }
        ivAddImage.setOnClickListener {
            // Only the first two options do anything. Both ask for permission first and then pass
            // the resulting path to handleImageSelected.
            SelectBottomSheetFragment(
                getString(R.string.select_your_photo),
                getString(R.string.take_photo),
                colorOption1 = R.color.colorBlue,
                getString(R.string.gallery),
                R.color.colorBlue,
                onOption1Callback = {
                    requestPermissionForTakeImage {
                        CameraUtils.takePhoto(requireContext()) { url ->
                            handleImageSelected(url)
                        }
                    }
                },
                onOption2Callback = {
                    requestPermissionForTakeImage {
                        CameraUtils.chooseSinglePhoto(requireContext()) { url ->
                            handleImageSelected(url)
                        }
                    }
                },
                onOption3Callback = {},
                onOption4Callback = {},
                onCancelCallback = {}
            ).show(childFragmentManager, tag)
        }
        ivFrame.setOnClickListener {
            // Replaces any existing frame instead of stacking a second one.
            removeIfHaveSticker(StickerTag.FRAME)
            addFrameSticker()
        }
        tvDone.setOnClickListener {
            // Editing or creating is decided only by whether a LookBook extra was received.
            if (createLookBookViewModel.lookBookForEdit != null) {
                createLookBookViewModel.updateLookBook()
            } else {
                createLookBookViewModel.createLookBook()
            }
        }
        // Error shows the message and hides loading. Success hides loading and finishes the
        // activity, which closes the editor screen.
        createLookBookViewModel.createLookBookState.observe(this) {
            when (it) {
                is CreateLookBookViewModel.CreateLookBookState.Error -> showToast(it.message).also {
                    hideLoading()
                }
                is CreateLookBookViewModel.CreateLookBookState.Loading -> showLoading(it.needUpdateUI)
                is CreateLookBookViewModel.CreateLookBookState.Success -> hideLoading().also {
                    activity?.finish()
                }
            }
        }

        setRatioForLayout()
    }

    /**
     * Worked example: with lookbook_height_percent at 70 on a screen 2000 px tall, both views get
     * 2000 * 70 / 100 = 1400 px. Integer math drops any fraction. flTop gets the same height so
     * overlay text lines up with the stickers.
     */
    private fun setRatioForLayout() {
        val heightLookBook =
            deviceHeight * context.getInt(R.integer.lookbook_height_percent) / 100
        stickerView.layoutParams = FrameLayout.LayoutParams(
            FrameLayout.LayoutParams.MATCH_PARENT,
            heightLookBook
        )
        flTop.layoutParams = FrameLayout.LayoutParams(
            FrameLayout.LayoutParams.MATCH_PARENT,
            heightLookBook
        )
    }

    /**
     * Sets up the delete, height-scale and zoom handles that every sticker shows. The listener set
     * below drives all position reporting to the view model.
     */
    private fun initSticker() {
        val delete =
            ContextCompat.getDrawable(requireContext(), R.drawable.sticker_ic_close_white_18dp)
        val deleteIcon =
            BitmapStickerIcon(delete, BitmapStickerIcon.LEFT_TOP)
        deleteIcon.iconEvent = DeleteIconEvent()

        val zoom =
            ContextCompat.getDrawable(requireContext(), R.drawable.sticker_ic_scale_white_18dp)
        val zoomIcon =
            BitmapStickerIcon(zoom, BitmapStickerIcon.RIGHT_BOTOM)
        zoomIcon.iconEvent = ZoomIconEvent()

        val scaleHeight =
            ContextCompat.getDrawable(requireContext(), R.drawable.sticker_ic_change_height_size)
        val scaleHeightIcon =
            BitmapStickerIcon(
                scaleHeight,
                2
            )
        scaleHeightIcon.iconEvent = LeftZoomIconEvent()

        // The handles are given to the view as a list of three; their corners come from the
        // constants passed to each BitmapStickerIcon.
        stickerView.icons = listOf(deleteIcon, scaleHeightIcon, zoomIcon)
        stickerView.setBackgroundColor(Color.WHITE)
        stickerView.isLocked = false
        stickerView.isConstrained = true
        stickerView.onStickerOperationListener = object : StickerView.OnStickerOperationListener {

            // New lookbooks record a sticker's position as soon as it is added; while editing,
            // positions come from the saved config instead. Moving the frame and then the text to
            // the top keeps the text above the frame and the frame above the image.
            override fun onStickerAdded(sticker: Sticker) {
                if (createLookBookViewModel.lookBookForEdit == null) {
                    calculateStickerPos(sticker)
                }
                stickerView.moveViewToTop(StickerTag.FRAME)
                stickerView.moveViewToTop(StickerTag.TEXT)
            }

            override fun onStickerClicked(sticker: Sticker) {
            }

            // Clears only the view model part that matches the deleted sticker's tag; stickers
            // without one of the three tags change nothing.
            override fun onStickerDeleted(sticker: Sticker) {
                val tagOfSticker = sticker.tag
                if (tagOfSticker == StickerTag.FRAME) {
                    createLookBookViewModel.removeFrame()
                } else if (tagOfSticker == StickerTag.IMAGE) {
                    createLookBookViewModel.removeImage()
                } else if (tagOfSticker == StickerTag.TEXT) {
                    createLookBookViewModel.removeText()
                }
            }

            // For a 30 degree image this rotates by -30, measures, then rotates by 30 again.
            // Angles are passed as Int, so the fractional part of an angle such as 30.6 is
            // dropped. Other tags are measured as they are.
            override fun onStickerDragFinished(sticker: Sticker) {
                if (sticker.tag == StickerTag.IMAGE) {
                    // Measure the image unrotated, then restore its angle
                    val angleCache = sticker.getCurrentAngle()
                    stickerView.rotateSticker(
                        sticker,
                        (0 - sticker.getCurrentAngle()).toInt()
                    )
                    stickerView.invalidate()
                    calculateStickerPos(sticker)
                    stickerView.rotateSticker(sticker, angleCache.toInt())
                    stickerView.invalidate()
                } else {
                    calculateStickerPos(sticker)
                }
            }

            // Measures the same way as after a drag, then stores the sticker's angle under its
            // tag.
            override fun onStickerZoomFinished(sticker: Sticker) {
                if (sticker.tag == StickerTag.IMAGE) {
                    val angleCache = sticker.getCurrentAngle()
                    stickerView.rotateSticker(
                        sticker,
                        (0 - sticker.getCurrentAngle()).toInt()
                    )
                    stickerView.invalidate()
                    calculateStickerPos(sticker)
                    stickerView.rotateSticker(sticker, angleCache.toInt())
                    stickerView.invalidate()
                } else {
                    calculateStickerPos(sticker)
                }
                // Reads the angle after it has been restored, so the stored value is the visible
                // rotation.
                createLookBookViewModel.setStickerRadius(
                    sticker.tag,
                    sticker.getCurrentAngle()
                )
            }

            override fun onStickerFlipped(sticker: Sticker) {}

            override fun onStickerDoubleTapped(sticker: Sticker) {}

            override fun onStickerTouchedDown(sticker: Sticker) {}
        }
    }

    /**
     * Sends the view model the sticker's corner points and its current size, chosen by
     * triadOperator from the frame or plain dimensions according to isZoomFreeRatio. It also sends
     * the unscaled width and height and the tag, so the right part of the config is updated.
     */
    private fun calculateStickerPos(sticker: Sticker) {
        createLookBookViewModel.calculateStickerPos(
            stickerView.getStickerPoints(sticker),
            triadOperator(
                sticker.isZoomFreeRatio,
                sticker.currentFrameWidth,
                sticker.currentWidth
            ).toDouble(),
            triadOperator(
                sticker.isZoomFreeRatio,
                sticker.currentFrameHeight,
                sticker.currentHeight
            ).toDouble(),
            sticker.width.toDouble(),
            sticker.height.toDouble(),
            sticker.tag
        )
    }

    /**
     * Both camera and gallery picks go through the image editor before they become a sticker.
     */
    internal fun handleImageSelected(imagePath: String) {
        filterPhoto(imagePath)
    }

    /**
     * The output name is the time in whole seconds, so 1700000000123 ms gives 1700000000.jpg
     * inside the internal "image" folder. Two picks in the same second share a name. Any exception
     * is logged and the pick is dropped.
     */
    private fun filterPhoto(path: String) {
        try {
            val output =
                requireContext().createInternalFolderIfNeeded(
                    "image"
                ) + "${(System.currentTimeMillis() / 1000)}.jpg"
            val intent = ImageEditorIntentBuilder(
                requireContext(),
                path,
                output
            ).withAddText()
                .withFilterFeature()
                .withRotateFeature()
                .withCropFeature()
                .withBrightnessFeature()
                .withSaturationFeature()
                .withBeautyFeature()
                .withStickerFeature()
                .forcePortrait(true)
                .build()
            startActivityForResult(intent, CODE_FILTER_IMAGE)
        } catch (e: Exception) {
            Timber.e(e)
        }
    }

    /**
     * Only successful editor results are used. An unedited photo falls back to its source path,
     * and a missing extra yields an empty path. The old image is removed before the new path is
     * stored and added.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        if (requestCode == CODE_FILTER_IMAGE && resultCode == Activity.RESULT_OK) {
            val isImageEdited = data?.getBooleanExtra("is_image_edited", false) ?: false
            val src = if (isImageEdited) {
                data?.getStringExtra("output_path").orEmpty()
            } else {
                data?.getStringExtra("source_path").orEmpty()
            }
            removeIfHaveSticker(StickerTag.IMAGE)
            createLookBookViewModel.lookBookConfig.imagePath = src
            addImageSticker(src)
        }
    }

    /**
     * Expects hex digits without the leading '#', e.g. "FF0000" becomes "#FF0000". The config is
     * updated before the view, and Color.parseColor throws on malformed input.
     */
    internal fun handleBackgroundColorSelected(it: String) {
        createLookBookViewModel.lookBookConfig.backgroundColor = it
        ivBackground.setBackgroundColor(Color.parseColor("#${it}"))
    }

    /**
     * Only one text sticker is kept; the previous one is removed before the new text is added.
     */
    internal fun handleTextChanged(text: String, radius: Float, color: String) {
        removeIfHaveSticker(StickerTag.TEXT)
        addTextSticker(text, radius, color)
    }

    /**
     * Tags are compared with equals, and only the first match is removed.
     */
    private fun removeIfHaveSticker(tag: Any?) {
        stickerView.stickers.firstOrNull {
            it.tag == tag
        }?.let {
            stickerView.remove(it)
        }
    }

    /**
     * Restores the saved background, then loads the saved image asynchronously. On success the
     * image, frame and text are added in that order. If loading fails only the frame and text are
     * restored, so the lookbook stays editable without its image.
     */
    private fun displayLookBook() {
        ivBackground.setBackgroundColor(Color.parseColor("#${createLookBookViewModel.lookBookConfig.backgroundColor}"))
        Glide.with(this).asDrawable()
            .load(createLookBookViewModel.lookBookForEdit!!.image.imageUrl)
            .into(object : CustomTarget<Drawable>() {
                override fun onResourceReady(
                    resource: Drawable,
                    transition: Transition<in Drawable>?
                ) {
                    addImageStickerForEdit(resource)
                    addFrameStickerForEdit()
                    addTextStickerForEdit()
                }

                override fun onLoadCleared(placeholder: Drawable?) {

                }

                override fun onLoadFailed(errorDrawable: Drawable?) {
                    addFrameStickerForEdit()
                    addTextStickerForEdit()
                }
            })
    }

    private fun addFrameSticker() {
        val it =
            FrameSticker(
                ContextCompat.getDrawable(
                    requireContext(),
                    R.drawable.border_grey
                )
            ).setTag(StickerTag.FRAME)
        stickerView.addSticker(it, 1)
    }

    private fun addImageSticker(path: String) {
        val it =
            DrawableSticker(Drawable.createFromPath(path)).setTag(StickerTag.IMAGE)
        it.isEnableRotate = true
        stickerView.addSticker(it, 1)
    }

    private fun addTextSticker(text: String, radius: Float, color: String) {
        // Radius 0 or 90 uses normal alignment; any other radius uses the opposite alignment. Zoom
        // is disabled, so text size is capped only by setMaxTextSize.
        val textSticker =
            TextSticker(
                requireContext(),
                if (radius == 0f || radius == 90f) Layout.Alignment.ALIGN_NORMAL else Layout.Alignment.ALIGN_OPPOSITE
            )
                .setText(text)
                .setMaxTextSize(28f)
                .resizeText()
                .setTextColor(Color.parseColor("#${color}"))
                .setTag(StickerTag.TEXT)
                .isEnableZoom(false)
        stickerView.addSticker(textSticker, 1)
        // The config is written after the sticker is added, so the onStickerAdded measurement
        // happens before rotation.
        createLookBookViewModel.lookBookConfig.textColor = color
        createLookBookViewModel.lookBookConfig.text = text
        createLookBookViewModel.lookBookConfig.radius = radius
        // The rotation is applied last, truncated to whole degrees.
        stickerView.rotateSticker(textSticker, radius.toInt())
    }

    private fun addFrameStickerForEdit() {
        // A saved height ratio of exactly 0.0 is taken to mean the lookbook had no frame, so
        // nothing is added.
        if (createLookBookViewModel.lookBookConfig.heightRatioFrame != 0.0) {
            val it =
                FrameSticker(
                    ContextCompat.getDrawable(requireContext(), R.drawable.border_grey)
                ).setTag(StickerTag.FRAME)
            // The callback is registered before addSticker so it sees this add. It ignores every
            // other sticker by comparing with the new one. Example: xRatioFrame 0.25 on a 1080 px
            // wide screen places the frame at x = 270.
            stickerView.onAddSuccess { addedSticker ->
                if (addedSticker == it) {
                    val x = deviceWidth * createLookBookViewModel.lookBookConfig.xRatioFrame.toFloat()
                    val y = deviceHeight * createLookBookViewModel.lookBookConfig.yRatioFrame.toFloat()
                    val w =
                        deviceWidth * createLookBookViewModel.lookBookConfig.widthRatioFrame.toFloat()
                    val h =
                        deviceHeight * createLookBookViewModel.lookBookConfig.heightRatioFrame.toFloat()
                    stickerView.moveAndScaleView(addedSticker, w, h, x, y)
                    stickerView.rotateSticker(
                        addedSticker,
                        createLookBookViewModel.lookBookConfig.rotationAngelFrame.toInt()
                    )
                }
            }
            stickerView.addSticker(it, 1)
        }
    }

    private fun addImageStickerForEdit(resource: Drawable) {
        // runCatching swallows any failure here, so displayLookBook still goes on to add the frame
        // and text.
        runCatching {
            val it =
                DrawableSticker(resource).setTag(StickerTag.IMAGE)
            it.isEnableRotate = true
            // Same restore as the frame: ratios times screen size give position and size, then the
            // saved image angle is applied.
            stickerView.onAddSuccess { addedSticker ->
                if (addedSticker == it) {
                    val x = deviceWidth * createLookBookViewModel.lookBookConfig.xRatioImage.toFloat()
                    val y = deviceHeight * createLookBookViewModel.lookBookConfig.yRatioImage.toFloat()
                    val w =
                        deviceWidth * createLookBookViewModel.lookBookConfig.widthRatioImage.toFloat()
                    val h =
                        deviceHeight * createLookBookViewModel.lookBookConfig.heightRatioImage.toFloat()
                    stickerView.moveAndScaleView(addedSticker, w, h, x, y)
                    stickerView.rotateSticker(
                        addedSticker,
                        createLookBookViewModel.lookBookConfig.rotationAngelImage.toInt()
                    )
                }
            }
            stickerView.addSticker(it, 1)
        }
    }

    /**
     * Blank or whitespace-only saved text restores nothing. Otherwise the text is rebuilt as a
     * plain view on flTop rather than as a sticker.
     */
    private fun addTextStickerForEdit() {
        if (createLookBookViewModel.lookBookConfig.text.trim().isEmpty()) {
            return
        }

        val textView =
            if ((createLookBookViewModel.lookBookConfig.radius == 0f || createLookBookViewModel.lookBookConfig.radius == 180f)) {
                TextView(context)
                    .also { ui ->
                        if (createLookBookViewModel.lookBookConfig.radius == 180f) {
                            ui.scaleY = -1f
                            ui.scaleX = -1f
                        }
                    }
            } else {
                VerticalTextView(requireContext())
                    .also {
                        if (createLookBookViewModel.lookBookConfig.radius == 270f) {
                            it.scaleY = -1f
                            it.scaleX = -1f
                        }
                    }
            }

        // The placeholder text view is dropped once a real text sticker is added
        stickerView.onAddSuccess {
            // Any error from removeView is ignored.
            if (it is TextSticker) {
                runCatching {
                    flTop.removeView(textView)
                }
            }
        }

        // Example: xRatioText 0.5 on a 1080 px wide screen puts the text at x = 540.
        textView.x = deviceWidth * createLookBookViewModel.lookBookConfig.xRatioText.toFloat()
        textView.y = deviceHeight * createLookBookViewModel.lookBookConfig.yRatioText.toFloat()
        textView.textSize = 25f
        textView.text = createLookBookViewModel.lookBookConfig.text

        textView.typeface = Typeface.DEFAULT_BOLD
        textView.layoutParams = ViewGroup.LayoutParams(
            ViewGroup.LayoutParams.WRAP_CONTENT,
            ViewGroup.LayoutParams.WRAP_CONTENT
        )

        // Shared by the touch listener's DOWN and MOVE branches, so a drag keeps the finger's
        // offset from the view's margins.
        var xDelta = 0
        var yDelta = 0

        // The cast assumes flTop hands the view FrameLayout params. After every event the ratios
        // are recomputed, e.g. view.x 540 on a 1080 px screen saves 0.5. Returning true consumes
        // all touches on this view.
        textView.setOnTouchListener { view, event ->
            val x = event.rawX.toInt()
            val y = event.rawY.toInt()
            when (event.action and MotionEvent.ACTION_MASK) {
                MotionEvent.ACTION_DOWN -> {
                    val layoutParams =
                        view.layoutParams as FrameLayout.LayoutParams
                    xDelta = x - layoutParams.leftMargin
                    yDelta = y - layoutParams.topMargin
                }
                MotionEvent.ACTION_MOVE -> {
                    val layoutParams =
                        view.layoutParams as FrameLayout.LayoutParams
                    layoutParams.leftMargin = x - xDelta
                    layoutParams.topMargin = y - yDelta
                    view.layoutParams = layoutParams
                }
            }
            createLookBookViewModel.lookBookConfig.xRatioText = view.x.toDouble() / deviceWidth
            createLookBookViewModel.lookBookConfig.yRatioText = view.y.toDouble() / deviceHeight
            flTop.invalidate()
            true
        }

        // A malformed saved color is ignored and the default text color stays. VerticalTextView is
        // colored through its paint and redrawn.
        runCatching {
            if (textView is VerticalTextView) {
                textView.paint.color =
                    Color.parseColor("#${createLookBookViewModel.lookBookConfig.textColor}")
                textView.invalidate()
            } else {
                textView.setTextColor(Color.parseColor("#${createLookBookViewModel.lookBookConfig.textColor}"))
            }
        }

        // create() runs before the setters, so opening the dialog later shows the saved text,
        // color and radius.
        flTop.addView(textView)
        addTextDialog.create()
        addTextDialog.setText(createLookBookViewModel.lookBookConfig.text)
        addTextDialog.setTextColor(createLookBookViewModel.lookBookConfig.textColor)
        addTextDialog.setRadius(createLookBookViewModel.lookBookConfig.radius)
    }

    override fun layoutId(): Int {
        return R.layout.fragment_create_look_book
    }

    /**
     * Tags that tell the three lookbook parts apart for replacing, deleting and measuring
     * stickers.
     */
    enum class StickerTag {
        IMAGE,
        TEXT,
        FRAME
    }
}
