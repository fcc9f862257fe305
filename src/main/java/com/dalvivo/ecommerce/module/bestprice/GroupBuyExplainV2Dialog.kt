/*
 * Shows the second group-buy explanation layout in a dialog with no title bar and a transparent
 * window background; the "understand" text button dismisses it.
 */
package com.dalvivo.ecommerce.module.bestprice

import android.app.Dialog
import android.content.Context
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.view.Window
import android.widget.TextView
import com.dalvivo.common.ext.setOnDelayClickListener
import com.dalvivo.ecommerce.R

class GroupBuyExplainV2Dialog(context: Context) : Dialog(context, R.style.DialogStyle) {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Like the other dialogs, the window feature has to be requested before the content view
        // is set.
        requestWindowFeature(Window.FEATURE_NO_TITLE)
        window?.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
        setContentView(R.layout.dialog_group_buy_explain_v2)

        // This dialog has no close icon; this text view is its only dismiss control in code.
        findViewById<TextView>(R.id.tvUnderstand).setOnDelayClickListener {
            this.dismiss()
        }
    }
}
