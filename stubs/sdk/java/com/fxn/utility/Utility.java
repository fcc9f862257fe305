// Stand-in for Pix (not served): queries the media store for pictures and/or videos, newest first.
package com.fxn.utility;

import android.content.Context;
import android.database.Cursor;
import android.provider.MediaStore;

import com.fxn.pix.Options;

public final class Utility {
    private Utility() {
    }

    public static Cursor getImageVideoCursor(Context context, Options.Mode mode) {
        String selection;
        switch (mode) {
            case Picture:
                selection = MediaStore.Files.FileColumns.MEDIA_TYPE + "=" + MediaStore.Files.FileColumns.MEDIA_TYPE_IMAGE;
                break;
            case Video:
                selection = MediaStore.Files.FileColumns.MEDIA_TYPE + "=" + MediaStore.Files.FileColumns.MEDIA_TYPE_VIDEO;
                break;
            default:
                selection = MediaStore.Files.FileColumns.MEDIA_TYPE + " IN ("
                        + MediaStore.Files.FileColumns.MEDIA_TYPE_IMAGE + ","
                        + MediaStore.Files.FileColumns.MEDIA_TYPE_VIDEO + ")";
        }
        String[] projection = {
                MediaStore.Files.FileColumns._ID,
                MediaStore.Files.FileColumns.DISPLAY_NAME,
                MediaStore.Files.FileColumns.DATE_ADDED,
                MediaStore.Files.FileColumns.MEDIA_TYPE,
                MediaStore.Files.FileColumns.MIME_TYPE,
                MediaStore.Video.Media.DURATION,
        };
        return context.getContentResolver().query(Constants.IMAGE_VIDEO_URI, projection, selection, null,
                MediaStore.Files.FileColumns.DATE_ADDED + " DESC");
    }
}
