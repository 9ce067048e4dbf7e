/*
 * Runs a blackjack table tied to a furni item as a background loop of rounds: a betting window,
 * one timed turn per seated player, the dealer's draws, then payout. Spectators get each state
 * change over web sockets. The constructor registers the table in BlackjackGlobals and starts the
 * loop, which goes on only while the spectators list is non-empty and then unregisters the table.
 * betPlayer deducts the stake at once, and giveCash pays wins in the same three named currencies.
 */
package dev.quanetix.casino.blackjack;

import com.eu.habbo.Emulator;
import com.eu.habbo.habbohotel.gameclients.GameClient;
import com.eu.habbo.messages.outgoing.generic.alerts.BubbleAlertComposer;
import com.eu.habbo.messages.outgoing.generic.alerts.BubbleAlertKeys;

import dev.quanetix.websocket.WebSocketManager;
import dev.quanetix.websocket.client.WebSocketClient;
import dev.quanetix.websocket.outgoing.OutgoingWebMessage;
import dev.quanetix.websocket.outgoing.common.casino.blackjack.BlackjackCrupierComposer;
import dev.quanetix.websocket.outgoing.common.casino.blackjack.BlackjackInfoComposer;
import dev.quanetix.websocket.outgoing.common.casino.blackjack.BlackjackStartMatchComposer;
import dev.quanetix.websocket.outgoing.common.casino.blackjack.BlackjackTurnComposer;

import gnu.trove.map.hash.THashMap;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.concurrent.CopyOnWriteArrayList;
import java.security.SecureRandom;

public class BlackjackGame {

    private static final SecureRandom RANDOM = new SecureRandom();

    /**
     * Length of the betting window in seconds, added to the Unix timestamp.
     */
    public int SECONDS_TO_NEXT_BET = 15;

    public int furniId;
    public CopyOnWriteArrayList<BlackjackPlayer> players = new CopyOnWriteArrayList<>();
    public CopyOnWriteArrayList<GameClient> spectators = new CopyOnWriteArrayList<>();
    public ArrayList<BlackjackCard> crupierCards = new ArrayList<>();
    /**
     * Unix timestamp in seconds when the current betting window closes.
     */
    public long nextBet = 0;

    public BlackjackGame(int furniId) {
        this.furniId = furniId;
        // run overwrites this at the start of every round, so this value only covers the time
        // before the task first runs.
        nextBet = Emulator.getIntUnixTimestamp() + SECONDS_TO_NEXT_BET;
        // Registered before the loop starts, so the table shows in the global list even if the
        // loop exits at once for lack of spectators.
        BlackjackGlobals.blackjackGames.add(this);
        gameChecker();
    }

    public void gameChecker() {
        // Schedules run on the emulator's thread pool with a delay argument of 100; run sleeps
        // through whole rounds, so it holds a pool thread while spectators remain.
        Emulator.getThreading().run(() -> {
            try {
                run();
            } catch (InterruptedException e) {
                e.printStackTrace();
            }
        }, 100);
    }

    public void joinPlayer(GameClient client) {
        // At most six seats; extra joins are ignored without any message.
        if (players.size() >= 6) {
            return;
        }

        // A user id can hold only one seat.
        if (checkIfPlayerIsPlaying(client)) {
            return;
        }

        // run replaces the players list at the start of each round, so a seat taken before that
        // reset is lost.
        players.add(new BlackjackPlayer(client));
        broadcastPacket(new BlackjackInfoComposer(this));
    }

    public void leftPlayer(GameClient client) {
        Iterator<BlackjackPlayer> iterator = players.iterator();
        while (iterator.hasNext()) {
            BlackjackPlayer p = iterator.next();
            // Matches by user id, so another client object for the same user is still removed;
            // removing through the list during iteration works because the copy-on-write iterator
            // walks a snapshot.
            if (p.player.getHabbo().getHabboInfo().getId() == client.getHabbo().getHabboInfo().getId()) {
                players.remove(p);
            }
        }
        broadcastPacket(new BlackjackInfoComposer(this));
    }

    public void leftSpectator(GameClient client) {
        Iterator<GameClient> iterator = spectators.iterator();
        while (iterator.hasNext()) {
            GameClient p = iterator.next();
            if (p.getHabbo().getHabboInfo().getId() == client.getHabbo().getHabboInfo().getId()) {
                spectators.remove(p);
            }
        }
        broadcastPacket(new BlackjackInfoComposer(this));
    }

    public boolean checkIfPlayerIsPlaying(GameClient client) {
        for (BlackjackPlayer p : players) {
            if (p.player.getHabbo().getHabboInfo().getId() == client.getHabbo().getHabboInfo().getId()) {
                return true;
            }
        }
        return false;
    }

