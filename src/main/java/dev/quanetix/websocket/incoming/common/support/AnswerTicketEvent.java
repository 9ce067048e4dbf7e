/*
 * Lets a logged-in user reply to one of their own tickets. The reply is stored through SupportDao,
 * appended to the in-memory ticket in Globals.tickets and echoed to the ticket's Discord channel
 * when there is one. It is then pushed back to the sender and to every online user of rank 3 or
 * higher. An id that matches no ticket owned by the sender does nothing.
 */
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
import dev.quanetix.websocket.outgoing.common.support.OpenStaffTicket;
import dev.quanetix.websocket.outgoing.common.support.TicketComposer;

import java.time.Instant;

import net.dv8tion.jda.api.entities.channel.concrete.TextChannel;

public class AnswerTicketEvent extends IncomingWebMessage<AnswerTicketEvent.AnswerTicketEventJSON> {
    public AnswerTicketEvent() {
        super(AnswerTicketEventJSON.class);
    }

    @Override
    public void handle(WebSocketClient client, AnswerTicketEventJSON message) throws InterruptedException {
        if(client.getHabbo() != null) {
            Habbo habbo = client.getHabbo();

            for(Ticket ticket : Globals.tickets) {
                // Both the id and the owner must match, so a ticket id that belongs to another
                // user is ignored.
                if (ticket.id == message.id && ticket.userId == habbo.getHabboInfo().getId()) { // prüft ob das ticket mit dem man geöffnet hat, dem übergebenen ticket id vom user entspricht

                    // The message is built with id 0 and takes its id from SupportDao before it is
                    // added to the ticket; the time is epoch seconds cast to int.
                    TicketMessage msg = new TicketMessage(0, ticket.id, habbo.getHabboInfo().getUsername(), message.response, (int)Instant.now().getEpochSecond());
                    msg.id = SupportDao.createTicketMessage(msg);

                    ticket.messages.add(msg);

                    // Skipped without the bot or before the ticket has a channel.
                    TextChannel channel = Main.api == null || ticket.channelId == null ? null : Main.api.getTextChannelById(ticket.channelId);
                    if(channel != null) {
                        channel.sendMessage("**" + msg.username + "**: " + message.response).queue();
                    }

                    // refresh ticket view
                    client.sendMessage(new TicketComposer(ticket));

                    // Online users below rank 3 are skipped, so only staff receive the updated
                    // ticket.
                    for(Habbo staff : Emulator.getGameEnvironment().getHabboManager().getOnlineHabbos().values()) {
                        if(staff.getHabboInfo().getRank().getId() < 3) continue;
                        WebSocketClient wsClient = WebSocketManager.getInstance().getClientManager().getWebSocketClientForHabbo(staff.getHabboInfo().getId());
                        wsClient.sendMessage(new OpenStaffTicket(ticket));
                    }
                }
            }
        }
    }

    static class AnswerTicketEventJSON {
        public int id;
        public String response;
    }
}
