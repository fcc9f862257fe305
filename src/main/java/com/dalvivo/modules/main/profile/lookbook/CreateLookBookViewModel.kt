/*
 * Keeps a look book's layout in one LookBookConfig and saves it through the create or update use
 * case. The config can be filled from an existing look book, and sticker drag and rotate callbacks
 * then overwrite parts of it with screen-relative ratios. Progress of a save is reported through
 * createLookBookState. A save only starts once validate passes.
 */
package com.dalvivo.modules.main.profile.lookbook

import android.content.Context

import androidx.hilt.Assisted
import androidx.lifecycle.SavedStateHandle

import com.dalvivo.R
import com.dalvivo.modules.base.BaseCommunityViewModel
import com.dalvivo.modules.main.profile.lookbook.CreateLookBookFragment.StickerTag
import com.dalvivo.modules.shared.utils.DeviceUtils
import com.dalvivo.modules.shared.utils.SingleLiveEvent
import com.dalvivo.modules.shared.utils.addTo
import com.dalvivo.modules.shared.utils.applyBackgroundStream
import com.dalvivo.common.ext.triadOperator
import com.dalvivo.pojo.models.LookBook
import com.dalvivo.pojo.models.LookBookConfig
import com.dalvivo.usecases.user.CreateLookBookUseCase
import com.dalvivo.usecases.user.UpdateLookBookUseCase

import dagger.hilt.android.qualifiers.ApplicationContext

import javax.inject.Inject

