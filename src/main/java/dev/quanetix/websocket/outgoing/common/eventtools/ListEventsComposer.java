/*
 * Builds a listEventsResponse message whose events field is the given EventData list, converted by
 * Gson into a nested JSON array.
 */
package dev.quanetix.websocket.outgoing.common.eventtools;

import com.google.gson.Gson;

import dev.quanetix.data.eventtools.EventData;
import dev.quanetix.websocket.outgoing.OutgoingWebMessage;

import java.util.List;

public class ListEventsComposer extends OutgoingWebMessage {
    public ListEventsComposer(List<EventData> events) {
        super("listEventsResponse");
        data.add("events", new Gson().toJsonTree(events));
    }
}
