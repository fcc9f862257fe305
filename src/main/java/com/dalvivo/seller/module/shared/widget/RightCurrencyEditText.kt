/*
 * A currency field whose amount is followed by a " ₫" suffix. Its init swaps in
 * RightCurrencyTextWatcher as currencyTextWatcher, so focus handling registers that watcher.
 */
package com.dalvivo.seller.module.shared.widget

import android.content.Context
import android.util.AttributeSet
import com.dalvivo.seller.R

class RightCurrencyEditText @JvmOverloads constructor(context: Context, attr: AttributeSet? = null, defStyleAttr: Int = R.attr.editTextStyle)
    : CurrencyEditText(context, attr, defStyleAttr) {
    companion object {
        /**
         * The leading space separates the sign from the digits, e.g. "1.000 ₫".
         */
        const val prefix = " \u20ab"
    }

    init {
        currencyTextWatcher = RightCurrencyTextWatcher(this)
    }

    /**
     * Removes the suffix, spaces, the bare sign and both separators, so "1.000 ₫" gives "1000".
     */
    fun getRawText(): String {
        return text.toString()
                .replace(prefix.toRegex(), "")
                .replace(" ".toRegex(), "")
                .replace("\u20ab".toRegex(), "")
                .replace("[,]".toRegex(), "")
                .replace("[.]".toRegex(), "")
    }
}
