// Stand-in for Firebase (only parts served, and the real SDK needs Google's config and servers): a built link to share.
package com.google.firebase.dynamiclinks;

import android.net.Uri;

public interface ShortDynamicLink {
    Uri getShortLink();

    Uri getPreviewLink();
}
