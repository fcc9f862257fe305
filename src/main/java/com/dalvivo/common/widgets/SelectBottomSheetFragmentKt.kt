package com.dalvivo.common.widgets

import android.widget.TextView
import com.dalvivo.common.R
import com.dalvivo.common.ext.hide

/**
 * Needs the fragment's view to exist, because requireView() throws before then. Returns the same
 * fragment so calls can chain. init only sets the title text and never changes its visibility, so
 * the title stays hidden.
 */
fun SelectBottomSheetFragment.hideTitle(): SelectBottomSheetFragment {
    requireView().findViewById<TextView>(R.id.tvTitle).hide()
    return this
}
