/*
 * Activity base that routes locale handling through LocalizationActivityDelegate.
 * attachBaseContext overrides the configuration with the delegate's locale, and onCreate and
 * onResume let the delegate act before the normal lifecycle runs. Those three calls are wrapped in
 * runCatching, so a delegate failure is dropped and the activity carries on. Resources and the
 * application context are always passed through the delegate, and the setLanguage overloads
 * forward to it.
 */
package com.dalvivo.modules.base

import android.content.Context
import android.content.res.Resources
import android.os.Bundle
import androidx.appcompat.app.AppCompatActivity
import com.akexorcist.localizationactivity.core.LocalizationActivityDelegate
import com.akexorcist.localizationactivity.core.OnLocaleChangedListener
import java.util.Locale

open class MultiLanguageActivity : AppCompatActivity(), OnLocaleChangedListener {
    /**
     * First used in attachBaseContext, which runs before onCreate, so that is where the delegate
     * is created.
     */
    private val localizationDelegate by lazy { LocalizationActivityDelegate(this) }

    override fun onCreate(savedInstanceState: Bundle?) {
        runCatching {
            localizationDelegate.onCreate()
        }
        super.onCreate(savedInstanceState)
    }

    override fun onResume() {
        runCatching {
            localizationDelegate.onResume(this)
        }
        super.onResume()
    }

    override fun attachBaseContext(newBase: Context) {
        runCatching {
            // Applied before super.attachBaseContext so the locale override is in place before any
            // resources are loaded.
            applyOverrideConfiguration(localizationDelegate.updateConfigurationLocale(newBase))
        }
        super.attachBaseContext(newBase)
    }

    override fun getApplicationContext(): Context {
        // Not wrapped in runCatching, so exceptions from the delegate here reach the caller.
        return localizationDelegate.getApplicationContext(super.getApplicationContext())
    }

    override fun getResources(): Resources {
        return localizationDelegate.getResources(super.getResources())
    }

    fun setLanguage(language: String) {
        localizationDelegate.setLanguage(this, language)
    }

    fun setLanguage(language: String, country: String) {
        localizationDelegate.setLanguage(this, language, country)
    }

    fun setLanguage(locale: Locale) {
        localizationDelegate.setLanguage(this, locale)
    }

    fun getCurrentLanguage(): Locale {
        return localizationDelegate.getLanguage(this)
    }

    /**
     * Empty hooks from OnLocaleChangedListener, which subclasses can override to react around a
     * language change.
     */
    override fun onBeforeLocaleChanged() {

    }

    override fun onAfterLocaleChanged() {

    }
}
