/*
 * Generic host activity that shows one fragment, named by class in its launch intent, and passes
 * every intent extra to it as arguments. getIntent builds that intent, with an optional theme.
 * onCreate reads the intent back, adds the fragment over the content view, and then attaches a
 * left-edge swipe-to-back. That swipe stays locked until setEnableSwipeToBack(true) is called.
 * dispatchTouchEvent hides the soft keyboard when a touch ends outside the focused EditText.
 */
package com.dalvivo.modules.base

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.MotionEvent
import android.view.View
import android.view.inputmethod.InputMethodManager
import android.widget.EditText
import androidx.core.content.ContextCompat
import androidx.fragment.app.Fragment
import com.r0adkll.slidr.Slidr
import com.r0adkll.slidr.model.SlidrConfig
import com.r0adkll.slidr.model.SlidrInterface
import com.r0adkll.slidr.model.SlidrPosition
import com.dalvivo.R
import dagger.hilt.android.AndroidEntryPoint
import timber.log.Timber

@AndroidEntryPoint
class IntentActivity : MultiLanguageActivity() {
    /**
     * Stays null until onCreate attaches Slidr, so lock and unlock do nothing before then.
     */
    private var swipeToBackInterface: SlidrInterface? = null
    /**
     * Lazy because reading colors needs a working context. The scrim darkens the screen at 0.85
     * alpha and fades to 0 as the page slides right.
     */
    private val swipeToBackConfig by lazy {
        SlidrConfig.Builder()
            .primaryColor(ContextCompat.getColor(this, R.color.transparent))
            .secondaryColor(ContextCompat.getColor(this, R.color.transparent))
            .scrimColor(ContextCompat.getColor(this, R.color.colorBlack))
            .position(SlidrPosition.LEFT)
            .scrimStartAlpha(0.85f)
            .scrimEndAlpha(0.0f)
            .build()
    }

    companion object {
        const val KEY_CLAZZ: String = "clazz"
        const val KEY_THEME: String = "key-theme"
        /**
         * The fragment is stored only by its class name. Args are copied after it into the same
         * extras, so an args key "clazz" would replace it.
         */
        fun getIntent(context: Context, clazz: Class<out Fragment?>, args: Bundle? = null, theme: Int? = null): Intent {
            val intent = Intent(context, IntentActivity::class.java)
            intent.putExtra(KEY_CLAZZ, clazz.name)
            args?.let {
                intent.putExtras(it)
            }
            theme?.let {
                intent.putExtra(KEY_THEME, it)
            }
            return intent
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val extras = intent.extras
        // With no extras or no class key, the elvis branch calls finish(). Execution still goes on
        // to attach Slidr below.
        extras?.takeIf { it.containsKey(KEY_CLAZZ) }?.let {
            try {
                @Suppress("UNCHECKED_CAST")
                val clazz = Class.forName(it.getString(KEY_CLAZZ)!!) as Class<out Fragment>
                // newInstance needs a public no-arg constructor. Any failure here, including a bad
                // class name or cast, is caught below, logged, and ends the activity.
                val fragment = clazz.newInstance()
                // The fragment receives the whole extras bundle, including the clazz and key-theme
                // entries.
                fragment.arguments = extras
                supportFragmentManager
                    .beginTransaction()
                    .add(android.R.id.content, fragment)
                    .commit()
                if (it.containsKey(KEY_THEME)) {
                    setTheme(it.getInt(KEY_THEME))
                }
            } catch (e: Exception) {
                Timber.e(e)
                finish()
                return
            }
        } ?: finish()
        swipeToBackInterface = Slidr.attach(this, swipeToBackConfig)
        swipeToBackInterface?.let {
            // Starts locked, so swiping back is off by default.
            it.lock()
        }
    }

    fun setEnableSwipeToBack(enable: Boolean) {
        if (enable) {
            swipeToBackInterface?.unlock()
        } else {
            swipeToBackInterface?.lock()
        }
    }

    override fun dispatchTouchEvent(event: MotionEvent): Boolean {
        if (currentFocus is EditText) {
            val w: View? = currentFocus
            val scrCoords = IntArray(2)
            w!!.getLocationOnScreen(scrCoords)
            // Maps the raw screen touch into the view parent's coordinates. For example, a view at
            // screen x 100 with left 40, touched at rawX 90, gives x = 90 + 40 - 100 = 30. That is
            // below 40, so the touch counts as outside and the keyboard is hidden.
            val x = event.rawX + w.left - scrCoords[0]
            val y = event.rawY + w.top - scrCoords[1]
            if (event.action == MotionEvent.ACTION_UP && (x < w.left || x >= w.right || y < w.top || y > w.bottom)) {
                val imm =
                    getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager?
                imm?.hideSoftInputFromWindow(w.windowToken, 0)
            }
        }
        // Every event is still passed on, whether or not the keyboard was hidden.
        return super.dispatchTouchEvent(event)
    }

}
