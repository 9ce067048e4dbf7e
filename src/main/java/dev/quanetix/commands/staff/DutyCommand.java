/*
 * A staff command that switches the caller between on duty and off duty. Going on duty adds a
 * StaffDuty entry to Duty.staffOnDuty and gives the caller effect 102. Going off duty removes that
 * entry and sets effect 0. In both cases a bubble alert with the caller's rank, username and head
 * image is broadcast to every connected client.
 */
package dev.quanetix.commands.staff;

import com.eu.habbo.Emulator;
import com.eu.habbo.habbohotel.commands.Command;
import com.eu.habbo.habbohotel.gameclients.GameClient;
import com.eu.habbo.messages.outgoing.generic.alerts.BubbleAlertComposer;

import dev.quanetix.data.duty.Duty;
import dev.quanetix.data.duty.StaffDuty;

import gnu.trove.map.hash.THashMap;

public class DutyCommand extends Command {
    public DutyCommand(String permission, String[] keys) {
        super(permission, keys);
    }

    @Override
    public boolean handle(GameClient client, String[] params) throws Exception {
        // The state is read once before the branch, so calling the command twice switches the
        // caller on and then off again.
        boolean dutyStatus = Duty.isStaffDuty(client.getHabbo().getHabboInfo().getId());

        if(!dutyStatus) {
            Duty.staffOnDuty.add(new StaffDuty(client.getHabbo().getHabboInfo().getId()));
            client.getHabbo().getRoomUnit().getRoom().giveEffect(client.getHabbo(), 102, -1);
            
            // The alert map uses three keys: "display" set to BUBBLE, "image" built from the
            // caller's figure string, and "message" holding the duty text.
            THashMap<String,String> keys = new THashMap<String,String>();
        	keys.put("display", "BUBBLE");
            keys.put("image", "https://imager.example/head.php?head=" + client.getHabbo().getHabboInfo().getLook() + "");
            keys.put("message", client.getHabbo().getHabboInfo().getRank().getName()+" "+client.getHabbo().getHabboInfo().getUsername()+" ist nun im Dienst.");
        	Emulator.getGameServer().getGameClientManager().sendBroadcastResponse(new BubbleAlertComposer("", keys).compose());
        } else {
            // The entry is found again by user id, so the object removed is the one that was added
            // when going on duty.
            Duty.staffOnDuty.remove(Duty.getStaffDuty(client.getHabbo().getHabboInfo().getId()));
            client.getHabbo().getRoomUnit().getRoom().giveEffect(client.getHabbo(), 0, -1);

            THashMap<String,String> keys = new THashMap<String,String>();
        	keys.put("display", "BUBBLE");
            keys.put("image", "https://imager.example/head.php?head=" + client.getHabbo().getHabboInfo().getLook() + "");
            keys.put("message", client.getHabbo().getHabboInfo().getRank().getName()+" "+client.getHabbo().getHabboInfo().getUsername()+" hat seinen Dienst beendet.");
        	Emulator.getGameServer().getGameClientManager().sendBroadcastResponse(new BubbleAlertComposer("", keys).compose());
        }
        return true;
    }
}
