// Stand-in for Fetch2 (not served): the state of one download.
package com.tonyodev.fetch2;

public interface Download {
    int getId();

    String getUrl();

    String getFile();

    long getDownloaded();

    long getTotal();

    /** Percent done, or -1 while the total size is unknown. */
    int getProgress();

    Error getError();
}
