// Stand-in for DeepLinkDispatch (5.x runtime not served): joins a registry's match-index strings into bytes.
package com.airbnb.deeplinkdispatch.base;

import java.nio.charset.StandardCharsets;

public final class Utils {
    private Utils() {
    }

    public static byte[] readMatchIndexFromStrings(String[] strings) {
        StringBuilder joined = new StringBuilder();
        for (String s : strings) {
            joined.append(s);
        }
        return joined.toString().getBytes(StandardCharsets.UTF_8);
    }
}
