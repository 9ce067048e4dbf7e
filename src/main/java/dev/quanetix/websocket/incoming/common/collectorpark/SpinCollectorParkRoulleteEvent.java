/*
 * Runs a daily reward wheel for collector pass holders standing in one of the
 * CollectorParkGlobals.rooms. Each pass keeps two timestamps. The first spin opens once a day for
 * any pass, and a second one opens for type 2 passes. A claimed spin draws a weighted number,
 * sends it to the client and waits 12 seconds. It then maps the draw to an item or badge reward
 * plus a bubble alert. When no spin is open, the user gets a notice instead.
 */
package dev.quanetix.websocket.incoming.common.collectorpark;

import com.eu.habbo.Emulator;
import com.eu.habbo.habbohotel.users.Habbo;
import com.eu.habbo.habbohotel.users.HabboItem;
import com.eu.habbo.messages.outgoing.generic.alerts.BubbleAlertComposer;
import com.eu.habbo.messages.outgoing.generic.alerts.BubbleAlertKeys;
import com.eu.habbo.messages.outgoing.inventory.AddHabboItemComposer;
import com.eu.habbo.messages.outgoing.inventory.InventoryRefreshComposer;

import dev.quanetix.data.collectorpark.CollectorParkGlobals;
import dev.quanetix.data.collectorpark.CollectorPass;
import dev.quanetix.websocket.client.WebSocketClient;
import dev.quanetix.websocket.incoming.IncomingWebMessage;
import dev.quanetix.websocket.outgoing.common.collectorpark.SpinCollectorParkResultComposer;

import gnu.trove.map.hash.THashMap;

import java.time.Instant;
import java.util.Arrays;
import java.util.Random;

public class SpinCollectorParkRoulleteEvent extends IncomingWebMessage<SpinCollectorParkRoulleteEvent.SpinCollectorParkRoulleteJSON> {

    public SpinCollectorParkRoulleteEvent() {
        super(SpinCollectorParkRoulleteEvent.SpinCollectorParkRoulleteJSON.class);
    }

    @Override
    public void handle(WebSocketClient client, SpinCollectorParkRoulleteJSON message) throws InterruptedException {
        if (client.getHabbo() == null) return;

        Habbo habbo = client.getHabbo();

        // The user must be in a room, and that room's id must appear in the configured rooms
        // array.
        if (habbo.getRoomUnit() == null) return;

        if (Arrays.stream(CollectorParkGlobals.rooms).noneMatch(num -> num == habbo.getRoomUnit().getRoom().getId())) return;

        CollectorPass pass = CollectorParkGlobals.collectorPasses.stream().filter(x -> x.playerId == habbo.getHabboInfo().getId()).findFirst().orElse(null);

        if (pass == null)  return;

        int actualTime = (int) Instant.now().getEpochSecond();

        boolean firstSpin = false;
        boolean secondSpin = false;

        // Claiming happens under the pass's monitor, and the timestamp is written before the long
        // sleep, so a second request arriving meanwhile sees the spin as used.
        synchronized (pass) {
            // 86400 seconds is one day; e.g. a last spin at 1,000,000 and now 1,086,399 gives
            // 86,399, so the first spin stays closed and the second is tried.
            if (actualTime - pass.lastTimeRoullete1 >= 86400) {
                pass.lastTimeRoullete1 = actualTime;
                firstSpin = true;
            } else if (actualTime - pass.lastTimeRoullete2 >= 86400 && pass.type == 2) {
                pass.lastTimeRoullete2 = actualTime;
                secondSpin = true;
            }
        }

        if (firstSpin) {
            int result = generateNumberWithProbabilities();

            client.sendMessage(new SpinCollectorParkResultComposer(result));
            // Blocks this handler's thread for 12 seconds; the reward and alert arrive only after
            // that.
            Thread.sleep(12_000);

            // The draw is shifted by one before picking the reward: draws 1 to 7 select cases 2 to
            // 8 and draw 8 wraps to case 1. E.g. a roll of 500 yields 7 and lands in the badge
            // case.
            int actualResult = result + 1;

            if (result == 8) {
               actualResult = 1;
            }

            switch (actualResult) {
                case 1: {
                    giveItemReward(habbo, 1810002019);
                    sendAlert(habbo, "Congratulations, you have been rewarded with Tor Dragon!");
                    break;
                }
                case 2: {
                    giveItemReward(habbo, 5967);
                    sendAlert(habbo, "Congratulations, you have been rewarded with 500 Diamanten!");
                    break;
                }
                case 3: {
                    giveItemReward(habbo, 7334863);
                    sendAlert(habbo, "Congratulations, you have been rewarded with 100000 Taler!");
                    break;
                }
                case 4: {
                    giveItemReward(habbo, 5968);
                    sendAlert(habbo, "Congratulations, you have been rewarded with 250 Diamanten!");
                    break;
                }
                case 5: {
                    giveItemReward(habbo, 7334862);
                    sendAlert(habbo, "Congratulations, you have been rewarded with 50000 Taler!");
                    break;
                }
                case 6: {
                    giveItemReward(habbo, 5969);
                    sendAlert(habbo, "Congratulations, you have been rewarded with 100 Diamanten!");
                    break;
                }
                case 7: {
                    giveItemReward(habbo, 7334861);
                    sendAlert(habbo, "Congratulations, you have been rewarded with 25000 Taler!");
                    break;
                }
                case 8: {
                    // Each later badge code is tried only when addBadge returned false for the one
                    // before it.
                    if (!habbo.addBadge("FRA07") && !habbo.addBadge("UK866")) {
                        habbo.addBadge("UK867");
                    }

                    sendAlert(habbo, "Congratulations, you have been rewarded with a badge!");
                    break;
                }
            }
            return;
        }

        if (secondSpin) {
            int result = generateNumberWithProbabilities();

            client.sendMessage(new SpinCollectorParkResultComposer(result));
            Thread.sleep(12_000);

            // Same shift as the first spin: draw 8 gives case 1 and every other draw adds one.
            int actualResult = result + 1;

            if (result == 8) {
                actualResult = 1;
            }

            switch (actualResult) {
                case 1: {
                    giveItemReward(habbo, 1810002019);
                    sendAlert(habbo, "Glückwunsch! Du wurdest mit Tor Dragon belohnt!");
                    break;
                }
                case 2: {
                    giveItemReward(habbo, 5967);
                    sendAlert(habbo, "Glückwunsch! Du wurdest mit 500 Diamanten belohnt!");
                    break;
                }
                case 3: {
                    giveItemReward(habbo, 7334863);
                    sendAlert(habbo, "Glückwunsch! Du wurdest mit 100000 Taler belohnt!");
                    break;
                }
                case 4: {
                    giveItemReward(habbo, 5968);
                    sendAlert(habbo, "Glückwunsch! Du wurdest mit 250 Diamanten belohnt!");
                    break;
                }
                case 5: {
                    giveItemReward(habbo, 7334862);
                    sendAlert(habbo, "Glückwunsch! Du wurdest mit 50000 Talerbelohnt!");
                    break;
                }
                case 6: {
                    giveItemReward(habbo, 5969);
                    sendAlert(habbo, "Glückwunsch! Du wurdest mit 100 Diamanten belohnt!");
                    break;
                }
                case 7: {
                    giveItemReward(habbo, 7334861);
                    sendAlert(habbo, "Glückwunsch! Du wurdest mit 25000 Taler belohnt!");
                    break;
                }
                case 8: {
                    if (!habbo.addBadge("FRA07") && !habbo.addBadge("UK866")) {
                        habbo.addBadge("UK867");
                    }

                    sendAlert(habbo, "Glückwunsch! Du wurdest mit einem Badge belohnt!");
                    break;
                }
            }

            return;
        }

        // Reached when neither spin is open: the first spin was used within the last day and the
        // second spin was either used within the last day or is unavailable to a type 1 pass.
        sendAlert(habbo, "You have roll your spin daily");
    }

