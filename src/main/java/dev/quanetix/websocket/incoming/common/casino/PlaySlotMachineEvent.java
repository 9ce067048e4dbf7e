/*
 * Handles a request to pay for one slot-machine spin. It first checks the user's stats cache for a
 * spin that has not yet been resolved. It then deducts the stake from credits, pixels or points of
 * type 5, confirms with a PlaySlotMachineComposer(true) and records the stake in the cache as
 * "currency;quantity". SlotMachineEvent later reads and clears that entry to resolve the spin, so
 * these two handlers must run in that order, and no new stake is taken while an entry is pending.
 */
package dev.quanetix.websocket.incoming.common.casino;

import com.eu.habbo.Emulator;
import com.eu.habbo.habbohotel.rooms.RoomChatMessageBubbles;

import dev.quanetix.websocket.client.WebSocketClient;
import dev.quanetix.websocket.incoming.IncomingWebMessage;
import dev.quanetix.websocket.outgoing.common.casino.PlaySlotMachineComposer;

public class PlaySlotMachineEvent extends IncomingWebMessage<PlaySlotMachineEvent.JSONPlaySlotMachineEvent> {
    public PlaySlotMachineEvent() {
        super(JSONPlaySlotMachineEvent.class);
    }

    @Override
    public void handle(WebSocketClient client, JSONPlaySlotMachineEvent message) throws InterruptedException {
        if(client.getHabbo() != null) {
            // A non-null entry means a paid spin is still pending; the user is only told to wait.
            Object object = client.getHabbo().getHabboStats().cache.get("slotMachine");
            if (object == null) {
                Integer quantity = message.quantity;
                String currency = message.currency;
                String currencyName = Emulator.getTexts().getValue("seasonal.name." + currency);
                // "-1" selects credits. Any other value is parsed as a currency type at the
                // balance check, so a non-numeric currency throws NumberFormatException there.
                boolean isCredit = currency.equals("-1");
                // A zero or negative stake matches no branch and gets no reply.
                if (quantity > 0) {
                    if (!isCredit) {
                        // Type ids other than 0 and 5 can pass this check but match neither branch
                        // below, so nothing is deducted, stored or sent.
                        if (client.getHabbo().getHabboInfo().getCurrencyAmount(Integer.parseInt(currency)) >= quantity) {
                            if(currency.equals("0")) {
                                client.getHabbo().givePixels(-quantity);
                                client.sendMessage(new PlaySlotMachineComposer(true));
                                // For example, a stake of 10 pixels is stored as "0;10", which
                                // SlotMachineEvent splits back into currency "0" and bet 10.
                                client.getHabbo().getHabboStats().cache.put("slotMachine", "" + currency + ";" + quantity + "");
                                return;
                            }
                            if(currency.equals("5")) {
                                client.getHabbo().givePoints(5, -quantity);
                                client.sendMessage(new PlaySlotMachineComposer(true));
                                client.getHabbo().getHabboStats().cache.put("slotMachine", "" + currency + ";" + quantity + "");
                                return;
                            }
                        } else {
                            client.getHabbo().whisper("Du hast nicht genügend " + currencyName, RoomChatMessageBubbles.FRANK);
                        }
                    }
                    if (isCredit) {
                        if (currency.equals("-1")) {
                            // The shortfall whisper uses the text looked up under
                            // "seasonal.name.-1" as the currency name.
                            if (client.getHabbo().getHabboInfo().getCredits() >= quantity) {
                                client.getHabbo().giveCredits(-quantity);
                                client.sendMessage(new PlaySlotMachineComposer(true));
                                client.getHabbo().getHabboStats().cache.put("slotMachine", "" + currency + ";" + quantity + "");
                                return;
                            } else {
                                client.getHabbo().whisper("Du hast nicht genügend " + currencyName, RoomChatMessageBubbles.FRANK);
                            }
                        }
                    }
                }
            } else {
                client.getHabbo().whisper("Du musst warten, bis es fertig ist.", RoomChatMessageBubbles.FRANK);
            }
        }
    }

    static class JSONPlaySlotMachineEvent {
        String currency;
        Integer quantity;
    }
}