class CreateLookBookViewModel @Inject constructor(
    @Assisted savedStateHandle: SavedStateHandle,
    private val createLookBookUseCase: CreateLookBookUseCase,
    private val updateLookBookUseCase: UpdateLookBookUseCase,
    @ApplicationContext private val context: Context,
    private val deviceUtils: DeviceUtils
) : BaseCommunityViewModel(savedStateHandle) {

    /**
     * Setting a non-null look book copies its colors, text, image URL and the position, size and
     * rotation of its frame, image and text into lookBookConfig, so editing starts from the saved
     * layout. Setting null leaves the config as it is. A missing text rotation becomes 0f, which
     * selects the first text branch in calculateStickerPos.
     */
    var lookBookForEdit: LookBook? = null
        set(value) {
            field = value
            value?.let {
                lookBookConfig.lookBookId = it.id
                lookBookConfig.backgroundColor = it.backgroundColor
                lookBookConfig.textColor = it.text.textColor
                lookBookConfig.text = it.text.content
                lookBookConfig.radius = it.text.rotationAngel ?: 0f
                lookBookConfig.xRatioFrame = it.frame.xRatio
                lookBookConfig.yRatioFrame = it.frame.yRatio
                lookBookConfig.widthRatioFrame = it.frame.widthRatio
                lookBookConfig.heightRatioFrame = it.frame.heightRatio
                lookBookConfig.imagePath = it.image.imageUrl
                lookBookConfig.xRatioImage = it.image.xRatio
                lookBookConfig.yRatioImage = it.image.yRatio
                lookBookConfig.widthRatioImage = it.image.widthRatio
                lookBookConfig.heightRatioImage = it.image.heightRatio
                lookBookConfig.xRatioText = it.text.xRatio
                lookBookConfig.yRatioText = it.text.yRatio
                lookBookConfig.widthText = it.text.width
                lookBookConfig.heightText = it.text.height
                lookBookConfig.rotationAngelFrame = it.frame.rotationAngel
                lookBookConfig.rotationAngelImage = it.image.rotationAngel
            }
        }

    /**
     * Loading is posted when a save is subscribed, followed by Success or Error. A failed
     * validation posts Error with no Loading before it.
     */
    sealed class CreateLookBookState {
        class Loading(val needUpdateUI: Boolean) : CreateLookBookState()
        class Error(val message: String) : CreateLookBookState()
        class Success : CreateLookBookState()
    }

    /**
     * Values arrive through postValue, so the use case callbacks may report from any thread.
     */
    val createLookBookState = SingleLiveEvent<CreateLookBookState>()

    /**
     * Every setter here writes into this one object, and both use cases receive it whole.
     */
    val lookBookConfig = LookBookConfig()

    fun removeImage() = lookBookConfig.removeImage()

    fun removeFrame() = lookBookConfig.removeFrame()

    fun removeText() = lookBookConfig.removeText()

    /**
     * Nothing is sent when validate fails. The subscription is added to this view model through
     * addTo(this).
     */
    fun createLookBook() {
        if (validate()) {
            createLookBookUseCase.execute(lookBookConfig)
                .applyBackgroundStream()
                .doOnSubscribe {
                    createLookBookState.postValue(CreateLookBookState.Loading(true))
                }
                .subscribe({
                    createLookBookState.postValue(CreateLookBookState.Success())
                }, {
                    createLookBookState.postValue(CreateLookBookState.Error(it.message.toString()))
                })
                .addTo(this)
        }
    }

    /**
     * lookBookForEdit must be set before this is called, because its image URL is read with !!.
     */
    fun updateLookBook() {
        if (validate()) {
            val originalImagePath = lookBookConfig.imagePath
            // An image path that still matches the edited look book's image is sent empty; a
            // failed update puts the path back for the next try.
            lookBookConfig.imagePath = triadOperator(
                lookBookConfig.imagePath != lookBookForEdit!!.image.imageUrl,
                lookBookConfig.imagePath,
                ""
            )

            updateLookBookUseCase.execute(lookBookConfig)
                .applyBackgroundStream()
                .doOnSubscribe {
                    createLookBookState.postValue(CreateLookBookState.Loading(true))
                }
                .subscribe({
                    createLookBookState.postValue(CreateLookBookState.Success())
                }, {
                    // Restores the path that the triadOperator call may have emptied, so a retry
                    // still compares against the edited look book's image.
                    lookBookConfig.imagePath = originalImagePath
                    createLookBookState.postValue(CreateLookBookState.Error(it.message.toString()))
                })
                .addTo(this)
        }
    }

    /**
     * Any tag other than the three StickerTag values leaves the config unchanged. For text the
     * value goes into radius, which calculateStickerPos reads to choose its branch, so the
     * rotation should be stored before the position.
     */
    fun setStickerRadius(tag: Any, radius: Float) {
        when (tag) {
            StickerTag.FRAME -> lookBookConfig.rotationAngelFrame = radius
            StickerTag.IMAGE -> lookBookConfig.rotationAngelImage = radius
            StickerTag.TEXT -> lookBookConfig.radius = radius
        }
    }

    /**
     * Converts a sticker's on-screen point and current size into fractions of the screen size. For
     * example, x 270 on a 1080-wide screen gives xRatio 0.25, and currentWidth 540 gives
     * widthRatio 0.5.
     */
    fun calculateStickerPos(
        point: FloatArray,
        currentWidth: Double,
        currentHeight: Double,
        width: Double,
        height: Double,
        tag: Any
    ) {
        val x = point[0]
        val y = point[1]

        val screenWidth = deviceUtils.getScreenWidth()
        val screenHeight = deviceUtils.getScreenHeight()

        val xRatio = x.toDouble() / screenWidth.toDouble()
        val yRatio = y.toDouble() / screenHeight.toDouble()
        val widthRatio = currentWidth.div(screenWidth.toDouble())
        val heightRatio = currentHeight.div(screenHeight.toDouble())

        when (tag) {
            StickerTag.FRAME -> {
                lookBookConfig.xRatioFrame = xRatio
                lookBookConfig.yRatioFrame = yRatio
                lookBookConfig.widthRatioFrame = widthRatio
                lookBookConfig.heightRatioFrame = heightRatio
            }
            StickerTag.IMAGE -> {
                lookBookConfig.xRatioImage = xRatio
                lookBookConfig.yRatioImage = yRatio
                lookBookConfig.widthRatioImage = widthRatio
                lookBookConfig.heightRatioImage = heightRatio
            }
            StickerTag.TEXT -> {
                // The reference corner and offsets depend on the text's rotation
                when (lookBookConfig.radius) {
                    0f -> {
                        lookBookConfig.xRatioText = xRatio
                        // For example, y 490 on a 2000-high screen gives (490 + 10) / 2000 =
                        // 0.255.
                        lookBookConfig.yRatioText = (y.toDouble() + 10) / screenHeight.toDouble()
                    }
                    90f -> {
                        lookBookConfig.xRatioText = (x.toDouble() - 110) / screenWidth.toDouble()
                        lookBookConfig.yRatioText = yRatio
                    }
                    // This branch reads point[2] and point[5], so point needs at least six entries
                    // here. The 270f branch reads point[2] and point[3].
                    180f -> {
                        lookBookConfig.xRatioText = point[2] / screenWidth.toDouble()
                        lookBookConfig.yRatioText = (point[5].toDouble() + 10) / screenHeight.toDouble()
                    }
                    270f -> {
                        lookBookConfig.xRatioText = (point[2].toDouble() + 10) / screenWidth.toDouble()
                        lookBookConfig.yRatioText = point[3] / screenHeight.toDouble()
                    }
                }
                // For any rotation other than the four listed, the text ratios stay unchanged, but
                // width and height are still stored. Unlike the frame and image sizes, they are
                // kept as given rather than divided by the screen size.
                lookBookConfig.widthText = width
                lookBookConfig.heightText = height
            }
        }
    }

    /**
     * When no image path is set, posts an Error built from the select_your_photo string and
     * returns false, so neither use case runs.
     */
    private fun validate(): Boolean {
        if (lookBookConfig.imagePath.isEmpty()) {
            val messageError = context.getString(R.string.select_your_photo)
            createLookBookState.postValue(CreateLookBookState.Error(messageError))
            return false
        }
        return true
    }

}
