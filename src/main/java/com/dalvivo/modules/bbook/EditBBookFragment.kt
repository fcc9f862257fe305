/*
 * Reuses CreateBBookFragment's screen for editing. After the parent sets up the view, it swaps
 * only the header title and the save button text.
 */
package com.dalvivo.modules.bbook

import android.os.Bundle
import android.view.View
import android.widget.TextView

import com.dalvivo.R
import com.dalvivo.modules.bbook.create.CreateBBookFragment

class EditBBookFragment : CreateBBookFragment() {
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // The lookups are nullable, so a layout without tvTitle or tvSave keeps its text instead
        // of throwing.
        requireView().findViewById<TextView?>(R.id.tvTitle)?.text =
            getString(R.string.title_edit_bbook)

        requireView().findViewById<TextView?>(R.id.tvSave)?.text = getString(R.string.done)
    }
}
