// Stand-in for android-video-trimmer (not served): the options passed to ActVideoTrimmer.
package com.gowtham.library.utils;

import android.os.Parcel;
import android.os.Parcelable;

public class TrimVideoOptions implements Parcelable {
    public TrimType trimType = TrimType.DEFAULT;
    public long[] minToMax;
    public CompressOption compressOption;

    public TrimVideoOptions() {
    }

    protected TrimVideoOptions(Parcel in) {
        trimType = TrimType.values()[in.readInt()];
        minToMax = in.createLongArray();
        compressOption = in.readParcelable(CompressOption.class.getClassLoader());
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(trimType.ordinal());
        dest.writeLongArray(minToMax);
        dest.writeParcelable(compressOption, flags);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public static final Creator<TrimVideoOptions> CREATOR = new Creator<TrimVideoOptions>() {
        @Override
        public TrimVideoOptions createFromParcel(Parcel in) {
            return new TrimVideoOptions(in);
        }

        @Override
        public TrimVideoOptions[] newArray(int size) {
            return new TrimVideoOptions[size];
        }
    };
}
