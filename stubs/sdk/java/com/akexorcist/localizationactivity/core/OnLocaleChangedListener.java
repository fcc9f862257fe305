// Stand-in for Localization Activity (not served): told before and after the activity's language changes.
package com.akexorcist.localizationactivity.core;

public interface OnLocaleChangedListener {
    void onBeforeLocaleChanged();

    void onAfterLocaleChanged();
}
