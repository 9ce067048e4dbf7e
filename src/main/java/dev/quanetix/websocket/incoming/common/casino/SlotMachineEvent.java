/*
 * Resolves a spin that was paid for through PlaySlotMachineEvent. It reads the "currency;bet"
 * entry from the user's stats cache and removes it, so the next payment is allowed. It then draws
 * three symbols with a SecureRandom and shouts the outcome in the room. Three of a winning symbol
 * pay twice the bet, two pay the bet, and anything else is announced as lost. Winnings are paid by
 * giveReward in the currency that was staked, and the slot values the client sends are never read.
 */
package dev.quanetix.websocket.incoming.common.casino;

import com.eu.habbo.Emulator;
import com.eu.habbo.habbohotel.rooms.RoomChatMessageBubbles;
import com.eu.habbo.habbohotel.users.Habbo;

import dev.quanetix.utils.SlotMachineSymbols;
import dev.quanetix.websocket.client.WebSocketClient;
import dev.quanetix.websocket.incoming.IncomingWebMessage;

import java.security.SecureRandom;

public class SlotMachineEvent extends IncomingWebMessage<SlotMachineEvent.JSONSlotMachineEvent> {
    /**
     * One static generator is shared by every call and used for all three reels.
     */
    private static final SecureRandom RANDOM = new SecureRandom();

    public SlotMachineEvent() {
        super(JSONSlotMachineEvent.class);
    }

    @Override
    public void handle(WebSocketClient client, JSONSlotMachineEvent message) throws InterruptedException {
        if(client.getHabbo() != null) {
            // Stored as "currency;bet" when the spin was paid for
            Object object = client.getHabbo().getHabboStats().cache.get("slotMachine");
            // Without a pending entry the message is ignored, so each payment resolves at most one
            // spin.
            if (object != null) {
                String[] array = String.valueOf(object).split(";");
                String currency = array[0];
                // The second field is the stake itself, which the payouts below multiply.
                int reward = Integer.parseInt(array[1]);
                String currencyName = Emulator.getTexts().getValue("seasonal.name." + currency);
                // The entry is cleared before drawing, so a repeated message finds nothing and
                // pays nothing.
                client.getHabbo().getHabboStats().cache.remove("slotMachine");
                // Only these four symbols pay. A match of any other SlotMachineSymbols value ends
                // as a loss.
                SlotMachineSymbols[] winningSymbols = {
                    SlotMachineSymbols.APPLE,
                    SlotMachineSymbols.BELL,
                    SlotMachineSymbols.ORANGE,
                    SlotMachineSymbols.WATERMELON
                };

                SlotMachineSymbols[] symbols = SlotMachineSymbols.values();
                // Each reel is drawn on its own and uniformly from all enum values, so with n
                // values the chance of a given triple is 1/n³.
                SlotMachineSymbols result1 = symbols[RANDOM.nextInt(symbols.length)];
                SlotMachineSymbols result2 = symbols[RANDOM.nextInt(symbols.length)];
                SlotMachineSymbols result3 = symbols[RANDOM.nextInt(symbols.length)];

                String slot1 = result1.getSymbol();
                String slot2 = result2.getSymbol();
                String slot3 = result3.getSymbol();

                String emoji1 = result1.icon;
                String emoji2 = result2.icon;
                String emoji3 = result3.icon;

                // Symbols are checked in array order and the first match returns. The triple test
                // comes before the pair tests so that a triple pays double. For example, with a
                // bet of 10, BELL-BELL-BELL pays 20 and BELL-ORANGE-BELL pays 10.
                for(SlotMachineSymbols symbol : winningSymbols) {
                    if(slot1.equals(symbol.getSymbol()) && slot2.equals(symbol.getSymbol()) && slot3.equals(symbol.getSymbol())) {
                        client.getHabbo().shout("Du hast " + (reward * 2) + " " + currencyName + " gewonnen! [" + emoji1 + "-" + emoji2 + "-" + emoji3 + "]", RoomChatMessageBubbles.FRANK);
                        giveReward(currency, reward * 2, client.getHabbo());
                        return;
                    }

                    if(slot1.equals(symbol.getSymbol()) && slot2.equals(symbol.getSymbol())) {
                        client.getHabbo().shout("Du hast " + (reward) + " " + currencyName + " gewonnen! [" + emoji1 + "-" + emoji2 + "-" + emoji3 + "]", RoomChatMessageBubbles.FRANK);
                        giveReward(currency, reward * 1, client.getHabbo());
                        return;
                    }

                    if(slot1.equals(symbol.getSymbol()) && slot3.equals(symbol.getSymbol())) {
                        client.getHabbo().shout("Du hast " + (reward) + " " + currencyName + " gewonnen! [" + emoji1 + "-" + emoji2 + "-" + emoji3 + "]", RoomChatMessageBubbles.FRANK);
                        giveReward(currency, reward * 1, client.getHabbo());
                        return;
                    }

                    if(slot2.equals(symbol.getSymbol()) && slot3.equals(symbol.getSymbol())) {
                        client.getHabbo().shout("Du hast " + (reward) + " " + currencyName + " gewonnen! [" + emoji1 + "-" + emoji2 + "-" + emoji3 + "]", RoomChatMessageBubbles.FRANK);
                        giveReward(currency, reward * 1, client.getHabbo());
                        return;
                    }

                    if(slot1.equals(symbol.getSymbol()) && slot2.equals(symbol.getSymbol())) {
                        client.getHabbo().shout("Du hast " + (reward) + " " + currencyName + " gewonnen! [" + emoji1 + "-" + emoji2 + "-" + emoji3 + "]", RoomChatMessageBubbles.FRANK);
                        giveReward(currency, reward * 1, client.getHabbo());
                        return;
                    }
                }

                // A loss pays nothing, since the stake was already deducted when the spin was
                // paid.
                client.getHabbo().shout("Du hast " + (reward) + " " + currencyName + " verloren! [" + emoji1 + "-" + emoji2 + "-" + emoji3 + "]", RoomChatMessageBubbles.FRANK);
            }
        }
    }

    /**
     * Target of JSON deserialization; handle does not read these fields.
     */
    static class JSONSlotMachineEvent {
        String slot1;
        String slot2;
        String slot3;
    }

    /**
     * Adds the amount using the same currency codes PlaySlotMachineEvent deducts from: "-1"
     * credits, "0" pixels, "5" points of type 5. Any other code pays nothing.
     */
    public void giveReward(String currency, int reward, Habbo habbo) {
        switch (currency) {
            case "-1": {
                habbo.giveCredits(reward);
                break;
            }
            case "0": {
                habbo.givePixels(reward);
                break;
            }
            case "5": {
                habbo.givePoints(5, reward);
                break;
            }
        }
    }
}
