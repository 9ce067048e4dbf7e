/*
 * Wraps a single mention in a "mentionsData" message, with Gson serializing the whole Mention
 * object under the "mention" key of the payload.
 */
package dev.quanetix.websocket.outgoing.common.mentions;

import com.google.gson.Gson;

import dev.quanetix.data.Mentions.Mention;
import dev.quanetix.websocket.outgoing.OutgoingWebMessage;

public class SendDataMentionComposer extends OutgoingWebMessage {
    public SendDataMentionComposer(Mention mention) {
        super("mentionsData");
        data.add("mention", new Gson().toJsonTree(mention));
    }
}
