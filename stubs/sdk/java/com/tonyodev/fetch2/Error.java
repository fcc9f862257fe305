// Stand-in for Fetch2 (not served): why a download failed, with the cause.
package com.tonyodev.fetch2;

public final class Error {
    public static final String NONE = "NONE";

    private final String value;
    private final Throwable throwable;

    public Error(String value, Throwable throwable) {
        this.value = value;
        this.throwable = throwable;
    }

    public String getValue() {
        return value;
    }

    public Throwable getThrowable() {
        return throwable;
    }

    @Override
    public String toString() {
        return value;
    }
}
