// Stand-in for Firebase (only parts served, and the real SDK needs Google's config and servers): the deep link carried by an opened dynamic link.
package com.google.firebase.dynamiclinks;

import android.net.Uri;

public class PendingDynamicLinkData {
    private final Uri link;

    public PendingDynamicLinkData(Uri link) {
        this.link = link;
    }

    public Uri getLink() {
        return link;
    }
}
