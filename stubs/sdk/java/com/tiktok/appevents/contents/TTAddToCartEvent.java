// Stand-in for the TikTok Business SDK (not served): the "AddToCart" contents event.
package com.tiktok.appevents.contents;

public class TTAddToCartEvent extends TTContentsEvent {
    private TTAddToCartEvent() {
        super(null, null);
    }

    public static TTContentsEvent.Builder newBuilder() {
        return new TTContentsEvent.Builder("AddToCart") {
        };
    }
}
