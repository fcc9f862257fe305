package com.dalvivo.modules.follow

import androidx.annotation.ColorRes
import androidx.core.content.ContextCompat
import androidx.viewbinding.ViewBinding
import com.dalvivo.core.ui.BaseActivity

/**
 * A screen opened by a deep link or from the app; VB is the binding of its layoutId() layout.
 */
abstract class DeepLinkActivity<VB : ViewBinding> : BaseActivity() {

    fun setStatusBarColor(@ColorRes colorId: Int) {
        window.statusBarColor = ContextCompat.getColor(this, colorId)
    }
}
