/*
 * Sells a collector pass for Taler credits. Pass type 1 costs 25,000. Type 2 costs 75,000 and is
 * refused to rank id 1. An owner of type 1 can upgrade to type 2 for 50,000. Owned passes live in
 * the shared CollectorParkGlobals.collectorPasses list and are persisted through CollectorParkDao.
 * Every purchase deducts credits, stores the pass, adds it to the list and grants badges. Every
 * purchase and every refusal ends with a bubble alert.
 */
package dev.quanetix.websocket.incoming.common.collectorpark;

import com.eu.habbo.habbohotel.users.Habbo;
import com.eu.habbo.messages.outgoing.generic.alerts.BubbleAlertComposer;
import com.eu.habbo.messages.outgoing.generic.alerts.BubbleAlertKeys;

import dev.quanetix.data.collectorpark.CollectorParkGlobals;
import dev.quanetix.data.collectorpark.CollectorPass;
import dev.quanetix.data.querys.CollectorParkDao;
import dev.quanetix.websocket.client.WebSocketClient;
import dev.quanetix.websocket.incoming.IncomingWebMessage;

import gnu.trove.map.hash.THashMap;

import java.time.Instant;

public class BuyCollectorPassEvent extends IncomingWebMessage<BuyCollectorPassEvent.BuyCollectorPassJSON> {


    public BuyCollectorPassEvent() {
        super(BuyCollectorPassJSON.class);
    }

