/*
 * Provides a compound row that inflates a fixed child layout and chooses which of its children to
 * show from an integer type code. The constructor reads the type and an optional text from XML
 * attributes, then hands the type to setType, which callers can also invoke later to switch mode.
 * setContent and the attribute text both write the same text field, so whichever runs last wins.
 */
package com.dalvivo.seller.module.shared.widget

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.LinearLayout
import androidx.appcompat.widget.AppCompatTextView
import com.dalvivo.common.ext.hide
import com.dalvivo.common.ext.setColorText
import com.dalvivo.common.ext.show
import com.dalvivo.seller.R
import kotlinx.android.synthetic.main.view_selection_item.view.*

class SelectionItemView(context: Context?, attrs: AttributeSet?) : LinearLayout(context, attrs) {
    init {
        LayoutInflater.from(context).inflate(R.layout.view_selection_item, this)
        // The context parameter is nullable, so attribute parsing is skipped when it is null and
        // the row keeps the layout's own defaults.
        context?.apply {
            val typedArray = theme?.obtainStyledAttributes(
                attrs,
                R.styleable.SelectionItemViewStyle,
                0,
                0
            )
            typedArray?.run {
                // runCatching swallows any failure while reading or applying attributes, and the
                // chained also still recycles the TypedArray whether or not the block succeeded.
                kotlin.runCatching {
                    // A missing itemType attribute falls back to 0, which is passed to setType
                    // like any other value.
                    val type = getInt(R.styleable.SelectionItemViewStyle_itemType, 0)
                    val content = getString(R.styleable.SelectionItemViewStyle_itemContent) ?: ""
                    setType(type)
                    // An empty or absent itemContent is skipped so the text already defined in the
                    // inflated layout is not blanked out.
                    if (content.isNotEmpty()) {
                        tvContent.text = content
                    }
                }
                    .also {
                        recycle()
                    }
            }
        }
    }

    // Each known type shows or hides all four children, so the result does not depend on the
    // previous type; a value matching no branch changes nothing.
    fun setType(type: Int) {
        when (type) {
            SelectionItemType.TYPE_SELECTION.value -> {
                tvContent.show()
                ivArrow.hide()
                tvAddCategory.hide()
                ivEditCategory.hide()
            }
            SelectionItemType.TYPE_SELECTION_NEXT.value -> {
                tvContent.show()
                ivArrow.show()
                tvAddCategory.hide()
                ivEditCategory.hide()
            }
            SelectionItemType.TYPE_SELECTION_EDIT.value -> {
                tvContent.show()
                ivEditCategory.show()
                ivArrow.hide()
                tvAddCategory.hide()
            }
            SelectionItemType.TYPE_ADD_CATEGORY.value -> {
                tvContent.hide()
                ivArrow.hide()
                ivEditCategory.hide()
                tvAddCategory.show()
            }
            // Looks like the add-category mode, but the label is also recoloured and made
            // non-clickable.
            SelectionItemType.TYPE_STOP_ADD_CATEGORY.value -> {
                tvContent.hide()
                ivArrow.hide()
                ivEditCategory.hide()
                tvAddCategory.show()
                tvAddCategory.setColorText(R.color.colorSilver)
                tvAddCategory.findViewById<AppCompatTextView>(R.id.tvAddCategory).isClickable =
                    false
            }
        }
    }

    fun setContent(content: String) {
        tvContent.text = content
    }
}
