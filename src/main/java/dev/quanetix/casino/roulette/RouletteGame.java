/*
 * Runs one roulette table as a loop of ticks: a betting countdown sent to every player, a random
 * spin, a second countdown, then payout and an empty table before betting opens again. addBetter
 * takes stakes only while status is BETTING, charges the chip value at once and appends to the
 * shared betters list. When the spin countdown ends, payWinners checks betters against numWinner
 * and pays each winning bet double its chip value, and then the list is cleared. The currency
 * field selects credits (-1) or one of two point types (0 or 5) for both charging and paying.
 */
package dev.quanetix.casino.roulette;

import com.eu.habbo.Emulator;
import com.eu.habbo.habbohotel.users.Habbo;
import com.eu.habbo.messages.outgoing.generic.alerts.BubbleAlertComposer;
import com.eu.habbo.messages.outgoing.generic.alerts.BubbleAlertKeys;

import dev.quanetix.casino.CasinoGame;
import dev.quanetix.casino.CasinoManager;
import dev.quanetix.casino.CasinoPlayer;
import dev.quanetix.casino.roulette.data.Bet;
import dev.quanetix.casino.roulette.data.BetType;
import dev.quanetix.casino.roulette.data.ChipType;
import dev.quanetix.casino.roulette.data.Numbers;
import dev.quanetix.casino.roulette.data.Status;
import dev.quanetix.websocket.outgoing.common.casino.roulette.BetterChipsComposer;
import dev.quanetix.websocket.outgoing.common.casino.roulette.SpinCooldownComposer;
import dev.quanetix.websocket.outgoing.common.casino.roulette.SpinRouletteComposer;

import gnu.trove.map.hash.THashMap;

import java.security.SecureRandom;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

public class RouletteGame extends CasinoGame {
    private static final SecureRandom RANDOM = new SecureRandom();
    /**
     * Betting countdown length in run-loop ticks; resetRouletteTime is refilled from it at each
     * spin.
     */
    private int SECONDS = 30;
    /**
     * Spin countdown length in ticks; resetRound restarts from it once payout has run.
     */
    private int ROUND_SECONDS = 11;
    private Status status = Status.BETTING;
    /**
     * Every stake placed this round by all players; addBetter fills it, payWinners reads it, and
     * it is cleared when the spin countdown ends.
     */
    private List<Bet> betters = new ArrayList<>();
    public int resetRouletteTime = SECONDS;
    public int resetRound = ROUND_SECONDS;
    /**
     * -1 charges and pays credits, and 0 or 5 use the point type with that id; with any other
     * value addBetter refuses every bet.
     */
    private int currency = -1;
    /**
     * Winning pocket of the latest spin; null until the first spin, and payWinners needs it set.
     */
    private Numbers numWinner = null;

    public RouletteGame(int gameItemId, int currencyGame) {
        super(gameItemId);
        this.currency = currencyGame;
    }

