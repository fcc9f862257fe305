// Stand-in for android-video-trimmer (not served): a video's duration in seconds, read from its movie header (mvhd) with isoparser.
package com.gowtham.library.utils;

import android.app.Activity;
import android.net.Uri;
import android.os.ParcelFileDescriptor;

import com.coremedia.iso.IsoFile;
import com.coremedia.iso.boxes.MovieHeaderBox;
import com.googlecode.mp4parser.FileDataSourceImpl;

import java.io.FileInputStream;
import java.io.IOException;

public final class TrimmerUtils {
    private TrimmerUtils() {
    }

    public static long getDuration(Activity context, Uri videoPath) {
        try (ParcelFileDescriptor fd = context.getContentResolver().openFileDescriptor(videoPath, "r");
             IsoFile file = new IsoFile(new FileDataSourceImpl(new FileInputStream(fd.getFileDescriptor()).getChannel()))) {
            MovieHeaderBox header = file.getMovieBox().getMovieHeaderBox();
            return header.getDuration() / header.getTimescale();
        } catch (IOException | RuntimeException e) {
            return 0;
        }
    }
}