    /**
     * Shows the text as a bubble alert on the user's emulator connection under the RECEIVED_BADGE
     * key.
     */
    public static void sendAlert(Habbo habbo, String message) {
        THashMap<String, String> keys = new THashMap<>();
        keys.put("display", "BUBBLE");
        keys.put("message", message);
        habbo.getClient().sendResponse(new BubbleAlertComposer(BubbleAlertKeys.RECEIVED_BADGE.key, keys));
    }

    /**
     * Creates a new item owned by the user from base item itemId, adds it to their inventory and
     * pushes both an add and a refresh to their client; when createItem returns null, nothing is
     * given.
     */
    public static void giveItemReward(Habbo habbo, int itemId) {
        HabboItem item = Emulator.getGameEnvironment().getItemManager().createItem(habbo.getHabboInfo().getId(), Emulator.getGameEnvironment().getItemManager().getItem(itemId), 0, 0, "");

        if (item != null) {
            habbo.getInventory().getItemsComponent().addItem(item);
            habbo.getClient().sendResponse(new AddHabboItemComposer(
                    item));
            habbo.getClient().sendResponse(new InventoryRefreshComposer());
        }
    }

    /**
     * Draws uniformly from 1 to 1000 and walks cumulative thresholds, so 1 gives 8, 2 to 5 give 1,
     * 6 to 10 give 2, up to 111 to 1000 giving 7. E.g. 25 passes 20 but not 30, so it returns 4. A
     * new Random is created on every call.
     */
    public static int generateNumberWithProbabilities() {
        Random random = new Random();

        int randomNumber = random.nextInt(1000) + 1; // Erzeugt eine Zufallszahl zwischen 1 und 1000

        if (randomNumber <= 1) {
            return 8; // 0,1% Wahrscheinlichkeit
        } else if (randomNumber <= 5) {
            return 1; // 0,4% Wahrscheinlichkeit
        } else if (randomNumber <= 10) {
            return 2; // 0,5% Wahrscheinlichkeit
        } else if (randomNumber <= 20) {
            return 3; // 1% Wahrscheinlichkeit
        } else if (randomNumber <= 30) {
            return 4; // 1% Wahrscheinlichkeit
        } else if (randomNumber <= 70) {
            return 5; // 4% Wahrscheinlichkeit
        } else if (randomNumber <= 110) {
            return 6; // 4% Wahrscheinlichkeit
        } else {
            return 7; // 89% Wahrscheinlichkeit
        }
    }


    /**
     * The spin request carries no fields; everything comes from the user's session and pass.
     */
    static class SpinCollectorParkRoulleteJSON {

    }
}
