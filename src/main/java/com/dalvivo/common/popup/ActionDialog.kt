/*
 * A modal dialog that shows a message with an optional icon, title and action button, and a close
 * icon. onCreate sets up the window, then inflates the layout, then shows or hides each optional
 * view depending on whether its constructor value is null. Both the action button and the close
 * icon run their callback first and then dismiss the dialog.
 */
package com.dalvivo.common.popup

import android.app.Dialog
import android.content.Context
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.view.View
import android.view.Window
import android.widget.ImageView
import android.widget.TextView
import androidx.annotation.DrawableRes
import androidx.core.content.ContextCompat
import com.dalvivo.common.R
import com.dalvivo.common.ext.setLeftDrawables
import com.dalvivo.common.ext.setOnDelayClickListener
import com.dalvivo.common.ext.setVisible

class ActionDialog(
    context: Context,
    private val icon: Int? = null,
    private val title: String? = null,
    private val content: String,
    private val action: String? = null,
    @DrawableRes private val actionDrawable: Int? = null,
    private val cancelable: Boolean = true,
    private val onActionListener: (() -> Unit)? = null,
    private val onDismissListener: (() -> Unit)? = null,
) : Dialog(context, R.style.DialogStyle) {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // This must run before setContentView, because Android throws if a window feature is
        // requested after content has been added.
        requestWindowFeature(Window.FEATURE_NO_TITLE)

        // Clears the default window background, so only the inflated layout's own drawing is
        // visible.
        window?.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))

        setContentView(R.layout.dialog_action)

        setCancelable(cancelable)

        // Setup content
        findViewById<ImageView>(R.id.ivIcon).setVisible(icon != null)
        if (icon != null) findViewById<ImageView>(R.id.ivIcon).setImageResource(icon)
        findViewById<TextView>(R.id.tvTitle).setVisible(title != null)
        if (title != null) findViewById<TextView>(R.id.tvTitle).text = title
        findViewById<TextView>(R.id.tvContent).text = content

        // Setup action
        findViewById<TextView>(R.id.btAction).setVisible(action != null)
        // The spacer above the button is hidden along with the button, so no empty gap remains
        // when action is null.
        findViewById<View>(R.id.viewSpaceTopAction).setVisible(action != null)
        if (action != null) {
            findViewById<TextView>(R.id.btAction).text = action
            // actionDrawable is only read inside this branch, so a drawable passed without an
            // action is ignored.
            if (actionDrawable != null) findViewById<TextView>(R.id.btAction)
                .setLeftDrawables(ContextCompat.getDrawable(context, actionDrawable))
            findViewById<TextView>(R.id.btAction).setOnDelayClickListener {
                onActionListener?.invoke()
                dismiss()
            }
        }

        // Setup dismiss
        findViewById<ImageView>(R.id.ivDismiss).setOnDelayClickListener {
            // This callback runs only when the close icon is tapped. If the dialog is cancelable,
            // a back press or outside touch closes it without calling onDismissListener.
            onDismissListener?.invoke()
            dismiss()
        }
    }
}
