/*
 * Keeps an in-memory map of reward definitions keyed by id and pays them out to players. The
 * constructor loads the map through RewardDao and logs how long that took; load() can be called
 * again to replace it. Lookups by key scan the map, and giveReward applies each non-zero currency,
 * each item id and each badge of a reward to a Habbo, reporting whether anything was granted.
 */
package dev.quanetix.data.rewards;

import com.eu.habbo.Emulator;
import com.eu.habbo.habbohotel.items.Item;
import com.eu.habbo.habbohotel.users.Habbo;
import com.eu.habbo.habbohotel.users.HabboItem;

import dev.quanetix.data.querys.RewardDao;

import java.util.HashMap;
import java.util.Map;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public class RewardManager {
    private final Logger LOGGER = LoggerFactory.getLogger(RewardManager.class.getName());
    /**
     * Not final because load() swaps in the map returned by RewardDao instead of refilling the
     * existing one.
     */
    private Map<Integer, Reward> rewards;

    public RewardManager() {
        long millis = System.currentTimeMillis();

        this.rewards = new HashMap<>();
        this.load();

        LOGGER.info("Rewards Manager -> Loaded! (" + (System.currentTimeMillis() - millis) + " MS)");
    }

    public void load() {
        // Empties the old map before the reference is replaced, so anyone still holding it from
        // getRewards() sees it empty.
        this.rewards.clear();
        this.rewards = RewardDao.loadRewards();
        LOGGER.info("Loaded " + this.rewards.size() + " Rewards!");
    }

    public Map<Integer, Reward> getRewards() {
        return rewards;
    }

    /**
     * Linear scan with a case-insensitive match, so "Daily" and "daily" find the same reward; if
     * keys differ only in case, whichever the map yields first wins, and null comes back when none
     * match.
     */
    public Reward getRewardByKey(String key) {
        for(Reward reward : this.rewards.values()) {
            if(reward.getKey().equalsIgnoreCase(key)) {
                return reward;
            }
        }
        return null;
    }

    /**
     * Returns true once any single part has been granted; a reward with every amount 0 and no
     * items or badges returns false. Negative amounts count as non-zero and are passed on
     * unchanged.
     */
    public boolean giveReward(Reward reward, Habbo habbo) {
        boolean given = false;
        if(reward.getCredits() != 0) {
            habbo.giveCredits(reward.getCredits());
            if(!given) {
                given = true;
            }
        }

        if(reward.getDuckets() != 0) {
            habbo.givePixels(reward.getDuckets());
            if(!given) {
                given = true;
            }
        }

        if(reward.getDiamonds() != 0) {
            // diamonds are paid out as point type 5
            habbo.givePoints(5, reward.getDiamonds());
            if(!given) {
                given = true;
            }
        }

        // Points need both an amount and a type, so a reward with points 50 and point_type 0
        // grants no points.
        if(reward.getPoints() != 0 && reward.getPointType() != 0) {
            habbo.givePoints(reward.getPointType(), reward.getPoints());
            if(!given) {
                given = true;
            }
        }

        if(reward.getItemsId() != null) {
            for(String itemId : reward.getItemsId()) {
                try {
                    // A non-numeric entry throws here and is logged by the catch below, after
                    // which the loop moves on to the next id.
                    int furniId = Integer.parseInt(itemId);
                    Item item = Emulator.getGameEnvironment().getItemManager().getItem(furniId);
                    // An id with no matching item definition is skipped without logging and does
                    // not set given.
                    if(item != null) {
                        HabboItem itemCreated = Emulator.getGameEnvironment().getItemManager().createItem(habbo.getHabboInfo().getId(), item, 0, 0, "");
                        habbo.addFurniture(itemCreated);
                        if(!given) {
                            given = true;
                        }
                    }
                } catch (Exception e) {
                    LOGGER.error("Reward furni ID (" + itemId + ") Invalid!");
                }
            }
        }

        if(reward.getBadges() != null) {
            for(String badge : reward.getBadges()) {
                // Each badge code is added exactly as stored, with no check on its value, and
                // setting given on the first one.
                habbo.addBadge(badge);
                if(!given) {
                    given = true;
                }
            }
        }
        return given;
    }
}
