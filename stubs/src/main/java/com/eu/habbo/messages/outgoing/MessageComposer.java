// Stand-in for the hotel server host (not the real server): written only from how the project calls it.
package com.eu.habbo.messages.outgoing;

import com.eu.habbo.habbohotel.bots.Bot;
import com.eu.habbo.habbohotel.gameclients.GameClient;
import com.eu.habbo.habbohotel.messenger.MessengerBuddy;
import com.eu.habbo.habbohotel.rooms.Room;
import com.eu.habbo.habbohotel.rooms.RoomChatMessage;
import com.eu.habbo.habbohotel.rooms.RoomTile;
import com.eu.habbo.habbohotel.rooms.RoomUnit;
import com.eu.habbo.habbohotel.users.Habbo;
import com.eu.habbo.habbohotel.users.HabboInfo;
import com.eu.habbo.habbohotel.users.HabboItem;
import com.eu.habbo.messages.ServerMessage;
import gnu.trove.map.TIntObjectMap;

import java.lang.reflect.Field;
import java.lang.reflect.Modifier;
import java.util.Arrays;

/**
 * Base of every outgoing composer. compose() writes the composer's simple name and its own fields
 * as "name=value" (a Habbo/HabboInfo as its username, a Room or HabboItem as its id), so each
 * composer class is just fields and a constructor.
 */
public abstract class MessageComposer {

    /**
     * This stub writes every field by reflection. Each of the server's composers builds its own
     * packet field by field.
     */
    public ServerMessage compose() {
        ServerMessage message = new ServerMessage(this.getClass().getSimpleName());
        for (Field field : this.getClass().getDeclaredFields()) {
            if (Modifier.isStatic(field.getModifiers())) continue;
            try {
                field.setAccessible(true);
                message.appendString(field.getName() + "=" + format(field.get(this)));
            } catch (Exception e) {
                message.appendString(field.getName() + "=?");
            }
        }
        return message;
    }

    /** How a value is shown in a composed line. */
    public static String format(Object value) {
        if (value == null) return "null";
        if (value instanceof Habbo) return ((Habbo) value).getHabboInfo().getUsername();
        if (value instanceof HabboInfo) return ((HabboInfo) value).getUsername();
        if (value instanceof GameClient) {
            Habbo habbo = ((GameClient) value).getHabbo();
            return habbo == null ? "client" : habbo.getHabboInfo().getUsername();
        }
        if (value instanceof Room) return String.valueOf(((Room) value).getId());
        if (value instanceof HabboItem) return String.valueOf(((HabboItem) value).getId());
        if (value instanceof Bot) return ((Bot) value).getName() + "#" + ((Bot) value).getId();
        if (value instanceof RoomUnit) return String.valueOf(((RoomUnit) value).getId());
        if (value instanceof RoomTile) return ((RoomTile) value).x + "," + ((RoomTile) value).y;
        if (value instanceof MessengerBuddy) return String.valueOf(((MessengerBuddy) value).getId());
        if (value instanceof RoomChatMessage) {
            RoomChatMessage chat = (RoomChatMessage) value;
            return (chat.getHabbo() == null ? "" : chat.getHabbo().getHabboInfo().getUsername() + ":") + "\"" + chat.getMessage() + "\"";
        }
        if (value instanceof TIntObjectMap) return Arrays.toString(((TIntObjectMap<?>) value).keys());
        if (value instanceof String) return "\"" + value + "\"";
        return String.valueOf(value);
    }
}
