// Stand-in for Fetch2 (not served): a one-argument callback.
package com.tonyodev.fetch2core;

public interface Func<R> {
    void call(R result);
}
