/*
 * Moves an amount into the player's bank account, in the given currency, while an ATM session is
 * open. bAccount.deposit decides whether the deposit goes through. Only when it returns true is
 * the account saved, the refreshed account view sent, the 'bankSession' flag removed and the
 * deposit panel hidden. A false result, a missing account or no session send nothing.
 */
package dev.quanetix.websocket.incoming.common.roleplay.bank;

import com.eu.habbo.messages.outgoing.habboway.nux.NuxAlertComposer;

import dev.quanetix.BattlePass;
import dev.quanetix.roleplay.bank.BankAccount;
import dev.quanetix.websocket.client.WebSocketClient;
import dev.quanetix.websocket.incoming.IncomingWebMessage;
import dev.quanetix.websocket.outgoing.common.roleplay.atm.AtmAccountComposer;

public class AtmDepositEvent extends IncomingWebMessage<AtmDepositEvent.AtmDepositEventJSON> {

    public AtmDepositEvent() {
        super(AtmDepositEvent.AtmDepositEventJSON.class);
    }

    @Override
    public void handle(WebSocketClient client, AtmDepositEvent.AtmDepositEventJSON message) throws InterruptedException {
        if(client.getHabbo() != null){
            BankAccount bAccount = BattlePass.bankManager.getBankAccount(client.getHabbo().getHabboInfo().getId());

            if(bAccount != null){
                boolean isLogged = client.getHabbo().getHabboStats().cache.contains("bankSession");
                if(isLogged){
                    if(bAccount.deposit(message.amount, message.currency)){
                        // saveAccount is called only on the success path, after deposit and before
                        // the reply.
                        bAccount.saveAccount();

                        client.sendMessage(new AtmAccountComposer(bAccount));

                        client.getHabbo().getHabboStats().cache.remove("bankSession");
                        client.getHabbo().getClient().sendResponse(new NuxAlertComposer("depositBank/hide").compose());
                    }
                }
            }
        }

    }

    /**
     * Both values go to deposit unchanged. This handler gives currency no meaning of its own.
     */
    static class AtmDepositEventJSON {
        int amount;
        int currency;
    }
}
