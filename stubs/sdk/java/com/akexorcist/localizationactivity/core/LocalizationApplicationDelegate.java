// Stand-in for Localization Activity (not served): sets the default language and applies the stored one to the application.
package com.akexorcist.localizationactivity.core;

import android.content.Context;

import java.util.Locale;

public class LocalizationApplicationDelegate {

    public void setDefaultLanguage(Context context, Locale locale) {
        if (!LanguageSetting.hasLanguage(context)) {
            LanguageSetting.setLanguage(context, locale);
        }
    }

    public Context attachBaseContext(Context context) {
        LanguageSetting.applyTo(context, context.getResources());
        return context;
    }

    public void onConfigurationChanged(Context context) {
        LanguageSetting.applyTo(context, context.getResources());
    }

    public Context getApplicationContext(Context applicationContext) {
        return applicationContext;
    }
}
