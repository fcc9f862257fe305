// Stand-in for HintCaseAssets (not served): base of the extra block, with its relative layout params.
package com.joanfuentes.hintcaseassets.extracontentholders;

import android.widget.RelativeLayout;

import com.joanfuentes.hintcase.ContentHolder;

public abstract class ExtraContentHolder extends ContentHolder {
    public RelativeLayout.LayoutParams getParentLayoutParams(int width, int height, int... rules) {
        RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(width, height);
        for (int rule : rules) {
            params.addRule(rule);
        }
        return params;
    }
}
