/*
 * Checks the PIN typed at the ATM against the player's bank account and opens a session. A match
 * hides the login panel, shows the main menu, sends the account view and puts the 'bankSession'
 * flag that the other bank handlers require. A wrong PIN sends the authBank error alert. A player
 * with no account is moved from the login panel to the account-creation panel instead.
 */
package dev.quanetix.websocket.incoming.common.roleplay.bank;

import com.eu.habbo.messages.outgoing.habboway.nux.NuxAlertComposer;

import dev.quanetix.BattlePass;
import dev.quanetix.roleplay.bank.BankAccount;
import dev.quanetix.websocket.client.WebSocketClient;
import dev.quanetix.websocket.incoming.IncomingWebMessage;
import dev.quanetix.websocket.outgoing.common.roleplay.atm.AtmAccountComposer;

public class AtmLoginEvent extends IncomingWebMessage<AtmLoginEvent.AtmLoginEventJSON> {

    public AtmLoginEvent() {
        super(AtmLoginEvent.AtmLoginEventJSON.class);
    }
    
    @Override
    public void handle(WebSocketClient client, AtmLoginEvent.AtmLoginEventJSON message) throws InterruptedException {
        if(client.getHabbo() != null){
            BankAccount bAccount = BattlePass.bankManager.getBankAccount(client.getHabbo().getHabboInfo().getId());

            if(bAccount != null){
                // Plain int equality: pin 1234 logs in only if getPin() returns 1234.
                if(bAccount.getPin() == message.pin){
                    client.getHabbo().getClient().sendResponse(new NuxAlertComposer("authBank/hide").compose());
                    client.getHabbo().getClient().sendResponse(new NuxAlertComposer("mainMenuBank/show").compose());
                    client.sendMessage(new AtmAccountComposer(bAccount));
                    // The flag is set only here and on account creation. It is removed after each
                    // successful deposit, withdraw, transfer or PIN change, so each such action
                    // needs a fresh login.
                    client.getHabbo().getHabboStats().cache.put("bankSession", "1");
                }else{
                    client.getHabbo().getClient().sendResponse(new NuxAlertComposer("authBank/error").compose());
                }
            }else{
                // With no account the PIN is not checked at all, and the client is switched to the
                // create flow that AtmCreateAccountEvent handles.
                client.getHabbo().getClient().sendResponse(new NuxAlertComposer("authBank/hide").compose());
                client.getHabbo().getClient().sendResponse(new NuxAlertComposer("createBank/show").compose());
            }
        }
    }

    static class AtmLoginEventJSON {
        int pin;
    }
}