    // One purchase at a time, so two sockets of the same player cannot both find no pass and pay.
    @Override
    public synchronized void handle(WebSocketClient client, BuyCollectorPassJSON message) throws InterruptedException {
        // Checks run in a fixed order: same pass already owned, downgrade from type 2, upgrade
        // from 1 to 2, then a fresh purchase of type 1 or 2; a request reaching no branch sends
        // nothing back.
        if (client.getHabbo() == null) return;

        Habbo habbo = client.getHabbo();

        // The first pass found for the player is used; the upgrade path removes the old pass so
        // the player keeps a single entry.
        CollectorPass pass = CollectorParkGlobals.collectorPasses.stream().filter(x -> x.playerId == habbo.getHabboInfo().getId()).findFirst().orElse(null);

        // Owning the requested type ends here, so a repeat type 1 request never reaches the type 1
        // purchase below.
        if (pass != null && pass.type == message.type) {
            THashMap<String, String> keys = new THashMap<>();
            keys.put("display", "BUBBLE");
            keys.put("message", "Du besitzt bereits diesen Pass");
            habbo.getClient().sendResponse(new BubbleAlertComposer(BubbleAlertKeys.RECEIVED_BADGE.key, keys));
            return;
        }

        // Any request still left from a type 2 owner asks for a different type, and it is refused
        // as a downgrade.
        if (pass != null && pass.type == 2) {
            THashMap<String, String> keys = new THashMap<>();
            keys.put("display", "BUBBLE");
            keys.put("message", "Du kannst deinen Sammelpass nicht downgraden");
            habbo.getClient().sendResponse(new BubbleAlertComposer(BubbleAlertKeys.RECEIVED_BADGE.key, keys));
            return;
        }

        // The upgrade price is the difference of the two fresh prices: 75,000 minus 25,000 gives
        // 50,000.
        if (pass != null && pass.type == 1 && message.type == 2) {
            // Rank id 1 is refused type 2 both here and for a fresh purchase.
            if (habbo.getHabboInfo().getRank().getId() == 1) {
                THashMap<String, String> keys = new THashMap<>();
                keys.put("display", "BUBBLE");
                keys.put("message", "Du Musst VIP sein um den Sammelpass+ kaufen zu können");
                habbo.getClient().sendResponse(new BubbleAlertComposer(BubbleAlertKeys.RECEIVED_BADGE.key, keys));
                return;
            }

            if (habbo.getHabboInfo().getCredits() < 50_000) {
                THashMap<String, String> keys = new THashMap<>();
                keys.put("display", "BUBBLE");
                keys.put("message", "Du hast nicht genug Taler für den Sammelpass!");
                habbo.getClient().sendResponse(new BubbleAlertComposer(BubbleAlertKeys.RECEIVED_BADGE.key, keys));
                return;
            }

            // Credits are taken before the database work, as a negative amount through
            // giveCredits.
            habbo.giveCredits(-50_000);

            // The old pass leaves both the in-memory list and the database before its replacement
            // is created, so the upgrader does not end up holding both passes.
            CollectorParkGlobals.collectorPasses.remove(pass);
            CollectorParkDao.deleteCollectorPass(pass);

            // The new pass is stamped with the current epoch second; its id is overwritten with
            // the value createCollectorPass returns before the pass joins the shared list.
            CollectorPass newPass = new CollectorPass(0, habbo.getHabboInfo().getId(), 2, (int) Instant.now().getEpochSecond(), 1, 1);

            newPass.id = CollectorParkDao.createCollectorPass(newPass);

            CollectorParkGlobals.collectorPasses.add(newPass);

            // An upgrader gets only the VIP badge here, since the plain badge came with the type 1
            // purchase.
            habbo.addBadge(CollectorParkGlobals.badge_vip);

            THashMap<String, String> keys = new THashMap<>();
            keys.put("display", "BUBBLE");
            keys.put("message", "Herzlichen Glückwunsch! Du hast nun einen Sammelpass!");
            habbo.getClient().sendResponse(new BubbleAlertComposer(BubbleAlertKeys.RECEIVED_BADGE.key, keys));
            return;
        }

        // Reached for type 1 only when the player holds neither a type 1 nor a type 2 pass,
        // because both cases returned above.
        if (message.type == 1) {
            if (habbo.getHabboInfo().getCredits() < 25_000) {
                THashMap<String, String> keys = new THashMap<>();
                keys.put("display", "BUBBLE");
                keys.put("message", "Du hast nicht genug Taler für den Sammelpass!");
                habbo.getClient().sendResponse(new BubbleAlertComposer(BubbleAlertKeys.RECEIVED_BADGE.key, keys));
                return;
            }

            // e.g. 30,000 credits pass the check and leave 5,000 after the deduction.
            habbo.giveCredits(-25_000);

            CollectorPass newPass = new CollectorPass(0, habbo.getHabboInfo().getId(), 1, (int) Instant.now().getEpochSecond(), 1, 1);

            newPass.id = CollectorParkDao.createCollectorPass(newPass);

            CollectorParkGlobals.collectorPasses.add(newPass);

            habbo.addBadge(CollectorParkGlobals.badge);


            THashMap<String, String> keys = new THashMap<>();
            keys.put("display", "BUBBLE");
            keys.put("message", "Herzlichen Glückwunsch! Du hast nun einen Sammelpass!");
            habbo.getClient().sendResponse(new BubbleAlertComposer(BubbleAlertKeys.RECEIVED_BADGE.key, keys));
            return;
        }

        // Fresh type 2 purchase, reached without a prior pass; it costs the full 75,000 and grants
        // both badges, matching what a type 1 buyer who upgrades ends up with.
        if (message.type == 2) {
            if (habbo.getHabboInfo().getRank().getId() == 1) {
                THashMap<String, String> keys = new THashMap<>();
                keys.put("display", "BUBBLE");
                keys.put("message", "Du Musst VIP sein um den Sammelpass+ kaufen zu können");
                habbo.getClient().sendResponse(new BubbleAlertComposer(BubbleAlertKeys.RECEIVED_BADGE.key, keys));
                return;
            }

            if (habbo.getHabboInfo().getCredits() < 75_000) {
                THashMap<String, String> keys = new THashMap<>();
                keys.put("display", "BUBBLE");
                keys.put("message", "Du hast nicht genug Taler für den Sammelpass!");
                habbo.getClient().sendResponse(new BubbleAlertComposer(BubbleAlertKeys.RECEIVED_BADGE.key, keys));
                return;
            }

            habbo.giveCredits(-75_000);

            CollectorPass newPass = new CollectorPass(0, habbo.getHabboInfo().getId(), 2, (int) Instant.now().getEpochSecond(), 1, 1);

            newPass.id = CollectorParkDao.createCollectorPass(newPass);

            CollectorParkGlobals.collectorPasses.add(newPass);

            habbo.addBadge(CollectorParkGlobals.badge);
            habbo.addBadge(CollectorParkGlobals.badge_vip);

            THashMap<String, String> keys = new THashMap<>();
            keys.put("display", "BUBBLE");
            keys.put("message", "Herzlichen Glückwunsch! Du hast nun einen Sammelpass!");
            habbo.getClient().sendResponse(new BubbleAlertComposer(BubbleAlertKeys.RECEIVED_BADGE.key, keys));
        }
    }


    /**
     * type selects the pass: 1 for the plain pass, 2 for the rank-gated pass.
     */
    static class BuyCollectorPassJSON {
        int type;
    }
}
