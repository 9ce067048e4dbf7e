/*
 * Keeps an in-memory list of bank accounts and is the entry point for finding, loading, creating
 * and transferring between them. Lookups check the list first and fall back to BankDao.
 * loadBankAccount and createAccount add what they get to the list, while getAccountByIban returns
 * a database result without adding it. IBANs count as valid when they have a "JE" prefix and
 * length 16.
 */
package dev.quanetix.roleplay.bank;

import com.eu.habbo.Emulator;
import com.eu.habbo.habbohotel.users.Habbo;

import dev.quanetix.BattlePass;
import dev.quanetix.data.querys.roleplay.BankDao;
import dev.quanetix.utils.UtilityMethods;

import java.util.ArrayList;
import java.util.List;

public class BankManager {
    public static final String cacheSession = "bankSession";
    /**
     * Every lookup scans this list linearly. Nothing in this class removes entries, so an account
     * stays in the list once added.
     */
    public List<BankAccount> bankAccounts;

    public BankManager() {
        bankAccounts = new ArrayList<>();

        BattlePass.Logger("BankManager Loaded!");
    }

    /**
     * Searches only the list and returns null for accounts not yet loaded; loadBankAccount also
     * reads the database.
     */
    public BankAccount getBankAccount(int userId) {
        return bankAccounts.stream().filter(x -> x.getUserId() == userId).findAny().orElse(null);
    }

    /**
     * Caching the DAO result means later calls and getBankAccount return the same object. A null
     * from the DAO is not cached, so the database is asked again next time.
     */
    public BankAccount loadBankAccount(int userId) {
        BankAccount account = getBankAccount(userId);

        if (account == null) {
            account = BankDao.getBankAccount(userId);

            if (account != null) {
                bankAccounts.add(account);
            }

            return account;
        } else {
            return account;
        }
    }

    public BankAccount getAccountByIban(String iban) {
        // Anything that is not 16 characters with a "JE" prefix returns null without touching the
        // list or the database. The in-memory match ignores case.
        if (iban.length() == 16 && iban.startsWith("JE")) {
            BankAccount account = bankAccounts.stream().filter(x -> x.getIban().equalsIgnoreCase(iban)).findAny().orElse(null);

            if (account != null) {
                return account;
            } else {
                return BankDao.getBankAccountByIban(iban);
            }
        }

        return null;
    }

    public BankAccount createAccount(int userId, int pin) {
        // The pin must be four characters as a decimal string. So 1000 to 9999 pass, and so does a
        // negative value such as -123, while 123 fails. Only the in-memory list is checked for an
        // existing account.
        if (String.valueOf(pin).length() == 4 && getBankAccount(userId) == null) {
            String iban = ibanGenerate();
            BankAccount b = BankDao.createBankAccount(userId, pin, iban);

            // The account joins the list only when the DAO returns one.
            if (b == null) {
                return null;
            } else {
                bankAccounts.add(b);
                return b;
            }
        } else {
            return null;
        }
    }

    /**
     * Joins "JE" with four random number chunks requested with sizes 2, 4, 4 and 4. The empty
     * strings add nothing to the result.
     */
    public static String ibanGenerate() {
        return "JE" + UtilityMethods.GenerateRandomNumber(2) + ""
                + UtilityMethods.GenerateRandomNumber(4) + ""
                + UtilityMethods.GenerateRandomNumber(4) + ""
                + UtilityMethods.GenerateRandomNumber(4);
    }

    public static boolean isIbanValid(String iban) {
        return iban.startsWith("JE") && iban.length() == 16;
    }

    /**
     * Splits the string into 4-character chunks and joins the first four with hyphens. For
     * example, JE12345678901234 becomes JE12-3456-7890-1234. Characters past 16 are dropped, and
     * fewer than 13 characters gives under four chunks, so get throws IndexOutOfBoundsException.
     */
    public static String parseIban(String iban) {
        List<String> parts = new ArrayList<>();
        for (int i = 0; i < iban.length(); i += 4) {
            String part = iban.substring(i, Math.min(iban.length(), i + 4));
            parts.add(part);
        }
        return parts.get(0) + "-" + parts.get(1) + "-" + parts.get(2) + "-" + parts.get(3);
    }

    /**
     * Moves a balance from bAccountOne to bAccountTwo only when both owners' Habbos are found and
     * the sender has enough. Only the sender gets a bubble. Both fields change in memory, and this
     * method saves neither account. An unknown currency returns false silently.
     */
    public boolean transfer(int amount, int currency, BankAccount bAccountOne, BankAccount bAccountTwo) {
        if (amount < 0) {
            return false;
        }

        if (bAccountOne.getHabbo() != null) {
            Habbo habboTwo = Emulator.getGameEnvironment().getHabboManager().getHabbo(bAccountTwo.getUserId());

            if (habboTwo != null) {
                switch (currency) {
                    case -1:
                        // Example: with sender credits at 200 and recipient credits at 10,
                        // transfer(50, -1, one, two) leaves 150 and 60 and returns true.
                        if (bAccountOne.getCredits() >= amount) {
                            bAccountOne.credits -= amount;
                            bAccountTwo.credits += amount;

                            UtilityMethods.sendBubble(bAccountOne.getHabbo(), "Übertragung erfolgreich!");
                            return true;
                        } else {
                            UtilityMethods.sendBubble(bAccountOne.getHabbo(), "Ihr Bankkonto reicht für die Überweisung nicht aus");
                        }
                        break;

                    case 0:
                        if (bAccountOne.getDuckets() >= amount) {
                            bAccountOne.duckets -= amount;
                            bAccountTwo.duckets += amount;

                            UtilityMethods.sendBubble(bAccountOne.getHabbo(), "Übertragung erfolgreich!");
                            return true;
                        } else {
                            UtilityMethods.sendBubble(bAccountOne.getHabbo(), "Ihr Bankkonto reicht für die Überweisung nicht aus");
                        }
                        break;

                    case 5:
                        if (bAccountOne.getDiamonds() >= amount) {
                            bAccountOne.diamonds -= amount;
                            bAccountTwo.diamonds += amount;

                            UtilityMethods.sendBubble(bAccountOne.getHabbo(), "Übertragung erfolgreich!");
                            return true;
                        } else {
                            UtilityMethods.sendBubble(bAccountOne.getHabbo(), "Ihr Bankkonto reicht für die Überweisung nicht aus");
                        }
                        break;
                    case 104:
                        if (bAccountOne.getHerzen() >= amount) {
                            bAccountOne.herzen -= amount;
                            bAccountTwo.herzen += amount;

                            UtilityMethods.sendBubble(bAccountOne.getHabbo(), "Übertragung erfolgreich!");
                            return true;
                        } else {
                            UtilityMethods.sendBubble(bAccountOne.getHabbo(), "Ihr Bankkonto reicht für die Überweisung nicht aus");
                        }
                        break;
                }
            }
        }

        return false;
    }
}
