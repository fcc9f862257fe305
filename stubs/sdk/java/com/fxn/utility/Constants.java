// Stand-in for Pix (not served): the media-store uri its gallery queries.
package com.fxn.utility;

import android.net.Uri;
import android.provider.MediaStore;

public final class Constants {
    public static final Uri IMAGE_VIDEO_URI = MediaStore.Files.getContentUri("external");

    private Constants() {
    }
}
