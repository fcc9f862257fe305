/*
 * A bottom sheet made through newInstance: layoutId names its layout, and onViewCreated wires the
 * close button.
 */
package com.dalvivo.modules.report.result

import android.os.Bundle
import android.view.View
import com.dalvivo.R
import com.dalvivo.modules.base.BaseBottomSheet

/** Tells the user that a report was sent; its button closes it. */
class ReportCompleteBottomSheet : BaseBottomSheet() {

    companion object {
        fun newInstance() = ReportCompleteBottomSheet()
    }

    override fun layoutId(): Int = R.layout.bottom_sheet_report_complete

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // The close button only calls dismiss; nothing else is sent back.
        view.findViewById<View>(R.id.btReportCompleteClose).setOnClickListener { dismiss() }
    }
}