    @Override
    public void run() {

        // One pass is one tick, ending with super.run(); the loop stops on shutdown, when
        // gameEnabled goes false, or when an empty table is removed.
        while (gameEnabled) {
            if (Emulator.isShuttingDown) {
                return;
            }
            Iterator<CasinoPlayer> ite = this.players.iterator();

            // Drop players whose client or habbo is gone
            while (ite.hasNext()) {
                CasinoPlayer cp = ite.next();
                if (cp == null || cp.client == null || cp.client.getHabbo() == null) {
                    this.players.remove(cp);
                }
            }

            if (this.status == Status.BETTING) {


                // The count is sent before the test-and-decrement, so starting from 30 clients see
                // 30 down to 0, and the spin fires on the 31st tick.
                this.sendWsAllPlayers(new SpinCooldownComposer(this.resetRouletteTime));
                if (this.resetRouletteTime-- == 0) {
                    this.status = Status.SPINNING;
                    // With nobody left at spin time the table asks CasinoManager to drop it and
                    // exits; if removal returns false, the spin goes ahead anyway.
                    if (this.players.isEmpty()) {
                        boolean removed = CasinoManager.removeGame(this.getGameItemId());

                        if (removed) {
                            return;
                        }
                    }


                    Numbers[] nums = Numbers.values();
                    // The index is an ordinal in Numbers' wheel order, not the pocket number, and
                    // clients get that same index; e.g. index 1 is THIRTY_TWO.
                    int winnerIndex = RANDOM.nextInt(nums.length);
                    this.numWinner = Numbers.getIndex(winnerIndex);
                    this.sendWsAllPlayers(new SpinRouletteComposer(winnerIndex));
                    this.resetRouletteTime = SECONDS;
                }
            }
            // Not an else branch: on the spin tick this block also runs, so resetRound drops from
            // 11 to 10 at once and payout comes on the 12th spinning tick, that one included.
            if (this.status == Status.SPINNING) {

                if (this.resetRound-- == 0) {
                    this.resetRound = ROUND_SECONDS;
                    this.status = Status.END;
                    // payWinners() must run before betters.clear(), since it reads every stake from
                    // betters. The empty list is then broadcast so clients drop their chips.
                    payWinners();
                    betters.clear();
                    this.sendWsAllPlayers(new BetterChipsComposer(betters));
                }

            }
            // END lasts no time: it turns into BETTING in the same tick, and resetRouletteTime was
            // already refilled at spin time, so the next round opens at 30.
            if (this.status == Status.END) {
                this.status = Status.BETTING;
            }
            super.run();
        }


    }
    @Override
    public long gameDelay() {
        return 3000;
    }
    public int getCurrencyGame() {
        return this.currency;
    }

    /**
     * Returns true only when the bet is stored; every false return happens before any deduction,
     * so a refused bet costs nothing.
     */
    public boolean addBetter(CasinoPlayer player, BetType type, ChipType chip, int num) {
        if (!player.alive || this.status != Status.BETTING) {
            System.out.println("Error Bet");
            return false;
        }


        // At most four bets of the same kind per player
        List<Bet> pBet = playerBets(player.getHabbo().getHabboInfo().getId());
        if (pBet.size() > 0) {
            // For NUMBER the limit counts the player's bets with the same num, whatever their
            // type, so four chips on 17 block a fifth on 17 but not one on 18.
            if (type == BetType.NUMBER) {
                if (pBet.stream().filter(x -> x.num == num).count() >= 4) {

                    return false;
                }
            } else if (type == BetType.COLOR_BLACK) {
                if (pBet.stream().filter(x -> x.betType.equals(BetType.COLOR_BLACK)).count() >= 4) {
                    return false;
                }

            } else if (type == BetType.COLOR_RED) {
                if (pBet.stream().filter(x -> x.betType.equals(BetType.COLOR_RED)).count() >= 4) {
                    return false;
                }
            } else if (type == BetType.EVEN) {
                if (pBet.stream().filter(x -> x.betType.equals(BetType.EVEN)).count() >= 4) {

                    return false;
                }
            } else if (type == BetType.ODD) {
                if (pBet.stream().filter(x -> x.betType.equals(BetType.ODD)).count() >= 4) {
                    return false;
                }
            } else if (type == BetType.ONE_EIGHTEEN) {
                if (pBet.stream().filter(x -> x.betType.equals(BetType.ONE_EIGHTEEN)).count() >= 4) {
                    return false;
                }

            } else if (type == BetType.NINETEEN_THIRTY_SIX) {
                if (pBet.stream().filter(x -> x.betType.equals(BetType.NINETEEN_THIRTY_SIX)).count() >= 4) {
                    return false;
                }
            } else if (type == BetType.ONE_LINE) {
                if (pBet.stream().filter(x -> x.betType.equals(BetType.ONE_LINE)).count() >= 4) {
                    return false;
                }
            } else if (type == BetType.TWO_LINE) {
                if (pBet.stream().filter(x -> x.betType.equals(BetType.TWO_LINE)).count() >= 4) {
                    return false;
                }
            } else if (type == BetType.THREE_LINE) {
                if (pBet.stream().filter(x -> x.betType.equals(BetType.THREE_LINE)).count() >= 4) {
                    return false;
                }
            } else if (type == BetType.ONE_SLOT) {
                if (pBet.stream().filter(x -> x.betType.equals(BetType.ONE_SLOT)).count() >= 4) {
                    return false;
                }
            } else if (type == BetType.TWO_SLOT) {
                if (pBet.stream().filter(x -> x.betType.equals(BetType.TWO_SLOT)).count() >= 4) {
                    return false;
                }
            } else if (type == BetType.THREE_SLOT) {
                if (pBet.stream().filter(x -> x.betType.equals(BetType.THREE_SLOT)).count() >= 4) {
                    return false;
                }
            }
        }

        // Balance is checked in the table's currency before the chip value is taken; e.g. a BLUE
        // chip needs at least 25.
        if (this.getCurrencyGame() == -1) {
            if (player.getHabbo().getHabboInfo().getCredits() < chip.getChipValue()) {
                player.getHabbo().alert("Sie haben nicht genug Guthaben, um zu wetten");
                return false;
            }
            player.getHabbo().giveCredits(-chip.getChipValue());
        } else if (this.getCurrencyGame() == 0 || this.getCurrencyGame() == 5) {
            if (player.getHabbo().getHabboInfo().getCurrencyAmount(this.getCurrencyGame()) < chip.getChipValue()) {
                player.getHabbo().alert("Sie haben nicht genug W\u00e4hrung, um zu wetten");
                return false;
            }
            player.getHabbo().givePoints(this.getCurrencyGame(), -chip.getChipValue());

        } else {
            return false;
        }

        // Recorded only after payment succeeds, under the same user id that playerBets filters on.
        Bet bet = new Bet(player.client.getHabbo().getHabboInfo().getId(), type, chip, num);
        betters.add(bet);
        player.betStatus = true;


        // Only this player gets the update, and it lists just their own bets.
        this.sendWsPlayer(new BetterChipsComposer(playerBets(player.getHabbo().getHabboInfo().getId())), player.getHabbo().getClient());

        return true;
    }

