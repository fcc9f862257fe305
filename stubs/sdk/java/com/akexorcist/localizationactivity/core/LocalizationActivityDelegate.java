// Stand-in for Localization Activity (not served): applies the stored language to an activity and recreates it when the language changes.
package com.akexorcist.localizationactivity.core;

import android.app.Activity;
import android.content.Context;
import android.content.res.Configuration;
import android.content.res.Resources;

import java.util.Locale;

public class LocalizationActivityDelegate {
    private final Activity activity;
    private Locale currentLanguage;

    public LocalizationActivityDelegate(Activity activity) {
        this.activity = activity;
    }

    public void onCreate() {
        currentLanguage = LanguageSetting.getLanguage(activity);
    }

    public void onResume(Context context) {
        Locale stored = LanguageSetting.getLanguage(context);
        if (currentLanguage != null && !currentLanguage.equals(stored)) {
            changeTo(stored);
        }
    }

    public Configuration updateConfigurationLocale(Context context) {
        return LanguageSetting.configurationFor(context);
    }

    public Context getApplicationContext(Context applicationContext) {
        return applicationContext;
    }

    public Resources getResources(Resources resources) {
        LanguageSetting.applyTo(activity.getBaseContext() != null ? activity.getBaseContext() : activity, resources);
        return resources;
    }

    public void setLanguage(Context context, String language) {
        setLanguage(context, new Locale(language));
    }

    public void setLanguage(Context context, String language, String country) {
        setLanguage(context, new Locale(language, country));
    }

    public void setLanguage(Context context, Locale locale) {
        if (locale.equals(LanguageSetting.getLanguage(context))) {
            return;
        }
        LanguageSetting.setLanguage(context, locale);
        changeTo(locale);
    }

    public Locale getLanguage(Context context) {
        return LanguageSetting.getLanguage(context);
    }

    private void changeTo(Locale locale) {
        OnLocaleChangedListener listener = activity instanceof OnLocaleChangedListener
                ? (OnLocaleChangedListener) activity : null;
        if (listener != null) {
            listener.onBeforeLocaleChanged();
        }
        currentLanguage = locale;
        activity.recreate();
        if (listener != null) {
            listener.onAfterLocaleChanged();
        }
    }
}
