/*
 * Holds one user's bank row, with its pin, iban and four currency balances, and moves currency
 * between that user's wallet and the account. Deposit and withdraw take the amount from one side
 * and add it to the other. They then persist the whole account through BankDao and show the user a
 * bubble message. Both do nothing and return false unless the owner's Habbo is found. The balance
 * fields are public, so BankManager.transfer changes them directly.
 */
package dev.quanetix.roleplay.bank;

import com.eu.habbo.Emulator;
import com.eu.habbo.habbohotel.users.Habbo;

import dev.quanetix.data.querys.roleplay.BankDao;
import dev.quanetix.utils.UtilityMethods;

import java.sql.ResultSet;
import java.sql.SQLException;

public class BankAccount {
    private int userId;
    private int pin;
    private String iban;

    /**
     * These balances reach the database only through saveAccount, which hands the whole object to
     * BankDao.
     */
    public int credits;
    public int duckets;
    public int diamonds;
    public int herzen;

    /**
     * Reads the current row of the result set. The columns user_id, pin, iban, credits, duckets,
     * diamonds and herzen must exist there, otherwise getInt or getString throws SQLException.
     */
    public BankAccount(ResultSet set) throws SQLException {
        this.userId = set.getInt("user_id");
        this.pin = set.getInt("pin");
        this.iban = set.getString("iban");
        this.credits = set.getInt("credits");
        this.duckets = set.getInt("duckets");
        this.diamonds = set.getInt("diamonds");
        this.herzen = set.getInt("herzen");
    }

    public int getUserId() {
        return userId;
    }

    public int getPin() {
        return pin;
    }

    public String getIban() {
        return iban;
    }

    public int getCredits() {
        return credits;
    }

    public int getDuckets() {
        return duckets;
    }

    public int getDiamonds() {
        return diamonds;
    }

    public int getHerzen() {
        return herzen;
    }

    /**
     * Resolved on every call through the emulator's habbo manager. deposit and withdraw bail out
     * with false when this returns null.
     */
    public Habbo getHabbo() {
        return Emulator.getGameEnvironment().getHabboManager().getHabbo(userId);
    }

    public void saveAccount() {
        BankDao.saveAccountBank(this);
    }

    /**
     * The pin is set in memory before the DAO call so the DAO writes the new value. No length rule
     * is applied here, unlike the four-character check in createAccount.
     */
    public void updatePin(int newPin) {
        this.pin = newPin;
        BankDao.updatePinAccount(this);
        UtilityMethods.sendBubble(getHabbo(), "Pin erfolgreich aktualisiert!");
    }

