// Stand-in for the hotel server host (not the real server): written only from how the project calls it.
package com.eu.habbo.messages.incoming.wired;

/** Thrown when wired settings cannot be saved. */
public class WiredSaveException extends Exception {
    public WiredSaveException(String message) {
        super(message);
    }
}
