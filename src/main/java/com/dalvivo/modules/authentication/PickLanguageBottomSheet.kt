/*
 * Shows a bottom sheet listing three fixed languages (Vietnamese, English, Korean) in a
 * RecyclerView. Tapping a row sends that Language to the sheet's callback and then dismisses the
 * sheet, while the close icon only dismisses. The adapter passes its callback down to each view
 * holder, and the holder binds the title, the flag and the click listener. A sheet rebuilt from
 * saved state closes itself at once, because the callback it was given is not restored.
 */
package com.dalvivo.modules.authentication

import android.os.Bundle
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.bidu.R as BiduR
import com.dalvivo.R
import com.dalvivo.common.ext.toPx
import com.dalvivo.common.widgets.SpacingItemDecoration
import com.dalvivo.modules.base.BaseAdapter
import com.dalvivo.modules.base.BaseBottomSheet
import com.dalvivo.modules.shared.utils.setOnDelayClickListener
import java.util.Locale

/**
 * The callback's return value is ignored, and the default is a no-op.
 */
class PickLanguageBottomSheet(val callback: (Language) -> Any = {}) : BaseBottomSheet() {

    // title and flag are Android resource ids that go to setText and setImageResource, and locale
    // is the value callers act on.
    data class Language(val title: Int, val flag: Int, val locale: Locale)

    override fun layoutId(): Int = R.layout.bottom_sheet_choose_language

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Re-created by the system (rotation, process restore): its callback is gone.
        if (savedInstanceState != null) dismissAllowingStateLoss()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        val languages = listOf(
            Language(R.string.vietnamese, R.drawable.ic_vietnamese, Locale("vi")),
            Language(R.string.english, R.drawable.ic_english, Locale("en")),
            Language(R.string.korean, R.drawable.ic_korean, Locale("ko"))
        )
        val rvLanguage = requireView().findViewById<RecyclerView>(R.id.rvLanguage)
        val ctx = rvLanguage.context
        rvLanguage.layoutManager = LinearLayoutManager(ctx)
        val spacing = 1f.toPx(requireContext())
        rvLanguage.addItemDecoration(SpacingItemDecoration(spacing, false, false))
        // The callback runs before the dismiss, so it fires while the sheet is still shown.
        rvLanguage.adapter = LanguageAdapter(languages) {
            callback(it)
            dismissAllowingStateLoss()
        }

        val ivClose = requireView().findViewById<ImageView>(R.id.ivClose)
        ivClose.setOnDelayClickListener {
            dismissAllowingStateLoss()
        }
    }

    class LanguageAdapter(
        val languages: List<Language>,
        val callback: (Language) -> Any
    ) : BaseAdapter<LanguageAdapter.VH>() {

        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): VH {
            return VH(inflateView(parent, R.layout.item_language), callback)
        }

        override fun onBindViewHolder(holder: VH, position: Int) {
            holder.bind(languages[position])
        }

        override fun getItemCount(): Int {
            return languages.size
        }

        class VH(
            view: View,
            val callback: (Language) -> Any
        ) : RecyclerView.ViewHolder(view) {
            /**
             * The title view is looked up with the library's R id, so item_language must use that
             * id.
             */
            val title: TextView = itemView.findViewById(BiduR.id.tvTitle)
            val flag: ImageView = itemView.findViewById(R.id.ivFlag)

            /**
             * The listener is set again on each bind, so a recycled holder reports the language it
             * now shows rather than the one it showed before.
             */
            fun bind(language: Language) {
                itemView.setOnDelayClickListener {
                    callback(language)
                }

                title.setText(language.title)
                flag.setImageResource(language.flag)
            }
        }
    }
}
