/*
 * Clears focus from a view only when it is an EditText and ignores every other view.
 */
package com.dalvivo.seller.module.product.create

import android.view.View
import android.widget.EditText

internal object ClearEditTextFocusAction : Function1<View, Unit> {

    override fun invoke(view: View) {
        (view as? EditText)?.clearFocus()
    }
}
