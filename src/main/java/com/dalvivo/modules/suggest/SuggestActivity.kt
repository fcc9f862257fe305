/*
 * Hosts InitInterestFragment in a screen opened either through the deep link or through
 * startActivity. On creation it sets a white status bar with dark icons and passes the fragment to
 * smoothReplaceFragment for the container. Pressing back reports a cancelled result and finishes.
 */
package com.dalvivo.modules.suggest

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.os.Bundle

import com.airbnb.deeplinkdispatch.DeepLink
import com.dalvivo.R
import com.dalvivo.common.ext.setStatusBarColor
import com.dalvivo.common.ext.setStatusBarIconColor
import com.dalvivo.common.ext.smoothReplaceFragment
import com.dalvivo.core.ui.BaseActivity
import com.dalvivo.modules.suggest.interest.InitInterestFragment

import dagger.hilt.android.AndroidEntryPoint

@DeepLink("bidu-app://suggest")
@AndroidEntryPoint
class SuggestActivity : BaseActivity() {

	companion object {
		fun startActivity(context: Context?) {
			// A null context starts nothing.
			context?.startActivity(Intent(context, SuggestActivity::class.java))
		}
	}

	override fun layoutId() = R.layout.activity_deep_link

	override fun onCreate(savedInstanceState: Bundle?) {
		super.onCreate(savedInstanceState)

		setStatusBarIconColor(true)
		setStatusBarColor(R.color.backgroundColorWhite)
		smoothReplaceFragment(com.bidu.R.id.container, InitInterestFragment::class.java)
	}

	override fun onBackPressed() {
		super.onBackPressed()
		// The caller receives RESULT_CANCELED with an empty Intent.
		setResult(Activity.RESULT_CANCELED, Intent())
		finish()
	}
}
