/*
 * Reads and writes rows of the users_bank table through the emulator's pooled data source, opening
 * one connection per call. Lookups by user id or by iban map the first matching row into a
 * BankAccount. Creation inserts a row and then reads it back by user id, and two update methods
 * write back either the four balances or the pin. SQL errors are printed rather than thrown, so a
 * lookup returns null both when no row matches and when the query fails.
 */
package dev.quanetix.data.querys.roleplay;

import com.eu.habbo.Emulator;

import dev.quanetix.roleplay.bank.BankAccount;

import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;

public class BankDao {

    /**
     * Returns the account for the given user id, or null when no row matches or the query fails;
     * LIMIT 1 keeps only the first row if several share the id.
     */
    public static BankAccount getBankAccount (int userId) {
        // The nested try-with-resources blocks close the result set, statement and connection,
        // even on the early return from inside the loop.
        try(Connection connection = Emulator.getDatabase().getDataSource().getConnection()) {
            try(PreparedStatement preparedStatement = connection.prepareStatement("SELECT * FROM users_bank WHERE user_id = ? LIMIT 1")) {
                preparedStatement.setInt(1, userId);
                try (ResultSet resultSet = preparedStatement.executeQuery()) {
                    if (resultSet.next()) {
                        return new BankAccount(resultSet);
                    }
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return null;
    }

    /**
     * Same lookup as getBankAccount but keyed on the iban string, with the same null results for
     * no match or failure.
     */
    public static BankAccount getBankAccountByIban(String iban) {
        try(Connection connection = Emulator.getDatabase().getDataSource().getConnection()) {
            try(PreparedStatement preparedStatement = connection.prepareStatement("SELECT * FROM users_bank WHERE iban = ? LIMIT 1")) {
                preparedStatement.setString(1, iban);
                try (ResultSet resultSet = preparedStatement.executeQuery()) {
                    if (resultSet.next()) {
                        return new BankAccount(resultSet);
                    }
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return null;
    }

    /**
     * Inserts a row with only user id, pin and iban set, leaving every other column to whatever
     * the table supplies, then returns the account as stored.
     */
    public static BankAccount createBankAccount(int userId, int pin, String iban) {
        try(Connection connection = Emulator.getDatabase().getDataSource().getConnection()) {
            try(PreparedStatement preparedStatement = connection.prepareStatement("INSERT INTO users_bank (user_id, pin, iban) VALUES (?, ?, ?)")) {
                preparedStatement.setInt(1, userId);
                preparedStatement.setInt(2, pin);
                preparedStatement.setString(3, iban);

                preparedStatement.execute();
                // Reads the row back by user id instead of building the object locally, so the
                // result carries any values the database filled in; null if that read finds
                // nothing.
                return getBankAccount(userId);
            }
        } catch (SQLException e) {
            e.printStackTrace();
        }
        return null;
    }

    /**
     * Writes the credits, duckets, diamonds and herzen held by the object to the row with its user
     * id; pin and iban are left alone, and if no row matches nothing changes.
     */
    public static void saveAccountBank(BankAccount bankAccount) {
        try(Connection connection = Emulator.getDatabase().getDataSource().getConnection()) {
            try(PreparedStatement preparedStatement = connection.prepareStatement("UPDATE users_bank SET credits = ?, duckets = ?, diamonds = ?, herzen = ? WHERE user_id = ?")) {

                preparedStatement.setInt(1, bankAccount.getCredits());
                preparedStatement.setInt(2, bankAccount.getDuckets());
                preparedStatement.setInt(3, bankAccount.getDiamonds());
                preparedStatement.setInt(4, bankAccount.getHerzen());
                // The user id is the fifth placeholder, after the four balances in the order of
                // the SET clause.
                preparedStatement.setInt(5, bankAccount.getUserId());

                preparedStatement.execute();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Stores only the value returned by getPin(), so the new pin must already be set on the
     * BankAccount before this call.
     */
    public static void updatePinAccount(BankAccount bankAccount) {
        try(Connection connection = Emulator.getDatabase().getDataSource().getConnection()) {
            try(PreparedStatement preparedStatement = connection.prepareStatement("UPDATE users_bank SET pin = ? WHERE user_id = ?")) {

                preparedStatement.setInt(1, bankAccount.getPin());
                preparedStatement.setInt(2, bankAccount.getUserId());

                preparedStatement.execute();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

}
