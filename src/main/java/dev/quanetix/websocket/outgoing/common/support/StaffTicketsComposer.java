/*
 * Sends a list of tickets as a "staffTickets" message, with Gson serializing each Ticket field by
 * field into one array under "tickets".
 */
package dev.quanetix.websocket.outgoing.common.support;

import com.google.gson.Gson;

import dev.quanetix.support.classes.Ticket;
import dev.quanetix.websocket.outgoing.OutgoingWebMessage;

import java.util.ArrayList;

public class StaffTicketsComposer extends OutgoingWebMessage {

    public StaffTicketsComposer(ArrayList<Ticket> tickets) {
        super("staffTickets");
        data.add("tickets", new Gson().toJsonTree(tickets));
    }
}
