/*
 * Handles a kill attempt by an Among Us assassin against a nearby player. After a per-user
 * cooldown check, the game id comes from the user's stats cache, or failing that from the room
 * attribute "AmongGame-<roomId>". If the caller is an assassin, the first user in the room who is
 * within 1.3 of the caller and is a living non-assassin player of that game is killed. The kill
 * sets a 20-second cooldown, marks the victim dead, gives them their death effect and freezes
 * them. 800 ms later a body item is placed on the victim's tile and they are hidden from the room.
 */
package dev.quanetix.websocket.incoming.common.games.amongus;

import com.eu.habbo.Emulator;
import com.eu.habbo.habbohotel.items.Item;
import com.eu.habbo.habbohotel.rooms.Room;
import com.eu.habbo.habbohotel.rooms.RoomChatMessageBubbles;
import com.eu.habbo.habbohotel.users.Habbo;
import com.eu.habbo.habbohotel.users.HabboItem;
import com.eu.habbo.messages.outgoing.rooms.items.AddFloorItemComposer;
import com.eu.habbo.messages.outgoing.rooms.users.RoomUserRemoveComposer;

import dev.quanetix.BattlePass;
import dev.quanetix.data.cooldown.CooldownManager;
import dev.quanetix.games.amongus.AmongUs;
import dev.quanetix.games.amongus.objects.PlayerAmongUs;
import dev.quanetix.games.amongus.room.AmongUsRoom;
import dev.quanetix.websocket.client.WebSocketClient;
import dev.quanetix.websocket.incoming.IncomingWebMessage;

/**
 * The message body is parsed as a plain Object and never read, so the request carries no target;
 * the victim is found by position.
 */
public class KillEvent extends IncomingWebMessage<Object> {
    public KillEvent() {
        super(Object.class);
    }

    /**
     * Cooldown key shared by the check and the set below. Both must use the same string for the
     * 20-second wait to apply.
     */
    public String AMONGUS_KILL = "amongus_kill";

    @Override
    public void handle(WebSocketClient client, Object message) throws InterruptedException {
        if (client.getHabbo() != null) {
            CooldownManager cm = BattlePass.PLUGIN.cooldownManager;
            // While on cooldown, the caller says the remaining seconds in room chat and the
            // attempt stops there.
            if (cm.isOnCoolDown(client.getHabbo(), this.AMONGUS_KILL)) {
                int seconds = cm.getSecondsLeft(client.getHabbo(), this.AMONGUS_KILL);
                client.getHabbo().talk("Debes Esperar " + seconds + " segundos para matar de nuevo", RoomChatMessageBubbles.ALERT);
                return;
            }

            Room room = client.getHabbo().getHabboInfo().getCurrentRoom();
            if (room == null)
                return;

            Object obj = client.getHabbo().getHabboStats().cache.get("AmongUsGame");
            if (obj == null) {
                System.out.print("gameid null");
                // The fallback attribute is keyed per room; for room 42 it reads "AmongGame-42".
                obj = room.getAttribute("AmongGame-" + room.getId());
                if (obj == null) {
                    System.out.print("gameid null2");
                    return;
                }
            }

            AmongUsRoom game = AmongUs.getGameAmongUs((int) obj);
            if (game == null)
                return;

            boolean canKill = true;
            PlayerAmongUs myPlayer = game.players.get(client.getHabbo().getHabboInfo().getId());
            if (myPlayer != null) {
                if (myPlayer.getAssassin()) {
                    // Every user in the caller's room is checked. After one kill, canKill is false
                    // and the next iteration returns, so at most one player dies per request.
                    for (Habbo habbo : client.getHabbo().getRoomUnit().getRoom().getCurrentHabbos().values()) {
                        if (!canKill) {
                            return;
                        }
                        // The caller is at distance 0 and passes this test too, which is why the
                        // id comparison below excludes them.
                        if (habbo.getRoomUnit().getCurrentLocation().distance(client.getHabbo().getRoomUnit().getCurrentLocation()) <= 1.3) {
                            PlayerAmongUs p = game.players.get(habbo.getHabboInfo().getId());
                            if (p != null) {
                                // Dead players and other assassins are not valid targets and are
                                // passed over.
                                if (client.getHabbo().getHabboInfo().getId() != habbo.getHabboInfo().getId() && !(p.getDeath() || p.getAssassin())) {
                                    // Solo se mata a un jugador por intento
                                    canKill = false;
                                    // The cooldown is set before the effect and the delayed work,
                                    // so a second request arriving in the meantime is already
                                    // refused.
                                    BattlePass.PLUGIN.cooldownManager.setCoolDown(client.getHabbo(), this.AMONGUS_KILL, 20);
                                    // Matamos al user
                                    p.setDeath(true);
                                    // Colocamos el efectito.
                                    habbo.getHabboInfo().getCurrentRoom().giveEffect(habbo, p.getAmongType().getDeathEnable(), Integer.MAX_VALUE);
                                    // Freezing the victim keeps their position fixed, so the body
                                    // placed after the delay lands where they died.
                                    habbo.getRoomUnit().setCanWalk(false);

                                    // The body placement and removal run on the emulator's
                                    // threading service 800 ms later, not inside this handler.
                                    Emulator.getThreading().run(() -> {
                                        // The body and the removal are shown only if the player is still in the room of the kill.
                                        if (habbo.getHabboInfo().getCurrentRoom() != room)
                                            return;
                                        Item deathFurni =  Emulator.getGameEnvironment().getItemManager().getItem(p.getAmongType().getDeathFurni());
                                        if(deathFurni != null) {
                                            HabboItem newItem = Emulator.getGameEnvironment().getItemManager().createItem(1, deathFurni, 0, 0,"");
                                            if(newItem != null) {
                                                newItem.setX(habbo.getRoomUnit().getX());
                                                newItem.setY(habbo.getRoomUnit().getY());
                                                // The body's height is the stack height of the
                                                // victim's tile, so it sits on top of any furniture
                                                // already there.
                                                newItem.setZ(habbo.getRoomUnit().getRoom().getStackHeight(habbo.getRoomUnit().getX(), habbo.getRoomUnit().  getY(), false));
                                                newItem.setRoomId(habbo.getRoomUnit().getRoom().getId());
                                                // The item is flagged with needsUpdate and added to
                                                // the room. It is then broadcast with
                                                // AddFloorItemComposer so every client in the room
                                                // draws the body.
                                                newItem.needsUpdate(true);
                                                habbo.getRoomUnit().getRoom().addHabboItem(newItem);
                                                habbo.getRoomUnit().getRoom().updateItem(newItem);
                                                habbo.getRoomUnit().getRoom().sendComposer(new AddFloorItemComposer(newItem, habbo.getRoomUnit().getRoom().getFurniOwnerNames().get(newItem.getUserId())).compose());
                                            }
                                        }

                                        // The victim's tile is refreshed now that an item sits on
                                        // it. The victim is then made invisible, and a remove
                                        // message makes clients drop their avatar even though the
                                        // user is still in the room.
                                        habbo.getRoomUnit().getRoom().updateTile(habbo.getRoomUnit().getRoom().getLayout().getTile(habbo.getRoomUnit().getX(), habbo.getRoomUnit().getY()));
                                        habbo.getRoomUnit().setInvisible(true);
                                        habbo.getHabboInfo().getCurrentRoom().sendComposer(new RoomUserRemoveComposer(habbo.getRoomUnit()).compose());
                                    }, 800);
                                }
                            }
                        }
                    }
                }
            }
        }
    }
}
