// Stand-in for the hotel server host (not the real server): written only from how the project calls it.
package com.eu.habbo.messages.outgoing.habboway.nux;


import com.eu.habbo.messages.outgoing.MessageComposer;

public class NuxAlertComposer extends MessageComposer {
    private final String link;

    public NuxAlertComposer(String link) {
        this.link = link;
    }
}
