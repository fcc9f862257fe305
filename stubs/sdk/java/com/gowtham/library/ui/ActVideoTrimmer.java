// Stand-in for android-video-trimmer (not served): trims nothing; answers RESULT_OK with the picked video's own path as the trimmed path.
package com.gowtham.library.ui;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;

import com.gowtham.library.utils.TrimVideo;

public class ActVideoTrimmer extends Activity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        String source = getIntent().getStringExtra("trim_video_uri");
        if (source == null) {
            setResult(RESULT_CANCELED);
        } else {
            Uri uri = Uri.parse(source);
            String path = uri.getPath() != null ? uri.getPath() : source;
            setResult(RESULT_OK, new Intent().putExtra(TrimVideo.TRIMMED_VIDEO_PATH, path));
        }
        finish();
    }
}
