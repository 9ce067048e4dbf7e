/*
 * Builds a countEndVoting message with a single time value under timeVoting, passed through
 * without any unit conversion or range check.
 */
package dev.quanetix.websocket.outgoing.common.games.amongus;

import com.google.gson.JsonPrimitive;

import dev.quanetix.websocket.outgoing.OutgoingWebMessage;

public class TimeEndVotingComposer extends OutgoingWebMessage {
    public TimeEndVotingComposer(int time) {
        super("countEndVoting");
        data.add("timeVoting", new JsonPrimitive(time));
    }
}
