/*
 * Sends a list of tickets as a "tickets" message, with Gson serializing the whole list into one
 * array under the "tickets" key.
 */
package dev.quanetix.websocket.outgoing.common.support;

import com.google.gson.Gson;

import dev.quanetix.support.classes.Ticket;
import dev.quanetix.websocket.outgoing.OutgoingWebMessage;

import java.util.ArrayList;

public class TicketsComposer extends OutgoingWebMessage {

    public TicketsComposer(ArrayList<Ticket> tickets) {
        super("tickets");

        data.add("tickets", new Gson().toJsonTree(tickets));
    }
}
