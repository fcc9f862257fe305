/*
 * Shows the best-price reminder layout in a dialog with no title bar and a transparent window
 * background; tapping the close icon dismisses it.
 */
package com.dalvivo.ecommerce.module.bestprice

import android.app.Dialog
import android.content.Context
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.view.Window
import android.widget.ImageView
import com.dalvivo.common.ext.setOnDelayClickListener
import com.dalvivo.ecommerce.R

class BestPriceRemindDialog(context: Context) : Dialog(context, R.style.DialogStyle) {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The window feature has to be requested before setContentView, or Android throws.
        requestWindowFeature(Window.FEATURE_NO_TITLE)
        // The transparent background lets the layout's own shape show without the default dialog
        // frame.
        window?.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
        setContentView(R.layout.dialog_remind_best_price)

        findViewById<ImageView>(R.id.ivCloseDialog).setOnDelayClickListener {
            this.dismiss()
        }
    }
}
