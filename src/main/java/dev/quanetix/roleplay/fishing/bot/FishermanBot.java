package dev.quanetix.roleplay.fishing.bot;

import com.eu.habbo.Emulator;
import com.eu.habbo.habbohotel.bots.Bot;
import com.eu.habbo.habbohotel.rooms.RoomChatMessage;
import com.eu.habbo.habbohotel.users.Habbo;

import dev.quanetix.roleplay.fishing.habbo.HabboData;
import dev.quanetix.roleplay.fishing.items.Item;

import java.sql.ResultSet;
import java.sql.SQLException;

/**
 * Bot type "fisherman": a room with one allows fishing, and it buys the catch of a player who says
 * the offer keyword.
 */
public class FishermanBot extends Bot {

    public FishermanBot(ResultSet set) throws SQLException {
        super(set);
    }

    /**
     * On the offer keyword (rp.fishing.bot.keyword.getoffer, any case) the whole catch is bought at
     * the items' prices and paid in credits; counts whose item id no longer resolves are dropped
     * unpaid. With nothing caught the bot says so and pays nothing.
     */
    @Override
    public void onUserSay(RoomChatMessage message) {
        Habbo habbo = message.getHabbo();

        // Only a whole-message match counts: case is ignored, surrounding words or spaces are not.
        // Messages without a Habbo are ignored.
        if (habbo == null || !message.getMessage().equalsIgnoreCase(Emulator.getTexts().getValue("rp.fishing.bot.keyword.getoffer"))) {
            return;
        }

        HabboData data = HabboData.get(habbo);
        int total = 0;

        // Same monitor as HabboData's synchronized methods, so a catch cannot land between summing
        // and clearing.
        synchronized (data) {
            if (data.getInventoryCounts().isEmpty()) {
                this.talk(Emulator.getTexts().getValue("rp.fishing.bot.nofish").replace("%username%", habbo.getHabboInfo().getUsername()));
                return;
            }

            for (int key : data.getInventoryCounts().keySet()) {
                Item item = Item.getItem(key);

                if (item != null) {
                    // Example: 3 of an item priced 15 adds 45.
                    total += item.getPrice() * data.getInventoryCounts().get(key);
                }
            }

            // Cleared inside the lock, before paying, so the catch cannot be sold twice.
            data.getInventoryCounts().clear();
        }

        // Paid outside the lock, so giveCredits runs without holding the player's data.
        habbo.giveCredits(total);
        this.talk(Emulator.getTexts().getValue("rp.fishing.bot.bought")
                .replace("%username%", habbo.getHabboInfo().getUsername())
                .replace("%credits%", String.valueOf(total)));
    }
}
