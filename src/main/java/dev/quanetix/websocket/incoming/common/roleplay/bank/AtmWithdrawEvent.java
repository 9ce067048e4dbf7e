/*
 * Takes an amount, in the given currency, out of the player's bank account while an ATM session is
 * open. bAccount.withdraw decides whether it goes through. On true the account is saved, the
 * refreshed view is sent, the 'bankSession' flag is removed and the withdraw panel is hidden. A
 * false result, a missing account or no session send nothing.
 */
package dev.quanetix.websocket.incoming.common.roleplay.bank;

import com.eu.habbo.messages.outgoing.habboway.nux.NuxAlertComposer;

import dev.quanetix.BattlePass;
import dev.quanetix.roleplay.bank.BankAccount;
import dev.quanetix.websocket.client.WebSocketClient;
import dev.quanetix.websocket.incoming.IncomingWebMessage;
import dev.quanetix.websocket.outgoing.common.roleplay.atm.AtmAccountComposer;

public class AtmWithdrawEvent extends IncomingWebMessage<AtmWithdrawEvent.AtmWithdrawEventJSON> {

    public AtmWithdrawEvent() {
        super(AtmWithdrawEvent.AtmWithdrawEventJSON.class);
    }

    @Override
    public void handle(WebSocketClient client, AtmWithdrawEvent.AtmWithdrawEventJSON message) throws InterruptedException {
        if(client.getHabbo() != null){
            BankAccount bAccount = BattlePass.bankManager.getBankAccount(client.getHabbo().getHabboInfo().getId());

            if(bAccount != null){
                boolean isLogged = client.getHabbo().getHabboStats().cache.contains("bankSession");
                if(isLogged){
                    // This handler applies no limit of its own to message.amount. Whatever
                    // withdraw rejects ends with no reply.
                    if(bAccount.withdraw(message.amount, message.currency)) {

                        bAccount.saveAccount();

                        client.sendMessage(new AtmAccountComposer(bAccount));

                        // Clearing the flag means a second withdrawal needs another AtmLoginEvent
                        // first.
                        client.getHabbo().getHabboStats().cache.remove("bankSession");
                        client.getHabbo().getClient().sendResponse(new NuxAlertComposer("withdrawBank/hide").compose());
                    }
                }
            }
        }

    }

    static class AtmWithdrawEventJSON {
        int amount;
        int currency;
    }
}
