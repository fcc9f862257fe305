// Stand-in for HintCase (not served): a block of content shown over the dimmed screen.
package com.joanfuentes.hintcase;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

public abstract class ContentHolder {
    public abstract View getView(Context context, HintCase hintCase, ViewGroup parent);

    /** Called after each layout pass of the hint's overlay. */
    public void onLayout() {
    }
}
