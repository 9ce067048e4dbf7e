// Stand-in for the hotel server host (not the real server): written only from how the project calls it.
package com.eu.habbo.habbohotel.items.interactions.wired;

/** Settings a user saves on a wired furni. */
public class WiredSettings {
    private final int[] intParams;
    private final String stringParam;

    public WiredSettings(int[] intParams, String stringParam) {
        this.intParams = intParams;
        this.stringParam = stringParam;
    }

    public int[] getIntParams() {
        return this.intParams;
    }

    public String getStringParam() {
        return this.stringParam;
    }
}
