// Stand-in for the TikTok Business SDK (not served): the "AddToWishlist" contents event.
package com.tiktok.appevents.contents;

public class TTAddToWishlistEvent extends TTContentsEvent {
    private TTAddToWishlistEvent() {
        super(null, null);
    }

    public static TTContentsEvent.Builder newBuilder() {
        return new TTContentsEvent.Builder("AddToWishlist") {
        };
    }
}
