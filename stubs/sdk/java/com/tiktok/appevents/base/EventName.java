// Stand-in for the TikTok Business SDK (not served): standard event names.
package com.tiktok.appevents.base;

public enum EventName {
    RATE, ADD_PAYMENT_INFO
}
