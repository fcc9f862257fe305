// Stand-in for DeepLinkDispatch's Android runtime (not served; its base and processor 5.1.0 are): finds the intent's link in the registries' match index and starts the matching activity.
package com.airbnb.deeplinkdispatch;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;

import java.util.Collections;
import java.util.List;
import java.util.Map;

public class BaseDeepLinkDelegate {
    private final List<? extends BaseRegistry> registries;

    public BaseDeepLinkDelegate(List<? extends BaseRegistry> registries) {
        this(registries, Collections.<String, String>emptyMap());
    }

    public BaseDeepLinkDelegate(List<? extends BaseRegistry> registries,
            Map<String, String> configurablePathSegmentReplacements) {
        // The replacements map is dropped here, so configurable path segments are never filled in,
        // unlike DeepLinkDispatch, which substitutes them into the registered paths before
        // matching.
        this.registries = registries;
    }

    public DeepLinkResult dispatchFrom(Activity activity) {
        return dispatchFrom(activity, activity.getIntent());
    }

    public DeepLinkResult dispatchFrom(Activity activity, Intent sourceIntent) {
        Uri uri = sourceIntent == null ? null : sourceIntent.getData();
        if (uri == null) {
            return new DeepLinkResult(false, null, "No Uri in given activity's intent.");
        }
        DeepLinkUri deepLinkUri = DeepLinkUri.parse(uri.toString());
        for (BaseRegistry registry : registries) {
            DeepLinkEntry match = deepLinkUri == null ? null : registry.idxMatch(deepLinkUri);
            if (match == null) {
                continue;
            }
            Intent intent = new Intent(activity, match.getActivityClass());
            if (sourceIntent.getExtras() != null) {
                intent.putExtras(sourceIntent.getExtras());
            }
            for (String name : uri.getQueryParameterNames()) {
                intent.putExtra(name, uri.getQueryParameter(name));
            }
            for (Map.Entry<String, String> param : match.getParameters(deepLinkUri).entrySet()) {
                intent.putExtra(param.getKey(), param.getValue());
            }
            intent.putExtra(DeepLink.IS_DEEP_LINK, true);
            intent.putExtra(DeepLink.URI, uri.toString());
            intent.setData(uri);
            if (activity.getCallingActivity() != null) {
                // Started for a result: the target answers the caller in the link activity's place.
                intent.setFlags(Intent.FLAG_ACTIVITY_FORWARD_RESULT);
            }
            activity.startActivity(intent);
            return new DeepLinkResult(true, uri.toString(), null);
        }
        return new DeepLinkResult(false, uri.toString(), "No registered entity to handle deep link: " + uri);
    }
}
