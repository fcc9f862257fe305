/*
 * A small dialog confirming a live stream report; all of its setup runs in onCreate, when the
 * dialog is first created.
 */
package com.dalvivo.ecommerce.module.live_stream.report

import android.app.Dialog
import android.content.Context
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.view.Window
import android.widget.TextView

import com.dalvivo.ecommerce.R

/**
 * Tells the viewer that the live stream report was sent; the OK button closes it.
 */
class ReportLiveStreamSuccessDialog(
    context: Context
) : Dialog(context, R.style.DialogStyle) {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Must come before setContentView, since window features cannot be requested once content
        // is set.
        requestWindowFeature(Window.FEATURE_NO_TITLE)
        // The transparent window lets the layout's own background and shape show in place of the
        // default dialog frame.
        window?.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))

        setContentView(R.layout.dialog_report_live_stream_success)
        setCancelable(true)
        findViewById<TextView>(R.id.tvReportLiveStreamSuccessClose).setOnClickListener {
            dismiss()
        }
    }
}
