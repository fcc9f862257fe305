// Stand-in for the TikTok Business SDK (not served): the "Checkout" contents event.
package com.tiktok.appevents.contents;

public class TTCheckoutEvent extends TTContentsEvent {
    private TTCheckoutEvent() {
        super(null, null);
    }

    public static TTContentsEvent.Builder newBuilder() {
        return new TTContentsEvent.Builder("Checkout") {
        };
    }
}