    /**
     * Only spectators receive the packet. If a spectator has no web socket, the call on null
     * throws, and the empty catch lets the rest still be sent.
     */
    public void broadcastPacket(OutgoingWebMessage packet) {
        for (GameClient client : spectators) {
            try {
                WebSocketClient wsClient = WebSocketManager.getInstance().getClientManager().getWebSocketClientForHabbo(client.getHabbo().getHabboInfo().getId());
                wsClient.sendMessage(packet);
            } catch (Exception e) {

            }
        }
    }

    public BlackjackCard getRandomCard() {
        String[] types = { "S", "D", "C", "H" };
        // Suit is chosen evenly from the four letters.
        int select = RANDOM.nextInt(types.length);

        // nextInt(11) gives 0 to 10, so values run from 1 to 11, e.g. 10 becomes 11.
        return new BlackjackCard(RANDOM.nextInt(11) + 1, types[select]);
    }

    /**
     * A player gets one bet per round: a nonzero quantityBet refuses more. The stake leaves the
     * balance at once. A type matching none of the three names passes the checks, but nothing is
     * deducted and no bet is recorded.
     */
    public void betPlayer(BlackjackPlayer player, int quantity, String type) {
        if (player.quantityBet > 0) {
            sendBubble(player,  "Du hast schon geboten");
            return;
        }

        if (quantity <= 0) {
            sendBubble(player,  "Du kannst nicht 0 bieten");
            return;
        }

        if (type.equals("taler")) {
            // Checked before deducting, e.g. 40 credits and a bet of 50 is refused and nothing
            // changes.
            if (player.player.getHabbo().getHabboInfo().getCredits() < quantity) {
                sendBubble(player, "Du hast nicht genug " + type + " zum bieten");
                return;
            }
            player.player.getHabbo().giveCredits(-quantity);
            player.quantityBet = quantity;
            player.typeBet = "taler";
            sendBubble(player,"Du hast " + quantity + " " + type + " geboten.");
        }

        if (type.equals("diamanten")) {
            if (player.player.getHabbo().getHabboInfo().getCurrencyAmount(5) < quantity) {
                sendBubble(player, "Du hast nicht genug " + type + " zum bieten");
                return;
            }
            player.player.getHabbo().givePoints(5, -quantity);
            player.quantityBet = quantity;
            player.typeBet = "diamanten";
            sendBubble(player,"Du hast " + quantity + " " + type + " geboten.");
        }

        if (type.equals("duckets")) {
            if (player.player.getHabbo().getHabboInfo().getCurrencyAmount(0) < quantity) {
                sendBubble(player, "Du hast nicht genug " + type + " zum bieten");
                return;
            }
            player.player.getHabbo().givePoints(0, -quantity);
            player.quantityBet = quantity;
            player.typeBet = "duckets";
            sendBubble(player,"Du hast " + quantity + " " + type + " geboten.");
        }
    }

    public void sendBubble(BlackjackPlayer player,String message) {
        THashMap<String, String> keys = new THashMap<>();
        keys.put("display", "BUBBLE");
        keys.put("message", message);

        player.player.sendResponse(new BubbleAlertComposer(BubbleAlertKeys.RECEIVED_BADGE.key, keys));
    }

    /**
     * Adds the amount in the named currency; an unknown name pays nothing.
     */
    public void giveCash(BlackjackPlayer player, String type, int quantity) {
        if (type.equals("taler")) {
            player.player.getHabbo().giveCredits(quantity);
        }

        if (type.equals("diamanten")) {
            player.player.getHabbo().givePoints(5, quantity);
        }

        if (type.equals("duckets")) {
            player.player.getHabbo().givePoints(0, quantity);
        }
    }

