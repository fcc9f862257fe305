/*
 * Opens a bottom sheet of photo options for the tapped photo, offering delete and replace.
 */
package com.dalvivo.modules.feed.create

import com.dalvivo.R
import com.dalvivo.common.widgets.selections.OptionBottomSheetFragment

class PhotoOptionsHandler(private val fragment: Step2ContentFragment) :
    (MediaLink, Int) -> Unit {
    override fun invoke(item: MediaLink, position: Int) {
        // Delete is red and bound to the item itself; replace is blue and bound only to its list
        // position; the sheet is shown on the fragment's child manager.
        OptionBottomSheetFragment(
            fragment.getString(R.string.delete),
            R.color.colorRed,
            fragment.getString(R.string.replace),
            R.color.colorBlue,
            onOption1Callback = PhotoDeleteAction(fragment, item),
            onOption2Callback = PhotoReplaceAction(fragment, position)
        ).show(fragment.childFragmentManager, fragment.tag)
    }
}
