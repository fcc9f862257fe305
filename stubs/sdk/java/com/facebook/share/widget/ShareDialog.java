// Stand-in for the Facebook SDK's share dialog (not served): no Facebook app or web dialog exists here, so show() opens nothing.
package com.facebook.share.widget;

import android.app.Activity;
import com.facebook.share.model.ShareContent;

public final class ShareDialog {
    public enum Mode {
        AUTOMATIC,
        NATIVE,
        WEB,
        FEED
    }

    private final Activity activity;

    public ShareDialog(Activity activity) {
        this.activity = activity;
    }

    public void show(ShareContent<?, ?> content, Mode mode) {
    }
}
