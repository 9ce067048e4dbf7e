package dev.quanetix.websocket.incoming.common.support;

import com.eu.habbo.Emulator;
import com.eu.habbo.habbohotel.users.Habbo;

import dev.quanetix.data.querys.SupportDao;
import dev.quanetix.discord.Main;
import dev.quanetix.support.Globals;
import dev.quanetix.support.classes.Ticket;
import dev.quanetix.support.classes.TicketMessage;
import dev.quanetix.websocket.WebSocketManager;
import dev.quanetix.websocket.client.WebSocketClient;
import dev.quanetix.websocket.incoming.IncomingWebMessage;
import dev.quanetix.websocket.outgoing.common.support.OpenTicket;
import dev.quanetix.websocket.outgoing.common.support.StaffTicketComposer;

import java.time.Instant;

import net.dv8tion.jda.api.entities.channel.concrete.TextChannel;

/**
 * Handles a staff reply to any ticket; the payload
 * carries only the ticket id and the reply text.
 */
public class AnswerStaffTicketEvent extends IncomingWebMessage<AnswerStaffTicketEvent.AnswerStaffTicketEventJSON> {
    public AnswerStaffTicketEvent() {
        super(AnswerStaffTicketEventJSON.class);
    }

    @Override
    public void handle(WebSocketClient client, AnswerStaffTicketEventJSON message) throws InterruptedException {
        if(client.getHabbo() != null) {
            Habbo habbo = client.getHabbo();
            // Ranks below 3 are dropped silently with no reply, so non-staff clients get no
            // feedback.
            if (habbo.getHabboInfo().getRank().getId() < 3) return;

            for(Ticket ticket : Globals.tickets) {
                // Matches on ticket id alone, unlike the user handler, because staff may answer
                // tickets they do not own.
                if(ticket.id == message.id) { // prüft ob das ticket mit dem man geöffnet hat, dem übergebenen ticket id vom user entspricht
                    TicketMessage msg = new TicketMessage(0, ticket.id, habbo.getHabboInfo().getUsername(), message.response, (int)Instant.now().getEpochSecond());
                    // The message is stored before it is added in memory, so the id given back by
                    // the DAO is set on msg before the client view is built.
                    msg.id = SupportDao.createTicketMessage(msg);

                    ticket.messages.add(msg);

                    // channelId stays null until the channel-creation callback in
                    // CreateTicketEvent runs; without it, or without the bot, the lookup and the
                    // Discord echo are skipped.
                    TextChannel channel = Main.api == null || ticket.channelId == null ? null : Main.api.getTextChannelById(ticket.channelId);
                    if(channel != null) {
                        channel.sendMessage("**" + msg.username + "**: " + message.response).queue();
                    }

                    // refresh ticket view
                    client.sendMessage(new StaffTicketComposer(ticket));

                    Habbo h = Emulator.getGameEnvironment().getHabboManager().getHabbo(ticket.userId);
                    // the ticket owner is only notified while online
                    if(h != null) {
                        // The owner's Habbo being online does not by itself prove a websocket
                        // client is registered for that id.
                        WebSocketClient wsClient = WebSocketManager.getInstance().getClientManager().getWebSocketClientForHabbo(h.getHabboInfo().getId());
                        wsClient.sendMessage(new OpenTicket(ticket));
                    }
                }
            }
        }
    }

    static class AnswerStaffTicketEventJSON {
        public int id;
        public String response;
    }
}
