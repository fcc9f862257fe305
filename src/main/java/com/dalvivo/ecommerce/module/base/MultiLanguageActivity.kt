package com.dalvivo.ecommerce.module.base

import android.content.Context
import android.content.res.Resources
import android.os.Bundle
import androidx.annotation.CallSuper
import androidx.appcompat.app.AppCompatActivity
import com.akexorcist.localizationactivity.core.LocalizationActivityDelegate
import com.akexorcist.localizationactivity.core.OnLocaleChangedListener
import java.util.Locale

open class MultiLanguageActivity : AppCompatActivity(), OnLocaleChangedListener {
    //region Properties
    private val localizationDelegate by lazy { LocalizationActivityDelegate(this) }
    //endregion

    //region Life Cycle
    @CallSuper
    override fun onCreate(savedInstanceState: Bundle?) {
        // The delegate runs before super.onCreate so the locale is set before any view inflates.
        localizationDelegate.onCreate()
        super.onCreate(savedInstanceState)
    }

    @CallSuper
    override fun onResume() {
        localizationDelegate.onResume(this)
        super.onResume()
    }

    @CallSuper
    override fun attachBaseContext(newBase: Context) {
        // The locale override is applied before the base context is attached, so resources are
        // built with the delegate's locale.
        applyOverrideConfiguration(localizationDelegate.updateConfigurationLocale(newBase))
        super.attachBaseContext(newBase)
    }

    /**
     * Routed through the delegate so strings resolve in the selected locale.
     */
    @CallSuper
    override fun getApplicationContext(): Context =
        localizationDelegate.getApplicationContext(super.getApplicationContext())

    override fun getResources(): Resources = localizationDelegate.getResources(super.getResources())
    //endregion

    //region MultiLanguage method
    fun setLanguage(language: String) {
        localizationDelegate.setLanguage(this, language)
    }

    /**
     * Setting Current Locale of App
     *
     * @param  language Locale      Eg: En, hi
     * @param  country  Locale      Eg: US , IN
     */
    fun setLanguage(language: String, country: String) {
        localizationDelegate.setLanguage(this, language, country)
    }

    /**
     * Setting Locale of App
     *
     * @param  locale   Locale class instance
     */
    fun setLanguage(locale: Locale) {
        localizationDelegate.setLanguage(this, locale)
    }

    /**
     * Getting Current Locale of App
     *
     * @return Locale
     */
    fun getCurrentLanguage(): Locale {
        return localizationDelegate.getLanguage(this)
    }

    /**
     * Empty hooks; subclasses override them to act before or after a locale change.
     */
    override fun onBeforeLocaleChanged() {

    }

    override fun onAfterLocaleChanged() {

    }
    //endregion
}
