package com.dalvivo.modules.main

import android.os.Bundle
import android.view.View
import android.widget.ImageView
import androidx.appcompat.widget.AppCompatRadioButton
import com.dalvivo.R
import com.dalvivo.modules.base.BaseBottomSheet

class FeedFilterBottomSheet(
    private val initFilter: FeedFilter = FeedFilter.UnRead,
    private val onFilter: ((FeedFilter) -> (Any))? = null
) : BaseBottomSheet() {
    override fun layoutId(): Int {
        return R.layout.bottom_sheet_feed_filter
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Re-created by the system (rotation, process restore): its filter and callback are gone.
        if (savedInstanceState != null) dismiss()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // The rbAll button selects UnRead. The callback runs before dismiss, and a null onFilter
        // only dismisses.
        view.findViewById<AppCompatRadioButton>(R.id.rbAll).setOnClickListener {
            onFilter?.invoke(FeedFilter.UnRead)
            dismiss()
        }
        view.findViewById<AppCompatRadioButton>(R.id.rbRecently).setOnClickListener {
            onFilter?.invoke(FeedFilter.Recently)
            dismiss()
        }
        view.findViewById<ImageView>(R.id.ivClose).setOnClickListener {
            dismiss()
        }
        // Any filter other than UnRead preselects rbRecently.
        if (initFilter == FeedFilter.UnRead) {
            view.findViewById<AppCompatRadioButton>(R.id.rbAll).isSelected = true
        } else {
            view.findViewById<AppCompatRadioButton>(R.id.rbRecently).isSelected = true
        }

    }
}
