package com.dalvivo.modules.settings.profile

import androidx.annotation.ColorRes
import androidx.core.content.ContextCompat
import com.dalvivo.core.ui.BaseActivity

/**
 * A settings screen that hosts one fragment and is opened by a deep link or from the app.
 */
abstract class BaseFashionActivity : BaseActivity() {

    fun setStatusBarColor(@ColorRes colorId: Int) {
        window.statusBarColor = ContextCompat.getColor(this, colorId)
    }
}
