/*
 * Chat command that adds or removes a username in the caller's whisper-group list, then whispers
 * the whole list back to the caller. The target must be in the caller's current room and must not
 * be the caller. After each change, the caller's stats cache stores the value returned by the add
 * or remove call, under a shared key.
 */
package com.eu.habbo.habbohotel.commands;

import com.eu.habbo.Emulator;
import com.eu.habbo.habbohotel.gameclients.GameClient;
import com.eu.habbo.habbohotel.rooms.RoomChatMessageBubbles;
import com.eu.habbo.habbohotel.users.Habbo;

public class WhisperGroupCommand extends Command {
    public WhisperGroupCommand() {
        super("cmd_whisper_group", Emulator.getTexts().getValue("commands.keys.cmd_whisper_group").split(";"));
    }

    /**
     * Key in the stats cache under which the handler stores the result of the last list add or
     * remove.
     */
    public static String GROUPWHISPER_KEY = "groupwhisper";

    @Override
    public boolean handle(GameClient gameClient, String[] params) throws Exception {
        // Expects at least two arguments after the command word: params[1] is the action and
        // params[2] is the username; with fewer the usage is whispered.
        if (params.length < 3) {
            gameClient.getHabbo().whisper("Benutzung: :" + params[0] + " add|rm (Benutzername)", RoomChatMessageBubbles.ALERT);
            return true;
        }
        // The action is uppercased and matched with contains, so "add", "Add" or any word
        // containing ADD selects the add branch; ADD is tested before RM.
        String action = params[1].toUpperCase();
        // get other Habbo in the room / return null if user in other Room
        Habbo target = gameClient.getHabbo().getHabboInfo().getCurrentRoom().getHabbo(params[2]);

        // Both branches check the same conditions in the same order: the target is in the room,
        // the target is not the caller, and then the name is or is not already in the list.
        if (action.contains("ADD")) {
            if (target != null) {
                if (target != gameClient.getHabbo()) {
                    // Membership is checked by the name exactly as typed in params[2], not by the
                    // looked-up user object.
                    if (!gameClient.getHabbo().whisperGroupUser.contains(params[2])) {

                        // The value stored in the cache is whatever add returns, not the list
                        // itself.
                        gameClient.getHabbo().getHabboStats().cache.put(GROUPWHISPER_KEY, gameClient.getHabbo().whisperGroupUser.add(params[2]));
                        // Joins every name now in the group with ", ", giving the current list for
                        // the reply.
                        String groupUsernames = String.join(", ", gameClient.getHabbo().whisperGroupUser);
                        gameClient.getHabbo().whisper("Du hast gerade " + params[2] + " zur Liste der Gurpal-Flüsterer in diesem Raum hinzugefügt. Ihr aktueller Kader besteht aus: " + groupUsernames, RoomChatMessageBubbles.ALERT);
                    } else {
                        gameClient.getHabbo().whisper("Der Benutzer: " + params[2] + " ist bereits in Ihrer Gruppe.");
                    }
                } else {
                    gameClient.getHabbo().whisper("Sie können sich selbst nicht zu Ihrer Gruppe hinzufügen/entfernen!");
                }
            } else {
                gameClient.getHabbo().whisper("Der Benutzer, den Sie hinzufügen/entfernen möchten, befindet sich derzeit nicht im Raum, existiert nicht oder gehört nicht zu Ihrer Gruppe.");
            }
        } else if (action.contains("RM")) {
            if (target != null) {
                if (target != gameClient.getHabbo()) {
                    if (gameClient.getHabbo().whisperGroupUser.contains(params[2])) {
                        // As with add, the cache receives the value returned by remove.
                        gameClient.getHabbo().getHabboStats().cache.put(GROUPWHISPER_KEY, gameClient.getHabbo().whisperGroupUser.remove(params[2]));
                        String groupUsernames = String.join(", ", gameClient.getHabbo().whisperGroupUser);
                        gameClient.getHabbo().whisper("Du hast gerade " + params[2] + " von der Gurpal Whisper-Liste in diesem Raum entfernt. Ihr aktueller Kader besteht aus: " + groupUsernames, RoomChatMessageBubbles.ALERT);
                    } else {
                        gameClient.getHabbo().whisper("Der Benutzer: " + params[2] + " ist bereits in Ihrer Gruppe.");
                    }
                } else {
                    gameClient.getHabbo().whisper("Sie können sich selbst nicht zu Ihrer Gruppe hinzufügen/entfernen!");
                }
            } else {
                gameClient.getHabbo().whisper("Der Benutzer, den Sie hinzufügen/entfernen möchten, befindet sich derzeit nicht im Raum, existiert nicht oder gehört nicht zu Ihrer Gruppe.");
            }
        }
        // An action matching neither ADD nor RM gets no reply, and the command reports as handled
        // on every path.
        return true;
    }
}
