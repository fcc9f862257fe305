// Stand-in for android-video-trimmer (not served): how the trim range is bounded.
package com.gowtham.library.utils;

public enum TrimType {
    DEFAULT, FIXED_DURATION, MIN_DURATION, MIN_MAX_DURATION
}
