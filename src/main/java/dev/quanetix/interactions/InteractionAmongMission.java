/*
 * A clickable furni that scores a mission in a game. When a user standing next to it clicks, the
 * game id cached in their stats selects the game. If that game is in GAME status and the user is
 * one of its players, the shared total rises by 2, the game broadcasts the new total and the
 * clicker gets a confirmation. A cooldown of 60, keyed per user and per item, blocks repeat
 * scoring from the same furni.
 */
package dev.quanetix.interactions;

import com.eu.habbo.habbohotel.gameclients.GameClient;
import com.eu.habbo.habbohotel.items.Item;
import com.eu.habbo.habbohotel.items.interactions.InteractionDefault;
import com.eu.habbo.habbohotel.rooms.Room;
import com.eu.habbo.habbohotel.rooms.RoomChatMessage;
import com.eu.habbo.habbohotel.rooms.RoomChatMessageBubbles;
import com.eu.habbo.habbohotel.rooms.RoomLayout;
import com.eu.habbo.habbohotel.users.Habbo;
import com.eu.habbo.messages.outgoing.rooms.users.RoomUserTalkComposer;

import dev.quanetix.BattlePass;
import dev.quanetix.data.cooldown.CooldownManager;
import dev.quanetix.games.amongus.AmongUs;
import dev.quanetix.games.amongus.objects.PlayerAmongUs;
import dev.quanetix.games.amongus.room.AmongUsRoom;
import dev.quanetix.games.amongus.util.RoomStatus;
import dev.quanetix.websocket.outgoing.common.games.amongus.UpdatePointsComposer;

import java.sql.ResultSet;
import java.sql.SQLException;

public class InteractionAmongMission extends InteractionDefault {

    public InteractionAmongMission(ResultSet set, Item baseItem) throws SQLException {
        super(set, baseItem);
    }

    public InteractionAmongMission(int id, int userId, Item item, String extradata, int limitedStack, int limitedSells) {
        super(id, userId, item, extradata, limitedStack, limitedSells);
    }

    @Override
    public void onClick(GameClient client, Room room, Object[] objects) throws Exception {

        if(this.canToggle(client.getHabbo(), room)) {
            // The cache value is cast to int, so it must hold an Integer; with no entry the click
            // does nothing.
            Object gameId = client.getHabbo().getHabboStats().cache.get("AmongUsGame");

            if(gameId != null) {
                AmongUsRoom game = AmongUs.getGameAmongUs(((int) gameId));

                CooldownManager cm = BattlePass.PLUGIN.cooldownManager;
                // Keying on the item id makes the cooldown apply per mission furni, so a player on
                // cooldown here can still complete other missions.
                String key = "AmongUsMission-" + this.getId();
                // The cooldown check runs before the game lookup, so a user still on cooldown gets
                // the message even if the game is gone.
                if(!cm.isOnCoolDown(client.getHabbo(), key)) {
                    if(game != null) {
                        if(game.status == RoomStatus.GAME) {
                            PlayerAmongUs player = game.players.get(client.getHabbo().getHabboInfo().getId());

                            if(player != null) {
                                // The cooldown is set only after a successful score, so clicks
                                // outside GAME status or by non-players neither score nor start a
                                // cooldown.
                                game.totalPoints += 2;
                                cm.setCoolDown(client.getHabbo(), key, 60);
                                game.broadcast(new UpdatePointsComposer(game.totalPoints));
                                client.sendResponse(new RoomUserTalkComposer(new RoomChatMessage("Misión completada.", client.getHabbo(), RoomChatMessageBubbles.ALERT)));
                                // The default click handling runs last and only when a mission
                                // scores.
                                super.onClick(client, room, objects);
                            }
                        }
                    } else {
                        System.out.println("game null xd");
                    }
                } else {

                    client.sendResponse(new RoomUserTalkComposer(new RoomChatMessage("Hacer otras misiones", client.getHabbo(), RoomChatMessageBubbles.ALERT)));

                }

            }

        }

    }


    @Override
    public boolean canToggle(Habbo habbo, Room room) {
        // The user's current tile must be adjacent to the item's tile; otherwise onClick does
        // nothing.
        return RoomLayout.tilesAdjecent(room.getLayout().getTile(getX(), getY()), habbo.getRoomUnit().getCurrentLocation());
    }

    @Override
    public boolean isUsable() {
        return true;
    }
}
