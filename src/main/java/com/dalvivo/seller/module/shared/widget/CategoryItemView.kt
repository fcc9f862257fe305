/*
 * Inflates view_category_item into this row and fills a leading icon, a title and a value from XML
 * attributes, which the public setters can also change later. The init block reads the styled
 * attributes inside runCatching, so a failure while reading or applying them is swallowed and the
 * row keeps whatever was set before the failure. Each setter looks up its child by id on every
 * call, so the layout must provide ivLeading, tvTitle as a RequirementTextView, and tvValue.
 */
package com.dalvivo.seller.module.shared.widget

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.core.content.ContextCompat
import com.dalvivo.common.ext.getDefault
import com.dalvivo.seller.R

class CategoryItemView @JvmOverloads constructor(
    context: Context?,
    attrs: AttributeSet? = null,
) : LinearLayout(context, attrs) {

    private var icon: Int? = null
    private var title: String? = null
    private var value: String? = null
    private var isRequirement: Boolean = false

    init {
        // Inflation must happen before the attributes are applied, because the setters below find
        // their views among the inflated children.
        LayoutInflater.from(context).inflate(R.layout.view_category_item, this)
        // With a null context nothing is read, and the row shows the layout's defaults.
        context?.theme?.obtainStyledAttributes(
            attrs,
            R.styleable.CategoryItemViewStyle,
            0, 0
        )?.apply {
            runCatching {
                // A missing attribute falls back to ic_brand_other, so icon is non-null once this
                // line succeeds.
                icon = getResourceId(
                    R.styleable.CategoryItemViewStyle_itemCategoryLeading,
                    R.drawable.ic_brand_other
                )
                // A missing title or value becomes an empty string rather than null.
                title = getString(R.styleable.CategoryItemViewStyle_itemCategoryTitle) ?: ""
                value = getString(R.styleable.CategoryItemViewStyle_itemCategoryValue) ?: ""
                isRequirement = getBoolean(
                    R.styleable.CategoryItemViewStyle_itemCategoryIsRequirement,
                    false
                )

                setIcon(icon)
                setTitle(title ?: "", isRequirement.getDefault())
                setValue(value ?: "")
            }.also {
                // The attributes are released whether reading them succeeded or failed
                recycle()
            }
        }
    }

    /**
     * A null id leaves the current drawable unchanged instead of clearing it.
     */
    fun setIcon(_icon: Int? = null) {
        _icon?.let {
            findViewById<ImageView>(R.id.ivLeading).setImageDrawable(
                ContextCompat.getDrawable(
                    context, it
                )
            )
        }
    }

    fun setTitle(
        _title: String,
        _isRequirement: Boolean = false) {
        // The requirement flag is passed through to RequirementTextView together with the text.
        findViewById<RequirementTextView>(R.id.tvTitle).setValue(_title, _isRequirement)
    }

    fun setValue(_value: String) {
        findViewById<TextView>(R.id.tvValue).text = _value
    }
}
