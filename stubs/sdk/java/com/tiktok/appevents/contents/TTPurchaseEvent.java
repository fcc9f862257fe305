// Stand-in for the TikTok Business SDK (not served): the "Purchase" contents event.
package com.tiktok.appevents.contents;

public class TTPurchaseEvent extends TTContentsEvent {
    private TTPurchaseEvent() {
        super(null, null);
    }

    public static TTContentsEvent.Builder newBuilder() {
        return new TTContentsEvent.Builder("Purchase") {
        };
    }
}
