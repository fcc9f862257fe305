// Stand-in for the Facebook SDK (not served): a Graph API response (no Graph API is reachable here, so it only carries an error).
package com.facebook;

public final class GraphResponse {
    private final FacebookException error;

    GraphResponse(FacebookException error) {
        this.error = error;
    }

    public FacebookException getError() {
        return error;
    }
}
