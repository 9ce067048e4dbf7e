package dev.quanetix.utils;

import com.eu.habbo.Emulator;
import com.eu.habbo.habbohotel.users.Habbo;
import com.eu.habbo.messages.outgoing.generic.alerts.BubbleAlertComposer;
import com.eu.habbo.messages.outgoing.generic.alerts.BubbleAlertKeys;

import gnu.trove.map.hash.THashMap;

import java.util.concurrent.ThreadLocalRandom;

public class UtilityMethods {

    /**
     * Shows message to the player as a bubble-style alert, reusing the badge-received alert key.
     * Does nothing when the player has no game client.
     */
    public static void sendBubble(Habbo habbo, String message) {
        if (habbo == null || habbo.getClient() == null) {
            return;
        }

        THashMap<String, String> keys = new THashMap<>();
        keys.put("display", "BUBBLE");
        keys.put("message", message);
        // RECEIVED_BADGE only supplies the alert key; the text comes from the "message" entry.
        habbo.getClient().sendResponse(new BubbleAlertComposer(BubbleAlertKeys.RECEIVED_BADGE.key, keys));
    }

    /**
     * Exactly digits random decimal digits; leading zeros are kept, so 4 may give "0071".
     */
    public static String GenerateRandomNumber(int digits) {
        // Capacity is clamped because a negative one throws; zero or negative digits yields "".
        StringBuilder number = new StringBuilder(Math.max(digits, 0));
        for (int i = 0; i < digits; i++) {
            // Adding 0 to 9 to '0' gives the characters '0' to '9'.
            number.append((char) ('0' + ThreadLocalRandom.current().nextInt(10)));
        }
        return number.toString();
    }

    /**
     * Keys for the "rewardWinner" bubble announcing that habbo received a reward.
     */
    public static THashMap<String, String> BubbleAlertWinner(Habbo habbo) {
        THashMap<String, String> keys = new THashMap<>();
        keys.put("display", "BUBBLE");
        keys.put("username", habbo.getHabboInfo().getUsername());
        keys.put("look", habbo.getHabboInfo().getLook());
        // Every %WINNER% in the configured text becomes the winner's username.
        keys.put("message", Emulator.getTexts().getValue("rewards.winner.message").replace("%WINNER%", habbo.getHabboInfo().getUsername()));
        return keys;
    }
}
