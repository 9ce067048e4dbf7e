/*
 * Static list of live blackjack tables; each BlackjackGame adds itself when built and removes
 * itself when its loop ends.
 */
package dev.quanetix.casino.blackjack;

import java.util.ArrayList;

public class BlackjackGlobals {

    public static ArrayList<BlackjackGame> blackjackGames = new ArrayList<>();
}
