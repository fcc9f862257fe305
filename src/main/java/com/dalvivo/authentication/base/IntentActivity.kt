/*
 * Generic host that shows a Fragment named by class in its launch intent. getIntent stores the
 * class name, any arguments and an optional theme as extras. onCreate applies the theme, creates
 * the fragment by reflection, gives it the extras and adds it to the content view. The activity
 * finishes if extras or the class key are missing or creation fails. A tap outside a focused
 * EditText hides the keyboard.
 */
package com.dalvivo.authentication.base

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.MotionEvent
import android.view.View
import android.view.inputmethod.InputMethodManager
import android.widget.EditText

import androidx.fragment.app.Fragment

import dagger.hilt.android.AndroidEntryPoint

import timber.log.Timber

@AndroidEntryPoint
class IntentActivity : BaseDaggerActivity() {

    override fun onCreate(savedInstanceState: Bundle?) {
        // The theme must be set before super.onCreate so the views created there use it.
        intent.extras?.let { extra ->
            if (extra.containsKey(KEY_THEME))
                setTheme(extra.getInt(KEY_THEME))
        }
        super.onCreate(savedInstanceState)

        val extras = intent.extras

        // finish() only schedules closing; execution goes on, and the null check below skips the
        // rest.
        if (extras == null) {
            finish()
        }

        extras?.let { extra ->
            if (extra.containsKey(KEY_CLAZZ)) {
                val clazzName = extra.getString(KEY_CLAZZ)!!
                try {
                    // The class needs a public no-argument constructor; a non-Fragment class
                    // throws on the cast, which is caught below.
                    val fragment = Class.forName(clazzName).newInstance() as Fragment
                    // The fragment receives every extra, including KEY_CLAZZ and KEY_THEME.
                    fragment.arguments = extras
                    supportFragmentManager.beginTransaction().add(android.R.id.content, fragment)
                        .commit()
                } catch (e: Exception) {
                    Timber.e(e)
                    finish()
                }
            } else finish()
        }

    }

    companion object {
        const val KEY_CLAZZ = "clazz"
        const val KEY_THEME = "key-theme"

        fun getIntent(
            context: Context,
            clazz: Class<out Fragment>,
            args: Bundle? = null,
            theme: Int? = null
        ): Intent {
            val intent = Intent(context, IntentActivity::class.java)
            intent.putExtra(KEY_CLAZZ, clazz.name)
            // putExtras runs after the class name is set, so a "clazz" key in args replaces it.
            args?.let { intent.putExtras(it) }
            theme?.let { intent.putExtra(KEY_THEME, theme) }
            return intent
        }
    }

    override fun dispatchTouchEvent(event: MotionEvent): Boolean {
        val focusedView = currentFocus
        if (focusedView is EditText) {
            val w = focusedView
            val scrcoords = IntArray(2)
            w.getLocationOnScreen(scrcoords)
            // Converts raw screen coordinates into the parent's coordinates. For example, if the
            // field's screen left is 100, w.left is 40 and rawX is 90, then x is 30, which is
            // below 40, so the tap is outside.
            val x = event.rawX + w.left - scrcoords[0]
            val y = event.rawY + w.top - scrcoords[1]
            // Only a finger-up outside the field hides the keyboard; the event is still passed on
            // to super.
            if (event.action == MotionEvent.ACTION_UP && (x < w.left || x >= w.right
                        || y < w.top || y > w.bottom)
            ) {
                val imm = getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager?
                imm?.hideSoftInputFromWindow(w.windowToken, 0)
            }
        }
        return super.dispatchTouchEvent(event)
    }

}
