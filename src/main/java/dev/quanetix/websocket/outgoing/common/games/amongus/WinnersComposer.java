/*
 * Builds an amongWinners message that tells one player whether they won and lists the winners.
 * With a null game the message has no fields.
 */
package dev.quanetix.websocket.outgoing.common.games.amongus;

import com.google.gson.Gson;
import com.google.gson.JsonPrimitive;

import dev.quanetix.games.amongus.room.AmongUsRoom;
import dev.quanetix.websocket.outgoing.OutgoingWebMessage;

public class WinnersComposer extends OutgoingWebMessage {
    public WinnersComposer(AmongUsRoom game, String myAmong) {
        super("amongWinners");

       if (game != null)
       {
           // winner is true only when myAmong is found in game.winners, and winnersPlayers then
           // carries that same collection as a JSON string.
           if (game.winners.contains(myAmong))
           {
               data.add("winner", new JsonPrimitive(true));
           }else{
               data.add("winner", new JsonPrimitive(false));
           }
           data.add("winnersPlayers", new JsonPrimitive(new Gson().toJson(game.winners)));
       }
    }
}
