// Stand-in for android-video-trimmer (not served): compression settings (the stand-in trimmer does not compress).
package com.gowtham.library.utils;

import android.os.Parcel;
import android.os.Parcelable;

public class CompressOption implements Parcelable {
    public int frameRate = 30;
    public String bitRate = "0k";
    public int width;
    public int height;

    public CompressOption() {
    }

    protected CompressOption(Parcel in) {
        frameRate = in.readInt();
        bitRate = in.readString();
        width = in.readInt();
        height = in.readInt();
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(frameRate);
        dest.writeString(bitRate);
        dest.writeInt(width);
        dest.writeInt(height);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public static final Creator<CompressOption> CREATOR = new Creator<CompressOption>() {
        @Override
        public CompressOption createFromParcel(Parcel in) {
            return new CompressOption(in);
        }

        @Override
        public CompressOption[] newArray(int size) {
            return new CompressOption[size];
        }
    };
}
