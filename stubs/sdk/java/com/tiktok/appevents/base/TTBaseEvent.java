// Stand-in for the TikTok Business SDK (not served): an event: its name and properties.
package com.tiktok.appevents.base;

import java.util.LinkedHashMap;
import java.util.Map;

public class TTBaseEvent {
    private final String eventName;
    private final Map<String, Object> properties;

    protected TTBaseEvent(String eventName, Map<String, Object> properties) {
        this.eventName = eventName;
        this.properties = properties;
    }

    public String getEventName() {
        return eventName;
    }

    public Map<String, Object> getProperties() {
        return properties;
    }

    public static Builder newBuilder(String eventName) {
        return new Builder(eventName);
    }

    public static class Builder {
        protected final String eventName;
        protected final Map<String, Object> properties = new LinkedHashMap<>();

        protected Builder(String eventName) {
            this.eventName = eventName;
        }

        public Builder addProperty(String key, Object value) {
            properties.put(key, value);
            return this;
        }

        public TTBaseEvent build() {
            return new TTBaseEvent(eventName, properties);
        }
    }
}
