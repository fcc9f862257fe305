// Stand-in for the TikTok Business SDK (not served): the "ViewContent" contents event.
package com.tiktok.appevents.contents;

public class TTViewContentEvent extends TTContentsEvent {
    private TTViewContentEvent() {
        super(null, null);
    }

    public static TTContentsEvent.Builder newBuilder() {
        return new TTContentsEvent.Builder("ViewContent") {
        };
    }
}
