// Stand-in for the hotel server host (not the real server): written only from how the project calls it.
package com.eu.habbo.messages.outgoing.generic.alerts;


import com.eu.habbo.messages.outgoing.MessageComposer;

public class GenericAlertComposer extends MessageComposer {
    private final String message;

    public GenericAlertComposer(String message) {
        this.message = message;
    }
}
