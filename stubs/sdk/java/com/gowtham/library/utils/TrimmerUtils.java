// Stand-in for android-video-trimmer (not served): a video's duration in seconds, read with MediaMetadataRetriever.
package com.gowtham.library.utils;

import android.app.Activity;
import android.media.MediaMetadataRetriever;
import android.net.Uri;

public final class TrimmerUtils {
    private TrimmerUtils() {
    }

    public static long getDuration(Activity context, Uri videoPath) {
        MediaMetadataRetriever retriever = new MediaMetadataRetriever();
        try {
            retriever.setDataSource(context, videoPath);
            String millis = retriever.extractMetadata(MediaMetadataRetriever.METADATA_KEY_DURATION);
            return millis == null ? 0 : Long.parseLong(millis) / 1000;
        } catch (RuntimeException e) {
            return 0;
        } finally {
            try {
                retriever.release();
            } catch (Exception ignored) {
                // nothing to free
            }
        }
    }
}
