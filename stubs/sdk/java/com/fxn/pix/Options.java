// Stand-in for Pix (not served): what to pick (mode, how many, limits) and the request code to answer with.
package com.fxn.pix;

import java.io.Serializable;

public class Options implements Serializable {
    public enum Mode {
        All, Picture, Video
    }

    private int requestCode;
    private int count = 1;
    private Mode mode = Mode.All;
    private boolean frontfacing;
    private int videoDurationLimitInSeconds = 40;
    private boolean expanded;

    private Options() {
    }

    public static Options init() {
        return new Options();
    }

    public Options setRequestCode(int requestCode) {
        this.requestCode = requestCode;
        return this;
    }

    public int getRequestCode() {
        return requestCode;
    }

    public Options setCount(int count) {
        this.count = count;
        return this;
    }

    public int getCount() {
        return count;
    }

    public Options setMode(Mode mode) {
        this.mode = mode;
        return this;
    }

    public Mode getMode() {
        return mode;
    }

    public Options setFrontfacing(boolean frontfacing) {
        this.frontfacing = frontfacing;
        return this;
    }

    public Options setVideoDurationLimitinSeconds(int seconds) {
        this.videoDurationLimitInSeconds = seconds;
        return this;
    }

    public int getVideoDurationLimitinSeconds() {
        return videoDurationLimitInSeconds;
    }

    public Options setExpanded(boolean expanded) {
        this.expanded = expanded;
        return this;
    }
}
