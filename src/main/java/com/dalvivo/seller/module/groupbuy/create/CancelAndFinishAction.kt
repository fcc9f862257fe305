/*
 * Cancels the hosting activity by setting RESULT_CANCELED and then finishing it; both steps are
 * skipped if the fragment has no activity.
 */
package com.dalvivo.seller.module.groupbuy.create

import android.app.Activity

class CancelAndFinishAction(private val fragment: CreateGroupBuyFragment) : () -> Unit {

    override operator fun invoke() {
        fragment.activity?.setResult(Activity.RESULT_CANCELED)
        fragment.activity?.finish()
    }
}
