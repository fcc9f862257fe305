// Stand-in for android-video-trimmer (not served): the request code and the result's trimmed path.
package com.gowtham.library.utils;

import android.content.Intent;

public final class TrimVideo {
    public static final int VIDEO_TRIMMER_REQ_CODE = 324;
    public static final String TRIMMED_VIDEO_PATH = "trimmed_video_path";

    private TrimVideo() {
    }

    public static String getTrimmedVideoPath(Intent intent) {
        return intent.getStringExtra(TRIMMED_VIDEO_PATH);
    }
}