    /**
     * Walks the players still at the table and each of their bets; every winning bet gets its own
     * bubble and payout, so a player who wins on both red and even gets two of each. Clearing
     * betters is left to the caller.
     */
    public void payWinners() {
        Iterator<CasinoPlayer> ite = this.players.iterator();
        // ZERO is green with line and slot 0, so colour, line, slot and range bets lose on it,
        // while checkPar(0) is true and EVEN wins.
        int num = numWinner.getNumber();
        boolean numPar = checkPar(numWinner.getNumber());
        String numColor = numWinner.getColor();
        int numLine = numWinner.getLine();
        int numSlot = numWinner.getSlot();
        while (ite.hasNext()) {
            CasinoPlayer cp = ite.next();
            if (cp == null || cp.client == null || cp.client.getHabbo() == null) {
                this.players.remove(cp);
                continue;
            }

            List<Bet> pBet = playerBets(cp.getHabbo().getHabboInfo().getId());

            if (pBet.size() == 0) {
                continue;
            }

            for (Bet b : pBet) {
                // Every winning case passes the chip's face value to giveRewards, which doubles
                // it; e.g. a YELLOW chip (50) on NUMBER 7 returns 100 when 7 comes up, the same as
                // on any other type.
                switch (b.betType) {
                    case COLOR_BLACK:
                        if (numColor == "black") {
                            sendBubble(cp.getHabbo(), "Sie haben mit der Farbe Schwarz gewonnen");
                            giveRewards(cp.getHabbo(), b.chipType.chipValue);
                        }
                        break;
                    case COLOR_RED:
                        if (numColor == "red") {
                            sendBubble(cp.getHabbo(), "Sie haben mit der Farbe Rot gewonnen");
                            giveRewards(cp.getHabbo(), b.chipType.chipValue);
                        }
                        break;

                    case ODD:
                        if (!numPar) {
                            sendBubble(cp.getHabbo(), "Sie haben mit einer ungeraden Zahl gewonnen");
                            giveRewards(cp.getHabbo(), b.chipType.chipValue);

                        }
                        break;
                    case EVEN:
                        if (numPar) {
                            sendBubble(cp.getHabbo(), "Sie haben mit einer geraden Zahl gewonnen");
                            giveRewards(cp.getHabbo(), b.chipType.chipValue);

                        }
                        break;
                    case ONE_EIGHTEEN:
                        if (num >= 1 && num <= 18) {
                            sendBubble(cp.getHabbo(), "Sie haben mit einer Zahl zwischen 1 und 18 gewonnen");
                            giveRewards(cp.getHabbo(), b.chipType.chipValue);

                        }
                        break;
                    case NINETEEN_THIRTY_SIX:
                        if (num >= 19 && num <= 36) {
                            sendBubble(cp.getHabbo(), "Sie haben mit einer Zahl zwischen 19 und 36 gewonnen");
                            giveRewards(cp.getHabbo(), b.chipType.chipValue);

                        }
                        break;
                    case NUMBER:
                        if (num == b.num) {
                            sendBubble(cp.getHabbo(), "Sie haben gewonnen mit der Nummer: " + b.num);
                            giveRewards(cp.getHabbo(), b.chipType.chipValue);
                        }
                        break;
                    case ONE_LINE:
                        if (numLine == 1) {
                            sendBubble(cp.getHabbo(), "Sie haben mit der ersten Reihe gewonnen");
                            giveRewards(cp.getHabbo(), b.chipType.chipValue);

                        }
                        break;
                    case TWO_LINE:
                        if (numLine == 2) {
                            sendBubble(cp.getHabbo(), "Sie haben mit der zweiten Reihe gewonnen");
                            giveRewards(cp.getHabbo(), b.chipType.chipValue);
                        }
                        break;
                    case THREE_LINE:
                        if (numLine == 3) {
                            sendBubble(cp.getHabbo(), "Du hast mit der dritten Reihe gewonnen");
                            giveRewards(cp.getHabbo(), b.chipType.chipValue);

                        }
                        break;
                    case ONE_SLOT:
                        if (numSlot == 1) {
                            sendBubble(cp.getHabbo(), "Du hast mit dem ersten Block gewonnen");
                            giveRewards(cp.getHabbo(), b.chipType.chipValue);

                        }
                        break;
                    case TWO_SLOT:
                        if (numSlot == 2) {
                            sendBubble(cp.getHabbo(), "Du hast mit dem zweiten Block gewonnen");
                            giveRewards(cp.getHabbo(), b.chipType.chipValue);

                        }
                        break;
                    case THREE_SLOT:
                        if (numSlot == 3) {
                            sendBubble(cp.getHabbo(), "Mit dem dritten Block hast du gewonnen");
                            giveRewards(cp.getHabbo(), b.chipType.chipValue);

                        }
                        break;
                    default:
                        break;

                }
            }

        }
    }

