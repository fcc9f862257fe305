/*
 * Enables any view it receives through enabledView(true), using one shared singleton instance.
 */
package com.dalvivo.seller.module.product.create

import android.view.View
import com.dalvivo.common.ext.enabledView

internal object EnableViewTrueAction : Function1<View, Unit> {

    override fun invoke(view: View) {
        view.enabledView(true)
    }
}
