package com.dalvivo.modules.bodyshade.settings

import androidx.annotation.ColorRes
import androidx.core.content.ContextCompat
import com.dalvivo.core.ui.BaseActivity

/**
 * A screen opened by a deep link or from the app.
 */
abstract class BaseDeepLinkActivity : BaseActivity() {

    fun setStatusBarColor(@ColorRes colorId: Int) {
        window.statusBarColor = ContextCompat.getColor(this, colorId)
    }
}
