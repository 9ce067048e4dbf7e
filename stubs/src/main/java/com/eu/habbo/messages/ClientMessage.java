// Stand-in for the hotel server host (not the real server): written only from how the project calls it.
package com.eu.habbo.messages;

import java.util.ArrayList;
import java.util.List;

/** An incoming packet: an id and the ints the console gave; reading past the end gives 0. */
public class ClientMessage {
    private final int messageId;
    private final List<Integer> ints;
    private int position = 0;

    public ClientMessage(int messageId, List<Integer> ints) {
        this.messageId = messageId;
        this.ints = new ArrayList<>(ints);
    }

    public int getMessageId() {
        return this.messageId;
    }

    public int readInt() {
        return this.position < this.ints.size() ? this.ints.get(this.position++) : 0;
    }
}
