/*
 * Shows the group-buy explanation layout in a dialog with no title bar and a transparent window
 * background; the close icon dismisses it.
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

class GroupBuyExplainDialog(context: Context) : Dialog(context, R.style.DialogStyle) {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // This request must come before setContentView, because Android rejects window features
        // once content is set.
        requestWindowFeature(Window.FEATURE_NO_TITLE)
        // Clearing the window background leaves only the layout's own drawing visible.
        window?.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
        setContentView(R.layout.dialog_group_buy_explain)

        findViewById<ImageView>(R.id.ivCloseDialog).setOnDelayClickListener {
            this.dismiss()
        }
    }
}
