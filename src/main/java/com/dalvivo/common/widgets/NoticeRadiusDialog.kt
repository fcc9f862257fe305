/*
 * Builds a notice dialog whose title, HTML content, warning line and up to two buttons are driven
 * by constructor arguments, and hides any piece that is null or empty. Everything is wired in
 * onCreate, which runs when the dialog is first shown. Each button click records a press flag,
 * runs its callback and dismisses. The dismiss listener then reads those flags to decide whether
 * onDismissCallback also fires, so each flag must be set before dismiss is called. An optional
 * timer dismisses the dialog on its own.
 */
package com.dalvivo.common.widgets

import android.app.Dialog
import android.content.Context
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.util.TypedValue
import android.view.View
import android.view.Window
import androidx.core.text.HtmlCompat
import com.dalvivo.common.R
import com.dalvivo.common.ext.setOnDelayClickListener
import com.dalvivo.common.ext.setVisible
import com.dalvivo.common.utils.GradientCustomColor
import com.dalvivo.common.utils.applyGradientColorPink
import com.dalvivo.common.utils.applyGradientCustomColor

class NoticeRadiusDialog(
    context: Context,
    private val title: String? = null,
    private val titleSize: Int? = null,
    private val content: String? = null,
    private val contentWarning: String? = null,
    private val isContentWarningGradientColor: Boolean = false,
    private val contentSize: Int? = null,
    private val cancelable: Boolean? = true,
    private val startButtonGradientCustomColor: GradientCustomColor? = null,
    private val endButtonGradientCustomColor: GradientCustomColor? = null,
    private val startButtonText: String? = null,
    private val endButtonText: String? = null,
    private val onStartButtonCallback: (() -> Unit)? = null,
    private val onEndButtonCallback: (() -> Unit)? = null,
    private val onDismissCallback: (() -> Unit)? = null,
    private val timeMilliSecondCancel: Long? = null,
    private val isSkipDismissCallbackOnEndButton: Boolean = false,
    private val isSkipDismissCallbackOnStartButton: Boolean = false
) : Dialog(context, R.style.DialogStyle) {

    /**
     * Set only by the button handlers and read only by the dismiss listener. They are never reset,
     * so once set they stay set for this instance.
     */
    private var isEndButtonPress = false
    private var isStartButtonPress = false

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Must come before setContentView, since Android rejects window feature requests after
        // content has been added. The transparent drawable replaces the window's default
        // background.
        requestWindowFeature(Window.FEATURE_NO_TITLE)
        window?.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
        setContentView(R.layout.dialog_notice_radius)
        // A null cancelable falls back to true, matching the constructor default.
        setCancelable(cancelable ?: true)
        findViewById<MatchSizeTextView>(R.id.tvTitle).setVisible(isVisible = !title.isNullOrEmpty())
        findViewById<MatchSizeTextView>(R.id.tvTitle).text = title
        titleSize?.let {
            // The plain textSize setter treats the number as SP, the same unit contentSize sets
            // explicitly below.
            findViewById<MatchSizeTextView>(R.id.tvTitle).textSize =
                it.toFloat()
        }
        findViewById<MatchSizeTextView>(R.id.tvContent).setVisible(isVisible = !content.isNullOrEmpty())
        // Content is parsed as HTML in compact mode, so inline markup renders. orEmpty turns null
        // content into an empty string rather than the text "null".
        findViewById<MatchSizeTextView>(R.id.tvContent).text =
            HtmlCompat.fromHtml(
                "${content.orEmpty()}",
                HtmlCompat.FROM_HTML_MODE_COMPACT
            )
        contentSize?.let {
            findViewById<MatchSizeTextView>(R.id.tvContent).setTextSize(TypedValue.COMPLEX_UNIT_SP, it.toFloat())
        }
        findViewById<MatchSizeTextView>(R.id.tvContentWarning).setVisible(isVisible = !contentWarning.isNullOrEmpty())
        findViewById<MatchSizeTextView>(R.id.tvContentWarning).text = contentWarning
        if (isContentWarningGradientColor) {
            findViewById<MatchSizeTextView>(R.id.tvContentWarning).applyGradientColorPink()
        }
        // The divider between the buttons shows only when both labels are non-empty.
        findViewById<View>(R.id.viewCenterButtonLine)
            .setVisible(isVisible = !startButtonText.isNullOrEmpty() && !endButtonText.isNullOrEmpty())
        findViewById<MatchSizeTextView>(R.id.tvButtonStart).text = startButtonText
        findViewById<MatchSizeTextView>(R.id.tvButtonEnd).text = endButtonText
        findViewById<MatchSizeTextView>(R.id.tvButtonStart).setVisible(!startButtonText.isNullOrEmpty())
        findViewById<MatchSizeTextView>(R.id.tvButtonEnd).setVisible(!endButtonText.isNullOrEmpty())
        // Without a custom gradient, each button falls back to the pink gradient.
        if (startButtonGradientCustomColor != null) {
            findViewById<MatchSizeTextView>(R.id.tvButtonStart).applyGradientCustomColor(
                startButtonGradientCustomColor
            )
        } else {
            findViewById<MatchSizeTextView>(R.id.tvButtonStart).applyGradientColorPink()
        }
        if (endButtonGradientCustomColor != null) {
            findViewById<MatchSizeTextView>(R.id.tvButtonEnd).applyGradientCustomColor(
                endButtonGradientCustomColor
            )
        } else {
            findViewById<MatchSizeTextView>(R.id.tvButtonEnd).applyGradientColorPink()
        }
        findViewById<MatchSizeTextView>(R.id.tvButtonStart).setOnDelayClickListener {
            isStartButtonPress = true

            // The callback runs before dismiss, so the dialog is still showing while it executes.
            onStartButtonCallback?.invoke()
            dismiss()
        }
        findViewById<MatchSizeTextView>(R.id.tvButtonEnd).setOnDelayClickListener {
            isEndButtonPress = true

            onEndButtonCallback?.invoke()
            dismiss()
        }

        timeMilliSecondCancel?.let {
            // The delayed dismiss is posted on the content view. For example, 3000 schedules
            // dismiss about three seconds after onCreate. A timer dismissal sets no press flag, so
            // onDismissCallback fires.
            findViewById<MatchSizeTextView>(R.id.tvContent).postDelayed(
                {
                    dismiss()
                },
                it
            )
        }
        setOnDismissListener {
            // && binds tighter than ||, so the callback is skipped only when a skip option is on
            // and its own button was pressed. Dismissals without a button press reach
            // onDismissCallback.
            if (isSkipDismissCallbackOnEndButton && isEndButtonPress ||
                isSkipDismissCallbackOnStartButton && isStartButtonPress
            ) {

            } else
                onDismissCallback?.invoke()
        }
    }
}
