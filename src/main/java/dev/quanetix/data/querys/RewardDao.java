package dev.quanetix.data.querys;

import dev.quanetix.data.rewards.Reward;

import java.util.HashMap;
import java.util.Map;

public class RewardDao {

    /**
     * Rewards keyed by id. Never null; a failure returns an empty or partly filled map.
     */
    public static Map<Integer, Reward> loadRewards() {
        Map<Integer, Reward> rewards = new HashMap<>();
        // TODO(issue 3): load the reward rows (new Reward(set) per row).
        return rewards;
    }
}
