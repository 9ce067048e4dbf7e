/*
 * Opens a bank account for a player who has none. The two PIN fields must be equal, and then
 * bankManager.createAccount builds the account for the player's id. On success it sends hide and
 * show alerts, sets the 'bankSession' flag and sends the account view. A PIN mismatch or a null
 * result from createAccount sends the createBank error alert. A player who already has an account
 * gets no reply.
 */
package dev.quanetix.websocket.incoming.common.roleplay.bank;

import com.eu.habbo.messages.outgoing.habboway.nux.NuxAlertComposer;

import dev.quanetix.BattlePass;
import dev.quanetix.roleplay.bank.BankAccount;
import dev.quanetix.websocket.client.WebSocketClient;
import dev.quanetix.websocket.incoming.IncomingWebMessage;
import dev.quanetix.websocket.outgoing.common.roleplay.atm.AtmAccountComposer;

public class AtmCreateAccountEvent extends IncomingWebMessage<AtmCreateAccountEvent.AtmCreateAccountEventJSON> {

    public AtmCreateAccountEvent() {
        super(AtmCreateAccountEventJSON.class);
    }
    
    @Override
    public void handle(WebSocketClient client, AtmCreateAccountEvent.AtmCreateAccountEventJSON message) throws InterruptedException {
        if(client.getHabbo() != null) {
            BankAccount bAccount = BattlePass.bankManager.getBankAccount(client.getHabbo().getHabboInfo().getId());
            // This handler never calls createAccount for a player who already has an account.
            if(bAccount == null) {
                // For example, pin 4321 with conPin 4321 continues, while 4321 with 4312 returns
                // after the error alert.
                if(message.pin != message.conPin){
                    client.getHabbo().getClient().sendResponse(new NuxAlertComposer("createBank/error").compose());
                    return;
                }

                bAccount = BattlePass.bankManager.createAccount(client.getHabbo().getHabboInfo().getId(), message.pin);
                
                if(bAccount != null) {
                    client.getHabbo().getClient().sendResponse(new NuxAlertComposer("createBank/hide").compose());
                    client.getHabbo().getClient().sendResponse(new NuxAlertComposer("mainMenuBank/show").compose());
                    // Setting the flag here lets the deposit, withdraw, transfer and PIN-change
                    // handlers run without a separate login.
                    client.getHabbo().getHabboStats().cache.put("bankSession", "1");
                    client.sendMessage(new AtmAccountComposer(bAccount));
                }else{
                    client.getHabbo().getClient().sendResponse(new NuxAlertComposer("createBank/error").compose());
                }
            }
        }
    }

    static class AtmCreateAccountEventJSON {
        int pin;
        int conPin;
    }
}