    private void run() throws InterruptedException {
        // Each pass is one round; spectators are counted only between rounds, so a round already
        // started finishes even if every spectator leaves.
        while (spectators.size() > 0) {
            // Betting window ends after SECONDS_TO_NEXT_BET
            nextBet = Emulator.getIntUnixTimestamp() + SECONDS_TO_NEXT_BET;

            // Clear Crupier Cards
            crupierCards = new ArrayList<BlackjackCard>();
            // Two value-0 cards form the dealer's placeholder hand during betting.
            crupierCards.add(new BlackjackCard(0, "S"));
            crupierCards.add(new BlackjackCard(0, "S"));
            broadcastPacket(new BlackjackCrupierComposer(this));

            // Clear Players
            players = new CopyOnWriteArrayList<BlackjackPlayer>();
            // players was just replaced, so spectators see an empty table; last round's seats and
            // bets are gone, and players must join and bet again within the window.
            broadcastPacket(new BlackjackInfoComposer(this));

            // Polls once a second, so betting closes up to about a second after nextBet.
            while (Emulator.getIntUnixTimestamp() < nextBet) {
                Thread.sleep(1000);
            }

            // Seats with no bet are removed before any cards are dealt.
            Iterator<BlackjackPlayer> iterator = players.iterator();
            while (iterator.hasNext()) {
                BlackjackPlayer p = iterator.next();
                if (p.quantityBet == 0) {
                    players.remove(p);
                }
            }

            // With no betting players, the round deals nothing and goes straight to a new betting
            // window.
            if (players.size() >= 1) {
                // Start Match
                broadcastPacket(new BlackjackStartMatchComposer());
                // Give Cards
                for (BlackjackPlayer player : players) {
                    // Each player in seat order gets a 20-second turn, announced with its
                    // deadline; the wait ends early once the player's skip flag is true, checked
                    // every half second.
                    int timeToWait = Emulator.getIntUnixTimestamp() + 20;
                    broadcastPacket(new BlackjackTurnComposer(player.player.getHabbo().getHabboInfo().getUsername(), timeToWait));
                    ArrayList<BlackjackCard> cards = new ArrayList<BlackjackCard>();
                    cards.add(getRandomCard());
                    cards.add(getRandomCard());
                    // The placeholder hand is replaced with two random cards.
                    player.cards = cards;
                    broadcastPacket(new BlackjackInfoComposer(this));
                    while (Emulator.getIntUnixTimestamp() < timeToWait && !player.skip) {
                        Thread.sleep(500);
                    }
                }

                broadcastPacket(new BlackjackTurnComposer("Crupier", Emulator.getIntUnixTimestamp() + 20));
                // Generate Crupier Cards
                crupierCards = new ArrayList<BlackjackCard>();
                // The dealer's placeholder hand is replaced by two random cards.
                crupierCards.add(getRandomCard());
                crupierCards.add(getRandomCard());
                broadcastPacket(new BlackjackCrupierComposer(this));

                Thread.sleep(1000);

                // The dealer total is a plain sum of card values, e.g. 11 + 4 = 15.
                int quantity = 0;
                for (BlackjackCard card : crupierCards) {
                    quantity += card.number;
                }
                // The dealer draws until the total reaches 17 or more, summing again after each
                // card, e.g. 15 plus 3 stops at 18, and 15 plus 11 busts at 26; every card is at
                // least 1, so the loop ends.
                while (quantity < 17) {
                    crupierCards.add(getRandomCard());
                    broadcastPacket(new BlackjackCrupierComposer(this));

                    quantity = 0;
                    for (BlackjackCard card : crupierCards) {
                        quantity += card.number;
                    }
                    Thread.sleep(1000);
                }

                // Counted from the dealer's side: wins counts players who lost, loses counts
                // players who won, draw counts ties.
                int wins = 0, loses = 0, draw = 0;

                for (BlackjackPlayer p : players) {
                    int quantityPlayer = 0;
                    for (BlackjackCard card : p.cards) {
                        quantityPlayer += card.number;
                    }

                    // A tie is equal totals, or both over 21 (e.g. 23 and 25); the stake was
                    // already taken and is not returned.
                    if (quantityPlayer == quantity || (quantity > 21 && quantityPlayer > 21)) {
                        sendBubble(p, "Du Hast -" + p.quantityBet +  " " + p.typeBet + " verloren.");
                        draw++;
                        continue;
                    }

                    // The player is over 21 and the dealer is not, so the stake is kept.
                    if (quantity <= 21 && quantityPlayer > 21) {
                        sendBubble(p, "Verloren.");
                        wins++;
                        continue;
                    }

                    // The dealer busts and the player does not; twice the stake is paid, e.g. a
                    // bet of 50 pays 100, a net gain of 50.
                    if (quantity > 21 && quantityPlayer <= 21) {
                        giveCash(p, p.typeBet, p.quantityBet * 2);
                        sendBubble(p, "Gewonnen. Du Hast " + p.quantityBet +  " " + p.typeBet + " erhalten.");
                        loses++;
                        continue;
                    }

                    // Neither is over 21, so the higher total wins; equal totals were handled
                    // above, so one of these branches always runs.
                    if (quantity > quantityPlayer) {
                        sendBubble(p, "Verloren.");
                        wins++;
                    } else if (quantity < quantityPlayer) {
                        giveCash(p, p.typeBet, p.quantityBet * 2);
                        sendBubble(p, "Gewonnen. Du Hast " + p.quantityBet +  " " + p.typeBet + " erhalten.");
                        loses++;
                    }
                }

                // The round's result goes out as a turn message with a 20-second deadline.
                if (quantity > 21) {
                    broadcastPacket(new BlackjackTurnComposer("Crupier loses!", Emulator.getIntUnixTimestamp() + 20));
                } else {
                    broadcastPacket(new BlackjackTurnComposer("Croupier Ergebniss: " + wins + " gewonnen, " + draw + " gleichstand, " + loses + " verloren.", Emulator.getIntUnixTimestamp() + 20));
                }

                // A pause before the next betting window opens.
                Thread.sleep(5000);
            }


        }
        // Reached only when the spectators list is empty at the start of a round.
        BlackjackGlobals.blackjackGames.remove(this);
    }
}
