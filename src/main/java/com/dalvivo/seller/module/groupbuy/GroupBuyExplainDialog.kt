/*
 * Shows a dialog without a title that explains group buying. Its window background is transparent,
 * so only the custom layout shows, and the close icon dismisses it.
 */
package com.dalvivo.seller.module.groupbuy

import android.app.Dialog
import android.content.Context
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.view.Window
import android.widget.ImageView
import com.dalvivo.common.ext.setOnDelayClickListener
import com.dalvivo.seller.R

class GroupBuyExplainDialog(context: Context) : Dialog(context, R.style.DialogStyle) {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // This must run before setContentView, because Android throws if a window feature is
        // requested after content is added.
        requestWindowFeature(Window.FEATURE_NO_TITLE)
        window?.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
        setContentView(R.layout.dialog_group_buy_explain)

        val ivCloseDialog = findViewById<ImageView>(R.id.ivCloseDialog)
        ivCloseDialog.setOnDelayClickListener { dismiss() }
    }
}
