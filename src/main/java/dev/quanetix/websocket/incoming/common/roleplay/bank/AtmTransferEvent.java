/*
 * Sends money from the player's bank account to another account, found by IBAN, while an ATM
 * session is open. The IBAN must be 16 characters long and start with "JE" before
 * bankManager.getAccountByIban is asked for the target. bankManager.transfer then decides whether
 * the move succeeds. On success both accounts are saved, the sender's refreshed view is sent and
 * the session flag is cleared. An unknown IBAN and a malformed one each get their own error alert,
 * while a refused transfer sends nothing.
 */
package dev.quanetix.websocket.incoming.common.roleplay.bank;

import com.eu.habbo.messages.outgoing.habboway.nux.NuxAlertComposer;

import dev.quanetix.BattlePass;
import dev.quanetix.roleplay.bank.BankAccount;
import dev.quanetix.websocket.client.WebSocketClient;
import dev.quanetix.websocket.incoming.IncomingWebMessage;
import dev.quanetix.websocket.outgoing.common.roleplay.atm.AtmAccountComposer;

public class AtmTransferEvent extends IncomingWebMessage<AtmTransferEvent.AtmTransferEventJSON> {

    public AtmTransferEvent() {
        super(AtmTransferEvent.AtmTransferEventJSON.class);
    }
    
    @Override
    public void handle(WebSocketClient client, AtmTransferEventJSON message) throws InterruptedException {
        if(client.getHabbo() != null) {
            BankAccount bAccount = BattlePass.bankManager.getBankAccount(client.getHabbo().getHabboInfo().getId());

            if(bAccount != null) {
                boolean isLogged = client.getHabbo().getHabboStats().cache.contains("bankSession");

                if(isLogged){
                    String iban = message.iban;
                    
                    // The format is checked before any lookup. For example, "JE12345678901234" (16
                    // characters) goes on to the lookup, while "JE123" or a 16-character string
                    // starting "XX" gets the invalid alert.
                    if(iban.length() == 16 && iban.startsWith("JE")){
                        BankAccount bAccountTwo = BattlePass.bankManager.getAccountByIban(message.iban);
                        if(bAccountTwo != null){
                            if(BattlePass.bankManager.transfer(message.amount, message.currency, bAccount, bAccountTwo)){
                                // Both accounts are saved, since both were passed to transfer.
                                bAccount.saveAccount();
                                bAccountTwo.saveAccount();

                                // Only the sender receives the updated view; this handler sends
                                // the recipient nothing.
                                client.sendMessage(new AtmAccountComposer(bAccount));

                                client.getHabbo().getHabboStats().cache.remove("bankSession");
                                client.getHabbo().getClient().sendResponse(new NuxAlertComposer("transferBank/hide").compose());
                            }
                        }else{
                            client.getHabbo().getClient().sendResponse(new NuxAlertComposer("transferBank/error/Die eingegebene IBAN existiert nicht.").compose());
                        }
                    }else{
                        client.getHabbo().getClient().sendResponse(new NuxAlertComposer("transferBank/error/Iban invalid.").compose());
                    }
                }
            }
        }
    }

    /**
     * amount and currency go to bankManager.transfer unchanged.
     */
    static class AtmTransferEventJSON {
        String iban;
        int amount;
        int currency;
    }
}
