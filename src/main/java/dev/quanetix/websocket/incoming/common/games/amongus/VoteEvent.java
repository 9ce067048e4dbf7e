/*
 * Records the caller's vote against another player in their Among Us game and broadcasts the new
 * tally. The game id comes from the caller's stats cache under "AmongUsGame". Votes from dead
 * players or players who already voted are ignored, and so are votes for oneself. A valid vote
 * adds a vote under the caller's role type to the target and marks the caller as voted.
 * UpdateVotingComposer is then sent to every player of the game who has a websocket connection.
 */
package dev.quanetix.websocket.incoming.common.games.amongus;

import com.eu.habbo.habbohotel.rooms.Room;

import dev.quanetix.games.amongus.AmongUs;
import dev.quanetix.games.amongus.objects.PlayerAmongUs;
import dev.quanetix.games.amongus.room.AmongUsRoom;
import dev.quanetix.websocket.WebSocketManager;
import dev.quanetix.websocket.client.WebSocketClient;
import dev.quanetix.websocket.incoming.IncomingWebMessage;
import dev.quanetix.websocket.outgoing.common.games.amongus.UpdateVotingComposer;

public class VoteEvent extends IncomingWebMessage<VoteEvent.JSONVoteEvent> {
    public VoteEvent() {
        super(JSONVoteEvent.class);
    }

    @Override
    public void handle(WebSocketClient client, JSONVoteEvent message) throws InterruptedException {
        if (client.getHabbo() != null) {
            Room room = client.getHabbo().getHabboInfo().getCurrentRoom();
            if (room == null)
                return;
            Object obj = client.getHabbo().getHabboStats().cache.get("AmongUsGame");
            if (obj == null)
                return;

            AmongUsRoom game = AmongUs.getGameAmongUs((int) obj);
            if (game != null) {
                PlayerAmongUs myAmong = game.players.get(client.getHabbo().getHabboInfo().getId());
                // The voted flag allows one vote per player until DeleteVoteEvent clears it.
                if (myAmong.getVoted() || myAmong.getDeath()) {
                    return;
                }

                if (myAmong.getHabboPlayer().getHabboInfo().getId() == message.playerId) {
                    return;
                }

                PlayerAmongUs playerVoted = game.players.get(message.playerId);
                if (playerVoted != null) {
                    // The vote is recorded under the voter's role type, the same key
                    // DeleteVoteEvent removes it by.
                    playerVoted.addVotes(myAmong.getAmongType().getType());
                    myAmong.setVoted(true);
                    // Each connected player receives the full updated game, so every client shows
                    // the same counts.
                    for (PlayerAmongUs p : game.players.values()) {
                        WebSocketClient wsClient = WebSocketManager.getInstance().getClientManager().getWebSocketClientForHabbo(p.getHabboPlayer().getHabboInfo().getId());
                        if (wsClient != null) {
                            wsClient.sendMessage(new UpdateVotingComposer(game));
                        }
                    }
                }
            }
        }
    }

    /**
     * playerId is the user id of the player being voted against, looked up in game.players.
     */
    static class JSONVoteEvent {
        int playerId;
    }
}
