// Stand-in for DeepLinkDispatch (5.x runtime not served): a registry whose match index is lines "uriTemplate<TAB>activity class", {name} marking a path parameter.
package com.airbnb.deeplinkdispatch;

import android.net.Uri;

import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public abstract class BaseRegistry {
    private final List<String[]> entries = new ArrayList<>();

    protected BaseRegistry(byte[] matchIndex, String[] pathSegmentReplacementKeys) {
        for (String line : new String(matchIndex, StandardCharsets.UTF_8).split("\n")) {
            String[] parts = line.trim().split("\t");
            if (parts.length == 2) {
                entries.add(parts);
            }
        }
    }

    /** Returns the activity class name and the path parameters of the first matching entry, or null. */
    DeepLinkMatch match(Uri uri) {
        for (String[] entry : entries) {
            Map<String, String> params = matchTemplate(Uri.parse(entry[0]), uri);
            if (params != null) {
                return new DeepLinkMatch(entry[1], params);
            }
        }
        return null;
    }

    private static Map<String, String> matchTemplate(Uri template, Uri uri) {
        if (!eq(template.getScheme(), uri.getScheme()) || !eq(template.getHost(), uri.getHost())) {
            return null;
        }
        List<String> want = template.getPathSegments();
        List<String> got = uri.getPathSegments();
        if (want.size() != got.size()) {
            return null;
        }
        Map<String, String> params = new HashMap<>();
        for (int i = 0; i < want.size(); i++) {
            String w = want.get(i);
            if (w.startsWith("{") && w.endsWith("}")) {
                params.put(w.substring(1, w.length() - 1), got.get(i));
            } else if (!w.equals(got.get(i))) {
                return null;
            }
        }
        return params;
    }

    private static boolean eq(String a, String b) {
        return a == null ? b == null : a.equalsIgnoreCase(b);
    }

    static final class DeepLinkMatch {
        final String activityClassName;
        final Map<String, String> parameters;

        DeepLinkMatch(String activityClassName, Map<String, String> parameters) {
            this.activityClassName = activityClassName;
            this.parameters = parameters;
        }
    }
}
