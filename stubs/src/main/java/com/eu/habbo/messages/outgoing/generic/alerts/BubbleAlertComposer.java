// Stand-in for the hotel server host (not the real server): written only from how the project calls it.
package com.eu.habbo.messages.outgoing.generic.alerts;

import gnu.trove.map.hash.THashMap;
import com.eu.habbo.messages.outgoing.MessageComposer;

public class BubbleAlertComposer extends MessageComposer {
    private final String errorKey;
    private final THashMap<String, String> keys;

    public BubbleAlertComposer(String errorKey, THashMap<String, String> keys) {
        this.errorKey = errorKey;
        this.keys = keys;
    }
}
