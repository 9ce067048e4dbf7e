package dev.quanetix.games.amongus.player;

import java.util.ArrayList;
import java.util.List;

/**
 * Plain holder for one player's state during a vote; serialized by Gson for the voting messages.
 */
public class PlayerDataVoting {
    public int userId;
    public String username;
    public String amongType;
    /**
     * death and isVoted are boxed; while null, Gson leaves them out of the message by default.
     */
    public Boolean death;
    /**
     * Pre-initialized so callers can addAll into it.
     */
    public List<String> votes = new ArrayList<>();
    public Boolean isVoted;
}
