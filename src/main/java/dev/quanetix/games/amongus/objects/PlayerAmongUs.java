/*
 * Per-game state for one participant: the ids of the user and the game, the assigned colour, the
 * impostor and dead flags, the voted flag and a list of vote strings. Only ids are stored, so the
 * Habbo and the game are looked up again on each call.
 */
package dev.quanetix.games.amongus.objects;

import com.eu.habbo.Emulator;
import com.eu.habbo.habbohotel.gameclients.GameClient;
import com.eu.habbo.habbohotel.users.Habbo;

import dev.quanetix.games.amongus.AmongUs;
import dev.quanetix.games.amongus.room.AmongUsRoom;
import dev.quanetix.games.amongus.util.AmongType;

import java.util.ArrayList;
import java.util.List;

public class PlayerAmongUs {
    private final int playerId;
    private final int gameId;
    private AmongType amongType = null;
    private Boolean assassin = false;
    private Boolean death = false;

    private Boolean isVoted = false;

    /**
     * Initial capacity matches the twelve-player cap; addVotes keeps the entries unique.
     */
    private final List<String> votes = new ArrayList<>(12);

    public PlayerAmongUs(GameClient client, int gameId) {
        this.playerId = client.getHabbo().getHabboInfo().getId();
        this.gameId = gameId;
    }

    /**
     * Fetched from the emulator's Habbo manager by id on every call, so the result follows the
     * user's current session.
     */
    public Habbo getHabboPlayer() {
        return Emulator.getGameEnvironment().getHabboManager().getHabbo(getPlayerId());
    }

    public void setAssassin(Boolean assassin) {
        this.assassin = assassin;
    }

    public Boolean getAssassin() {
        return assassin;
    }

    public void setAmongType(AmongType type) {
        this.amongType = type;
    }

    public AmongType getAmongType() {
        return amongType;
    }

    public Boolean getDeath() {
        return death;
    }

    public void setDeath(Boolean death) {
        this.death = death;
    }

    public Boolean getVoted() {
        return isVoted;
    }

    public void setVoted(Boolean voted) {
        isVoted = voted;
    }

    public List<String> getVotes() {
        return votes;
    }

    /**
     * A value already present is ignored, so adding the same string twice leaves a single entry.
     */
    public void addVotes(String amongType) {
        if (!this.votes.contains(amongType)) {
            this.votes.add(amongType);
        }
    }

    public void removeVotes(String amongType) {
        this.votes.remove(amongType);
    }

    public int getPlayerId() {
        return playerId;
    }

    public int getGameId() {
        return gameId;
    }

    /**
     * Null until the game is put into AmongUs.GAME after its queue has loaded.
     */
    public AmongUsRoom getGame() {
        return AmongUs.GAME.get(gameId);
    }
}