    /**
     * Builds a new list of copies of this user's bets in the order they were placed; empty, never
     * null, when there are none.
     */
    public List<Bet> playerBets(int userId) {
        List<Bet> bet = new ArrayList<>();
        for (Bet b : this.betters) {
            if (b.userId == userId) {
                bet.add(new Bet(userId, b.betType, b.chipType, b.num));
            }
        }
        return bet;
    }

    public boolean checkPar(int num) {
        if (num % 2 == 0) {
            return true;
        }
        return false;
    }

    /**
     * Pays twice the chip value; addBetter already took the stake, so a win nets the chip value
     * once. Currency ids other than -1, 0 and 5 pay nothing.
     */
    public void giveRewards(Habbo habbo, int amount) {
        if (this.currency == -1) {
            habbo.giveCredits(amount * 2);
        } else if (this.currency == 0 || this.currency == 5) {
            habbo.givePoints(this.currency, amount * 2);
        }
    }

    /**
     * Shows the message as a bubble alert on the habbo's own client, sent under the RECEIVED_BADGE
     * key with display set to BUBBLE.
     */
    public void sendBubble(Habbo habbo, String message) {
        THashMap<String, String> keys = new THashMap<>();
        keys.put("display", "BUBBLE");
        keys.put("message", message);
        habbo.getClient().sendResponse(new BubbleAlertComposer(BubbleAlertKeys.RECEIVED_BADGE.key, keys));
    }
}
