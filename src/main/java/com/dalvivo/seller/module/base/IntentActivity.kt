package com.dalvivo.seller.module.base

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.MotionEvent
import android.view.inputmethod.InputMethodManager
import android.widget.EditText
import androidx.annotation.StyleRes
import androidx.fragment.app.Fragment
import com.dalvivo.modules.base.MultiLanguageActivity
import dagger.hilt.android.AndroidEntryPoint
import timber.log.Timber

@AndroidEntryPoint
class IntentActivity : MultiLanguageActivity() {
    companion object {
        const val KEY_CLAZZ = "clazz"
        const val KEY_THEME = "key-theme"

        /**
         * Args share one extras bundle with KEY_CLAZZ and KEY_THEME, so argument keys must not
         * reuse those names.
         */
        fun getIntent(
            context: Context,
            clazz: Class<out Fragment>,
            args: Bundle? = null,
            @StyleRes theme: Int? = null
        ): Intent {
            val intent = Intent(context, IntentActivity::class.java)
            intent.putExtra(KEY_CLAZZ, clazz.name)
            args?.let { intent.putExtras(it) }
            theme?.let { intent.putExtra(KEY_THEME, theme) }
            return intent
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val extras = intent.extras
        // finish() does not return, and the block below is skipped only because extras is null.
        if (extras == null) {
            finish()
        }

        extras?.let {
            if (it.containsKey(KEY_CLAZZ)) {
                val clazzName = it.getString(KEY_CLAZZ)!!
                try {
                    // Needs the fully qualified name of a Fragment with a public no-arg
                    // constructor; any failure here finishes the activity.
                    val cls = Class.forName(clazzName)
                    val fragment = cls.newInstance() as Fragment
                    // The fragment receives the whole extras bundle, including KEY_CLAZZ and
                    // KEY_THEME.
                    fragment.arguments = it
                    supportFragmentManager.beginTransaction()
                        .add(android.R.id.content, fragment)
                        .commit()

                    if (it.containsKey(KEY_THEME)) {
                        setTheme(it.getInt(KEY_THEME))
                    }
                } catch (e: Exception) {
                    Timber.e(e)
                    finish()
                }
            } else {
                finish()
            }
        }
    }

    override fun dispatchTouchEvent(event: MotionEvent): Boolean {
        val v = currentFocus
        if (v is EditText) {
            val outRect = IntArray(2)
            v.getLocationOnScreen(outRect)
            // Maps the raw screen point into the view's parent coordinates. Example: view at
            // screen x 100 with left 20, rawX 150 gives x = 70.
            val x = event.rawX + v.left - outRect[0]
            val y = event.rawY + v.top - outRect[1]
            // Only a lift outside the focused EditText hides the keyboard; the event is still
            // dispatched normally.
            if (event.action == MotionEvent.ACTION_UP && (x <= v.left || x >= v.right || y <= v.top || y >= v.bottom)) {
                (getSystemService(Context.INPUT_METHOD_SERVICE) as? InputMethodManager)?.hideSoftInputFromWindow(v.windowToken, 0)
            }
        }
        return super.dispatchTouchEvent(event)
    }
}
