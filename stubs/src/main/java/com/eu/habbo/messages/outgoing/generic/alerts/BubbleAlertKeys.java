// Stand-in for the hotel server host (not the real server): written only from how the project calls it.
package com.eu.habbo.messages.outgoing.generic.alerts;

/** Bubble alert kinds; key is the text the client knows them by. */
public enum BubbleAlertKeys {
    /**
     * Only three of the server's alert keys.
     */
    RECEIVED_BADGE("receivedbadge"),
    ADMIN_PERSISTENT("admin.persistent"),
    FURNITURE_PLACEMENT_ERROR("furni_placement_error");

    public final String key;

    BubbleAlertKeys(String key) {
        this.key = key;
    }
}
