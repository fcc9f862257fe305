/*
 * Shows a dialog with the loading layout and no title bar on a transparent window, so only the
 * layout's own content is visible.
 */
package com.dalvivo.modules.shared.dialogs

import android.app.Dialog
import android.content.Context
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.view.Window
import com.dalvivo.R

class AppDialog(context: Context) : Dialog(context) {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The no-title feature must be requested before setContentView, or the platform throws.
        requestWindowFeature(Window.FEATURE_NO_TITLE)
        setContentView(R.layout.dialog_app_loading)
        window?.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
    }

}
