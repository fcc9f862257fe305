// Stand-in for Fetch2 (not served): a url to download into a file.
package com.tonyodev.fetch2;

public class Request {
    private final String url;
    private final String file;
    /**
     * These are stored only: this stub's Fetch never reads priority or network type, unlike
     * Fetch2.
     */
    private Priority priority = Priority.NORMAL;
    private NetworkType networkType = NetworkType.ALL;

    public Request(String url, String file) {
        this.url = url;
        this.file = file;
    }

    public int getId() {
        return (url + file).hashCode();
    }

    public String getUrl() {
        return url;
    }

    public String getFile() {
        return file;
    }

    public Priority getPriority() {
        return priority;
    }

    public void setPriority(Priority priority) {
        this.priority = priority;
    }

    public NetworkType getNetworkType() {
        return networkType;
    }

    public void setNetworkType(NetworkType networkType) {
        this.networkType = networkType;
    }

    @Override
    public String toString() {
        return "Request(url=" + url + ", file=" + file + ")";
    }
}
