package com.dalvivo.common.widgets

import android.app.Dialog
import android.content.Context
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.view.Window
import android.widget.ImageView
import android.widget.TextView
import androidx.annotation.DrawableRes
import com.dalvivo.common.R
import com.dalvivo.common.ext.setOnDelayClickListener
import com.dalvivo.common.ext.setVisible
import com.dalvivo.common.utils.applyGradientColorPink

/**
 * A yes/no question: an optional icon and title over the message, then the positive and negative
 * buttons. Each button runs its action and closes the dialog. A missing title, icon or button
 * text hides that view, and isShowNegative false hides the negative button. isCancelable false
 * keeps the dialog open on back and outside taps; null counts as true.
 */
class ConfirmDialog(
    context: Context,
    private val title: CharSequence? = null,
    @DrawableRes private val icon: Int? = null,
    private val message: CharSequence? = null,
    private val isCancelable: Boolean? = null,
    private val positiveText: String? = null,
    private val negativeText: String? = null,
    private val isShowNegative: Boolean = true,
    private val action: () -> Unit = {},
    private val cancel: () -> Unit = {}
) : Dialog(context, R.style.DialogStyle) {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        requestWindowFeature(Window.FEATURE_NO_TITLE)
        window?.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
        setContentView(R.layout.dialog_confirm)
        val cancelable = isCancelable ?: true
        setCancelable(cancelable)
        setCanceledOnTouchOutside(cancelable)

        findViewById<ImageView>(R.id.ivIcon).run {
            setVisible(icon != null)
            icon?.let { setImageResource(it) }
        }
        findViewById<TextView>(R.id.tvTitle).run {
            setVisible(!title.isNullOrEmpty())
            text = title
        }
        findViewById<TextView>(R.id.tvMessage).run {
            setVisible(!message.isNullOrEmpty())
            text = message
        }
        findViewById<TextView>(R.id.tvPositive).run {
            setVisible(!positiveText.isNullOrEmpty())
            text = positiveText
            applyGradientColorPink()
            setOnDelayClickListener {
                action()
                dismiss()
            }
        }
        findViewById<TextView>(R.id.tvNegative).run {
            setVisible(isShowNegative && !negativeText.isNullOrEmpty())
            text = negativeText
            setOnDelayClickListener {
                this@ConfirmDialog.cancel.invoke()
                dismiss()
            }
        }
    }
}