    // currency: -1 credits, 0 duckets, 5 diamonds, 104 herzen
    public boolean deposit(int amount, int currency) {
        // Negative amounts are refused. Zero passes when the balance is non-negative: it saves,
        // shows the success bubble and returns true without changing anything.
        if (amount < 0) {
            return false;
        }

        if (getHabbo() != null) {
            // The codes follow the comment above the method. Any other code gets an error bubble
            // and returns false.
            switch (currency) {
                case -1:
                    // Example: with 100 credits in the wallet, deposit(30, -1) calls
                    // giveCredits(-30), raises bank credits by 30, saves and returns true.
                    // deposit(130, -1) only shows the shortfall bubble.
                    if (getHabbo().getHabboInfo().getCredits() >= amount) {
                        getHabbo().giveCredits(-amount);
                        credits += amount;
                        this.saveAccount();
                        UtilityMethods.sendBubble(getHabbo(), "Einzahlung erfolgreich durchgeführt!");
                        return true;
                    } else {
                        UtilityMethods.sendBubble(getHabbo(), "Sie haben nicht genügend Taler für die Einzahlung");
                    }
                    break;

                case 0:
                    // The Habbo API calls duckets pixels, so the wallet is read with getPixels and
                    // changed with givePixels.
                    if (getHabbo().getHabboInfo().getPixels() >= amount) {
                        getHabbo().givePixels(-amount);
                        duckets += amount;
                        this.saveAccount();
                        UtilityMethods.sendBubble(getHabbo(), "Einzahlung erfolgreich durchgeführt!");
                        return true;
                    } else {
                        UtilityMethods.sendBubble(getHabbo(), "Sie haben nicht genügend Duckets für die Einzahlung");
                    }
                    break;

                case 5:
                    // Diamonds and herzen are point types 5 and 104. They are read with
                    // getCurrencyAmount and changed with givePoints using the same type number.
                    if (getHabbo().getHabboInfo().getCurrencyAmount(5) >= amount) {
                        getHabbo().givePoints(5, -amount);
                        diamonds += amount;
                        this.saveAccount();
                        UtilityMethods.sendBubble(getHabbo(), "Einzahlung erfolgreich durchgeführt!");
                        return true;
                    } else {
                        UtilityMethods.sendBubble(getHabbo(), "Sie haben nicht genügend Diamanten für die Einzahlun");
                    }
                    break;

                case 104:
                    if (getHabbo().getHabboInfo().getCurrencyAmount(104) >= amount) {
                        getHabbo().givePoints(104, -amount);
                        herzen += amount;
                        this.saveAccount();
                        UtilityMethods.sendBubble(getHabbo(), "Einzahlung erfolgreich durchgeführt!");
                        return true;
                    } else {
                        UtilityMethods.sendBubble(getHabbo(), "Sie haben nicht genügend Herzen für die Einzahlung");
                    }
                    break;

                default:
                    UtilityMethods.sendBubble(getHabbo(), "Invalid currency to deposit");
                    break;
            }
        }

        return false;
    }

    public boolean withdraw(int amount, int currency) {
        // withdraw mirrors deposit, except the check is against the bank balance instead of the
        // wallet. Example: with 50 bank duckets, withdraw(20, 0) gives 20 pixels, leaves 30 and
        // saves.
        if (amount < 0) {
            return false;
        }

        if (getHabbo() != null) {
            switch (currency) {
                case -1:
                    // Each branch pays the wallet first, then lowers the bank field, then saves. A
                    // failed check changes nothing and falls through to return false.
                    if (getCredits() >= amount) {
                        getHabbo().giveCredits(amount);
                        credits -= amount;
                        this.saveAccount();
                        UtilityMethods.sendBubble(getHabbo(), "Auszahlung erfolgreich!");
                        return true;
                    } else {
                        UtilityMethods.sendBubble(getHabbo(), "Sie haben nicht genügend Taler zum Abheben");
                    }
                    break;

                case 0:
                    if (getDuckets() >= amount) {
                        getHabbo().givePixels(amount);
                        duckets -= amount;
                        this.saveAccount();
                        UtilityMethods.sendBubble(getHabbo(), "Auszahlung erfolgreich!");
                        return true;
                    } else {
                        UtilityMethods.sendBubble(getHabbo(), "Sie haben nicht genügend Duckets zum Abheben");
                    }
                    break;

                case 5:
                    if (getDiamonds() >= amount) {
                        getHabbo().givePoints(5, amount);
                        diamonds -= amount;
                        this.saveAccount();
                        UtilityMethods.sendBubble(getHabbo(), "Auszahlung erfolgreich!");
                        return true;
                    } else {
                        UtilityMethods.sendBubble(getHabbo(), "Sie haben nicht genügend Diamanten zum Abheben");
                    }
                    break;

                case 104:
                    if (getHerzen() >= amount) {
                        getHabbo().givePoints(104, amount);
                        herzen -= amount;
                        this.saveAccount();
                        UtilityMethods.sendBubble(getHabbo(), "Auszahlung erfolgreich!");
                        return true;
                    } else {
                        UtilityMethods.sendBubble(getHabbo(), "Sie haben nicht genügend Herzen zum Abheben");
                    }
                    break;

                default:
                    UtilityMethods.sendBubble(getHabbo(), "Invalid currency to withdraw");
                    break;
            }
        }

        return false;
    }
}
