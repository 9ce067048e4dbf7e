// Stand-in for the hotel server host (not the real server): written only from how the project calls it.
package com.eu.habbo.messages;

/** One outgoing message as a line of text: "<ComposerName> <fields>". */
public class ServerMessage {
    private final String header;
    private final StringBuilder body = new StringBuilder();

    /**
     * This stub builds text. The server's messages are binary packets.
     */
    public ServerMessage(String header) {
        this.header = header;
    }

    public ServerMessage appendString(String value) {
        if (this.body.length() > 0) this.body.append(' ');
        this.body.append(value);
        return this;
    }

    public ServerMessage appendInt(int value) {
        return this.appendString(String.valueOf(value));
    }

    public ServerMessage appendBoolean(boolean value) {
        return this.appendString(String.valueOf(value));
    }

    public String getHeader() {
        return this.header;
    }

    public String getBody() {
        return this.body.toString();
    }

    @Override
    public String toString() {
        return this.body.length() == 0 ? this.header : this.header + " " + this.body;
    }
}
