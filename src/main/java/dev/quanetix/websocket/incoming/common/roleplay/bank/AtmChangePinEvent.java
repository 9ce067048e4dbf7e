/*
 * Changes the PIN of the player's bank account when two conditions hold: the 'bankSession' flag is
 * present in the Habbo stats cache, and the supplied current PIN matches the stored one. On
 * success it stores the new PIN, sends the refreshed AtmAccountComposer, clears the session flag
 * and sends a hide alert. A missing account, a missing session or a rejected new PIN produce no
 * reply. Only a wrong current PIN gets an error alert.
 */
package dev.quanetix.websocket.incoming.common.roleplay.bank;

import com.eu.habbo.messages.outgoing.habboway.nux.NuxAlertComposer;

import dev.quanetix.BattlePass;
import dev.quanetix.roleplay.bank.BankAccount;
import dev.quanetix.websocket.client.WebSocketClient;
import dev.quanetix.websocket.incoming.IncomingWebMessage;
import dev.quanetix.websocket.outgoing.common.roleplay.atm.AtmAccountComposer;

public class AtmChangePinEvent extends IncomingWebMessage<AtmChangePinEvent.AtmChangePinEventJSON> {

    public AtmChangePinEvent() {
        super(AtmChangePinEvent.AtmChangePinEventJSON.class);
    }

    @Override
    public void handle(WebSocketClient client, AtmChangePinEvent.AtmChangePinEventJSON message) throws InterruptedException {
        if(client.getHabbo() != null){
            BankAccount bAccount = BattlePass.bankManager.getBankAccount(client.getHabbo().getHabboInfo().getId());

            if(bAccount != null){
                // The flag is put by the login and account-creation handlers. Only its presence is
                // tested here, never its value.
                boolean isLogged = client.getHabbo().getHabboStats().cache.contains("bankSession");
                if(isLogged){
                    if(bAccount.getPin() == message.actualPin){
                        // The int must be positive with four digits, so 1234 passes while 0123
                        // arrives as 123 and is rejected, and so is -123.
                        if(message.newPin > 0 && String.valueOf(message.newPin).length() == 4) {
                            bAccount.updatePin(message.newPin);

                            client.sendMessage(new AtmAccountComposer(bAccount));

                            // Removing the flag ends the ATM session, as the deposit, withdraw and
                            // transfer handlers also do after success.
                            client.getHabbo().getHabboStats().cache.remove("bankSession");
                            client.getHabbo().getClient().sendResponse(new NuxAlertComposer("managePinBank/hide").compose());
                        }
                    }else{
                        client.getHabbo().getClient().sendResponse(new NuxAlertComposer("managePinBank/error/Ihre aktuelle PIN ist falsch").compose());
                    }
                }
            }
        }

    }

    /**
     * Message body type given to the superclass constructor. The PINs are ints, so leading zeros
     * cannot be kept.
     */
    static class AtmChangePinEventJSON {
        int actualPin;
        int newPin;
    }
}
