package com.dalvivo.core.ui

import android.os.Bundle
import android.widget.Toast
import androidx.annotation.LayoutRes
import androidx.annotation.StringRes
import androidx.fragment.app.Fragment
import com.dalvivo.modules.base.MultiLanguageActivity

/**
 * Sets the content view from layoutId() in onCreate. The locale handling of MultiLanguageActivity
 * makes every screen follow the language picked in the app.
 */
abstract class BaseActivity : MultiLanguageActivity() {

    @LayoutRes
    abstract fun layoutId(): Int

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(layoutId())
    }

    /**
     * Remote config value for param. Only a host that reads remote config overrides this; the
     * others have none and give null.
     */
    open fun getStringConfigValue(param: String): String? = null

    /**
     * Shows fragment in the container instead of what it held. With addToBackStack, back returns to
     * the previous content. commit is asynchronous, so the fragment is not attached yet on return.
     */
    fun replaceFragment(
        containerId: Int = android.R.id.content,
        fragment: Fragment,
        tag: String? = null,
        addToBackStack: Boolean = false
    ) {
        val transaction = supportFragmentManager.beginTransaction()
        transaction.replace(containerId, fragment, tag)
        if (addToBackStack) {
            transaction.addToBackStack(tag)
        }
        transaction.commit()
    }

    fun showToast(message: String) {
        Toast.makeText(this, message, Toast.LENGTH_SHORT).show()
    }

    fun showToast(@StringRes message: Int) {
        Toast.makeText(this, message, Toast.LENGTH_SHORT).show()
    }
}
