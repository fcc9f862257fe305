// Stand-in for Fetch2 (not served): one byte range of a download (the stand-in downloads in one block).
package com.tonyodev.fetch2core;

public interface DownloadBlock {
    int getDownloadId();

    int getBlockPosition();

    long getStartByte();

    long getEndByte();

    long getDownloadedBytes();
}
