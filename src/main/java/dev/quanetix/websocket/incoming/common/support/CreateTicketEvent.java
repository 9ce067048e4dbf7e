/*
 * Opens a support ticket for the logged-in user. The ticket is stored through SupportDao, which
 * supplies its id, and is added to Globals.tickets, where the answer and get handlers look it up.
 * When the Discord bot is running and the configured guild and support category exist, a text
 * channel named after the ticket id is created asynchronously. Its callback posts an @everyone
 * ping and an embed, then records the channel id on the ticket and in the database. The client
 * gets the new ticket id at once and does not wait for the channel.
 */
package dev.quanetix.websocket.incoming.common.support;

import com.eu.habbo.habbohotel.users.Habbo;

import dev.quanetix.data.querys.SupportDao;
import dev.quanetix.discord.Main;
import dev.quanetix.support.Globals;
import dev.quanetix.support.classes.Ticket;
import dev.quanetix.websocket.client.WebSocketClient;
import dev.quanetix.websocket.incoming.IncomingWebMessage;
import dev.quanetix.websocket.outgoing.common.support.TicketCreatedComposer;

import java.awt.Color;
import java.time.Instant;

import net.dv8tion.jda.api.EmbedBuilder;
import net.dv8tion.jda.api.entities.Guild;
import net.dv8tion.jda.api.entities.channel.concrete.Category;
import net.dv8tion.jda.api.entities.channel.concrete.TextChannel;

public class CreateTicketEvent extends IncomingWebMessage<CreateTicketEvent.CreateTicketEventJSON> {
    public CreateTicketEvent() {
        super(CreateTicketEventJSON.class);
    }

    @Override
    public void handle(WebSocketClient client, CreateTicketEventJSON message) throws InterruptedException {
        if(client.getHabbo() != null) {
            Habbo habbo = client.getHabbo();
            // The ticket starts with id 0, the current time in epoch seconds cast to int and a
            // null channel id; SupportDao's result replaces the id on the next line.
            Ticket ticket = new Ticket(0, habbo.getHabboInfo().getId(), message.category, message.title, message.userToReport, message.content, (int)Instant.now().getEpochSecond(), null, 0);
            ticket.id = SupportDao.createTicket(ticket);

            // The ticket is listed before its channel exists, so replies can arrive while
            // channelId is still null; the answer handlers skip the Discord echo in that case.
            Globals.tickets.add(ticket);

            // discord stuff
            Guild guild = Main.api == null ? null : Main.api.getGuildById(Main.GUILD_ID);
            // If the bot is offline or the guild or category is missing, the ticket exists with no
            // channel and replies are never echoed to Discord.
            if (guild != null) {
                Category category = guild.getCategoryById(Main.CATEGORY_SUPPORT_ID);
                if (category != null) {

                    // queue() returns immediately and the success lambda runs later, once Discord
                    // confirms the channel, so ticket.channelId may be set after handle has
                    // returned.
                    category.createTextChannel("ticket-" + ticket.id).queue(createdChannel -> {
                        // Category 1 is labelled Questions and shows the title, 2 is Report and
                        // shows the reported user, and 3 is Bug and shows only the description.
                        // Any other category value still gets a channel, but no embed is posted
                        // and channelId is never recorded.
                        if (ticket.category == 1) {

                            EmbedBuilder embedBuilder = new EmbedBuilder()
                                    .setTitle("Ticket " + ticket.id + " created by "
                                            + habbo.getHabboInfo().getUsername())
                                    .setDescription("**Category:** Questions" + "\n**Title:** " + ticket.title + "\n**Description:** " + ticket.content + "\n\n"
                                            + "Please answer this ticket as soon as possible.")
                                    .setColor(Color.BLUE)
                                    .setFooter("hotel-a.example support", null);
                            createdChannel.sendMessage("@everyone").queue();
                            createdChannel.sendMessageEmbeds(embedBuilder.build()).queue();
                            // The id is set on the in-memory ticket and written with
                            // updateChannelId, so the database row also carries the channel.
                            ticket.channelId = createdChannel.getId();
                            SupportDao.updateChannelId(ticket);
                        }
                        if(ticket.category == 2){

                            EmbedBuilder embedBuilder = new EmbedBuilder()
                                    .setTitle("Ticket " + ticket.id + " created by "
                                            + habbo.getHabboInfo().getUsername())
                                    .setDescription("**Category:** Report" + "\n**User to report:** " + ticket.userToReport + "\n**Description:** " + ticket.content + "\n\n"
                                            + "Please answer this ticket as soon as possible.")
                                    .setColor(Color.BLUE)
                                    .setFooter("hotel-b.example Support", null);
                            createdChannel.sendMessage("@everyone").queue();
                            createdChannel.sendMessageEmbeds(embedBuilder.build()).queue();
                            ticket.channelId = createdChannel.getId();
                            SupportDao.updateChannelId(ticket);
                        }
                        if(ticket.category == 3){

                            EmbedBuilder embedBuilder = new EmbedBuilder()
                                    .setTitle("Ticket " + ticket.id + " Erstellt von "
                                            + habbo.getHabboInfo().getUsername())
                                    .setDescription("**Category:** Bug" + "\n**Description:** " + ticket.content + "\n\n"
                                            + "Bitte bearbeitet das Ticket so schnell wie möglich")
                                    .setColor(Color.BLUE)
                                    .setFooter("hotel-b.example Support", null);
                            createdChannel.sendMessage("@everyone").queue();
                            createdChannel.sendMessageEmbeds(embedBuilder.build()).queue();
                            ticket.channelId = createdChannel.getId();
                            SupportDao.updateChannelId(ticket);
                        }




                    }, (throwable) -> {
                        // A failed channel creation is only printed, and the ticket stays without
                        // a channel.
                        System.out.println("Error Kann keinen Kanal erstellen: " + throwable.getMessage());
                    });
                }
            }

            // This is sent whatever the Discord outcome, right after the channel request is
            // queued.
            client.sendMessage(new TicketCreatedComposer(ticket.id));
        }
    }

    static class CreateTicketEventJSON {
        public int category;
        public String title;
        public String userToReport;
        public String content;
    }
}
