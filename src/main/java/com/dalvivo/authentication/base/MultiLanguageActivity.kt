/*
 * Base activity that hands locale handling to LocalizationActivityDelegate. It hooks creation,
 * resume, context attachment, the application context and resources so that text resolves in the
 * chosen language. The setLanguage overloads and getCurrentLanguage pass straight to the delegate.
 * The locale-change callbacks are empty so subclasses can override them.
 */
package com.dalvivo.authentication.base

import android.content.Context
import android.content.res.Resources
import android.os.Bundle

import androidx.appcompat.app.AppCompatActivity

import com.akexorcist.localizationactivity.core.LocalizationActivityDelegate
import com.akexorcist.localizationactivity.core.OnLocaleChangedListener

import java.util.Locale

open class MultiLanguageActivity: AppCompatActivity(), OnLocaleChangedListener {

    /**
     * Lazy, so the delegate is built on first use, which is attachBaseContext, before onCreate.
     */
    private val localizationDelegate: LocalizationActivityDelegate by lazy { LocalizationActivityDelegate(this) }

    override fun onCreate(savedInstanceState: Bundle?) {
        // The delegate's onCreate runs before super.onCreate.
        localizationDelegate.onCreate()
        super.onCreate(savedInstanceState)
    }

    override fun onResume() {
        super.onResume()
        localizationDelegate.onResume(this)
    }

    override fun attachBaseContext(newBase: Context) {
        // The locale override is applied while attaching the base context, before any resources
        // are loaded.
        applyOverrideConfiguration(localizationDelegate.updateConfigurationLocale(newBase))
        super.attachBaseContext(newBase)
    }

    override fun getApplicationContext(): Context? {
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

    override fun onBeforeLocaleChanged() {}

    override fun onAfterLocaleChanged() {}
}
