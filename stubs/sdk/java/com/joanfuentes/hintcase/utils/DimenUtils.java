// Stand-in for HintCase (not served): the status bar height from the platform's dimen.
package com.joanfuentes.hintcase.utils;

import android.content.Context;

public final class DimenUtils {
    private DimenUtils() {
    }

    public static int getStatusBarHeight(Context context) {
        int id = context.getResources().getIdentifier("status_bar_height", "dimen", "android");
        return id > 0 ? context.getResources().getDimensionPixelSize(id) : 0;
    }
}
