// Stand-in for the hotel server host (not the real server): written only from how the project calls it.
package com.eu.habbo.messages.outgoing.rooms.users;

import com.eu.habbo.habbohotel.bots.Bot;
import com.eu.habbo.habbohotel.rooms.RoomChatType;
import com.eu.habbo.messages.outgoing.MessageComposer;

public class BotChatComposer extends MessageComposer {
    private final Bot bot;
    private final RoomChatType chatType;
    private final String message;

    public BotChatComposer(Bot bot, RoomChatType chatType, String message) {
        this.bot = bot;
        this.chatType = chatType;
        this.message = message;
    }
}
