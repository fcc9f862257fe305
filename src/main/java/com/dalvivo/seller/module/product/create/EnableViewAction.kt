/*
 * Applies one enabled state, fixed at construction, to whatever view it receives through
 * enabledView.
 */
package com.dalvivo.seller.module.product.create

import android.view.View
import com.dalvivo.common.ext.enabledView

internal class EnableViewAction(private val isEnable: Boolean) : Function1<View, Unit> {

    override fun invoke(view: View) {
        view.enabledView(isEnable)
    }
}
