// Stand-in for the TikTok Business SDK (not served): currency codes.
package com.tiktok.appevents.contents;

public final class TTContentsEventConstants {
    private TTContentsEventConstants() {
    }

    public enum Currency {
        VND, SGD
    }
}
