// Stand-in for Localization Activity (not served): the chosen language, kept in shared preferences.
package com.akexorcist.localizationactivity.core;

import android.content.Context;
import android.content.SharedPreferences;
import android.content.res.Configuration;
import android.content.res.Resources;

import java.util.Locale;

final class LanguageSetting {
    private static final String PREFS = "localization_activity";
    private static final String KEY_LANGUAGE = "language";
    private static final String KEY_COUNTRY = "country";

    private LanguageSetting() {
    }

    private static SharedPreferences prefs(Context context) {
        return context.getSharedPreferences(PREFS, Context.MODE_PRIVATE);
    }

    static boolean hasLanguage(Context context) {
        return prefs(context).contains(KEY_LANGUAGE);
    }

    static Locale getLanguage(Context context) {
        SharedPreferences prefs = prefs(context);
        String language = prefs.getString(KEY_LANGUAGE, null);
        if (language == null) {
            return Locale.getDefault();
        }
        return new Locale(language, prefs.getString(KEY_COUNTRY, ""));
    }

    static void setLanguage(Context context, Locale locale) {
        prefs(context).edit()
                .putString(KEY_LANGUAGE, locale.getLanguage())
                .putString(KEY_COUNTRY, locale.getCountry())
                .apply();
    }

    static Configuration configurationFor(Context context) {
        Configuration configuration = new Configuration(context.getResources().getConfiguration());
        configuration.setLocale(getLanguage(context));
        return configuration;
    }

    @SuppressWarnings("deprecation")
    static void applyTo(Context context, Resources resources) {
        Locale locale = getLanguage(context);
        Configuration configuration = resources.getConfiguration();
        if (!locale.equals(configuration.locale)) {
            configuration.setLocale(locale);
            resources.updateConfiguration(configuration, resources.getDisplayMetrics());
        }
    }
}
