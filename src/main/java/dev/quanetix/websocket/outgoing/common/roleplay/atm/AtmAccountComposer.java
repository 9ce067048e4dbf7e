/*
 * Describes a bank account in an "atmAccountResponse" message: its iban and four balance fields,
 * each copied as a single value.
 */
package dev.quanetix.websocket.outgoing.common.roleplay.atm;

import com.google.gson.JsonPrimitive;

import dev.quanetix.roleplay.bank.BankAccount;
import dev.quanetix.websocket.outgoing.OutgoingWebMessage;

public class AtmAccountComposer extends OutgoingWebMessage {

    public AtmAccountComposer(BankAccount bAccount) {
        super("atmAccountResponse");

        // A null account yields a message with an empty payload and no error key, so the receiver
        // has to treat absent fields as "no account".
        if (bAccount != null) {
            data.add("iban", new JsonPrimitive(bAccount.getIban()));
            data.add("credits", new JsonPrimitive(bAccount.getCredits()));
            data.add("duckets", new JsonPrimitive(bAccount.getDuckets()));
            data.add("diamonds", new JsonPrimitive(bAccount.getDiamonds()));
            data.add("herzen", new JsonPrimitive(bAccount.getHerzen()));
        }
    }
}
