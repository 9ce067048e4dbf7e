/*
 * Relays a global chat line from a web client to other online users' web sockets. The sender must
 * pass, in this order, an empty-text check, a rank gate for channel types 2 and 4, and a
 * ten-second per-user cooldown kept in the shared ChatMessageGlobals.messages list. After that
 * come a command-prefix check, the emulator's word filter and the mute flag. Only then is a
 * timestamp stored and the message fanned out. Rejections reach the sender as bubble alerts.
 */
package dev.quanetix.websocket.incoming.common.chat;

import com.eu.habbo.Emulator;
import com.eu.habbo.habbohotel.users.Habbo;
import com.eu.habbo.messages.outgoing.generic.alerts.BubbleAlertComposer;
import com.eu.habbo.messages.outgoing.generic.alerts.BubbleAlertKeys;

import dev.quanetix.data.chat.ChatMessage;
import dev.quanetix.data.chat.ChatMessageGlobals;
import dev.quanetix.websocket.WebSocketManager;
import dev.quanetix.websocket.client.WebSocketClient;
import dev.quanetix.websocket.incoming.IncomingWebMessage;
import dev.quanetix.websocket.outgoing.common.chat.SendChatMessageComposer;

import gnu.trove.map.hash.THashMap;

import java.time.Instant;
import java.util.ArrayList;

public class SendChatMessageEvent extends IncomingWebMessage<SendChatMessageEvent.JSONSendChatMessage> {
    public SendChatMessageEvent() {
        super(JSONSendChatMessage.class);
    }

    @Override
    public void handle(WebSocketClient client, JSONSendChatMessage message) throws InterruptedException {
        Habbo habbo = client.getHabbo();
        if (habbo != null) {
            if (message.message.length() == 0) return;

            // Type 2 needs rank id 2 or higher and type 4 needs rank id 4 or higher; other type
            // values pass without a rank check.
            if (message.type == 2 && habbo.getHabboInfo().getRank().getId() < 2) return;
            if (message.type == 4 && habbo.getHabboInfo().getRank().getId() < 4) return;

            // Once the list holds more than 1000 entries it is replaced by an empty one, which
            // drops every user's cooldown at once.
            if (ChatMessageGlobals.messages.stream().count() > 1000) ChatMessageGlobals.messages = new ArrayList<>();

             // The old entry is removed before a new one is added further down, so each user is
             // expected to have at most one entry here.
             ChatMessage msg = ChatMessageGlobals.messages.stream().filter(x -> x.id == habbo.getHabboInfo().getId()).findAny().orElse(null);


             if (msg != null) {
                 int actualDate = (int) Instant.now().getEpochSecond();

                 // Seconds since the user's last accepted message; e.g. stored 1000 and now 1007
                 // gives 7, under 10, so the user is told to wait.
                 if (actualDate - msg.date < 10) {
                     sendUserAlert(habbo, "Du kannst erst in 10 Sekunden wieder schreiben.");
                     return;
                 }

                 // The old entry is dropped here, before the command, filter and mute checks, so a
                 // message rejected by those leaves no entry and the next attempt is not
                 // throttled.
                 ChatMessageGlobals.messages.remove(msg);
            }

            // Empty text returned earlier, so charAt(0) always has a character to read.
            if (message.message.charAt(0) == ':') {
                sendUserAlert(habbo, "Du kannst keine Befehle im Globalchat versenden.");
                return;
            }

            if (Emulator.getGameEnvironment().getWordFilter().hideMessageCheck(message.message)) {
                sendUserAlert(habbo, "Deine Nachricht beinhaltet ein verbotenes Wort");
                return;
            }

            if (!habbo.getHabboInfo().getHabboStats().allowTalk()) {
                sendUserAlert(habbo, "Du bist stumm geschaltet");
                return;
            }

            // Recorded only after every check passed, which starts the sender's next ten-second
            // window.
            ChatMessageGlobals.messages.add(new ChatMessage(habbo.getHabboInfo().getId(), (int) Instant.now().getEpochSecond()));

            if (message.type == 2) {
                // Delivered to online users of rank id 2 or higher who also have an open web
                // socket; the sender receives it too when they qualify.
                for (Habbo h : Emulator.getGameEnvironment().getHabboManager().getOnlineHabbos().values()) {
                   if (h.getHabboInfo().getRank().getId() >= 2) {
                       WebSocketClient wsClient = WebSocketManager.getInstance().getClientManager().getWebSocketClientForHabbo(h.getHabboInfo().getId());

                       if (wsClient != null) {
                           wsClient.sendMessage(new SendChatMessageComposer(habbo, message.type, message.message));
                       }
                   }
                }
            } else if (message.type == 4) {
                // Same fan-out with the threshold at rank id 4.
                for (Habbo h : Emulator.getGameEnvironment().getHabboManager().getOnlineHabbos().values()) {
                   if (h.getHabboInfo().getRank().getId() >= 4) {
                       WebSocketClient wsClient = WebSocketManager.getInstance().getClientManager().getWebSocketClientForHabbo(h.getHabboInfo().getId());

                       if (wsClient != null) {
                           wsClient.sendMessage(new SendChatMessageComposer(habbo, message.type, message.message));
                       }
                   }
                }
            } else {
                // Any other type reaches every online user with a web socket client; users without
                // a socket get nothing.
                for (Habbo h : Emulator.getGameEnvironment().getHabboManager().getOnlineHabbos().values()) {
                    WebSocketClient wsClient = WebSocketManager.getInstance().getClientManager().getWebSocketClientForHabbo(h.getHabboInfo().getId());

                    if (wsClient != null) {
                        wsClient.sendMessage(new SendChatMessageComposer(habbo, message.type, message.message));
                    }
                }
            }
        }
    }

    /**
     * Shows the text as a bubble alert on the user's emulator connection, using the RECEIVED_BADGE
     * alert key as the bubble type.
     */
    public void sendUserAlert(Habbo habbo, String message) {
        THashMap<String, String> keys = new THashMap<>();
        keys.put("display", "BUBBLE");
        keys.put("message", message);
        habbo.getClient().sendResponse(new BubbleAlertComposer(BubbleAlertKeys.RECEIVED_BADGE.key, keys));
    }


    static class JSONSendChatMessage {
        int type;
        String message;
    }


}
