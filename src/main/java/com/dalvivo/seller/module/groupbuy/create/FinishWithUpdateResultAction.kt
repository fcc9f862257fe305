/*
 * Finishes the hosting activity with RESULT_OK and a true "extra-update-group-buy-result" extra;
 * if the fragment has no activity, nothing happens.
 */
package com.dalvivo.seller.module.groupbuy.create

import android.app.Activity
import android.content.Intent

class FinishWithUpdateResultAction(private val fragment: CreateGroupBuyFragment) : () -> Unit {

    override operator fun invoke() {
        fragment.activity?.let {
            val intent = Intent()
            intent.putExtra("extra-update-group-buy-result", true)
            it.setResult(Activity.RESULT_OK, intent)
        }
        fragment.activity?.finish()
    }
}
