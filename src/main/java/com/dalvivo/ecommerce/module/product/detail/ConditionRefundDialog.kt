/*
 * Shows a non-cancelable dialog that lists the given conditions as numbered rows, one per
 * ReasonReturn, each row's text taken from getName with the current app language read from the
 * injected LanguagePref. The close icon and the OK area both only dismiss it, and nothing is
 * reported back to the caller.
 */
package com.dalvivo.ecommerce.module.product.detail

import android.app.Dialog
import android.content.Context
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.view.Window
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView

import com.dalvivo.common.ext.inflateView
import com.dalvivo.common.ext.setOnDelayClickListener
import com.dalvivo.common.utils.applyGradientColorPink
import com.dalvivo.core.pref.LanguagePref
import com.dalvivo.core.pref.getCurrentAppLanguage
import com.dalvivo.ecommerce.R
import com.dalvivo.ecommerce.pojo.model.ReasonReturn

class ConditionRefundDialog(
    context: Context,
    private val appLanguagePref: LanguagePref,
    private val conditions: List<ReasonReturn>
) : Dialog(context, R.style.DialogStyle) {
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // requestWindowFeature has to run before setContentView, since Android throws once content
        // has been added; the transparent background lets the layout draw its own shape.
        requestWindowFeature(Window.FEATURE_NO_TITLE)
        window?.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))

        setContentView(R.layout.dialog_condition_refund)
        // Back presses and outside touches no longer close the dialog, so ivClose and viewOK are
        // the only exits.
        setCancelable(false)

        val tvOK = findViewById<TextView>(R.id.tvOK)
        tvOK.applyGradientColorPink()

        // Clears the container first so that no child declared in the layout stays next to the
        // generated rows.
        findViewById<LinearLayout>(R.id.conditionRefundLinearLayout).removeAllViews()
        conditions.forEachIndexed { index, reasonReturn ->
            findViewById<LinearLayout>(R.id.conditionRefundLinearLayout)
                .addView(
                    context.inflateView(R.layout.item_condition_refund).apply {
                        // Inside apply, findViewById resolves on the newly inflated row, not on
                        // the dialog. Numbering starts at one: index 0 with name "Box" gives "1.
                        // Box". An empty list leaves the container empty.
                        findViewById<TextView>(R.id.tvCondition).text = String.format(
                            "%s. %s",
                            (index + 1).toString(),
                            reasonReturn.getName(appLanguagePref.getCurrentAppLanguage())
                        )
                    }
                )
        }

        findViewById<ImageView>(R.id.ivClose).setOnDelayClickListener {
            dismiss()
        }

        findViewById<LinearLayout>(R.id.viewOK).setOnDelayClickListener {
            dismiss()
        }
    }
}
